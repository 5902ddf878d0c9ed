package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalnotor.sudoku.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivitiesTest {

    /**
     * Takes the WebView's client from its shadow and calls shouldOverrideUrlLoading directly;
     * false means the WebView loads the page itself and no activity starts, true means the client
     * handled the link by starting an ACTION_SENDTO intent with a mailto address.
     */
    private static void check(Class<? extends Activity> type, String url) {
        Activity activity = Robolectric.setupActivity(type);
        WebView webView = activity.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/page.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "js://webview"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void pagesLoadAndFeedbackLinkStartsMail() {
        check(PrivacyPolicyActivity.class, "http://privacy.example/common/privacy_policy_sudoku_huawei.html");
        check(TermsActivity.class, "http://data.sample-host.example/common/eula.html");
    }
}
