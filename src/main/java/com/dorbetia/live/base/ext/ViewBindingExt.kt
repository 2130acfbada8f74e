/*
 * Creates generated ViewBinding classes by reflection, calling the static inflate or bind method
 * found on the reified type. The Activity and Dialog versions defer inflation to first access
 * through lazy and, by default, install the binding's root as the content view. The standalone
 * helpers inflate or bind immediately.
 */
package com.dorbetia.live.base.ext

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Activity.viewBinding(
    setContentView: Boolean = true
): Lazy<T> {
    return lazy {
        val inflater = layoutInflater
        // Looks up the generated static inflate(LayoutInflater); a binding class without it fails
        // on first access.
        val binding: T = T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater)  as T
        if (setContentView) {
            setContentView(binding.root)
        }
        binding
    }
}

@Deprecated(message = "请使用com.dorbetia.android.binding.viewBinding")
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
    // Only the inflating lambda is built here; it reads the fragment's layoutInflater when it is
    // invoked.
    return FragmentViewBindingDelegate(this) {
        val inflater = layoutInflater
        T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as T
    }
}

inline fun <reified T : ViewBinding> Dialog.viewBinding(
    setContentView: Boolean = true
): Lazy<T> {
    return lazy {
        val inflater = layoutInflater
        val binding: T = T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater)  as T
        if (setContentView) {
            setContentView(binding.root)
        }
        binding
    }
}

inline fun <reified T : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as T

inline fun <reified T : ViewBinding> inflateBinding(
    parent: ViewGroup,
    attachToParent: Boolean = false
): T {
    // Boolean::class.java is the primitive boolean class, matching the generated
    // inflate(LayoutInflater, ViewGroup, boolean) signature.
    return T::class.java.getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    ).invoke(null, LayoutInflater.from(parent.context), parent, attachToParent) as T
}

inline fun <reified T : ViewBinding> bindView(view: View) {
    // The binding returned by bind is not kept, so callers get nothing back.
    T::class.java.getMethod("bind", View::class.java)
        .invoke(null, view)
}
