/*
 * Wraps a non-null byte array as a Glide resource whose size is the array's length.
 */
package resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    // Null input fails here, so get and getSize never see null.
    Preconditions.checkNotNull(data);
    this.data = data;
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    return data;
  }

  @Override
  public int getSize() {
    return data.length;
  }

  /**
   * Nothing is released; the array is left for garbage collection.
   */
  @Override
  public void recycle() {
    // Do nothing.
  }
}
