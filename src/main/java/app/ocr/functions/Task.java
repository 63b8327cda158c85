/*
 * Empty marker interface that extends Kotlin's Function over Object with no methods.
 */
package app.ocr.functions;

import kotlin.Function;

public interface Task extends Function<Object> {
}
