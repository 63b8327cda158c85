package app.ocr.functions;

import kotlin.Function;

public interface Function1 extends Function<Object> {
    /**
     * Invokes the function with the provided argument.
     * @param p1 the first argument
     * @return the result of the function invocation
     */
    Object invoke(Object p1);
}
