/*
 * Loads a drawable resource from hostContext by trying AppCompat first. The fallback is
 * ResourcesCompat with the given theme or, when that is null, the host's own theme.
 */
package app.imagedecode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {

    /**
     * 是否启用
     */
    public static volatile boolean enabled = true;


    public static Drawable loadDrawable(Context originalContext, Context hostContext, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        try {
            if (enabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(hostContext, theme)
                        : hostContext, resId);
            }

        } catch (NoClassDefFoundError e) {
            // The flag is static and volatile. Once the AppCompat classes are found missing, every
            // later call on any thread goes straight to the fallback.
            enabled = false;

        } catch (IllegalStateException e) {
            // When both contexts share a package name the error is rethrown; otherwise the
            // drawable is loaded from the host without the theme.
            if (originalContext.getPackageName().equals(hostContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(hostContext, resId);

        } catch (Resources.NotFoundException e) {
        }

        if (theme == null) {
            theme = hostContext.getTheme();
        }
        return ResourcesCompat.getDrawable(hostContext.getResources(), resId, theme);
    }

}
