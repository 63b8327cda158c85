package app.loaders;

import codec.Transcoder;

/**
 * Holds a Transcoder with the data and model classes it was registered for.
 */
public final class TranscoderEntry {
    public final Class dataClass;
    public final Class modelClass;
    public final Transcoder transcoder;

    public TranscoderEntry(final Class dataClass, final Class modelClass, final Transcoder transcoder) {
        this.dataClass = dataClass;
        this.modelClass = modelClass;
        this.transcoder = transcoder;
    }
}
