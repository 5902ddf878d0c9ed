/*
 * Wires PlayHistoryStatisticsActivity's views by hand. The constructor looks up each view under
 * the root. It stores the four level tabs, four value labels and reset button into the activity's
 * fields. It attaches a debounced listener to every clickable view, and each listener forwards the
 * clicked view to onViewClicked, which tells them apart by id. The clickable views are also kept
 * here so unbind can detach their listeners after nulling the activity's fields. unbind works only
 * once.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zalnotor.sudoku.huawei.R;

/**
 * PlayHistoryStatisticsActivity 控件绑定类
 */
public class PlayHistoryStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value signals that the bindings were already cleared.
   */
  public PlayHistoryStatisticsActivity activity;

  /**
   * Each of these View fields holds a clicked view only so unbind can remove its listener.
   */
  public View levelEasyView;

  public View levelMediumView;

  public View levelDifficultView;

  public View levelExpertView;

  public View reStatisticsView;

  public View titleBackView;

  @UiThread
  public PlayHistoryStatisticsActivity_ViewBinding(
      final PlayHistoryStatisticsActivity activity, View paramView) {
    this.activity = activity;

    View localView =
        Utils.findRequiredView(paramView, R.id.levelEasy, "field 'levelEasy' and method 'onViewClicked'");
    activity.levelEasy = Utils.castView(localView, R.id.levelEasy, "field 'levelEasy'", TextView.class);
    levelEasyView = localView;

    // Each level gets its own listener instance, but all of them call the same
    // onViewClicked(View).
    localView.setOnClickListener(new LevelEasyClickListener(activity));

    localView =
        Utils.findRequiredView(paramView, R.id.levelMedium, "field 'levelMedium' and method 'onViewClicked'");
    activity.levelMedium = Utils.castView(localView, R.id.levelMedium, "field 'levelMedium'", TextView.class);
    levelMediumView = localView;

    localView.setOnClickListener(new LevelMediumClickListener(activity));

    localView =
        Utils.findRequiredView(paramView, R.id.levelDifficult,
            "field 'levelDifficult' and method 'onViewClicked'");
    activity.levelDifficult = Utils.castView(localView, R.id.levelDifficult, "field 'levelDifficult'", TextView.class);
    levelDifficultView = localView;

    localView.setOnClickListener(new LevelDifficultClickListener(activity));

    localView = Utils.findRequiredView(paramView, R.id.levelExpert, "field 'levelExpert' and method 'onViewClicked'");
    activity.levelExpert = Utils.castView(localView, R.id.levelExpert, "field 'levelExpert'", TextView.class);
    levelExpertView = localView;

    localView.setOnClickListener(new LevelExpertClickListener(activity));

    // These four labels are display-only: they are bound to fields but get no listener.
    activity.completedPuzzlesValue = Utils.castView(Utils.findRequiredView(paramView, R.id.completedPuzzlesValue, "field 'completedPuzzlesValue'"), R.id.completedPuzzlesValue, "field 'completedPuzzlesValue'", TextView.class);
    activity.bestUsedTimeValue = Utils.castView(Utils.findRequiredView(paramView, R.id.bestUsedTimeValue, "field 'bestUsedTimeValue'"), R.id.bestUsedTimeValue, "field 'bestUsedTimeValue'", TextView.class);
    activity.averageUsedTimeValue = Utils.castView(Utils.findRequiredView(paramView, R.id.averageUsedTimeValue, "field 'averageUsedTimeValue'"), R.id.averageUsedTimeValue, "field 'averageUsedTimeValue'", TextView.class);
    activity.bestConsecutiveFigureTimeValue = Utils.castView(Utils.findRequiredView(paramView, R.id.bestConsecutiveFigureTimeValue, "field 'bestConsecutiveFigureTimeValue'"), R.id.bestConsecutiveFigureTimeValue, "field 'bestConsecutiveFigureTimeValue'", TextView.class);

    localView = Utils.findRequiredView(paramView, R.id.reStatisticsButton, "field 'reStatisticsButton' and method 'onViewClicked'");
    activity.reStatisticsButton = Utils.castView(localView, R.id.reStatisticsButton, "field 'reStatisticsButton'", TextView.class);
    reStatisticsView = localView;

    // Opens the reset confirmation dialog through onViewClicked.
    localView.setOnClickListener(new ResetButtonClickListener(activity));

    // The back view is bound only to the click method, so no activity field receives it and unbind
    // has no field to null.
    localView = Utils.findRequiredView(paramView, R.id.title_back, "method 'onViewClicked'");
    titleBackView = localView;

    localView.setOnClickListener(new TitleBackClickListener(activity));
  }

  @Override
  @CallSuper
  public final void unbind() {
    PlayHistoryStatisticsActivity activity = this.activity;
    // Fails fast on a second unbind instead of touching views that were already released.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    // Activity fields are cleared first; the listeners are detached below through this class's own
    // references.
    activity.levelEasy = null;
    activity.levelMedium = null;
    activity.levelDifficult = null;
    activity.levelExpert = null;
    activity.completedPuzzlesValue = null;
    activity.bestUsedTimeValue = null;
    activity.averageUsedTimeValue = null;
    activity.bestConsecutiveFigureTimeValue = null;
    activity.reStatisticsButton = null;

    levelEasyView.setOnClickListener(null);
    levelEasyView = null;

    levelMediumView.setOnClickListener(null);
    levelMediumView = null;

    levelDifficultView.setOnClickListener(null);
    levelDifficultView = null;

    levelExpertView.setOnClickListener(null);
    levelExpertView = null;

    reStatisticsView.setOnClickListener(null);
    reStatisticsView = null;

    // The back view has no activity field, so this reference is the only handle for removing its
    // listener.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
