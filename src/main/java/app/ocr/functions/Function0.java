package app.ocr.functions;

import lang.Lambda;

public interface Function0 extends Lambda {
    /**
     * Invokes the function.
     * @return the result of the function invocation
     */
    Object invoke();
}
