/*
 * Resource for a drawable of any type. It reports the drawable's runtime class and a size estimate
 * of four bytes per pixel, and recycle does nothing.
 */
package app.imagedecode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class PlainDrawableResource extends DrawableResource<Drawable> {

    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public final int getSize() {
        // A missing intrinsic size is -1, so -1 by 100 gives -400, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public final void recycle() {
    }

}
