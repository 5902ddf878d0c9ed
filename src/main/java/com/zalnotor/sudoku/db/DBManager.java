/*
 * Opens a SQLite file in the app's databases folder, first copying a bundled raw resource there
 * when the file is missing, and keeps the handle in the database field for every other method.
 * Game saves update the sudoku row whose _id matches the puzzle, and puzzle lookups query that
 * table by _id or by difficulty_id and state. Play history is written to and read from one of four
 * tables chosen by a number from 1 to 4. The constructor must complete before any other method
 * runs, because they all use the handle it opens.
 */
package com.zalnotor.sudoku.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;

import com.zalnotor.sudoku.huawei.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import game.PuzzleGame;
import history.HistoryEntity;

public class DBManager {
    /**
     * Opened read-write once in the constructor and shared by every query, insert and update here;
     * no method in this class closes it.
     */
    public final SQLiteDatabase database;
    /**
     * Primary key column name, joined into the where clause of getDifficultyById.
     */
    static final String KEY_ID = "_id";

    public DBManager(Context context) {
        // Ends in a slash so DB_NAME can be appended directly to form the file path.
        this.databasePath = context.getApplicationInfo().dataDir + "/databases/";
        File databaseDir = new File(databasePath);
        // mkdir creates only the last folder level and its result is not checked; if the folder
        // still does not exist, the copy and then the open call fail.
        if (!databaseDir.exists()) {
            databaseDir.mkdir();
        }

        // Stays false if the existence check throws, which leads to a fresh copy over any file
        // already present.
        boolean databaseExists = false;

        try {
            String path = databasePath + DB_NAME;
            File databaseFile = new File(path);
            databaseExists = databaseFile.exists();
        } catch (Exception e) {
        }

        // Only a missing file triggers a copy; an existing file is opened as it is, whatever its
        // content.
        if (!databaseExists) {
            try {
                copyDatabase(context);
            } catch (Exception e) {
                // Any exception from the copy is rethrown as an Error, which callers catching only
                // Exception will not catch.
                throw new Error("Error copying database");
            }
        }

        // It throws if the file cannot be opened.
        database = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    // Copies the bundled database from the raw resources into the databases folder.
    public void copyDatabase(Context context) throws IOException {
        // Overwrites any file at this path; the constructor calls it only when the file is absent.
        String outFileName = databasePath + DB_NAME;
        OutputStream dbOut = null;
        InputStream dbInput = null;

        try {
            dbOut = new FileOutputStream(outFileName);
            dbInput = context.getResources().openRawResource(R.raw.opensudoku);

            // The copy moves 8192 bytes at a time until read returns -1 at the end of the stream;
            // for example, a 20000-byte resource whose reads fill the buffer is written as 8192,
            // 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int length;

            while ((length = dbInput.read(buffer)) > 0) {
                dbOut.write(buffer, 0, length);
                dbOut.flush();
            }
        } catch (Exception e) {
            // Copy errors are logged and swallowed, so copyDatabase returns normally and the
            // constructor's open call is what fails on the missing file.
            e.printStackTrace();
            // A partial copy is removed, so it is never opened and the next start copies again.
            new File(outFileName).delete();
        } finally {
            // Both streams are closed on success and on failure; an IOException from close is the
            // only way this method throws.
            if (dbInput != null) {
                dbInput.close();
            }
            if (dbOut != null) {
                dbOut.close();
            }
        }
    }

    /**
     * Writes one history row into a table chosen by category: 1 easy, 2 medium, 3 difficult, 4
     * expert, and any other value falls back to easy, so category 7 lands in easy.
     */
    public void insertHistory(int category, HistoryEntity history) {
        ContentValues values = new ContentValues();
        values.put("puzzle_id", history.puzzleId);
        values.put("finish", history.finish);
        values.put("use_time", history.useTime);
        values.put("created", history.created);

        String tableName;
        switch (category) {
            case 1:
                tableName = "easy";
                break;
            case 2:
                tableName = "medium";
                break;
            case 3:
                tableName = "difficult";
                break;
            case 4:
                tableName = "expert";
                break;
            default:
                tableName = "easy";
                break;
        }
        // Naming puzzle_id as the null-column hack lets SQLite insert a row even from empty
        // values; the returned row id, -1 on failure, is ignored.
        database.insert(tableName, "puzzle_id", values);
    }

    /**
     * Updates the sudoku row whose _id equals game.puzzleId; no row is inserted when none matches.
     */
    public void saveGame(PuzzleGame game) {

        ContentValues values = new ContentValues();
        values.put("data", game.board.serialize());
        values.put("last_played", game.savedTime);
        values.put("state", game.status);
        long playTime = game.elapsedMillis;
        // a start time of -1 means the timer is not running
        if (game.startUptime != -1) {
            // Adds the running session to the stored total: elapsedMillis 60000 with startUptime
            // 5000 ms behind the current uptime saves 65000.
            playTime += SystemClock.uptimeMillis() - game.startUptime;
        }
        values.put("time", playTime);
        values.put("puzzle_note", game.title);
        values.put("ad_times", game.remindCount);
        String commandStackData = null;
        // game.history is serialized only for status 0, the state excluded when showPlaying is
        // false; any other status writes null and clears a previously stored command_stack.
        if (game.status == 0) {
            commandStackData = game.history.serialize();
        }
        values.put("command_stack", commandStackData);

        // The id is embedded directly in the text, for example _id=42, with no bound arguments.
        StringBuilder string = new StringBuilder();
        string.append("_id");
        string.append("=");
        string.append(game.puzzleId);
        String whereClause = string.toString();
        database.update("sudoku", values, whereClause, null);
    }

    /**
     * Returns the difficulty_id of the row with this _id, or -1 when no row matches or reading
     * throws.
     */
    @SuppressLint("Range")
    public long getDifficultyById(long puzzleId) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("sudoku");
        // In SQLite, == is the same equality test as =, so this matches _id equal to puzzleId.
        builder.appendWhere(KEY_ID + "==" + puzzleId);
        Cursor cursor = builder.query(database, null, null, null, null, null, "created DESC");
        long difficulty = -1;
        try {
            if (cursor.moveToFirst()) {
                difficulty = cursor.getLong(cursor.getColumnIndex("difficulty_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return difficulty;
    }

    /**
     * Returns the _id of one sudoku row in this difficulty_id whose state the filter allows, or -1
     * when none matches or reading throws.
     */
    @SuppressLint("Range")
    public long findFirstPuzzleId(long whichCategory, SudokuListFilter options) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("sudoku");
        builder.appendWhere("difficulty_id" + "=" + whichCategory);

        // appendWhere joins raw text, so each clause starts with " and "; with all three flags
        // false on category 2 the filter becomes difficulty_id=2 and state!=2 and state!=1 and
        // state!=0.
        if (!options.showCompleted) {
            builder.appendWhere(" and state!=2");
        }
        if (!options.showNotStarted) {
            builder.appendWhere(" and state!=1");
        }
        if (!options.showPlaying) {
            builder.appendWhere(" and state!=0");
        }
        // Sorting by created descending makes moveToFirst pick the most recently created matching
        // puzzle.
        Cursor cursor = builder.query(database, null, null, null, null, null, "created DESC");

        long itemId = -1;
        try {
            if (cursor.moveToFirst()) {
                itemId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return itemId;
    }

    /**
     * Reads every row of the history table for difficulty 1 to 4 into HistoryEntity objects,
     * newest created first; unlike insertHistory, a value outside 1 to 4 has no fallback and sets
     * no table.
     */
    @SuppressLint("Range")
    public ArrayList getHistoryByDifficulty(long difficulty) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (difficulty == 1) {
            builder.setTables("easy");
        } else if (difficulty == 2) {
            builder.setTables("medium");
        } else if (difficulty == 3) {
            builder.setTables("difficult");
        } else if (difficulty == 4) {
            builder.setTables("expert");
        }

        // Declared outside the try so finally can close it; it stays null if the query itself
        // throws.
        Cursor cursor = null;
        ArrayList<HistoryEntity> historyList = new ArrayList<>();
        try {
            cursor = builder.query(database, null, null, null, null, null, "created DESC");
            while (cursor.moveToNext()) {
                long puzzleId = cursor.getLong((cursor.getColumnIndex("puzzle_id")));
                long created = cursor.getLong((cursor.getColumnIndex("created")));
                long finish = cursor.getLong((cursor.getColumnIndex("finish")));
                long useTime = cursor.getLong((cursor.getColumnIndex("use_time")));

                HistoryEntity history = new HistoryEntity();
                // The int cast keeps only the low 32 bits of puzzle_id.
                history.puzzleId = (int) puzzleId;
                history.created = created;
                history.finish = finish;
                history.useTime = useTime;
                historyList.add(history);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return historyList;
    }

    /**
     * Set once in the constructor, before the existence check, the copy and the open call read it.
     */
    public final String databasePath;

    /**
     * File name appended to databasePath for the existence check, the copy target and the open
     * call.
     */
    private static final String DB_NAME = "sudoku.db";
}
