/*
 * Source wrapper whose close shuts the cache snapshot first and then the delegate stream;
 * CacheResponseBody reads its body through it.
 */
package http;

import java.io.IOException;

public final class SnapshotSource extends streams.ForwardingFileSource {
    public final cache.Snapshot snapshot;

    public SnapshotSource(streams.Source delegate, cache.Snapshot snapshot) {
        super(delegate);
        this.snapshot = snapshot;
    }

    @Override
    public final void close() throws IOException {
        snapshot.close();
        super.close();
    }
}
