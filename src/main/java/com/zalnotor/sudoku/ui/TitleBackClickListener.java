/*
 * Debounced click handler that hands the title-bar back view to
 * PlayHistoryStatisticsActivity.onViewClicked, which finishes the activity.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * PlayHistoryStatistics 点击监听器
 */
public final class TitleBackClickListener extends DebouncingOnClickListener {

  private final PlayHistoryStatisticsActivity activity;

  public TitleBackClickListener(PlayHistoryStatisticsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.onViewClicked(p0);
  }
}
