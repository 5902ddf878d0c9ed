/*
 * Holds four final view references for one theme item: a square layout used as the root, another
 * square layout and two RectView children. The constructor stores each argument as given, and
 * getRoot hands back the root.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.waitou.widget_lib.RectView;
import com.waitou.widget_lib.SquareRelativeLayout;

public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final SquareRelativeLayout squareLayout;

  @NonNull
  public final RectView firstRectView;

  @NonNull
  public final RectView secondRectView;

  /**
   * Arguments are stored without checks, so the caller must pass views that are already inflated.
   */
  public ItemThemeBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull SquareRelativeLayout squareLayout, @NonNull RectView firstRectView,
      @NonNull RectView secondRectView) {
    this.rootView = rootView;
    this.squareLayout = squareLayout;
    this.firstRectView = firstRectView;
    this.secondRectView = secondRectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layout passed as rootView, not squareLayout.
    return rootView;
  }
}
