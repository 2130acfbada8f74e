/*
 * Adapts a Kotlin function to an Observer, passing each changed value straight to that function.
 */
package com.dorbetia.live.share

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class PosterShareDialogObserver(private val function: (Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashCode both follow the wrapped function, not the adapter instance, so two
     * adapters around one function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
