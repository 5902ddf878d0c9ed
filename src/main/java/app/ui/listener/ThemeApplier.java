/*
 * Applies one of three color themes to the Sudoku play screen when invoked with a theme index, and
 * remembers the choice. It restyles the activity's public views directly: the board view's
 * thirteen color slots, the title bar, the tool buttons and badges, the number input and the
 * status bar. Index 0 selects default, 1 selects paper and 2 selects night. Each branch ends by
 * preparing a preferences editor and a theme name, and the shared tail writes them under the
 * "theme" key. As a Kotlin Function1 it fits wherever a one-argument callback that takes the
 * chosen index is expected.
 */
package app.ui.listener;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import kotlin.jvm.functions.Function1;

import util.TextViewUtils;

public final class ThemeApplier implements Function1 {
    /**
     * The screen whose views and themeIndex field are changed on each invocation.
     */
    public final SudokuPlayActivity activity;

    public ThemeApplier(final SudokuPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object arg) {
        // The argument must be an Integer; any other type fails here with a ClassCastException
        // before anything on screen is changed.
        Integer index = (Integer) arg;
        final SudokuPlayActivity activity = this.activity;
        // The popup styling and the stored themeIndex are updated before the index is checked. An
        // index outside 0 to 2 still reaches the popup and themeIndex, even though the rest of the
        // screen is left unchanged.
        activity.applyThemeToPopup(index);
        activity.themeIndex = index;

        // Recomputes the wrong-cell count and rewrites the mistake text on every call, after
        // themeIndex has been set, whatever theme follows.
        activity.updateMistakeText(activity.countWrongCells());
        SharedPreferences.Editor edit;
        String themeName;
        // The branch tests compare this unboxed int. Index 0 goes to the outer else (default), 1
        // to the inner else (paper) and 2 to the night block. For example, index 3 fails all three
        // tests and returns on the next line.
        int i = index;
        if (i != 0) {
            if (i != 1) {
                // This early return skips the preference write at the end, so an unsupported index
                // is never saved as a theme.
                if (i != 2) return null;
                // Night board palette: each of the thirteen board color slots is read from its
                // night_ color resource through the activity's Resources.
                activity.boardView.setLineColor(activity.getResources().getColor(R.color.night_lineColor));
                activity.boardView.setSectorLineColor(activity.getResources().getColor(R.color.night_sectorLineColor));
                activity.boardView.setTextColor(activity.getResources().getColor(R.color.night_textColor));
                activity.boardView.setTextColorReadOnly(activity.getResources().getColor(R.color.night_textColorReadOnly));
                activity.boardView.setTextColorNote(activity.getResources().getColor(R.color.night_textColorNote));
                activity.boardView.setBackgroundColor(activity.getResources().getColor(R.color.night_backgroundColor));
                activity.boardView.setBackgroundColorSecondary(activity.getResources().getColor(R.color.night_backgroundColorSecondary));
                activity.boardView.setBackgroundColorReadOnly(activity.getResources().getColor(R.color.night_backgroundColorReadOnly));
                activity.boardView.setBackgroundColorTouched(activity.getResources().getColor(R.color.night_backgroundColorTouched));
                activity.boardView.setBackgroundColorSelected(activity.getResources().getColor(R.color.night_backgroundColorSelected));
                activity.boardView.setBackgroundColorHighlighted(activity.getResources().getColor(R.color.night_backgroundColorHighlighted));
                activity.boardView.setInvalidTextColor(activity.getResources().getColor(R.color.night_textColorInvalid));
                activity.boardView.setBackgroundColorInvalid(activity.getResources().getColor(R.color.night_backgroundColorInvalid));
                // Schedules a repaint so the board is drawn with the colors set above;
                // postInvalidate can also be called off the UI thread.
                activity.boardView.postInvalidate();
                // Screen chrome: root background, title bar background, and the night variants of
                // the back, theme, pause and setting icons.
                activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_background_color));
                activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_bg));
                activity.titleBackButton.setImageResource(R.drawable.night_theme_button_back_selector);
                TextViewUtils.setTextColor(activity, R.color.night_title_color, activity.titleText);
                activity.themeSelectButton.setImageResource(R.drawable.night_theme_button_theme_selector);
                activity.timePauseButton.setImageResource(R.drawable.night_theme_button_pause_selector);
                activity.settingButton.setImageResource(R.drawable.night_theme_button_setting_selector);
                // TextViewUtils receives the activity as context and a color resource id rather
                // than a resolved color. The four tool buttons share one text color and the two
                // badges share another.
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_button_text_color, activity.undoButton);
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_button_text_color, activity.clearButton);
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_button_text_color, activity.noteButton);
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_button_text_color, activity.remindButton);
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_badge_button_text_color, activity.noteBadge);
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_badge_button_text_color, activity.remindBadge);
                activity.noteBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                activity.remindBadge.setBackgroundResource(R.drawable.night_theme_note_badge_bg);
                // Each icon goes in the top slot of its tool button (the second argument) and is
                // sized by the drawable's intrinsic bounds; the other three slots are cleared with
                // null.
                activity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.night_theme_undo_button), null, null);
                activity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.night_theme_clear_button), null, null);
                activity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.night_theme_note_button), null, null);
                activity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.night_theme_remind_button), null, null);
                // Digits on the number input use the night selected-cell background color.
                activity.numberInputMethod.setNumberTextColor(activity.getResources().getColor(R.color.night_backgroundColorSelected));
                // The status bar takes the title bar's background color so the two match;
                // Window.setStatusBarColor needs API level 21 or later.
                int color = activity.getResources().getColor(R.color.night_title_bg);
                activity.getWindow().setStatusBarColor(color);
                // Only an editor and a name are prepared here, and the single write happens after
                // the branches. Every branch that falls through must assign both, or the shared
                // tail would not compile.
                edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                themeName = "night";
            } else {
                // Paper board palette: the same thirteen slots as the night block, read from
                // paper_ resources.
                activity.boardView.setLineColor(activity.getResources().getColor(R.color.paper_lineColor));
                activity.boardView.setSectorLineColor(activity.getResources().getColor(R.color.paper_sectorLineColor));
                activity.boardView.setTextColor(activity.getResources().getColor(R.color.paper_textColor));
                activity.boardView.setTextColorReadOnly(activity.getResources().getColor(R.color.paper_textColorReadOnly));
                activity.boardView.setTextColorNote(activity.getResources().getColor(R.color.paper_textColorNote));
                activity.boardView.setBackgroundColor(activity.getResources().getColor(R.color.paper_backgroundColor));
                activity.boardView.setBackgroundColorSecondary(activity.getResources().getColor(R.color.paper_backgroundColorSecondary));
                activity.boardView.setBackgroundColorReadOnly(activity.getResources().getColor(R.color.paper_backgroundColorReadOnly));
                activity.boardView.setBackgroundColorTouched(activity.getResources().getColor(R.color.paper_backgroundColorTouched));
                activity.boardView.setBackgroundColorSelected(activity.getResources().getColor(R.color.paper_backgroundColorSelected));
                activity.boardView.setBackgroundColorHighlighted(activity.getResources().getColor(R.color.paper_backgroundColorHighlighted));
                activity.boardView.setInvalidTextColor(activity.getResources().getColor(R.color.paper_textColorInvalid));
                activity.boardView.setBackgroundColorInvalid(activity.getResources().getColor(R.color.paper_backgroundColorInvalid));
                activity.boardView.postInvalidate();
                // The paper theme takes its root and title backgrounds from paper_ colors but
                // reuses the default_ icon selectors and the default_ title text color.
                activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.paper_background_color));
                activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.paper_title_bg));
                activity.titleBackButton.setImageResource(R.drawable.default_theme_button_back_selector);
                TextViewUtils.setTextColor(activity, R.color.default_title_color, activity.titleText);
                activity.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
                activity.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
                activity.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
                // Button and badge text use paper_ colors, while badge backgrounds, tool icons and
                // the colorPrimary number input color are the same as in the default theme.
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_button_text_color, activity.undoButton);
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_button_text_color, activity.clearButton);
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_button_text_color, activity.noteButton);
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_button_text_color, activity.remindButton);
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_badge_button_text_color, activity.noteBadge);
                TextViewUtils.setTextColor(activity, R.color.paper_operate_round_badge_button_text_color, activity.remindBadge);
                activity.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                activity.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
                activity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.undo_button), null, null);
                activity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.clear_button), null, null);
                activity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.note_button), null, null);
                activity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.remind_button), null, null);
                activity.numberInputMethod.setNumberTextColor(activity.getResources().getColor(R.color.colorPrimary));
                int color = activity.getResources().getColor(R.color.paper_title_bg);
                // The status bar follows paper_title_bg, matching the title bar set above.
                activity.getWindow().setStatusBarColor(color);
                edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                themeName = "paper";
            }
        } else {
            // Default board palette from default_ resources; index 0 lands here.
            activity.boardView.setLineColor(activity.getResources().getColor(R.color.default_lineColor));
            activity.boardView.setSectorLineColor(activity.getResources().getColor(R.color.default_sectorLineColor));
            activity.boardView.setTextColor(activity.getResources().getColor(R.color.default_textColor));
            activity.boardView.setTextColorReadOnly(activity.getResources().getColor(R.color.default_textColorReadOnly));
            activity.boardView.setTextColorNote(activity.getResources().getColor(R.color.default_textColorNote));
            activity.boardView.setBackgroundColor(activity.getResources().getColor(R.color.default_backgroundColor));
            activity.boardView.setBackgroundColorSecondary(activity.getResources().getColor(R.color.default_backgroundColorSecondary));
            activity.boardView.setBackgroundColorReadOnly(activity.getResources().getColor(R.color.default_backgroundColorReadOnly));
            activity.boardView.setBackgroundColorTouched(activity.getResources().getColor(R.color.default_backgroundColorTouched));
            activity.boardView.setBackgroundColorSelected(activity.getResources().getColor(R.color.default_backgroundColorSelected));
            activity.boardView.setBackgroundColorHighlighted(activity.getResources().getColor(R.color.default_backgroundColorHighlighted));
            activity.boardView.setInvalidTextColor(activity.getResources().getColor(R.color.default_textColorInvalid));
            activity.boardView.setBackgroundColorInvalid(activity.getResources().getColor(R.color.default_backgroundColorInvalid));
            activity.boardView.postInvalidate();
            activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.default_background_color));
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.default_title_bg));
            activity.titleBackButton.setImageResource(R.drawable.default_theme_button_back_selector);
            TextViewUtils.setTextColor(activity, R.color.default_title_color, activity.titleText);
            activity.themeSelectButton.setImageResource(R.drawable.default_theme_button_theme_selector);
            activity.timePauseButton.setImageResource(R.drawable.default_theme_button_pause_selector);
            activity.settingButton.setImageResource(R.drawable.default_theme_button_setting_selector);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_button_text_color, activity.undoButton);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_button_text_color, activity.clearButton);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_button_text_color, activity.noteButton);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_button_text_color, activity.remindButton);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_badge_button_text_color, activity.noteBadge);
            TextViewUtils.setTextColor(activity, R.color.default_operate_round_badge_button_text_color, activity.remindBadge);
            activity.noteBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
            activity.remindBadge.setBackgroundResource(R.drawable.default_theme_note_badge_bg);
            activity.undoButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.undo_button), null, null);
            activity.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.clear_button), null, null);
            activity.noteButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.note_button), null, null);
            activity.remindButton.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.remind_button), null, null);
            // The default number input color is colorPrimary, which the paper theme shares.
            activity.numberInputMethod.setNumberTextColor(activity.getResources().getColor(R.color.colorPrimary));
            int color = activity.getResources().getColor(R.color.default_title_bg);
            activity.getWindow().setStatusBarColor(color);
            edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            themeName = "default";
        }
        // Saves the theme as a name, not an index: 0, 1 and 2 become "default", "paper" and
        // "night". apply() updates the in-memory preferences at once and writes to disk in the
        // background, so it does not block the UI thread and reports no failure.
        edit.putString("theme", themeName).apply();
        // The Function1 result carries nothing; null is returned on every path.
        return null;
    }
}
