/*
 * Holds one Sudoku game's board, command history, timer fields and status, and turns player input
 * into cell changes. applyNotes and applyValue push commands onto the history stack and then
 * execute them, so getLastCell can walk that stack backward to the newest positioned command.
 * After each value the board is validated and scanned. A solved board stops the clock and sets
 * status 2, and through the win listener's activity it saves the game, computes history
 * statistics, updates a database row and shows the win dialog.
 */
package game;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.SoundPool;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;

import time.TimeFormatter;

import history.HistoryEntity;

import app.sudoku.command.CommandParser;
import app.sudoku.command.PositionCommand;
import app.sudoku.command.SetNumberCommand;
import app.sudoku.command.ToggleCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/** Represents a Sudoku game. */
public final class PuzzleGame {

    // collaborators
    public Board board;

    /**
     * Its stack holds the applied commands in order with the newest last, and getLastCell relies
     * on that order.
     */
    public CommandParser history;

    // state
    public long startUptime = -1L;
    /**
     * Holds time counted from earlier running spans, and pauseTimer adds the current span to it.
     */
    public long elapsedMillis = 0;
    /**
     * The wall-clock time of the latest pause.
     */
    public long finishTime = 0;
    public long savedTime = 0;
    public long puzzleId;
    public long created;
    /**
     * This is 1 while the game is playing and becomes 2 once the board is solved.
     */
    public int status = 1;
    public int remindCount;

    public String title;

    /**
     * Returns the cell that was last changed, or <code>null</code> if there is no such cell.
     */
    @Nullable
    public Cell getLastCell() {
        PositionCommand posCmd = null;
        // The iterator starts at size() and steps with previous(), so commands are visited newest
        // first and the first PositionCommand found is the most recent one.
        for (ListIterator it = history.stack.listIterator(history.stack.size());
             it.hasPrevious(); ) {
            final Object command = it.previous();
            if (command instanceof PositionCommand) {
                posCmd = (PositionCommand) command;
                break;
            }
        }
        // The result is null when the stack is empty or holds no PositionCommand.
        return (posCmd == null ? null : posCmd.getCell());
    }

    /**
     * Pauses the timer.
     */
    public void pauseTimer() {
        // The span is measured with uptime, so wall-clock changes do not skew it. For example, a
        // start of 10000 and a current uptime of 25000 add 15000 ms. The method needs a real
        // startUptime, which is why pause guards the call.
        this.elapsedMillis += SystemClock.uptimeMillis() - startUptime;
        finishTime = System.currentTimeMillis();
    }

    /**
     * Stops the clock; startUptime is -1 while it is stopped, so a second call adds nothing.
     */
    public void pause() {
        if (startUptime != -1) {
            pauseTimer();
            startUptime = -1;
        }
    }

    /**
     * Applies the given notes to the given cell through the command history.
     */
    public void applyNotes(Cell cell, Notes notes) {
        if (cell == null)
            throw new IllegalArgumentException("Cell cannot be null.");

        // Cells that are not editable are ignored without an error.
        if (cell.editable) {
            // The command is given the history's board before it runs.
            SetNumberCommand command = new SetNumberCommand(cell, notes);
            command.board = history.board;
            history.stack.push(command);
            command.execute();
        }
    }

    /**
     * Applies the given value to the given cell and handles a solved puzzle.
     */
    public void applyValue(Cell cell, int value) {
        if (cell == null)
            throw new IllegalArgumentException("Cell cannot be null.");
        if (value < 0 || value > 9)
            throw new IllegalArgumentException("Value must be between 0-9.");

        if (cell.editable) {
            // Prefilled cells skip the history: the value is set directly and the cell is then
            // locked.
            if (!cell.prefilled) {
                // The cell is not pre-filled, so we toggle the value instead.
                ToggleCommand command = new ToggleCommand(cell, value);
                command.board = history.board;
                history.stack.push(command);
                command.execute();
            } else {
                // The cell is pre-filled, so we set the value.
                cell.setValue(value);
                // Once the cell is locked, later calls for it skip this whole branch, including
                // the solve check.
                cell.editable = false;
                cell.notifyListener();
            }
            // This runs before the scan because the scan reads each cell's valid flag.
            this.board.validate();

            // The puzzle is solved when every cell is filled and valid.
            boolean solved = true;
            // The label lets the first empty or invalid cell exit both loops at once.
            check:
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    Cell boardCell = board.cells[row][column];
                    if (boardCell.value == 0 || !boardCell.valid) {
                        solved = false;
                        break check;
                    }
                }
            }

            if (solved) {
                // The clock stops before the status changes, so elapsedMillis keeps the solve
                // time.
                pause();
                status = 2;
                if (winListener != null) {
                    // Any WinListener that is not a SudokuPlayActivity.WinHandler makes this cast
                    // throw ClassCastException.
                    SudokuPlayActivity activity = ((SudokuPlayActivity.WinHandler) winListener).activity;
                    if (activity.timerEnabled) {
                        activity.timer.stop();
                    }
                    activity.boardView.setReadOnly(true);
                    SoundPool pool = activity.soundPool;
                    if (pool != null && activity.soundEnabled) {
                        try {
                            // Plays the sound at index 2 of soundIds at full volume on both sides,
                            // priority 0, no loop and normal rate. Failures are only logged.
                            pool.play((Integer) activity.soundIds.get(2), 1.0F, 1.0F, 0, 0, 1.0F);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The game is saved before the history statistics are computed.
                    activity.dbManager.saveGame(activity.puzzleState);
                    activity.timer.stop();

                    HistoryEntity result = new HistoryEntity();
                    result.useTime = activity.timeElapsed;
                    // result holds the values written to the database row further down.
                    result.finish = 1L;
                    ArrayList list = activity.dbManager.getHistoryByDifficulty(activity.difficulty);
                    // When this difficulty has no history, an unfinished placeholder row is
                    // inserted and added to the list, so the loop below always has an entry at
                    // index 0.
                    if (list.size() == 0) {
                        HistoryEntity first = new HistoryEntity();
                        first.puzzleId = (int) activity.sudokuId;
                        first.finish = 0L;
                        first.created = System.currentTimeMillis();
                        first.useTime = 0L;
                        activity.dbManager.insertHistory(activity.difficulty, first);
                        list.add(first);
                    }

                    int completedCount = 0;
                    int totalTime = 0;
                    int bestStreak = 0;
                    int streak = 0;
                    // The loop counts finished entries, sums their times and tracks the longest
                    // run of consecutive finished entries, and a finish of 0 resets the run. For
                    // example, finish values 1, 1, 0, 1 give a count of 3 and a best streak of 2.
                    for (int index = 0; index < list.size(); index++) {
                        HistoryEntity entry = (HistoryEntity) list.get(index);
                        // Entry 0 stands for the current game: it takes this solve time and counts
                        // as finished. completedCount is therefore at least 1, and the average
                        // below never divides by zero.
                        if (index == 0) {
                            entry.useTime = activity.timeElapsed;
                            entry.finish = 1L;
                        }
                        long finish = entry.finish;
                        if (0L == finish) {
                            streak = 0;
                        } else if (1L == finish) {
                            completedCount++;
                            streak++;
                            totalTime = (int) (totalTime + entry.useTime);
                            bestStreak = Math.max(streak, bestStreak);
                        }
                    }

                    HashMap map = new HashMap<>();
                    map.put("completed_puzzle_count", "" + completedCount);
                    long useTime = activity.timeElapsed;
                    TimeFormatter formatter = activity.timeFormatter;
                    map.put("current_time_used", formatter.format(useTime));
                    // This is integer division, so a total of 185000 ms over 2 wins gives 92500
                    // ms.
                    map.put("average_time_used", formatter.format(totalTime / completedCount));
                    map.put("best_consecutive_solved_count", "" + bestStreak);

                    // Find the latest history row of the puzzle's level.
                    DBManager dbManager = activity.dbManager;
                    // A level outside 1 to 4 sets no table. The query's exceptions are caught
                    // below, and historyId then stays -1.
                    int puzzleLevel = (int) dbManager.getDifficultyById(activity.puzzleState.puzzleId);
                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                    if (puzzleLevel == 1) {
                        builder.setTables("easy");
                    } else if (puzzleLevel == 2) {
                        builder.setTables("medium");
                    } else if (puzzleLevel == 3) {
                        builder.setTables("difficult");
                    } else if (puzzleLevel == 4) {
                        builder.setTables("expert");
                    }
                    long historyId = -1L;
                    Cursor cursor = null;
                    try {
                        // Sorting by created descending puts the newest history row first.
                        cursor = builder.query(dbManager.database, null, null, null, null, null,
                                "created DESC");
                        if (cursor.moveToFirst()) {
                            historyId = cursor.getLong(cursor.getColumnIndex("_id"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // The row id comes from the level of the saved puzzle, while the target table
                    // comes from activity.difficulty.
                    int rowId = (int) historyId;
                    int historyLevel = activity.difficulty;
                    ContentValues values = new ContentValues();
                    values.put("use_time", result.useTime);
                    values.put("finish", result.finish);
                    String table;
                    // Any difficulty other than 2, 3 or 4 falls back to the easy table.
                    if (historyLevel == 2) {
                        table = "medium";
                    } else if (historyLevel == 3) {
                        table = "difficult";
                    } else if (historyLevel == 4) {
                        table = "expert";
                    } else {
                        table = "easy";
                    }
                    // Writes the solve time and the finished flag to the row matched by _id.
                    dbManager.database.update(table, values, "_id=" + rowId, null);

                    WinPuzzleDialog dialog = activity.winPuzzleDialog;
                    String wonTimes = (String) map.get("completed_puzzle_count");
                    String timeUsed = (String) map.get("current_time_used");
                    String averageTime = (String) map.get("average_time_used");
                    String consecutiveWon = (String) map.get("best_consecutive_solved_count");
                    Context context = dialog.context;
                    // Each localized template is filled with its statistic through String.format.
                    dialog.wonTimesText.setText(String.format(context.getResources().getString(R.string.won_game_times), wonTimes));
                    dialog.gameTimeText.setText(String.format(context.getResources().getString(R.string.game_time_used), timeUsed));
                    dialog.averageTimeText.setText(String.format(context.getResources().getString(R.string.average_time), averageTime));
                    dialog.consecutiveWinsText.setText(String.format(context.getResources().getString(R.string.consecutive_won_times), consecutiveWon));
                    activity.winPuzzleDialog.show();
                }
            }
        }
    }

    // other
    public WinListener winListener;

    /**
     * Declares no methods, since applyValue reaches the activity by casting the listener.
     */
    public interface WinListener {
    }

}
