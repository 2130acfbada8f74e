/*
 * Adapts a plain function into a LiveData Observer that passes each changed value straight to it.
 */
package com.dorbetia.music.player

import androidx.lifecycle.Observer

class MusicPlayerFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is MusicPlayerFragmentObserver && function == other.function

    /**
     * Uses only the function, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
