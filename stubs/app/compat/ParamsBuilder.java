package app.compat;

import androidx.work.Data;

/**
 * Stand-in for an obfuscated builder of the shrunk app that collects WorkManager data; it hands
 * the work on to Data.Builder. The int is the merged class's case, kept as the callers pass it.
 */
public final class ParamsBuilder {
    private final Data.Builder builder = new Data.Builder();

    public ParamsBuilder(int kind) {
    }

    public void put(String key, Object value) {
        builder.put(key, value);
    }

    public Data build() {
        return builder.build();
    }
}
