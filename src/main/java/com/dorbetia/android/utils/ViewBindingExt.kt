package com.dorbetia.android.utils

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * `private val binding: XxxBinding by viewBinding()` in an Activity: on the first read the binding
 * is inflated with the Activity's layoutInflater and its root becomes the content view.
 */
inline fun <reified T : ViewBinding> Activity.viewBinding(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        val binding = T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
        setContentView(binding.root)
        binding
    }
