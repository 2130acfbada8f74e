package com.dorbetia.android.binding

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Calls the generated static `inflate(LayoutInflater)` of the binding class [T].
 */
inline fun <reified T : ViewBinding> inflateViewBinding(inflater: LayoutInflater): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T

/**
 * `private val binding: XxxBinding by viewBinding()`: the Fragment's binding, inflated with its
 * layoutInflater; see [FragmentViewBindingDelegate].
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this) { inflateViewBinding<T>(layoutInflater) }

/**
 * `private val binding by viewBinding(XxxBinding::inflate)`.
 */
fun <T : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this) { inflate(layoutInflater) }

/**
 * Like [viewBinding], but a failed inflation is logged and gives null instead of crashing.
 */
inline fun <reified T : ViewBinding> Fragment.safeViewBinding(): FragmentViewBindingDelegate<T?> =
    FragmentViewBindingDelegate(this) {
        try {
            inflateViewBinding<T>(layoutInflater)
        } catch (e: Throwable) {
            Log.e("ViewBinding", "inflate ${T::class.java.simpleName} failed", e)
            null
        }
    }

/**
 * The Activity's binding, inflated on first read; the Activity passes its root to setContentView.
 */
inline fun <reified T : ViewBinding> Activity.viewBinding(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflateViewBinding<T>(layoutInflater) }

/** Context of the binding's root view. */
val ViewBinding.context: Context
    get() = root.context

@JvmName("contextOf")
fun ViewBinding.getContext(): Context = root.context
