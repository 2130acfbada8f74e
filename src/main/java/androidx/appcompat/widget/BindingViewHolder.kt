/*
 * A RecyclerView ViewHolder that, by default, inflates layout into a data binding under parent and
 * uses the binding's root as its item view.
 */
package androidx.appcompat.widget

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layout: Int,
    val binding: T = bindingInflate(parent, layout),
) : RecyclerView.ViewHolder(binding.root)
