/*
 * Wraps a nullable-value function as a LiveData Observer that forwards each change unchanged;
 * hashCode follows the wrapped function, so equal adapters also hash alike.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.Observer

class ChatRoomControllerObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T>  {
    override fun onChanged(value: T) = function(value)

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is ChatRoomControllerObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int = function.hashCode()

}
