package app.ocr.functions;

import kotlin.Function;

public interface Function2 extends Function<Object> {
    /**
     * Invokes the function with the provided arguments.
     * @param p1 the first argument
     * @param p2 the second argument
     * @return the result of the function invocation
     */
    Object invoke(Object p1, Object p2);
}
