/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped lambda.
 */
package com.dorbetia.weibo.dialog

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Matches only observers that expose an equal function delegate.
     */
    override fun equals(other: Any?) = other is Observer<*> && (other as? FunctionAdapter)?.getFunctionDelegate() == getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
