package app.crop

/** What the crop screen waits on: told when the wait (DelayedCall) has run out. */
interface CropTarget {
    fun onTimeout()
}
