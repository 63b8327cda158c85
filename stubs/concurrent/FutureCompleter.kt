package concurrent

import androidx.concurrent.futures.ResolvableFuture

/**
 * Stand-in for the concurrent-futures library's completer, as the shrunk app names it: the fields
 * and calls that CallbackLambda's case 2 makes; it completes a settable future.
 */
class FutureCompleter {
    class Delegate(val delegate: ResolvableFuture<Any?> = ResolvableFuture.create())

    @JvmField var attemptedSetting = false
    @JvmField var future: Delegate? = Delegate()
    @JvmField var tag: Any? = null
    @JvmField var cancellationFuture: Any? = null

    fun set(value: Any?): Boolean {
        attemptedSetting = true
        return future?.delegate?.set(value) ?: false
    }

    fun setException(e: Throwable): Boolean {
        attemptedSetting = true
        return future?.delegate?.setException(e) ?: false
    }
}
