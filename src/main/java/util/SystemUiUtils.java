package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/** Lays a screen under a light status bar and navigation bar. */
public final class SystemUiUtils {

    /** Dark status bar icons over the screen's own status bar colour. */
    public static void applyStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A white navigation bar with dark buttons. */
    public static void applyNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
