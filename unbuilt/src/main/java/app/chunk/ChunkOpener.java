/*
 * Turns a request for one chunk of a pack into an input stream. It gets a ChunkFileService from
 * the lazy provider, requests the chunk file, blocks until the task finishes, and wraps the
 * resulting ParcelFileDescriptor in an AutoCloseInputStream, so closing the stream closes the
 * descriptor. Each failure path throws ExtractorException carrying the session id.
 */
package app.chunk;

import android.os.ParcelFileDescriptor;

import app.compat.CompatUtilsKt;
import app.inject.CachingProvider;
import app.inject.LazyValue;
import app.tasks.PendingTask;

import java.util.concurrent.ExecutionException;

public final class ChunkOpener {
  public final LazyValue provider;

  public ChunkOpener(LazyValue provider) {
    this.provider = provider;
  }

  public final ParcelFileDescriptor.AutoCloseInputStream openChunk(
      String packName, int sessionId, int chunkNumber, String sliceId) {
    // The cast requires the LazyValue passed in to be a CachingProvider.
    PendingTask task =
        ((ChunkFileService) ((CachingProvider) this.provider).get())
            .requestChunkFile(packName, sessionId, chunkNumber, sliceId);
    try {
      try {
        ParcelFileDescriptor parcelFileDescriptor =
            (ParcelFileDescriptor) CompatUtilsKt.awaitResult(task);
        // A null descriptor, or one with no underlying file descriptor, is reported as corrupted
        // before any stream is built.
        if (parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null) {
          throw new ExtractorException(
              String.format(
                  "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                  sessionId, packName, sliceId, chunkNumber),
              sessionId);
        }
        return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
      } catch (InterruptedException e) {
        throw new ExtractorException(
            "Extractor was interrupted while waiting for chunk file.", e, sessionId);
      }
    } catch (ExecutionException e2) {
      // A failed task is reported with the session, pack name, slice id and chunk number, keeping
      // the original cause.
      throw new ExtractorException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, packName, sliceId, chunkNumber),
          e2,
              sessionId);
    }
  }
}
