/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the lambda, so two adapters
 * around one function count as the same observer.
 */
package com.dorbetia.live.app

import androidx.lifecycle.Observer

class LifecycleObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun equals(other: Any?): Boolean {
        return other is LifecycleObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
