/*
 * Immutable pair linking a data class to the ResourceDecoder registered for it, with both fields
 * set once.
 */
package app.loaders;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry {
    public final Class dataClass;
    public final ResourceDecoder decoder;

    public DecoderEntry(final Class dataClass, final ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
