/*
 * Small display and view-tree helpers used by the splash code.
 */
package splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    public static float getScreenWidthDp(Context context) {
        // For example, 1080 px at density 3 gives 360 dp.
        return context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void removeFromParent(View view) {
        // Null views and views without a ViewGroup parent are left untouched.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
