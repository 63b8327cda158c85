/*
 * Combines Kotlin's KProperty and one-argument Function1 without adding members.
 */
package app.descriptor;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface ValueDescriptor extends KProperty, Function1 {
}
