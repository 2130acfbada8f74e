package com.dorbetia.android.lifecycle

import androidx.lifecycle.Observer

interface ZpDefaultObserver<T> : Observer<T> {
    /** 新的值通知 */
    fun onChange(t: T)

    /**
     * Null values are dropped here, so onChange never receives null.
     */
    override fun onChanged(value: T) {
        value?.let { onChange(it) }
    }
}
