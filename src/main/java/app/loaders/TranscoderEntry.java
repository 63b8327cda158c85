/*
 * Immutable triple pairing a data class and a model class with the ResourceTranscoder meant for
 * them; all three public fields are set once by the constructor.
 */
package app.loaders;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderEntry {
    public final Class dataClass;
    public final Class modelClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(final Class dataClass, final Class modelClass, final ResourceTranscoder transcoder) {
        this.dataClass = dataClass;
        this.modelClass = modelClass;
        this.transcoder = transcoder;
    }
}
