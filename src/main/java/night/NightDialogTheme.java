/*
 * Gives the theme popup the night theme's colours. Each getter returns a fixed R.color id, and the
 * caller resolves that id to an actual colour.
 */
package night;

import com.zalnotor.sudoku.huawei.R;

import theme.DialogTheme;

/** The theme popup in the night theme's colours. */
public final class NightDialogTheme implements DialogTheme {
    @Override
    public int getTitleTextColor() {
        return R.color.night_title_color;
    }

    @Override
    public int getTitleBackground() {
        return R.color.night_title_bg;
    }

    @Override
    public int getDoneTextColor() {
        return R.color.dialog_night_theme_button_text_color;
    }

    @Override
    public int getContentBackground() {
        return R.color.night_background_color;
    }
}
