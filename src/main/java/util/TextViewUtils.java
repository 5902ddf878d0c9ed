package util;

import android.content.Context;
import android.widget.TextView;

/** Sets a text view's text colour from a colour resource. */
public final class TextViewUtils {

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
