package app.protobuf.encoding;

import java.io.OutputStream;

/**
 * A counting {@link OutputStream} that throws away all the bytes but remembers how many bytes have
 * been sent through it.
 */
public final class CountingOutputStream extends OutputStream {
  public long byteCount;

  @Override
  public void write(int oneByte) {
    byteCount++;
  }

  @Override
  public void write(byte[] bytes) {
    byteCount += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int offset, int length) {
    // Same bounds rules as OutputStream.write. The negative-sum test catches offset + length
    // overflowing int.
    if (offset < 0 || offset > bytes.length || length < 0 || (offset + length) > bytes.length
        || (offset + length) < 0) {
      throw new IndexOutOfBoundsException();
    }

    byteCount += length;
  }
}
