package app.ocr.functions;

import kotlin.Function;

public interface Function0 extends Function<Object> {
    /**
     * Invokes the function.
     * @return the result of the function invocation
     */
    Object invoke();
}
