/*
 * Wraps a callback as a LiveData Observer whose equality and hash come from the wrapped function,
 * so wrappers around the same function instance compare equal.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.Observer

@Suppress("CAST_NEVER_SUCCEEDS")
internal class SearchLinkObserver<T>(private val function: (T?) -> Unit) : Observer<T>{

    override fun equals(other: Any?): Boolean {
        if(other is SearchLinkObserver<*>){
            return function == other.function
        }
        return false
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
