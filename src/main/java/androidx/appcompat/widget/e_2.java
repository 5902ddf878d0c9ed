package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

/** Compiler-made helper the app calls: sets a text colour from a colour resource. */
public final class e_2 {

    public static void e(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
