/*
 * Combines Kotlin's KProperty and two-argument Function2 without adding members.
 */
package app.descriptor;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface PropertyDescriptor extends KProperty, Function2 {
}
