/*
 * Confirm action of the reset dialog. It deletes every row from the four per-difficulty tables
 * through the activity's DBManager database. Then it writes zero strings straight into the four
 * statistic views instead of recomputing them. The selected level tab is left as it was.
 */
package com.zalnotor.sudoku.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.zalnotor.sudoku.huawei.R;

/**
 * ResetRecord 点击监听器
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {

  private final PlayHistoryStatisticsActivity activity;

  ResetConfirmListener(PlayHistoryStatisticsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

    // Depends on onCreate having assigned dbManager before the dialog can be shown.
    final SQLiteDatabase db = activity.dbManager.database;
    db.execSQL("DELETE FROM easy");
    db.execSQL("DELETE FROM medium");
    db.execSQL("DELETE FROM difficult");
    db.execSQL("DELETE FROM expert");

    // Count-style labels get zero_value and time labels get zero_time, matching what
    // updateStatistics shows for an empty level.
    activity.completedPuzzlesValue.setText(activity.getResources().getString(R.string.zero_value));
    activity.bestUsedTimeValue.setText(activity.getResources().getString(R.string.zero_time));
    activity.averageUsedTimeValue.setText(activity.getResources().getString(R.string.zero_time));
    activity.bestConsecutiveFigureTimeValue.setText(
        activity.getResources().getString(R.string.zero_value));

  }
}
