package com.dorbetia.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.MutableTypes
import com.drakeet.multitype.Types

/**
 * MultiTypeAdapter whose list is updated by diffing: each item class is registered with its
 * DiffUtil callback ([registerDiffType]), and a new list ([submitItems]) is compared with the
 * shown one in the background, then only the changed rows are notified. [onListChanged] runs
 * after each new list is shown.
 */
open class ZpDiffMultiTypeAdapter(
    types: Types = MutableTypes(),
    private var onListChanged: (() -> Unit)? = null,
) : MultiTypeAdapter(types = types) {

    private val diffCallback = MultiTypeDiffCallback()

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    ).apply {
        addListListener { _, _ -> onListChanged?.invoke() }
    }

    /** The shown list; assigning submits it like [submitItems]. */
    override var items: List<Any>
        get() = differ.currentList
        set(value) {
            differ.submitList(value)
        }

    fun <T> registerDiffType(
        clazz: Class<T>,
        diffCallback: DiffUtil.ItemCallback<T>,
        delegate: ItemViewDelegate<T, *>,
    ) {
        register(clazz, delegate)
        this.diffCallback.register(clazz, diffCallback)
    }

    /**
     * Shows [list] after diffing it with the current one; [commitCallback] gets the previous and
     * the new list once the new one is shown.
     */
    fun submitItems(list: List<Any>, commitCallback: ((previous: List<Any>, current: List<Any>) -> Unit)? = null) {
        val previous = differ.currentList
        differ.submitList(list.toList()) {
            commitCallback?.invoke(previous, differ.currentList)
        }
    }

    @JvmName("setItemList")
    fun setItems(list: List<Any>) {
        submitItems(list)
    }

    fun setOnListChanged(callback: (() -> Unit)?) {
        onListChanged = callback
    }
}
