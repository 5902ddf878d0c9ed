package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;
import com.umeng.umzid.R;

public final class PrivacyPolicyWebClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Context context = activity;
        Uri uri = Uri.parse(url);
        if ("js".equals(uri.getScheme())) {
            if ("webview".equals(uri.getAuthority())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:feedback@support.example"));
                    // The subject is the app name inside 【】 brackets followed by the feedback
                    // title, and the body is the feedback title plus a colon for the user to
                    // continue.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "【" + context.getString(R.string.app_name) + "】" + context.getString(com.zalnotor.sudoku.huawei.R.string.feedback_title));
                    intent.putExtra(Intent.EXTRA_TEXT, context.getString(com.zalnotor.sudoku.huawei.R.string.feedback_title) + ":");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }
}
