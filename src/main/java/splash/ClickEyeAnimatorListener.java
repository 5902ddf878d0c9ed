/*
 * Finishes the click-eye shrink. When the animator ends, the animated view is detached and its
 * scale and offsets are reset. It is then wrapped in a floating container of the configured
 * click-eye size, placed at targetX and targetY inside the given container.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.SplashClickEyeManager;

/** When the splash view has shrunk to its corner, moves it into its own small floating container. */
public final class ClickEyeAnimatorListener extends AnimatorListenerAdapter {
    public final AdSettings settings;
    public final SplashClickEyeManager.Callback callback;
    public final View view;
    public final ViewGroup container;
    public final float targetX;
    public final int[] location;
    public final float targetY;
    public final FrameLayout clickEyeContainer;

    public ClickEyeAnimatorListener(AdSettings settings, SplashClickEyeManager.Callback callback, View view,
            ViewGroup container, float targetX, int[] location, float targetY, FrameLayout clickEyeContainer) {
        this.settings = settings;
        this.callback = callback;
        this.view = view;
        this.container = container;
        this.targetX = targetX;
        this.location = location;
        this.targetY = targetY;
        this.clickEyeContainer = clickEyeContainer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view can have only one parent, so it must leave its current one before addView below;
        // otherwise addView would throw.
        LayoutUtils.removeFromParent(view);
        // Undoes the animation's scale and offsets so the view fills the small container from its
        // own origin instead of keeping the shrunken look.
        view.setScaleX(1);
        view.setScaleY(1);
        view.setX(0);
        view.setY(0);
        clickEyeContainer.addView(view, new FrameLayout.LayoutParams(settings.clickEyeWidth, settings.clickEyeHeight));
        clickEyeContainer.setX(targetX);
        clickEyeContainer.setY(targetY);
        container.addView(clickEyeContainer, new FrameLayout.LayoutParams(settings.clickEyeWidth, settings.clickEyeHeight));
    }
}
