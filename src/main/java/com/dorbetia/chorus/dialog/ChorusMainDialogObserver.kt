/*
 * Adapts a plain lambda into a LiveData Observer and calls it with each emitted value.
 */
package com.dorbetia.chorus.dialog

import androidx.lifecycle.Observer

internal class ChorusMainDialogObserver<T>(
    val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
