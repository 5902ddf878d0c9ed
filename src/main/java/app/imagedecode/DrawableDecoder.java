/*
 * Passes an already-built Drawable through Glide's decode step by wrapping it in
 * PlainDrawableResource.
 */
package app.imagedecode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder {

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) {
        // A source that is not a Drawable throws ClassCastException here; every Drawable is
        // accepted.
        Drawable drawable = (Drawable) source;
        return true;
    }

    @Nullable
    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) {
        Drawable drawable = (Drawable) source;
        // A null source yields null instead of a resource.
        return drawable != null ? new PlainDrawableResource(drawable) : null;
    }

}
