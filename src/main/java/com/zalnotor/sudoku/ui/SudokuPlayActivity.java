/*
 * Runs one sudoku game screen. onCreate loads the puzzle from the database or from saved instance
 * state, solves it from its givens into an answer key kept in preferences, and wires up the board,
 * number pad, dialogs and ad loads. Title and tool buttons pause the game, undo, clear, toggle
 * notes or spend hints, and after each board-changing click the wrong cells are recounted against
 * that key. onPause saves the game and input state and stops the clock; onResume reapplies
 * settings, restarts the clock and rebuilds the mistake count. Hints and mistake resets can also
 * be earned through reward videos, whose listeners read and write this screen's public fields.
 */
package com.zalnotor.sudoku.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalnotor.sudoku.adater.StylesAdapter;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;
import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;
import com.zalnotor.sudoku.ui.inputmethod.IMControlPanel;
import com.zalnotor.sudoku.ui.inputmethod.IMControlPanelStatePersister;
import com.zalnotor.sudoku.ui.inputmethod.NumpadInputMethod;
import com.zalnotor.sudoku.ui.inputmethod.BaseInputMethod;
import com.zalnotor.sudoku.widget.FailPuzzleDialog;
import com.zalnotor.sudoku.widget.SudokuBoardView;
import com.zalnotor.sudoku.widget.UnderlineTextView;
import com.umeng.analytics.AnalyticsConfig;

import classic.DefaultDialogTheme;
import app.sudoku.command.Command;
import app.sudoku.command.CommandParser;
import game.Board;
import game.Cell;
import game.Notes;
import game.PuzzleGame;
import history.HistoryEntity;
import app.ui.listener.SudokuPlayCloseListener;
import app.ui.listener.SudokuPlayDismissListener;
import app.ui.listener.SudokuPlayWinListener;
import app.ui.listener.ThemeApplier;
import night.NightDialogTheme;
import paper.PaperDialogTheme;
import splash.LayoutUtils;
import theme.DialogTheme;
import time.TimeFormatter;
import util.AdConfig;
import util.DensityUtils;
import util.IntervalTimer;
import util.PreferenceUtils;
import util.SystemUiUtils;
import util.TextViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * Acts as the click listener for the title bar, pause cover and tool buttons, all registered in
 * onCreate.
 */
public class SudokuPlayActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Static, so one limit is shared by every instance. A failed reward video raises it to 10, and
     * updateMistakeText prints it after the count.
     */
    public static int maxMistakes = 3;
    public TTAdNative adNative;
    public AdSlot rewardAdSlot;
    /**
     * Set by the full-screen video load callback; closing that video opens the next puzzle.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Id of the puzzle being played. onResume stores it as last_played_sudoku_id, which onCreate
     * compares against to decide whether to log a history entry.
     */
    public long sudokuId;
    /**
     * Looked up by id in onCreate and passed to insertHistory.
     */
    public int difficulty;
    public DBManager dbManager;
    /**
     * The game being played. onCreate builds it from the database row or the saved bundle, and the
     * board view, input panel and hint logic all work on it.
     */
    public PuzzleGame puzzleState;
    public SudokuBoardView boardView;
    public IMControlPanel inputPanel;
    public NumpadInputMethod numberInputMethod;
    public FrameLayout pauseCover;
    public ImageButton coverResumeButton;
    public ImageButton timePauseButton, themeSelectButton, settingButton;
    public ImageButton titleBackButton;
    public TextView titleText;
    /**
     * Read from key_timer_toggle in onResume and after the settings screen returns. While false,
     * the clock label is hidden and the timer is not started.
     */
    public boolean timerEnabled = true;
    public WinPuzzleDialog winPuzzleDialog;
    public IMControlPanelStatePersister panelStatePersister;
    public TextView mistakeShow;
    public TextView undoButton, clearButton, noteButton, noteBadge, remindButton, remindBadge;
    /**
     * Last time shown on the clock label, in milliseconds, as computed by updateTimerDisplay.
     */
    public long timeElapsed;
    public TextView timeLabel;
    public TextView dialogTitle;
    public LinearLayout contentBg;
    public UnderlineTextView doneButton;
    public View themePopupView;
    public RecyclerView dialogList;
    public PopupWindow themePopup;
    public SoundPool soundPool;
    /**
     * Each of its ticks redraws the clock label through updateTimerDisplay.
     */
    public UiIntervalTimer timer;
    public RelativeLayout topLayout;
    public ViewGroup rootLayout;
    public RelativeLayout titleLayout;
    public boolean soundEnabled;
    /**
     * fullScreenCached is set once the full-screen video is cached. rewardCached is cleared on
     * each reward load and set on cache, and both reward show paths require it.
     */
    public boolean fullScreenCached = false, rewardCached = false;
    /**
     * Records why the next reward video is shown: 0 for the hint button, 1 for the fail dialog's
     * continue. RewardInteractionListener reads it to choose the reward and the skip behavior.
     */
    public int remindAction = 0;
    /**
     * Mistakes counted for this puzzle, shown over maxMistakes. onResume raises it to at least the
     * number of wrong cells, and a verified reward with remindAction 1 resets it to 0.
     */
    public int mistakeCount = 0;
    /** Wrong cells on the board after the previous digit; a mistake counts only if the next count is higher. */
    public int lastErrorCount = 0;
    /** Set when the window reports an unfolded fold; only then does the win dialog play its ad. */
    public boolean isLargeScreen = false;
    public int pendingAction = 0;
    /**
     * While true, onPause does not write the game back to the database.
     */
    public boolean skipSave = false;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Both this flag and rewardAdReady come from AdConfig.isAdEnabled. rewardAdReady decides
     * whether reward videos are requested or the fail dialog's reward option is turned off.
     */
    public boolean adEnabled = false;
    public boolean rewardAdReady = false;
    /**
     * Copy of the 81-digit solution written to answer_prefs. It is kept in the instance state
     * bundle, while countWrongCells and the hint read the preference.
     */
    public String answerKey;
    public FailPuzzleDialog failPuzzleDialog;
    /**
     * Key 1 holds the button sound id and key 2 the solved-puzzle sound id returned by
     * soundPool.load. onDestroy unloads both.
     */
    public final HashMap soundIds = new HashMap();
    /**
     * 0, 1 and 2 select the default, paper and night colors used by the popup, status bar, hint
     * badge and mistake label.
     */
    public int themeIndex = 0;
    /**
     * Created in onCreate. Its layout listener is added in onStart and removed in onStop.
     */
    public WindowInfoTrackerCallbackAdapter windowInfoTracker;
    /**
     * Starts true, becomes false when a reward video is cached, and becomes true again on a
     * playback error. While it is true, neither show path plays a video.
     */
    public boolean rewardVideoUnavailable = true;
    /**
     * Mirrors the game_time_pause preference, which onResume reads to restore the pause cover.
     */
    public boolean pausedByUser = false;
    /**
     * Hints left for this puzzle. It is copied to puzzleState.remindCount whenever it changes, so
     * the count is saved with the puzzle.
     */
    public int remindCount;
    /**
     * 0 is off and 1 is on. It is mirrored into numberInputMethod.editMode, and onResume reads it
     * back from there.
     */
    public int noteMode = 0;
    public final TimeFormatter timeFormatter = new TimeFormatter(1);
    public final WindowLayoutConsumer windowLayoutConsumer = new WindowLayoutConsumer();
    public final NumpadInputMethod.NumpadListener numberMethodListener = new NumberInputListener();
    public final PuzzleGame.WinListener puzzleListener = new WinHandler();
    /**
     * One listener serves every reward load, so each new video gets a RewardInteractionListener
     * bound to this screen.
     */
    public final RewardVideoListener rewardLoadListener = new RewardVideoListener(this);

    // Marks editable cells whose value differs from the stored solution and returns their count.
    public final int countWrongCells() {
        int wrongCount = 0;
        // The key is read from preferences on every call, so the key saved by solveAndSaveAnswer
        // is still found after the screen is recreated. An empty key marks nothing and returns 0.
        String key = getSharedPreferences("answer_prefs", MODE_PRIVATE).getString("answer_key", "");
        Board board = puzzleState.board;
        // validate runs first, and the wrong-answer marks below are set on top of its result.
        board.validate();
        if (!TextUtils.isEmpty(key)) {
            int[][] answer = parseAnswerKey(key);
            for (int row = 0; row < 9; row++) {
                for (int col = 0; col < 9; col++) {
                    Cell cell = board.getCell(row, col);
                    int val = cell.value;
                    // Givens and empty cells are skipped. Example: two player digits that differ
                    // from the key give 2, even if neither conflicts with its row, column or box.
                    if (val != 0 && cell.editable) {
                        if (val != answer[cell.row][cell.column]) {
                            wrongCount++;
                            cell.valid = false;
                            cell.notifyListener();
                            // postInvalidate queues a redraw rather than drawing at once.
                            boardView.postInvalidate();
                        }
                    }
                }
            }
        }
        // Callers store the result in lastErrorCount, the baseline for the next mistake.
        return wrongCount;
    }

    // Reads the next 81 digits of the key; non-digit characters are skipped, missing ones become 0.
    public static int[][] parseAnswerKey(String key) {
        // Cells past the end of the key keep 0. Example: the key "5-3" gives 5 and 3 for the first
        // two cells of row 0 and 0 everywhere else.
        int[][] result = new int[9][9];
        int idx = 0;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                int digit = 0;
                // idx carries over from cell to cell, so each digit is used once.
                while (idx < key.length()) {
                    char ch = key.charAt(idx++);
                    if (ch >= '0' && ch <= '9') {
                        digit = ch - '0';
                        break;
                    }
                }
                result[row][col] = digit;
            }
        }
        return result;
    }

    /**
     * Narrows the board with 120 dp side margins and the top bar with 86 dp side margins,
     * converted to pixels for this display. onCreate calls it only for a foldable device on one
     * analytics channel.
     */
    public final void adjustLayoutForFoldable() {
        LinearLayout.LayoutParams boardParams = (LinearLayout.LayoutParams) boardView.getLayoutParams();
        int boardMargin = DensityUtils.dpToPx(this, 120.0F);
        boardParams.setMargins(boardMargin, 0, boardMargin, 0);
        boardView.setLayoutParams(boardParams);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        int topMargin = DensityUtils.dpToPx(this, 86.0F);
        topParams.setMargins(topMargin, 0, topMargin, 0);
        topLayout.setLayoutParams(topParams);
    }

    /**
     * Values other than 0 and 1 leave the label unchanged.
     */
    public final void updateNoteLabel() {
        switch (noteMode) {
            case 0:
                noteBadge.setText(getResources().getString(R.string.off));
                break;
            case 1:
                noteBadge.setText(getResources().getString(R.string.on));
                break;
        }
    }

    // Solves the puzzle by backtracking over the empty cells and stores the solution as a digit string.
    public final void solveAndSaveAnswer() {
        SharedPreferences.Editor ed = getSharedPreferences("answer_prefs", MODE_PRIVATE).edit();
        Board board = puzzleState.board;
        int[][] grid = new int[9][9];
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                Cell c = board.getCell(row, col);
                int val = c.value;
                // Only the givens seed the solver, so a player's entry, wrong or conflicting,
                // cannot block it.
                grid[row][col] = c.editable ? 0 : val;
            }
        }

        // Parallel lists of the empty cells' rows and columns in row-major order. Index pos walks
        // them forward on success and back at a dead end.
        ArrayList<Integer> iList = new ArrayList<>();
        ArrayList<Integer> jList = new ArrayList<>();
        iList.clear();
        jList.clear();

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] == 0) {
                    iList.add(row);
                    jList.add(col);
                }
            }
        }

        // With no empty cells the loop never runs, and the givens alone become the key.
        int size = iList.size();
        int pos = 0;
        while (pos < size) {
            // Each pass tries digits 1 to 9 at cell pos and stops at the first one that fits and
            // is above the digit already there, so a revisited cell resumes after its old value.
            for (int num = 1; num < 10; ++num) {
                int i = iList.get(pos);
                int j = jList.get(pos);
                boolean valid = true;

                // Check row
                for (int m = 0; m < 9; ++m) {
                    if (grid[i][m] == num) {
                        valid = false;
                        break;
                    }
                }
                // Check column
                for (int n = 0; n < 9; ++n) {
                    if (grid[n][j] == num) {
                        valid = false;
                        break;
                    }
                }
                // Check 3x3 box
                if (valid) {
                    if (i <= 2) {
                        if (j <= 2) {
                            for (int a = 0; a < 3; ++a) {
                                for (int b = 0; b < 3; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        } else if (j <= 5) {
                            for (int a = 0; a < 3; ++a) {
                                for (int b = 3; b < 6; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        } else {
                            for (int a = 0; a < 3; ++a) {
                                for (int b = 6; b < 9; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        }
                    } else if (i <= 5) {
                        if (j <= 2) {
                            for (int a = 3; a < 6; ++a) {
                                for (int b = 0; b < 3; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        } else if (j <= 5) {
                            for (int a = 3; a < 6; ++a) {
                                for (int b = 3; b < 6; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        } else {
                            for (int a = 3; a < 6; ++a) {
                                for (int b = 6; b < 9; ++b) {
                                    if (grid[a][b] == num) { valid = false; break; }
                                }
                                if (!valid) break;
                            }
                        }
                    } else if (j <= 2) {
                        for (int a = 6; a < 9; ++a) {
                            for (int b = 0; b < 3; ++b) {
                                if (grid[a][b] == num) { valid = false; break; }
                            }
                            if (!valid) break;
                        }
                    } else if (j <= 5) {
                        for (int a = 6; a < 9; ++a) {
                            for (int b = 3; b < 6; ++b) {
                                if (grid[a][b] == num) { valid = false; break; }
                            }
                            if (!valid) break;
                        }
                    } else {
                        for (int a = 6; a < 9; ++a) {
                            for (int b = 6; b < 9; ++b) {
                                if (grid[a][b] == num) { valid = false; break; }
                            }
                            if (!valid) break;
                        }
                    }
                }

                // The cell's own old digit is still in the grid, so the row check rejects it. Only
                // higher digits can be placed on a revisit.
                if (valid && num > grid[iList.get(pos)][jList.get(pos)]) {
                    grid[iList.get(pos)][jList.get(pos)] = num;
                    break;
                }
                // Reaching 9 with no fit means the cell has no digit left to try.
                if (num == 9) {
                    // A dead end at the first empty cell means every choice failed. The grid is
                    // replaced by zeros and the loop ends.
                    if (pos == 0) {
                        // No solution exists, fill with zeros and exit
                        grid = new int[9][9];
                        for (int a = 0; a < 9; ++a)
                            for (int b = 0; b < 9; ++b)
                                grid[a][b] = 0;
                        pos = size; // exit outer loop
                        break;
                    }
                    // The cell is emptied so it no longer blocks earlier cells when they retry.
                    grid[iList.get(pos)][jList.get(pos)] = 0;
                    // pos - 2 plus the pos++ below returns to the previous empty cell. Example: a
                    // dead end at pos 5 retries pos 4 from its current digit upward.
                    pos = pos >= 1 ? pos - 2 : pos - 1;
                    break;
                }
            }
            pos++;
        }

        // Each cell is a single digit, so the key is 81 characters in row-major order, the format
        // parseAnswerKey reads.
        StringBuilder sb = new StringBuilder();
        for (int row[] : grid) {
            for (int cell : row) sb.append(cell);
        }
        ed.putString("answer_key", sb.toString());
        answerKey = sb.toString();
        ed.apply();
    }

    @SuppressLint("SetTextI18n")
    public final void updateMistakeText(int n) {
        // A count of 0 shows the correct-state text in the title color.
        if (n == 0) {
            TextViewUtils.setTextColor(this, R.color.dialog_title_text, mistakeShow);
            mistakeShow.setText(getResources().getString(R.string.valid_correct));
        } else {
            if (themeIndex == 2) {
                mistakeShow.setTextColor(getResources().getColor(R.color.night_theme_invalid_check_color));
            } else {
                mistakeShow.setTextColor(getResources().getColor(R.color.color_red));
            }
            // The count and a slash fill the string's placeholder, and maxMistakes is appended.
            // Example: 2 mistakes with the default limit of 3 insert "2/" and then append "3".
            String prefix = String.format(getString(R.string.valid_error), n + "/");
            mistakeShow.setText(prefix + maxMistakes);
        }
    }

    public final void openPuzzleOfDifficulty(int difficulty) {
        // The open puzzle is written back first, as leaving the screen does, so that it is no
        // longer "not started" and is never picked again.
        dbManager.saveGame(puzzleState);
        SudokuListFilter filter = new SudokuListFilter(getApplicationContext());
        // Only puzzles in state 1 (not started) are candidates.
        filter.showCompleted = false;
        filter.showNotStarted = true;
        filter.showPlaying = false;
        long puzzleId = dbManager.findFirstPuzzleId(difficulty, filter);
        // -1 means no matching puzzle was found.
        if (puzzleId != -1) {
            Intent intent = getIntent();
            intent.putExtra("sudoku_id", puzzleId);
            // Finishing and then starting this screen's own intent, now carrying the new
            // sudoku_id, replaces this screen with a fresh one for that puzzle.
            finish();
            startActivity(intent);
        } else {
            // If the requested difficulty has no not-started puzzle left, difficulties 1 to 4 are
            // tried in order, skipping the requested one. If none has one, the screen stays as it is.
            int diff = 1;
            // Example: a request for 2 with none left tries 1, then 3, then 4, and opens the first
            // puzzle found.
            while (diff <= 4) {
                if (diff == difficulty) {
                    diff++;
                    continue;
                }
                puzzleId = dbManager.findFirstPuzzleId(diff, filter);
                if (puzzleId != -1) {
                    Intent intent = getIntent();
                    intent.putExtra("sudoku_id", puzzleId);
                    finish();
                    startActivity(intent);
                    break;
                }
                diff++;
            }
        }
    }

    /**
     * Called on each timer tick and from onResume.
     */
    public final void updateTimerDisplay() {
        if (timerEnabled) {
            timeLabel.setVisibility(View.VISIBLE);
            PuzzleGame puzzle = puzzleState;
            long activeFrom = puzzle.startUptime;
            long elapsed = puzzle.elapsedMillis;
            // startUptime is -1 while the clock is stopped. Otherwise, the running span is added
            // to the stored time. Example: elapsedMillis 60000 with startUptime 1500 ms ago shows
            // 61500.
            if (activeFrom != -1L) {
                elapsed += SystemClock.uptimeMillis() - puzzle.startUptime;
            }
            timeElapsed = elapsed;
            timeLabel.setText(timeFormatter.format(elapsed));
        } else {
            timeLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Set when no hints are left, so the hint button shows a reward video instead of spending
        // a hint.
        boolean remindChosen = false;
        if (id == R.id.title_back) {
            finish();
            return;
        }

        if (id == R.id.themeSelectButton) {
            // The popup is built once and reused. onSaveInstanceState and onDestroy drop it after
            // dismissing a showing popup, so the next click rebuilds it.
            if (themePopup == null) {
                StylesAdapter adapter = new StylesAdapter(this);
                // themeIndex follows the adapter's selected position, which may replace the value
                // read from preferences in onCreate.
                themeIndex = adapter.selectedPosition;
                themePopupView = LayoutInflater.from(this).inflate(R.layout.dl_bottom_adapter_list, null);
                themePopup = new PopupWindow(themePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                themePopup.setBackgroundDrawable(new BitmapDrawable());
                themePopup.setFocusable(true);
                themePopup.setOutsideTouchable(true);
                themePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
                themePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                dialogTitle = themePopupView.findViewById(R.id.dl_title);
                dialogTitle.setText(getResources().getString(R.string.choose_theme));
                dialogList = themePopupView.findViewById(R.id.dl_list);
                dialogList.setLayoutManager(new GridLayoutManager(this, 3));
                dialogList.setAdapter(adapter);
                contentBg = themePopupView.findViewById(R.id.content_bg);
                // A null listener still makes the content area clickable, so taps on it stop there
                // and do not reach the outer layout's dismiss listener.
                contentBg.setOnClickListener(null);
                doneButton = themePopupView.findViewById(R.id.dl_done);
                // The done button and the surrounding layout each get a close listener, and theme
                // picks go to ThemeApplier.
                doneButton.setOnClickListener(new SudokuPlayCloseListener(this));
                themePopupView.findViewById(R.id.popLayout).setOnClickListener(new SudokuPlayDismissListener(this));
                adapter.onThemeSelectedListener = new ThemeApplier(this);
                // Colors the new popup for the current theme.
                applyThemeToPopup(themeIndex);
            }
            if (!themePopup.isShowing()) {
                // The parent lends the popup its window token, so it must be a view of this screen.
                themePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            }
        } else if (id == R.id.time_pause) {
            // Timer, game clock and cover change together. The flag is saved so onResume keeps the
            // game paused when the screen returns.
            timer.stop();
            puzzleState.pause();
            pauseCover.setVisibility(View.VISIBLE);
            pausedByUser = true;
            PreferenceUtils.putBoolean(this, "game_time_pause", true);
        } else if (id == R.id.settingButton) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.coverResumeButton) {
            pauseCover.setVisibility(View.GONE);
            // Resetting startUptime restarts the game clock from now. The label keeps updating
            // only if the timer is enabled.
            puzzleState.startUptime = SystemClock.uptimeMillis();
            if (timerEnabled) {
                timer.start();
            }
            pausedByUser = false;
            PreferenceUtils.putBoolean(this, "game_time_pause", false);
        } else {
            if (id == R.id.undo_button) {
                // Only the newest command is undone, and the board is revalidated so its conflict
                // marks follow. The selection then moves to the game's last cell, even when
                // nothing was undone.
                CommandParser history = puzzleState.history;
                Stack<Command> stack = history.stack;
                if (!stack.empty()) {
                    Command cmd = stack.pop();
                    cmd.undo();
                    history.board.validate();
                }
                Cell cell = puzzleState.getLastCell();
                if (cell != null) {
                    boardView.selectCell(cell.row, cell.column);
                }
            } else if (id == R.id.clear_button) {
                Cell cell = boardView.getSelectedCell();
                // Both notes and value of the selected cell are cleared through the game. Nothing
                // happens without a selection.
                if (cell != null) {
                    puzzleState.applyNotes(cell, Notes.EMPTY);
                    puzzleState.applyValue(cell, 0);
                }
            } else if (id == R.id.note_button) {
                // Flips between 0 and 1. The early return skips the mistake refresh, since
                // toggling the mode changes no cell values.
                noteMode = (noteMode != 0) ? 0 : 1;
                updateNoteLabel();
                numberInputMethod.editMode = noteMode;
                return;
            } else if (id == R.id.remind_button) {
                // 0 tells RewardInteractionListener that a video shown from here grants a hint.
                remindAction = 0;
                Cell selectedCell = boardView.getSelectedCell();
                // Hints apply only to a selected editable cell. Otherwise the click falls through
                // to the mistake refresh below.
                if (selectedCell != null && selectedCell.editable) {
                    if (remindCount <= 0) {
                        remindChosen = true;
                    }

                    if (remindChosen) {
                        // A video is shown only when one is held, cached and not marked
                        // unavailable. The reference is dropped at once, so the same video is not
                        // shown again, and a new one is requested when it closes.
                        if (rewardVideoAd != null && rewardCached && !rewardVideoUnavailable) {
                            System.out.println(" readADToGetRemind ad show 11111");
                            rewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                            rewardVideoAd = null;
                        } else {
                            // Without a ready video, the player is told hints are used up, and a
                            // new video is requested when ads are enabled.
                            String msg = getResources().getString(R.string.remind_times_out);
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            if (rewardAdReady) {
                                adNative.loadRewardVideoAd(rewardAdSlot, rewardLoadListener);
                            } else {
                                failPuzzleDialog.setRewardAvailable(false);
                            }
                        }
                    } else {
                        remindCount--;
                        puzzleState.remindCount = remindCount;
                        // The badge shows the remaining count, except at 0 with a ready video,
                        // where +1 marks that a hint can be earned.
                        if (remindCount != 0 || rewardVideoAd == null || !rewardCached || rewardVideoUnavailable) {
                            remindBadge.setText(String.valueOf(remindCount));
                        } else {
                            remindBadge.setText("+1");
                        }

                        Cell cell = boardView.getSelectedCell();
                        if (cell != null) {
                            // The hint digit comes from the stored key. A 0 at this cell in the
                            // key disables the hint button instead of filling the cell.
                            SharedPreferences prefs = getSharedPreferences("answer_prefs", MODE_PRIVATE);
                            String key = prefs.getString("answer_key", "");
                            if (!TextUtils.isEmpty(key)) {
                                int[][] answer = parseAnswerKey(key);
                                int val = answer[cell.row][cell.column];
                                if (val == 0) {
                                    remindButton.setEnabled(false);
                                } else {
                                    // hinted is set and announced before applyValue enters the
                                    // digit.
                                    cell.hinted = true;
                                    cell.notifyListener();
                                    puzzleState.applyValue(cell, val);
                                }
                            }
                        }
                    }
                }
            } else {
                return;
            }
            // Refreshes from the mistakeCount field. The rescan lets the next digit be compared
            // against the wrong cells that undo, clear or a hint left.
            lastErrorCount = countWrongCells();
            updateMistakeText(mistakeCount);
        }
    }

    /**
     * Indexes 0, 1 and 2 pick the default, paper and night dialog themes. Any other value uses the
     * default theme but leaves the done button's underline color as it was.
     */
    public final void applyThemeToPopup(Integer themeIndex) {
        DialogTheme theme;
        if (themeIndex == 0) {
            theme = new DefaultDialogTheme();
            doneButton.setUnderLineColor(getResources().getColor(R.color.dialog_default_theme_button_text_color));
        } else if (themeIndex == 1) {
            theme = new PaperDialogTheme();
            doneButton.setUnderLineColor(getResources().getColor(R.color.dialog_paper_theme_button_text_color));
        } else if (themeIndex == 2) {
            theme = new NightDialogTheme();
            doneButton.setUnderLineColor(getResources().getColor(R.color.dialog_night_theme_button_text_color));
        } else {
            theme = new DefaultDialogTheme();
        }
        dialogTitle.setTextColor(getResources().getColor(theme.getTitleTextColor()));
        dialogTitle.setText(getResources().getString(R.string.choose_theme));
        dialogTitle.setBackgroundResource(theme.getTitleBackground());
        doneButton.setTextColor(getResources().getColor(theme.getDoneTextColor()));
        doneButton.setText(getResources().getString(R.string.choose_theme_done));
        contentBg.setBackgroundResource(theme.getContentBackground());
    }

    @Override
    @SuppressLint("HardwareIds")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity theme is set before setContentView inflates the layout. An unknown name
        // leaves the theme unchanged.
        String themeName = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "default");
        if (themeName.equals("default")) {
            setTheme(R.style.Theme_Default);
        } else if (themeName.equals("paper")) {
            setTheme(R.style.Theme_Paper);
        } else if (themeName.equals("night")) {
            setTheme(R.style.Theme_Night);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // themeIndex comes from a separate preference, key_default_theme_position, and drives the
        // status bar and dialog colors.
        themeIndex = prefs.getInt("key_default_theme_position", 0);

        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(this));

        setContentView(R.layout.sudoku_play);

        SystemUiUtils.applyStatusBar(this);
        SystemUiUtils.applyNavigationBar(this);

        // pausedByUser is still false here, so a new screen starts unpaused: the preference is
        // overwritten before onResume reads it.
        PreferenceUtils.putBoolean(this, "game_time_pause", pausedByUser);

        winPuzzleDialog = new WinPuzzleDialog(this);
        failPuzzleDialog = new FailPuzzleDialog(this);
        adEnabled = AdConfig.isAdEnabled(this);
        // Both flags come from the same check.
        rewardAdReady = AdConfig.isAdEnabled(this);

        // Set status bar color based on theme
        if (themeIndex == 0) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.default_title_bg));
        } else if (themeIndex == 1) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.paper_title_bg));
        } else if (themeIndex == 2) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.night_title_bg));
        }

        rootLayout = findViewById(R.id.root_layout);
        titleLayout = findViewById(R.id.titleLayout);
        boardView = findViewById(R.id.sudoku_board);
        timeLabel = findViewById(R.id.time_label);
        topLayout = findViewById(R.id.sudoTopLayout);
        boardView.setAutoHideTouchedCellHint(false);

        TextView difficultyLabel = findViewById(R.id.difficulty_show);
        mistakeShow = findViewById(R.id.mistake_show);
        mistakeShow.setText(getResources().getString(R.string.valid_check));
        dbManager = new DBManager(getApplicationContext());
        timer = new UiIntervalTimer();

        // At most two sounds play at once.
        if (soundPool == null) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attrs).build();
        }
        // The returned sample ids are stored by key so onDestroy can unload them.
        soundIds.put(1, soundPool.load(this, R.raw.sound_button, 1));
        soundIds.put(2, soundPool.load(this, R.raw.sound_solved_puzzle, 1));

        String emptyFeature = "";
        // A fresh start loads the puzzle row from the database. A recreated screen rebuilds
        // everything from the bundle that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A missing extra gives id 0.
            sudokuId = intent.getLongExtra("sudoku_id", 0L);
            difficulty = (int) dbManager.getDifficultyById(sudokuId);

            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("sudoku");
            builder.appendWhere("_id=" + sudokuId);
            Cursor cursor = null;
            PuzzleGame game = null;
            try {
                cursor = builder.query(dbManager.database, null, null, null, null, null, null);
                // If no row matches or reading fails, game stays null.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    long created = cursor.getLong(cursor.getColumnIndex("created"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    long lastPlayedTime = cursor.getLong(cursor.getColumnIndex("last_played"));
                    int state = cursor.getInt(cursor.getColumnIndex("state"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String note = cursor.getString(cursor.getColumnIndex("puzzle_note"));
                    int adTimes = cursor.getInt(cursor.getColumnIndex("ad_times"));
                    game = new PuzzleGame();
                    game.puzzleId = id;
                    game.created = created;
                    game.board = Board.deserialize(data);
                    game.board.validate();
                    game.history = new CommandParser(game.board);
                    game.savedTime = lastPlayedTime;
                    game.status = state;
                    game.elapsedMillis = time;
                    game.title = note;
                    game.remindCount = adTimes;
                    // Only a state-0 game restores its saved command stack, so undo carries across
                    // sessions. Other states keep the new history built from the board.
                    if (state == 0) {
                        String commandStack = cursor.getString(cursor.getColumnIndex("command_stack"));
                        if (commandStack != null && commandStack != "") {
                            game.history = CommandParser.parse(commandStack, game.board);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            puzzleState = game;

            long lastPlayed = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong(
                    "last_played_sudoku_id", -1L);
            // A history entry is added only when this puzzle is not the last one opened, which
            // onResume records. Reopening the same puzzle adds nothing.
            if (sudokuId != lastPlayed) {
                HistoryEntity entry = new HistoryEntity();
                entry.puzzleId = (int) sudokuId;
                entry.useTime = 0L;
                entry.created = System.currentTimeMillis();
                entry.finish = 0L;
                dbManager.insertHistory(difficulty, entry);
            }
            // The answer key is computed only on a fresh start. A recreated screen keeps the key
            // already in preferences and in the bundle.
            solveAndSaveAnswer();
        } else {
            puzzleState = new PuzzleGame();
            puzzleState.puzzleId = savedInstanceState.getLong("id");
            puzzleState.title = savedInstanceState.getString("note");
            puzzleState.created = savedInstanceState.getLong("created");
            puzzleState.status = savedInstanceState.getInt("state");
            puzzleState.elapsedMillis = savedInstanceState.getLong("time");
            puzzleState.savedTime = savedInstanceState.getLong("lastPlayed");
            puzzleState.board = Board.deserialize(savedInstanceState.getString("cells"));
            puzzleState.history = CommandParser.parse(savedInstanceState.getString("command_stack"), puzzleState.board);
            puzzleState.remindCount = savedInstanceState.getInt("adTimes");
            puzzleState.board.validate();

            UiIntervalTimer timer = this.timer;
            // Timer state is restored field by field. startTime restarts at now because
            // onSaveInstanceState folded the running span into accumTime.
            timer.tickInterval = savedInstanceState.getLong("tickInterval");
            timer.running = savedInstanceState.getBoolean("isRunning");
            timer.tickCount = savedInstanceState.getInt("tickCount");
            timer.accumTime = savedInstanceState.getLong("accumTime");
            timer.startTime = SystemClock.uptimeMillis();
            if (timer.running) {
                timer.start();
            }

            sudokuId = puzzleState.puzzleId;
            difficulty = (int) dbManager.getDifficultyById(sudokuId);
            this.answerKey = savedInstanceState.getString("answer_key");

            // A won game (state 2) reopens its win dialog with the texts saved from it.
            if (puzzleState.status == 2) {
                WinPuzzleDialog dialog = winPuzzleDialog;
                dialog.wonTimesText.setText(savedInstanceState.getString("completed_puzzle_count"));
                dialog.gameTimeText.setText(savedInstanceState.getString("current_time_used"));
                dialog.averageTimeText.setText(savedInstanceState.getString("average_time_used"));
                dialog.consecutiveWinsText.setText(savedInstanceState.getString("best_consecutive_solved_count"));
                winPuzzleDialog.show();
            }
        }

        winPuzzleDialog.listener = new SudokuPlayWinListener(this);
        failPuzzleDialog.listener = new FailPuzzleDialog.OnActionListener() {
            @Override
            public void onContinue() {
                // The video's reward (remindAction 1) clears the mistakes. Without a ready video
                // the dialog just closes and the mistakes stay.
                remindAction = 1;
                if (rewardVideoAd != null && rewardCached && !rewardVideoUnavailable) {
                    rewardVideoAd.showRewardVideoAd(SudokuPlayActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    rewardVideoAd = null;
                }
            }

            @Override
            public void onNextPuzzle() {
                // Moves on to a not-started puzzle of the same difficulty.
                openPuzzleOfDifficulty((int) dbManager.getDifficultyById(puzzleState.puzzleId));
            }
        };

        // Codes 1 to 4 name the difficulty; any other code leaves the label empty.
        int diff = (int) dbManager.getDifficultyById(puzzleState.puzzleId);
        String diffStr;
        switch (diff) {
            case 1:
                diffStr = getResources().getString(R.string.difficulty_easy);
                break;
            case 2:
                diffStr = getResources().getString(R.string.difficulty_normal);
                break;
            case 3:
                diffStr = getResources().getString(R.string.difficulty_difficult);
                break;
            case 4:
                diffStr = getResources().getString(R.string.difficulty_expert);
                break;
            default:
                diffStr = "";
        }
        difficultyLabel.setText(diffStr);

        adNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());

        // Width is in dp from LayoutUtils. Height starts as the real display height in pixels,
        // including system bars.
        float screenWidth = LayoutUtils.getScreenWidthDp(this);
        WindowManager wm = (WindowManager) getSystemService("window");
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        // Detect a display notch, falling back to vendor specific checks
        boolean hasCutout = false;
        // From API 28, the window insets report a cutout. Before the window is attached they can
        // be null, which counts as no cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = (insets != null) ? insets.getDisplayCutout() : null;
                hasCutout = cutout != null;
            } catch (Exception e) {
                e.printStackTrace();
                hasCutout = false;
            }
        }
        // Without a cutout from the insets, vendor checks run in turn, each through reflection: a
        // system property, a notch utility class, a package feature and a feature flag class. Any
        // failure counts as no notch.
        if (!hasCutout) {
            boolean isMiui = false;
            try {
                Class.forName("miui.os.Build");
                isMiui = true;
            } catch (Exception ignored) {
            }
            int miuiNotch;
            if (isMiui) {
                try {
                    Class<?> systemProperties = getClassLoader().loadClass("android.os.SystemProperties");
                    miuiNotch = (Integer) systemProperties.getMethod("getInt", String.class, int.class)
                            .invoke(systemProperties, new String("ro.miui.notch"), new Integer(0));
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    e.printStackTrace();
                    miuiNotch = 0;
                }
            } else {
                miuiNotch = 0;
            }
            if (miuiNotch == 1) {
                hasCutout = true;
            } else {
                boolean notchFound = false;
                try {
                    Class<?> clsHw = getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method hasNotch = clsHw.getMethod("hasNotchInScreen");
                    notchFound = (boolean) hasNotch.invoke(clsHw);
                } catch (Throwable ignored) {
                }

                if (!notchFound) {
                    String featureName;
                    // The literal is not empty, so the name built by the replace is the one
                    // checked.
                    if (!TextUtils.isEmpty("com.kllk.feature.screen.heteromorphism")) {
                        featureName = "com.kllk.feature.screen.heteromorphism".replace("kllk", "oppo");
                    } else {
                        featureName = emptyFeature;
                    }
                    if (!getPackageManager().hasSystemFeature(featureName)) {
                        notchFound = false;
                        try {
                            Class<?> ft = getClassLoader().loadClass("android.util.FtFeature");
                            Method m = ft.getMethod("isFeatureSupport", int.class);
                            notchFound = (boolean) m.invoke(ft, 32);
                        } catch (Throwable ignored) {
                        }
                        hasCutout = notchFound;
                    } else {
                        hasCutout = true;
                    }
                } else {
                    hasCutout = true;
                }
            }
        }

        float usableHeight;
        // The status bar height is subtracted only when a cutout was found.
        if (hasCutout) {
            usableHeight = screenHeight - LayoutUtils.getStatusBarHeight(this);
        } else {
            usableHeight = screenHeight;
        }

        float singleDensity = getResources().getDisplayMetrics().density;
        // A density of 0 or below is treated as 1, so the division stays finite.
        if (singleDensity <= 0.0F) {
            singleDensity = 1.0F;
        }
        // Converts pixels to dp, rounded to the nearest whole dp. Example: 2300 px at density 2.75
        // gives 836.4 + 0.5, truncated to 836.
        float adHeight = (int)(usableHeight / singleDensity + 0.5F);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidth, adHeight)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // Preloads a full-screen video sized to the screen width and usable height in dp.
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                // The ad counts as cached only after the no-argument onFullScreenVideoCached sets
                // the flag.
                fullScreenCached = false;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        // Closing the full-screen video moves on to a not-started puzzle of the
                        // same difficulty.
                        int diff = (int) dbManager.getDifficultyById(puzzleState.puzzleId);
                        openPuzzleOfDifficulty(diff);
                    }
                    @Override public void onAdShow() {}
                    @Override public void onAdVideoBarClick() {}
                    @Override public void onSkippedVideo() {}
                    @Override public void onVideoComplete() {}
                });
            }
            @Override public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
            @Override public void onFullScreenVideoCached() { fullScreenCached = true; }
            @Override public void onError(int code, String msg) {}
        });

        // Reward videos use the same size. The slot is kept so every reload, here and in the
        // reward listeners, reuses it.
        rewardAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID")
                .setUserID("tag_" + Build.SERIAL)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setExpressViewAcceptedSize(screenWidth, adHeight)
                .build();

        // With ads off, the fail dialog hides its reward option instead of waiting for a load.
        if (rewardAdReady) {
            adNative.loadRewardVideoAd(rewardAdSlot, rewardLoadListener);
        } else {
            failPuzzleDialog.setRewardAvailable(false);
        }

        PuzzleGame puzzle = puzzleState;
        int state = puzzle.status;
        // A not-started puzzle (1) moves to state 0 and its game clock starts from now. A won
        // puzzle (2) keeps its clock stopped and its board becomes read-only.
        if (state == 1) {
            puzzle.status = 0;
            puzzle.startUptime = SystemClock.uptimeMillis();
        } else if (state == 0) {
            puzzle.startUptime = SystemClock.uptimeMillis();
        }

        if (puzzleState.status == 2) {
            boardView.setReadOnly(true);
        }
        boardView.setGame(puzzleState);
        puzzleState.winListener = puzzleListener;

        IMControlPanel panel = findViewById(R.id.input_methods);
        inputPanel = panel;
        // The panel gets the board and the game, and the board's tap and select events go to the
        // panel's listeners.
        panel.board = boardView;
        boardView.setOnCellTappedListener(panel.onCellTappedListener);
        panel.board.setOnCellSelectedListener(panel.onCellSelectedListener);
        panel.game = puzzleState;
        ArrayList methods = panel.inputMethods;
        // A number pad is added only if the panel has no input method yet. The cast below relies
        // on the pad sitting at index 0.
        if (methods.size() == 0) {
            NumpadInputMethod numpad = new NumpadInputMethod();
            numpad.initialize(panel.context, panel, panel.game, panel.board);
            methods.add(0, numpad);
        }
        panelStatePersister = new IMControlPanelStatePersister(this);
        inputPanel.refresh();
        numberInputMethod = (NumpadInputMethod) inputPanel.inputMethods.get(0);
        // Number pad events reach this screen through NumberInputListener.
        numberInputMethod.listener = numberMethodListener;

        // Selection resumes at the last cell the game reports, or at the top-left cell.
        Cell lastCell = puzzleState.getLastCell();
        if (lastCell != null) {
            boardView.selectCell(lastCell.row, lastCell.column);
        } else {
            boardView.selectCell(0, 0);
        }

        timePauseButton = findViewById(R.id.time_pause);
        themeSelectButton = findViewById(R.id.themeSelectButton);
        settingButton = findViewById(R.id.settingButton);
        titleBackButton = findViewById(R.id.title_back);
        titleText = findViewById(R.id.title_text);
        titleBackButton.setOnClickListener(this);
        themeSelectButton.setOnClickListener(this);
        timePauseButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        coverResumeButton = findViewById(R.id.coverResumeButton);
        pauseCover = findViewById(R.id.pauseCover);
        // The cover gets this click listener too. Its id matches no branch of onClick, so a tap
        // there does nothing while the cover still takes the touch.
        pauseCover.setOnClickListener(this);
        pauseCover.setVisibility(View.GONE);
        coverResumeButton.setOnClickListener(this);

        undoButton = findViewById(R.id.undo_button);
        clearButton = findViewById(R.id.clear_button);
        noteButton = findViewById(R.id.note_button);
        noteBadge = findViewById(R.id.note_badge);
        remindButton = findViewById(R.id.remind_button);
        remindBadge = findViewById(R.id.remind_badge);
        // Hints left are restored from the game's remindCount, loaded from the ad_times column or
        // from the bundle.
        remindCount = puzzleState.remindCount;
        remindBadge.setText(String.valueOf(remindCount));

        undoButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);

        SharedPreferences buttonPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Sound playback follows the key_color_value preference.
        soundEnabled = buttonPrefs.getBoolean("key_color_value", true);

        // The device type is read through reflection only on one analytics channel. A foldable
        // type narrows the board and the top bar.
        if ("vivo".equals(AnalyticsConfig.getChannel(this))) {
            boolean vivoFoldable = false;
            try {
                Class<?> ft = Class.forName("android.util.FtDeviceInfo");
                vivoFoldable = "foldable".equals(ft.getMethod("getDeviceType").invoke(ft));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vivoFoldable) {
                adjustLayoutForFoldable();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The game is written on every pause unless skipSave is set, so leaving the screen keeps
        // the board, clock and hints.
        if (!skipSave) {
            dbManager.saveGame(puzzleState);
        }
        // Stops the game clock, so onResume restarts it without dropping the time played.
        puzzleState.pause();
        timer.stop();

        IMControlPanel panel = inputPanel;
        String className = IMControlPanelStatePersister.panelClassName;
        SharedPreferences prefs = panelStatePersister.preferences;
        SharedPreferences.Editor ed = prefs.edit();
        int activeIndex = panel.getActiveMethodIndex();
        // The active input method index and each method's state are committed under keys prefixed
        // by the panel class name. onResume reads the same keys.
        ed.putInt(className + "activeMethodIndex", activeIndex);
        ed.commit();

        for (BaseInputMethod method : panel.getInputMethods()) {
            IMControlPanelStatePersister.StateBundle sb = new IMControlPanelStatePersister.StateBundle(
                    prefs,
                    className + "" + method.name,
                    true
            );
            method.saveState(sb);
            sb.editor.commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Recording this id lets onCreate skip the history entry the next time the same puzzle
        // opens.
        prefs.edit().putLong("last_played_sudoku_id", sudokuId).apply();
        boardView.setHighlightWrongVals(prefs.getBoolean("key_highlight_wrong_val_toggle", true));
        boardView.setHighlightTouchedCell(prefs.getBoolean("highlight_touched_cell", true));
        boardView.setHighlightSimilarCell(prefs.getBoolean("key_highlight_toggle", true));
        timerEnabled = prefs.getBoolean("key_timer_toggle", true);
        // Only a game in state 0 restarts its clock, and the timer ticks only if it is enabled.
        if (puzzleState.status == 0) {
            puzzleState.startUptime = SystemClock.uptimeMillis();
            if (timerEnabled) {
                timer.start();
            }
        }
        if (timerEnabled) {
            timeLabel.setVisibility(View.VISIBLE);
        } else {
            timeLabel.setVisibility(View.GONE);
        }
        // The number pad's display flags are reset on each resume, with the totals setting taken
        // from preferences.
        numberInputMethod.enabled = true;
        numberInputMethod.highlightCompleted = false;
        numberInputMethod.refreshOnInput = false;
        numberInputMethod.showCountText = prefs.getBoolean("show_number_totals", false);
        inputPanel.refresh();
        IMControlPanel panel = inputPanel;
        // Falls back to method 0 when none is active or the active one is disabled. The saved
        // index, defaulting to 0, is then applied over it.
        if (panel.activeMethodIndex == -1 || !panel.inputMethods.get(panel.activeMethodIndex).enabled) {
            panel.setActiveMethod(0);
        }
        String className = IMControlPanelStatePersister.panelClassName;
        SharedPreferences sp = panelStatePersister.preferences;
        int methodIndex = sp.getInt(className + "activeMethodIndex", 0);
        if (methodIndex != -1) {
            panel.setActiveMethod(methodIndex);
        }
        for (BaseInputMethod method : panel.getInputMethods()) {
            method.restoreState(new IMControlPanelStatePersister.StateBundle(sp, className + method.name, false));
        }
        // Note mode is read back from the number pad after its state is restored, so the toggle
        // survives leaving the screen.
        noteMode = numberInputMethod.editMode;
        updateNoteLabel();
        updateTimerDisplay();
        // Rescans the board on every resume. A puzzle reopened with wrong entries counts them as
        // mistakes, and the next digit is compared against them.
        lastErrorCount = countWrongCells();
        // Example: 1 mistake counted and 3 wrong cells on the reopened board show 3, while 4
        // counted with 2 wrong cells stays at 4.
        mistakeCount = Math.max(mistakeCount, lastErrorCount);
        updateMistakeText(mistakeCount);
        boolean isPaused = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("game_time_pause", false);
        pausedByUser = isPaused;
        // A pause made before leaving is restored: the clock just restarted above is stopped again
        // and the cover is shown.
        if (isPaused) {
            timer.stop();
            puzzleState.pause();
            pauseCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        timer.stop();
        // Only a running game (state 0) is paused, so its clock stops before the time is written.
        if (puzzleState.status == 0) {
            puzzleState.pause();
        }
        PuzzleGame puzzle = puzzleState;
        outState.putLong("id", puzzle.puzzleId);
        outState.putString("note", puzzle.title);
        outState.putLong("created", puzzle.created);
        outState.putInt("state", puzzle.status);
        outState.putLong("time", puzzle.elapsedMillis);
        outState.putLong("lastPlayed", puzzle.savedTime);
        // Board and command stack are stored as strings, and onCreate parses them back against the
        // same board.
        outState.putString("cells", puzzle.board.serialize());
        outState.putString("command_stack", puzzle.history.serialize());
        outState.putInt("adTimes", puzzle.remindCount);

        UiIntervalTimer timer = this.timer;
        // If the timer is still counting, the span since startTime is added to accumTime and
        // startTime moves to now. Example: accumTime 5000 with a start 1200 ms ago saves 6200.
        if (timer.running) {
            long now = SystemClock.uptimeMillis();
            timer.accumTime += now - timer.startTime;
            timer.startTime = now;
        }
        outState.putLong("tickInterval", timer.tickInterval);
        outState.putBoolean("isRunning", timer.running);
        outState.putInt("tickCount", timer.tickCount);
        outState.putLong("accumTime", timer.accumTime);
        outState.putString("answer_key", answerKey);

        // The win dialog's texts are saved and the dialog is dismissed. onCreate shows it again
        // for a won game.
        if (winPuzzleDialog.isShowing()) {
            WinPuzzleDialog dialog = winPuzzleDialog;
            outState.putString("completed_puzzle_count", dialog.wonTimesText.getText().toString());
            outState.putString("current_time_used", dialog.gameTimeText.getText().toString());
            outState.putString("average_time_used", dialog.averageTimeText.getText().toString());
            outState.putString("best_consecutive_solved_count", dialog.consecutiveWinsText.getText().toString());
            winPuzzleDialog.dismiss();
        }

        PopupWindow popup = themePopup;
        // A showing popup is closed and dropped, so the next theme click builds a new one for the
        // new window.
        if (popup != null && popup.isShowing()) {
            themePopup.dismiss();
            themePopup = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the settings screen started from onClick. The sound and timer settings are
        // re-read on return.
        if (requestCode == 1) {
            SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            soundEnabled = prefs.getBoolean("key_color_value", true);
            timerEnabled = prefs.getBoolean("key_timer_toggle", true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        SoundPool pool = soundPool;
        if (pool != null) {
            // Pauses playing streams, unloads both samples if they were loaded, then releases the
            // pool. The field is cleared afterwards so the released pool is not used again.
            pool.autoPause();
            HashMap ids = soundIds;
            if (ids.containsKey(1) && ids.get(1) != null) {
                soundPool.unload((Integer) ids.get(1));
            }
            if (ids.containsKey(2) && ids.get(2) != null) {
                soundPool.unload((Integer) ids.get(2));
            }
            soundPool.release();
        }
        soundPool = null;
        PopupWindow popup = themePopup;
        // The open popup and any showing dialogs are dismissed along with the screen.
        if (popup != null && popup.isShowing()) {
            themePopup.dismiss();
            themePopup = null;
        }
        if (winPuzzleDialog.isShowing()) {
            winPuzzleDialog.dismiss();
        }
        if (failPuzzleDialog.isShowing()) {
            failPuzzleDialog.dismiss();
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runnable::run delivers layout updates on the thread that reports them, so the consumer
        // posts its work to the UI thread. The listener is active only between onStart and onStop.
        windowInfoTracker.addWindowLayoutInfoListener(this, Runnable::run, windowLayoutConsumer);
    }

    @Override
    public final void onStop() {
        super.onStop();
        windowInfoTracker.removeWindowLayoutInfoListener(windowLayoutConsumer);
    }

    @SuppressLint("HandlerLeak")
    public final class UiIntervalTimer extends IntervalTimer
    {
        @Override
        public final boolean step(int count, long time) {
            // Each tick redraws the clock label from the game's stored and running time.
            updateTimerDisplay();
            return true;
        }
    }

    /**
     * Given to the game as its winListener in onCreate, holding a back-reference to this screen.
     */
    public final class WinHandler implements PuzzleGame.WinListener
    {
        public final SudokuPlayActivity activity = SudokuPlayActivity.this;
    }

    /**
     * Set as the number pad's listener in onCreate.
     */
    public final class NumberInputListener implements NumpadInputMethod.NumpadListener
    {
        public final SudokuPlayActivity owner = SudokuPlayActivity.this;
    }

    public final class WindowLayoutConsumer implements Consumer
    {
        public final SudokuPlayActivity activity = SudokuPlayActivity.this;

        @Override
        public final void accept(Object item) {
            WindowLayoutInfo info = (WindowLayoutInfo) item;
            // Each window layout update is handed to a WindowLayoutTask that runs on the UI
            // thread.
            runOnUiThread(new WindowLayoutTask(activity, info));
        }
    }
}
