/*
 * Joins the contents of an enumeration of File objects into one InputStream, opening each file
 * only after the previous one runs out. The constructor opens the first file through advance, and
 * both read methods call advance on end of data, so at most one FileInputStream is open at a time.
 * A null currentStream means every file has been read or the stream was closed.
 */
package app.chunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class FileSequenceInputStream extends InputStream {

  public final Enumeration files;
  public FileInputStream currentStream;

  public FileSequenceInputStream(Enumeration files) throws IOException {
    this.files = files;
    // Opening eagerly means an empty enumeration leaves currentStream null, so the first read
    // returns -1.
    advance();
  }

  /**
   * Continues to the next file in the enumeration, if available.
   *
   * @throws IOException if there's an error opening the next file
   */
  public final void advance() throws IOException {
    if (currentStream != null) {
      currentStream.close();
    }
    Enumeration enumeration = this.files;
    if (enumeration.hasMoreElements()) {
      currentStream = new FileInputStream((File) enumeration.nextElement());
    } else {
      currentStream = null;
    }
  }

  @Override
  public void close() throws IOException {
    super.close();
    InputStream inputStream = currentStream;
    if (inputStream != null) {
      inputStream.close();
      currentStream = null;
    }
  }

  @Override
  public int read() throws IOException {
    while (true) {
      InputStream inputStream = currentStream;
      if (inputStream == null) {
        return -1;
      }
      int read = inputStream.read();
      if (read != -1) {
        return read;
      }
      // The current file is exhausted, so advance closes it and opens the next; looping again also
      // passes over zero-length files.
      advance();
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    // This check runs before argument validation, so once all files are read even bad arguments
    // return -1 instead of throwing.
    if (currentStream == null) {
      return -1;
    }
    Objects.requireNonNull(b);
    if (off < 0 || len < 0 || len > b.length - off) {
      throw new IndexOutOfBoundsException();
    } else if (len == 0) {
      return 0;
    }
    do {
      int n = currentStream.read(b, off, len);
      if (n > 0) {
        return n;
      }
      advance();
    } while (currentStream != null);
    return -1;
  }
}
