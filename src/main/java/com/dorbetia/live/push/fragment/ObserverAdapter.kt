/*
 * Wraps a one-argument function as an Observer whose equality and hash follow the wrapped function
 * rather than the adapter instance.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 Observer，equals/hashCode 以被包装的函数为准
 */
internal class ObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so
        // two adapters around the same function match each other.
        return (other is Observer<*> && other is FunctionAdapter)
                && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Uses the delegate's hash to stay consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
