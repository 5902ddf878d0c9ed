/*
 * Provides two Glide decoders, one for InputStream sources and one for ByteBuffer sources, and
 * each accepts only data whose header the shared parsers report as ANIMATED_WEBP. Both turn their
 * source into an ImageDecoder.Source and pass it to decodeAnimated. decodeAnimated asks the
 * platform for a Drawable and wraps an AnimatedImageDrawable in AnimatedWebpResource. The outer
 * class only carries the parsers and the array pool that the header checks need. ImageDecoder and
 * AnimatedImageDrawable exist from API 28, hence the Android P requirement.
 */
package app.imagedecode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RequiresApi(value = Build.VERSION_CODES.P)
public final class AnimatedWebpDecoder {

    public final List<ImageHeaderParser> parsers;
    public final ArrayPool pool;

    /**
     * The raw ArrayList is stored as the parser list that the handles checks pass to
     * ImageHeaderParserUtils; only the stream check uses the pool.
     */
    public AnimatedWebpDecoder(ArrayList parsers, ArrayPool pool) {
        this.parsers = parsers;
        this.pool = pool;
    }

    public static final class StreamAnimatedDecoder implements ResourceDecoder {

        public final AnimatedWebpDecoder decoder;

        public StreamAnimatedDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull Object stream, @NonNull Options options) throws IOException {
            // The header is read through the pool-backed helper, and any reported type other than
            // ANIMATED_WEBP makes this decoder decline.
            return ImageHeaderParserUtils.getType(decoder.parsers, (InputStream) stream, decoder.pool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final Resource decode(@NonNull Object source, int width, int height,@NonNull Options options) throws IOException {
            // The whole stream is read into a ByteBuffer first, because ImageDecoder.createSource
            // has no InputStream form.
            ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source));
            decoder.getClass();
            return AnimatedWebpDecoder.decodeAnimated(imageSource, width, height, options);
        }
    }

    public static final class ByteBufferAnimatedDecoder implements ResourceDecoder {

        public final AnimatedWebpDecoder decoder;

        public ByteBufferAnimatedDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
            return ImageHeaderParserUtils.getType(decoder.parsers, (ByteBuffer) source) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
            ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
            decoder.getClass();
            return AnimatedWebpDecoder.decodeAnimated(imageSource, width, height, options);
        }
    }

    public final static AnimatedWebpResource decodeAnimated(@NonNull ImageDecoder.Source imageSource, int width, int height, @NonNull Options options) throws IOException {
        // The listener applies the requested width, height and options to the decoder once the
        // header is known.
        ImageDecoder.OnHeaderDecodedListener listener = new DefaultOnHeaderDecodedListener(width, height, options);
        Drawable decodedDrawable = ImageDecoder.decodeDrawable(imageSource, listener);
        if (decodedDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedWebpResource((AnimatedImageDrawable) decodedDrawable);
        }
        // Any non-animated Drawable fails with IOException rather than being returned as a
        // resource of the wrong type.
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + decodedDrawable);
    }

    public static final class AnimatedWebpResource implements Resource {

        public final AnimatedImageDrawable drawable;

        public AnimatedWebpResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public final Object get() {
            return this.drawable;
        }

        @Override
        public final int getSize() {
            // The intrinsic sizes give the frame size. The config is fixed at ARGB_8888, so the
            // switch takes the default branch and bytesPerPixel is 4.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // Bytes per pixel of the bitmap config
            int bytesPerPixel = 1;
            switch (config) {
                case ALPHA_8:
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            // The per-frame byte count is doubled; for a 100 by 50 drawable this gives 100 * 50 *
            // 4 * 2 = 40000.
            return width * height * bytesPerPixel * 2;
        }

        @Override
        public final void recycle() {
            // Releasing only stops playback and removes every registered animation callback.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
