/*
 * Binds TermsActivity. The constructor assigns backBtn, titleName and mWebView on the target from
 * source, and gives the back button a debouncing listener that calls onViewClicked(). unbind()
 * clears those fields and the listener once, and throws if called again. Only the back button
 * keeps a view reference here, because it is the only view with a listener to remove.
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

public class TermsActivity_ViewBinding implements Unbinder {
  public TermsActivity target;

  public View viewBackBtn;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    view.setOnClickListener(new TermsBackClickListener(target));
    // The title and the web view are required but have no listener, so each is found and cast in
    // one step and no view reference is stored.
    target.titleName = Utils.castView(Utils.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'", TextView.class);
    target.mWebView = Utils.castView(Utils.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TermsActivity target = this.target;
    // A second unbind() finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.mWebView = null;

    // The listener is removed so that the back button no longer calls into the released activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }

  public static final class TermsBackClickListener extends DebouncingOnClickListener {
    public final TermsActivity activity;

    public TermsBackClickListener(TermsActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked();
    }
  }
}
