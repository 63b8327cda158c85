/*
 * Iterates a GeneratorSequence lazily. The first value comes from generator.b(), and each later
 * one from generator.c() applied to the previous value. A null result ends iteration. hasNext and
 * next share nextState, so each value is computed at most once.
 */
package app.sequences

import java.util.NoSuchElementException

class GeneratorIterator<T>(val generator: GeneratorSequence<T>) : Iterator<T> {

    var nextValue: T? = null

    // -2: not started, -1: next value must be computed, 0: exhausted, 1: value ready
    var nextState: Int = -2

    fun calcNext() {
        nextValue = if (nextState == -2) generator.b() else generator.c(nextValue!!)
        // Once the state is 0 it is no longer negative, so calcNext never runs again after
        // exhaustion.
        nextState = if (nextValue == null) 0 else 1
    }

    override operator fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue
        // Setting -1 makes the next call compute the following value, with nextValue kept as its
        // seed.
        nextState = -1
        return result as T
    }

    override operator fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }
}
