/*
 * Adapts a plain Kotlin function into a LiveData Observer, forwarding each value to it.
 */
package com.dorbetia.live.home.filmMusic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any observer adapter wrapping the same function, and hashCode matches, so two
     * wrappers of one lambda compare alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<Any> = function as Function<Any>

    override fun onChanged(value: Any?): Unit = function(value)
}
