/*
 * Wraps a one-argument function as a lifecycle observer. Equality and hash code follow the wrapped
 * function, so two wrappers of the same function count as equal observers.
 */
package com.dorbetia.live.room.wishlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WishListObserver(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter  {

    override fun onChanged(t: Any) = function(t)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
