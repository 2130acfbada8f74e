/*
 * Adapts a one-argument function into a LiveData Observer. Two wrappers around the same function
 * are equal and share a hash code, so they count as the same observer.
 */
package com.dorbetia.live.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDetailActivityObserver(
    private val function: Function1<Any?, kotlin.Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    override val functionDelegate: Function<*>
        get() = function
    override fun hashCode(): Int = functionDelegate.hashCode()
}
