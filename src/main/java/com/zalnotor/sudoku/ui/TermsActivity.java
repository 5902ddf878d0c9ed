/*
 * Shows the terms text in a ProgressWebView. After ButterKnife binds the views, it sets the title,
 * configures the web settings, installs TermsWebViewClient and loads the terms page. The back
 * button only finishes the activity.
 */
package com.zalnotor.sudoku.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

import app.ui.listener.TermsWebViewClient;

public class TermsActivity extends AppCompatActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // without it the fields used below stay null.
        ButterKnife.bind(this);
        titleName.setText(getResources().getString(R.string.terms));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultFontSize(15);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // These three interface names are removed from the web view before any page is loaded.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Stops pages loaded from file URLs from reading other file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        mWebView.setWebViewClient(new TermsWebViewClient(this));
        mWebView.loadUrl("http://data.sample-host.example/common/eula.html");
    }

    /**
     * Called through TermsActivity_ViewBinding's listener, which passes no view.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
