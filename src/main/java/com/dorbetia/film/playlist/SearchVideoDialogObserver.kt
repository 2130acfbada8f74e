/*
 * Wraps a function as a LiveData observer that passes each value to it. Equality and hash code
 * come from that function, so two wrappers of the same function count as one observer.
 */
package com.dorbetia.film.playlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class SearchVideoDialogObserver(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else false
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(o: Any?) = function(o)
}
