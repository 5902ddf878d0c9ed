/*
 * Converts dp to whole pixels, rounded to the nearest pixel.
 */
package util;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // For example, 3 dp at density 1.5 is 4.5, which rounds to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
