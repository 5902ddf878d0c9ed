/*
 * Shows the privacy policy as a web page inside the app. onCreate binds the views, sets the title
 * and configures the WebView. It enables JavaScript and DOM storage, fixes the zoom, viewport and
 * text settings, and removes three named JavaScript interfaces. It then installs a custom
 * WebViewClient and loads the policy page. The back button finishes the activity.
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

import app.ui.listener.PrivacyPolicyWebClient;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

public class PrivacyPolicyActivity extends AppCompatActivity {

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
        // Must follow setContentView so the views exist, and must precede any use of titleName or
        // mWebView.
        ButterKnife.bind(this);
        titleName.setText(getResources().getString(R.string.more_privacy_policy));
        // All settings below are applied before loadUrl, so the first page load already uses them.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(15);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        // Removes these names from the objects the WebView exposes to page JavaScript.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Stops file: URLs from reading other file: URLs through JavaScript.
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Page navigation and load events go through this client, which receives the activity.
        mWebView.setWebViewClient(new PrivacyPolicyWebClient(this));
        mWebView.loadUrl("http://privacy.example/common/privacy_policy_sudoku_huawei.html");
    }

    /**
     * Bound through the generated binding's debounced back-button listener.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
