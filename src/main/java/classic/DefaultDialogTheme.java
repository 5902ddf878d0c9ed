/*
 * Each getter returns an R.color resource id, not a colour value, so a caller has to resolve it
 * through the resources before painting with it.
 */
package classic;

import com.zalnotor.sudoku.huawei.R;

import theme.DialogTheme;

/** The theme popup in the default theme's colours. */
public final class DefaultDialogTheme implements DialogTheme {
    @Override
    public int getTitleTextColor() {
        return R.color.default_title_color;
    }

    @Override
    public int getTitleBackground() {
        return R.color.default_title_bg;
    }

    @Override
    public int getDoneTextColor() {
        return R.color.dialog_default_theme_button_text_color;
    }

    @Override
    public int getContentBackground() {
        return R.color.default_background_color;
    }
}
