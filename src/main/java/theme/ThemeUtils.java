package theme;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Window and status bar look shared by the app's plain screens. */
public final class ThemeUtils {

    /** Lets the window draw the status bar background, so a later setStatusBarColor shows. */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Dark status bar icons, readable on the light title colours. */
    public static void applyStatusBarStyle(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
