/*
 * Gives input methods access to the app's default shared preferences. A StateBundle pairs those
 * preferences with a key prefix and, when editable, an editor that saveState writes into.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class IMControlPanelStatePersister {
    public static final String panelClassName = IMControlPanel.class.getName();
    public final SharedPreferences preferences;

    public IMControlPanelStatePersister(final Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final static class StateBundle {
        public final SharedPreferences preferences;
        public final SharedPreferences.Editor editor;
        public final String prefix;
        public final boolean editable;

        public StateBundle(SharedPreferences prefs, String prefix, boolean editable) {
            preferences = prefs;
            this.prefix = prefix;
            this.editable = editable;
            // A read-only bundle gets a null editor, which is why saveState rejects bundles that
            // are not editable. The bundle itself never applies or commits the editor.
            this.editor = editable ? prefs.edit() : null;
        }
    }
}
