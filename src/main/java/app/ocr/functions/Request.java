/*
 * Empty marker interface that extends Kotlin's Function over Object and adds nothing.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Request extends Function<Object> {
}
