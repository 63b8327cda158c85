/*
 * Records a Huffman value for each triple of classes in a map guarded by the map's own lock, and
 * substitutes a shared EMPTY placeholder when no value is given.
 */
package app.loaders;

import engine.DecodeStage;
import engine.Huffman;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassKey;

import maps.CompactMap;

import transcode.PassThroughTranscoder;

public final class LoaderRegistry {
    /**
     * Shared placeholder: it uses Object for all three classes and holds a single DecodeStage with
     * no decoders, a PassThroughTranscoder and a null last argument.
     */
    public static final Huffman EMPTY = new Huffman(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeStage(Object.class, Object.class, Object.class, Collections.emptyList(), new PassThroughTranscoder(), null)), null);
    public final CompactMap cache;
    public final AtomicReference reference;
    
    public LoaderRegistry() {
        this.cache = new CompactMap();
        this.reference = new AtomicReference();
    }
    
    public void register(final Class clazz, final Class clazz2, final Class clazz3, final Huffman rescuedCallback) {
        final CompactMap cache = this.cache;
        // The map is its own lock, so concurrent register calls on one instance take turns writing
        // to it.
        synchronized (cache) {
            final CompactMap cache2 = this.cache;
            Huffman empty;
            // A null value is replaced by EMPTY, so the map stores EMPTY rather than null for that
            // class triple.
            if (rescuedCallback == null) {
                empty = LoaderRegistry.EMPTY;
            }
            else {
                empty = rescuedCallback;
            }
            cache2.put(new ClassKey(clazz, clazz2, clazz3), empty);
        }
    }
}
