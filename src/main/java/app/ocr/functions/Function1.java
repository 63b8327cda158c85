package app.ocr.functions;

import lang.Lambda;

public interface Function1 extends Lambda {
    /**
     * Invokes the function with the provided argument.
     * @param p1 the first argument
     * @return the result of the function invocation
     */
    Object invoke(Object p1);
}
