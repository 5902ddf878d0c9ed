/*
 * Debounced click handler that hands the reset button's view to
 * PlayHistoryStatisticsActivity.onViewClicked, which opens the reset confirmation dialog.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PlayHistoryStatistics 点击监听器
 */
public final class ResetButtonClickListener extends DebouncingOnClickListener {

  private final PlayHistoryStatisticsActivity activity;

  public ResetButtonClickListener(PlayHistoryStatisticsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
