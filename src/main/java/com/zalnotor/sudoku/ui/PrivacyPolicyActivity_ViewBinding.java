/*
 * Wires PrivacyPolicyActivity's views by hand. The constructor finds the back button, title text
 * and web view under the given root, stores them in the activity's fields, and attaches a
 * debounced listener to the back button. That listener calls the activity's no-argument
 * onViewClicked, which finishes the screen. unbind reverses this exactly once: it nulls the three
 * fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.zalnotor.sudoku.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

/**
 * PrivacyPolicyActivity 控件绑定类
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks the bindings as cleared.
   */
  public PrivacyPolicyActivity activity;

  /**
   * Held so unbind can remove the listener after activity.backBtn has been set to null.
   */
  public View backBtnView;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity activity, View paramView) {
    this.activity = activity;

    // The description names the field and method in the error raised when the id is absent from
    // the layout.
    View localView = Utils.findRequiredView(paramView, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    activity.backBtn = Utils.castView(localView, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = localView;

    localView.setOnClickListener(new BackButtonClickListener(activity));

    // The title and web view are bound to fields only; neither gets a listener.
    activity.titleName = Utils.castView(Utils.findRequiredView(paramView, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'", TextView.class);
    activity.mWebView = Utils.castView(Utils.findRequiredView(paramView, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PrivacyPolicyActivity activity = this.activity;
    // Guards against a second unbind call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.backBtn = null;
    activity.titleName = null;
    activity.mWebView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }

  /**
   * Forwards debounced back-button clicks to the activity's onViewClicked, which finishes the
   * activity.
   */
  public static final class BackButtonClickListener extends DebouncingOnClickListener {
    private final PrivacyPolicyActivity activity;

    BackButtonClickListener(PrivacyPolicyActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public final void doClick(View p0) {
      activity.onViewClicked();
    }
  }
}
