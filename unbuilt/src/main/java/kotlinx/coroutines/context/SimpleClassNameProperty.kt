/*
 * Subclass of p_2 that forwards all of its constructor arguments and adds a lookup of the
 * receiver's runtime simple class name.
 */
package kotlinx.coroutines.context

import kotlin.jvm.internal.p_2

public class SimpleClassNameProperty(
  receiver: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int,
) : p_2(receiver, owner, name, signature, flags) {
  public fun simpleClassName(): String = receiver.javaClass.simpleName
}
