/*
 * Wraps a Kotlin lambda as a LiveData Observer that also exposes the lambda through
 * FunctionAdapter. Two wrappers around the same lambda therefore compare equal and share a hash
 * code.
 */
package com.dorbetia.album.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData sam observer
 */
internal class ImagePreviewActivitySamObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality accepts any Observer that is also a FunctionAdapter, not only this class, and
        // then compares the wrapped functions.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
