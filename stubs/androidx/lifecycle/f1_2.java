package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for an obfuscated observer adapter of the lifecycle library: hands each value to the
 * wrapped function.
 */
public final class f1_2 implements Observer<Object> {
    private final Function1 function;

    public f1_2(int kind, Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
