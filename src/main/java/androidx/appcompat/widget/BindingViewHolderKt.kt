/*
 * Inflates a layout resource through DataBindingUtil using the parent's LayoutInflater and returns
 * the binding typed as T. The parent supplies layout params but is attached to only when
 * attachToParent is true.
 */
package androidx.appcompat.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> bindingInflate(parent: ViewGroup, @LayoutRes layout: Int, attachToParent: Boolean = false): T {
    return DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        layout,
        parent,
        attachToParent
    )
}
