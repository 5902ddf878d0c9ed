/*
 * Gives the theme popup the paper theme's colours as fixed R.color ids. The title text uses the
 * default title colour, and the other three getters use paper-specific ids.
 */
package paper;

import com.zalnotor.sudoku.huawei.R;

import theme.DialogTheme;

/** The theme popup in the paper theme's colours. */
public final class PaperDialogTheme implements DialogTheme {
    @Override
    public int getTitleTextColor() {
        return R.color.default_title_color;
    }

    @Override
    public int getTitleBackground() {
        return R.color.paper_title_bg;
    }

    @Override
    public int getDoneTextColor() {
        return R.color.dialog_paper_theme_button_text_color;
    }

    @Override
    public int getContentBackground() {
        return R.color.paper_background_color;
    }
}
