/*
 * Supplies a folding step for CoroutineContext.fold, chosen by kind. Kind 0 passes the accumulator
 * through unchanged. Kind 1 hands the accumulator to CaptureUtils.requireNull and yields null. Any
 * other kind casts the accumulator to ThreadState.
 */
package kotlinx.coroutines.context

import app.camera.util.CaptureUtils
import kotlin.coroutines.CoroutineContext

/**
 * Fold operation over the elements of a [CoroutineContext], chosen by [kind].
 */
public class ContextFold(public val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {

  override fun invoke(result: Any?, element: CoroutineContext.Element): Any? {
    return when (kind) {
      0 -> result

      1 -> {
        CaptureUtils.requireNull(result)
        null
      }

      else -> result as ThreadState
    }
  }

  public companion object {
    public val IDENTITY_FOLD: ContextFold = ContextFold(0)
    public val CLEANUP_FOLD: ContextFold = ContextFold(1)
    public val UPDATE_FOLD: ContextFold = ContextFold(2)
  }
}
