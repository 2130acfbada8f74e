/*
 * Wraps a Kotlin function as a LiveData Observer; equality and hashing follow the wrapped
 * function, so two adapters around the same function compare equal.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { return function(value) }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not
        // only this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int { return getFunctionDelegate().hashCode() }

    override fun getFunctionDelegate(): Function<*> { return function }
}
