/*
 * Connects SettingActivity's four toggle buttons and its title back control to the activity. The
 * constructor looks up each view in source, casts and assigns the four ImageButton fields on
 * target, and keeps each view in its own field. It then installs a debouncing listener on each
 * view that forwards the click to target.onViewClicked(view). unbind() undoes this: it clears
 * target's fields, detaches every listener and drops the held views. unbind() may run only once
 * per binding, since a second call finds target null and throws.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnotor.sudoku.huawei.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the binding as already
   * released.
   */
  public SettingActivity target;

  /**
   * Held only so that unbind() can detach the listener from the same view. The four toggles and
   * the back control each have one such field.
   */
  public View viewSoundEffectToggle;

  public View viewTimerToggle;

  public View viewHighLightToggle;

  public View viewAutoCheckToggle;

  public View viewTitleBack;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id. A renamed or
    // missing id therefore fails at bind time, not at the first click.
    view = Utils.findRequiredView(source, R.id.soundEffectToggle, "field 'soundEffectToggle' and method 'onViewClicked'");
    target.soundEffectToggle = Utils.castView(view, R.id.soundEffectToggle, "field 'soundEffectToggle'", ImageButton.class);
    viewSoundEffectToggle = view;
    // Every listener wraps the same activity and calls the same handler with the clicked view. The
    // activity must therefore tell the controls apart by the view it receives.
    view.setOnClickListener(new SoundEffectClickListener(target));
    view = Utils.findRequiredView(source, R.id.timerToggle, "field 'timerToggle' and method 'onViewClicked'");
    target.timerToggle = Utils.castView(view, R.id.timerToggle, "field 'timerToggle'", ImageButton.class);
    viewTimerToggle = view;
    view.setOnClickListener(new TimerClickListener(target));
    view = Utils.findRequiredView(source, R.id.highLightToggle, "field 'highLightToggle' and method 'onViewClicked'");
    target.highLightToggle = Utils.castView(view, R.id.highLightToggle, "field 'highLightToggle'", ImageButton.class);
    viewHighLightToggle = view;
    view.setOnClickListener(new HighLightClickListener(target));
    view = Utils.findRequiredView(source, R.id.autoCheckToggle, "field 'autoCheckToggle' and method 'onViewClicked'");
    target.autoCheckToggle = Utils.castView(view, R.id.autoCheckToggle, "field 'autoCheckToggle'", ImageButton.class);
    viewAutoCheckToggle = view;
    view.setOnClickListener(new AutoCheckClickListener(target));
    // The back control has no field on the activity and is bound only for its click. unbind()
    // therefore removes its listener but clears no target field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new SettingBackClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind(), after which target and the view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundEffectToggle = null;
    target.timerToggle = null;
    target.highLightToggle = null;
    target.autoCheckToggle = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the released activity.
    viewSoundEffectToggle.setOnClickListener(null);
    viewSoundEffectToggle = null;
    viewTimerToggle.setOnClickListener(null);
    viewTimerToggle = null;
    viewHighLightToggle.setOnClickListener(null);
    viewHighLightToggle = null;
    viewAutoCheckToggle.setOnClickListener(null);
    viewAutoCheckToggle = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }

  /**
   * The five nested listeners differ only in their names, and each forwards doClick to
   * onViewClicked(view). Extending ButterKnife's DebouncingOnClickListener means rapid repeated
   * clicks are collapsed before doClick runs.
   */
  public static final class SoundEffectClickListener extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public SoundEffectClickListener(SettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  public static final class TimerClickListener extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public TimerClickListener(SettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  public static final class HighLightClickListener extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public HighLightClickListener(SettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  public static final class AutoCheckClickListener extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public AutoCheckClickListener(SettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  public static final class SettingBackClickListener extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
}
