package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnotor.sudoku.ui.TermsActivity;
import com.umeng.umzid.R;

public final class TermsWebViewClient extends WebViewClient {
    public final TermsActivity activity;

    public TermsWebViewClient(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final Context context = this.activity;
        Uri uri = Uri.parse(url);
        if ("js".equals(uri.getScheme())) {
            if ("webview".equals(uri.getAuthority())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:feedback@support.example"));
                    // The subject is built as the app name in 【】 brackets plus the feedback title,
                    // and the body is the feedback title followed by a colon.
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
