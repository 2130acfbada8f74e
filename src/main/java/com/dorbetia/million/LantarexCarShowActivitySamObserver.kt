/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to that function. Equality
 * and hash both come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.dorbetia.million

import kotlin.Function

internal class LantarexCarShowActivitySamObserver(private val function: (Any?) -> Unit) :
    androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

	override fun onChanged(t: Any?) {
		function.invoke(t)
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun equals(other: Any?): Boolean {
		return other is androidx.lifecycle.Observer<*> // SAM implementation of class Observer
				&& other is kotlin.jvm.internal.FunctionAdapter
				&& getFunctionDelegate() == other .getFunctionDelegate()
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
