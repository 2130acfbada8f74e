/*
 * Adapts a lambda into a LiveData Observer that forwards each value. Equality and hash code follow
 * the wrapped function, so two wrappers of the same lambda count as one observer.
 */
package com.dorbetia.pay.rechargewelfare

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class RechargeWelfareDialogObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?): Unit = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function
}
