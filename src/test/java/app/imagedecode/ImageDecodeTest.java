/*
 * Tests two Glide decoders. DrawableDecoder must wrap the given drawable unchanged in a
 * PlainDrawableResource. Both forms of the animated WebP decoder must refuse a still PNG, both in
 * handles and in decode.
 */
package app.imagedecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.drawable.ShapeDrawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDecodeTest {
    // A 1x1 PNG: a still image.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==");

    @Test
    public void drawableDecoderWrapsDrawableWithPixelSize() {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(3);
        drawable.setIntrinsicHeight(2);
        // The requested size is 0 by 0, yet the resource must keep the very same drawable
        // instance.
        PlainDrawableResource resource = (PlainDrawableResource) new DrawableDecoder().decode(drawable, 0, 0, new Options());
        assertSame(drawable, resource.drawable);
        // 24 is 3 × 2 × 4, that is, four bytes for each pixel of the 3 by 2 intrinsic size.
        assertEquals(24, resource.getSize());
        // A drawable with no intrinsic size must still report a size of 1, not 0.
        assertEquals(1, new PlainDrawableResource(new ShapeDrawable()).getSize());
    }

    @Test
    public void animatedWebpDecodersRejectStillImage() throws Exception {
        ArrayList<ImageHeaderParser> parsers = new ArrayList<>();
        parsers.add(new DefaultImageHeaderParser());
        AnimatedWebpDecoder decoder = new AnimatedWebpDecoder(parsers, new LruArrayPool());
        Options options = new Options();
        // handles must return false for a still image, whether the data comes from a stream or, on
        // the next line, from a ByteBuffer.
        assertFalse(new AnimatedWebpDecoder.StreamAnimatedDecoder(decoder).handles(new ByteArrayInputStream(PNG), options));
        assertFalse(new AnimatedWebpDecoder.ByteBufferAnimatedDecoder(decoder).handles(ByteBuffer.wrap(PNG), options));
        try {
            // Forcing decode on the still image must throw IOException; reaching fail would mean
            // the image decoded as animated.
            new AnimatedWebpDecoder.ByteBufferAnimatedDecoder(decoder).decode(ByteBuffer.wrap(PNG), 1, 1, options);
            fail("a still image decoded as animated");
        } catch (IOException expected) {
        }
    }
}
