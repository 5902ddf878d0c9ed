/*
 * Wires PersonalActivity's views by hand. The constructor finds the back button and the switch
 * under the given root view, stores them in the activity's fields, and attaches a debounced click
 * listener to the back button. unbind undoes this exactly once: it nulls the activity fields and
 * detaches the listener, and a second call throws.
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
import com.zalnotor.sudoku.widget.SwitchButton;

/**
 * PersonalActivity 控件绑定类
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  public PersonalActivity activity;

  public View backBtnView;

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity activity, View paramView) {
    this.activity = activity;

    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    View localView = Utils.findRequiredView(paramView, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    activity.backBtn = Utils.castView(localView, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    // Kept here so unbind can still detach the listener after the activity field has been nulled.
    backBtnView = localView;

    localView.setOnClickListener(new BackButtonClickListener(activity));
    activity.tbPerson = Utils.castView(Utils.findRequiredView(paramView, R.id.tb_person, "field 'tbPerson'"), R.id.tb_person, "field 'tbPerson'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PersonalActivity activity = this.activity;
    // Fails fast on a second unbind rather than dereferencing views that were already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.backBtn = null;
    activity.tbPerson = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }

  /**
   * Sends back-button clicks to the activity's no-argument onViewClicked.
   */
  public static final class BackButtonClickListener extends DebouncingOnClickListener {
    private final PersonalActivity activity;

    BackButtonClickListener(PersonalActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public final void doClick(View p0) {
      activity.onViewClicked();
    }
  }
}
