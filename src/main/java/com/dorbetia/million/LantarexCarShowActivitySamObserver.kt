package com.dorbetia.million

import kotlin.Function

internal class LantarexCarShowActivitySamObserver(private val function: (Any?) -> Unit) :
    androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

	override fun onChanged(t: Any?) {
		function.invoke(t)
	}

	override val functionDelegate: Function<*>
		get() = function

	override fun equals(other: Any?): Boolean {
		return other is androidx.lifecycle.Observer<*> // SAM implementation of class Observer
				&& other is kotlin.jvm.internal.FunctionAdapter
				&& functionDelegate == other .functionDelegate
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
