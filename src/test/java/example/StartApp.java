/*
 * Starts SplashActivity from a launcher-style intent, then builds each activity the current one
 * starts, advancing the main looper's clock after each so posted and delayed work runs. It stops
 * at the first activity that starts nothing, and only that activity's window, plus any dialog
 * still showing, is printed and drawn.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnotor.sudoku.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app as the launcher does, follows the activities it opens to the home
 * screen, prints the texts on screen and writes target/home-screen.png. Run it with
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zalnotor.sudoku.huawei", SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash shows the ad stand-in until its countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next;
        // Only the current activity's next started intent is followed; once that activity is
        // replaced, any further intents it started are never read.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("Started " + next.getComponent().getShortClassName());
            // Each started activity is built and set up anew from its own intent, and asSubclass
            // throws ClassCastException if the named class is not an Activity.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("On screen (" + activity.getClass().getSimpleName() + "):");
        printTexts(screen);
        // ShadowDialog tracks the latest dialog globally, so it may belong to an earlier activity;
        // it is printed only while it is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("In the dialog over it:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        // The decor view must already have a non-zero size, because createBitmap rejects a width
        // or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and FileOutputStream
        // fails if target does not exist there.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getPath());
    }

    /**
     * Walks the tree depth first, skipping an invisible or gone view together with all its
     * children, and prints every TextView whose text is non-empty, including buttons.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
