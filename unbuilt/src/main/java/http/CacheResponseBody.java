/*
 * Exposes a cached response body. It reads the snapshot's second source, wrapped so that closing
 * it also closes the snapshot, through one buffered source built at construction.
 */
package http;

import app.camera.util.Okio;

/**
 * ResponseBody that reads from a {@link cache.Snapshot} and takes its length from a
 * {@code Content-Length} value.
 */
public final class CacheResponseBody extends responses.ResponseBody {
    public final cache.Snapshot snapshot;
    public final streams.BufferedSource source;
    public final String contentLengthHeader;

    public CacheResponseBody(cache.Snapshot snapshot, String contentLengthHeader) {
        this.snapshot = snapshot;
        this.contentLengthHeader = contentLengthHeader;

        streams.Source s = snapshot.sources[1];
        streams.Source target = new SnapshotSource(s, snapshot);
        this.source = Okio.buffer(target);
    }

    @Override
    public final long contentLength() {
        try {
            // A missing or non-numeric header gives -1, so "abc" gives -1 while "42" gives 42.
            return contentLengthHeader != null ? Long.parseLong(contentLengthHeader) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final streams.BodySource source() {
        return source;
    }
}
