/*
 * Static helpers over DataBuffer: a UTF-8 line reader and a shared table of the lowercase
 * hexadecimal digit bytes.
 */
package app.io;

import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;
import java.nio.charset.Charset;

import app.buffer.DataBuffer;
import app.text.TextCharsets;

public abstract class Utf8Lines {

  public static final byte[] HEX_BYTES;

  static {
    Charset charset = TextCharsets.UTF8;
    byte[] bytes = "0123456789abcdef".getBytes(charset);
    Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
    HEX_BYTES = bytes;
  }

  // Reads the line ending at newline and skips the line break, dropping a preceding '\r'.
  public static final String readUtf8Line(DataBuffer source, long newline) throws EOFException {
    Intrinsics.checkNotNullParameter(source, "$this$readUtf8Line");
    long index;
    String line;
    // newline is the offset of the line-feed byte; the newline > 0 test keeps getByte off offset
    // -1. Example: for "ab\r\n", newline 3 finds byte 13 at offset 2, reads 2 bytes as "ab", then
    // skips the two break bytes.
    if (newline > 0L && source.getByte(newline - 1) == (byte) 13) {
        index = newline - 1;
        line = source.readString(index, TextCharsets.UTF8);
        source.skip(2L);
    } else {
        line = source.readString(newline, TextCharsets.UTF8);
        source.skip(1L);
    }
    return line;
  }
}
