// Stands in for a compiler-made helper the tutorial names: the first locale of a LocaleList.
package com.google.android.material.appbar;

import android.os.LocaleList;

import java.util.Locale;

public final class e_2 {

    public static Locale e(LocaleList locales) {
        return locales.get(0);
    }
}
