/*
 * Base MultiTypeAdapter delegate whose holders wrap a ViewBinding: onCreateViewHolder builds the
 * binding for the parent, passes it to initListener if set, then wraps it in
 * ViewBindingViewHolder.
 */
package com.dorbetia.live.base.utils.multitype

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewDelegate

abstract class ViewBindingDelegate<T, VB : ViewBinding> :
    ItemViewDelegate<T, ViewBindingDelegate.ViewBindingViewHolder<VB>>() {
    /**
     * 初始化 ViewBinding
     */
    var initListener: ((vb: VB) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewBindingViewHolder<VB> {
        val vb = inflateWithGeneric(parent)
        // Runs once per created holder, before any bind, so one-time view setup belongs here.
        initListener?.invoke(vb)
        return ViewBindingViewHolder(vb)
    }

    class ViewBindingViewHolder<VB : ViewBinding>(val binding: VB): RecyclerView.ViewHolder(binding.root){
        val context: Context
            get() = binding.root.context
    }
}
