// Stands in for the page class of the onboarding library com.chyrta.onboarder (not served by a
// registry): one page's image, text and colours, under the short names the tutorial uses.
package g0;

public class a_2 {
    /** The page's text. */
    public final String b;
    /** The page's image resource. */
    public final int c;
    /** Colour resource of the text. */
    public int d;
    /** Colour resource of the page background. */
    public int e;

    public a_2(int imageResId, String description) {
        this.c = imageResId;
        this.b = description;
    }
}
