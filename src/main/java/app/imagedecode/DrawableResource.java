/*
 * Base Glide resource around a non-null Drawable. get gives each caller its own copy when the
 * drawable has constant state, and initialize warms the backing bitmap.
 */
package app.imagedecode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

    public final T drawable;

    /**
     * @param argument Must not be null
     */
    public DrawableResource(T argument) {
        Preconditions.checkNotNull(argument);
        this.drawable = argument;
    }

    @NonNull
    @Override
    public final Object get() {
        // Prefer a new drawable from the constant state over the shared instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Each newDrawable copy shares the constant state but keeps its own bounds. Without a
        // constant state, every caller gets the same instance.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else {
            return;
        }
        // prepareToDraw builds the bitmap's drawing caches before its first draw. Drawables of
        // other types return above with nothing to prepare.
        bitmap.prepareToDraw();
    }

}
