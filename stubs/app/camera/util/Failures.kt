package app.camera.util

/** Stand-in for the Kotlin library's failure for a case no branch handles. */
object Failures {
    @JvmStatic
    fun fail(value: Any?): Nothing = throw IllegalStateException("Unexpected value: $value")
}
