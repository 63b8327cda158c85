/*
 * Immutable pair of a data class and the Encoder that writes it, both set once.
 */
package app.loaders;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry {
    public final Class dataClass;
    public final Encoder encoder;

    public EncoderEntry(final Class dataClass, final Encoder encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
