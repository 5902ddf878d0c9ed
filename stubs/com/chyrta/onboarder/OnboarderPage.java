// Stands in for the page class of the onboarding library com.chyrta.onboarder (not served by a
// registry): one page's image, text and colours.
package com.chyrta.onboarder;

public class OnboarderPage {
    public final String description;
    public final int imageResourceId;
    /** Colour resource of the text. */
    public int descriptionColor;
    /** Colour resource of the page background. */
    public int backgroundColor;

    public OnboarderPage(int imageResourceId, String description) {
        this.imageResourceId = imageResourceId;
        this.description = description;
    }
}
