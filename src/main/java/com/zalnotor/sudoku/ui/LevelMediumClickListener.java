/*
 * Debounced click handler that hands the clicked view to
 * PlayHistoryStatisticsActivity.onViewClicked, whose switch on the view id selects this level and
 * reloads its statistics.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PlayHistoryStatistics 点击监听器
 */
public final class LevelMediumClickListener extends DebouncingOnClickListener {

  private final PlayHistoryStatisticsActivity activity;

  public LevelMediumClickListener(PlayHistoryStatisticsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
