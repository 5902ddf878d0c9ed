package theme;

/**
 * The colours of the theme popup for one play screen theme. Each getter returns a resource id.
 */
public interface DialogTheme {
    /** A colour resource for the title text. */
    int getTitleTextColor();

    /** A drawable or colour resource for the title's background. */
    int getTitleBackground();

    /** A colour resource for the done button's text. */
    int getDoneTextColor();

    /** A drawable or colour resource for the popup's content area. */
    int getContentBackground();
}
