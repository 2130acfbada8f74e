/*
 * Builds a ConcatAdapter that shows an optional header adapter, a content adapter and an optional
 * footer adapter, in that order. The Builder registers each item class, with its diff callback and
 * view delegate, into exactly one of these adapters, and all of them share one MutableTypes. The
 * header and footer adapters exist only if at least one class was registered for them. After
 * build, the list properties read and write each adapter's items. Header or footer writes are
 * ignored, and reads return an empty list, when that adapter was never created.
 */
package com.dorbetia.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MutableTypes

/**
 * @param contentAdapter Content shows in adapter, between the optional header and footer adapters.
 */
class ZpAdapterController private constructor(
    private val contentAdapter: ZpDiffMultiTypeAdapter,
    private val headerAdapter: ZpDiffMultiTypeAdapter?,
    private val footerAdapter: ZpDiffMultiTypeAdapter?,
) {
    val adapter: ConcatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            listOfNotNull(
                headerAdapter,
                contentAdapter,
                footerAdapter,
            )
        )
    }

    /**
     * Set/Read new data
     */
    var items: List<Any>
        set(value) {
            contentAdapter.setItems(value)
        }
        get() = contentAdapter.items

    var headerItems: List<Any>
        set(value) {
            headerAdapter?.setItems(value)
        }
        get() = headerAdapter?.items ?: emptyList()

    var footerItems: List<Any>
        set(value) {
            footerAdapter?.setItems(value)
        }
        get() = footerAdapter?.items ?: emptyList()

    class Builder {
        private val types = MutableTypes()
        private val contentAdapter = ZpDiffMultiTypeAdapter(
            types = types,
        )
        private var headerAdapter: ZpDiffMultiTypeAdapter? = null
        private var footerAdapter: ZpDiffMultiTypeAdapter? = null
        // Holds the canonical names of classes registered to any of the three adapters, so that
        // each class lands in only one of them.
        private val clazzCache = HashSet<String>()

        private fun checkAndAddClassCache(clazz: Class<*>) {
            // Let's check the same class can be register only once in this adapter.
            if (clazzCache.contains(clazz.canonicalName!!)) {
                throw IllegalArgumentException("ZpAdapter register the same class:${clazz.simpleName}")
            }
            clazzCache.add(clazz.canonicalName!!)
        }

        fun <T> withItem(
            clazz: Class<T>,
            diffCallback: DiffUtil.ItemCallback<T>,
            item: ZpBaseItem<T, *>,
        ) = apply {
            checkAndAddClassCache(clazz)
            contentAdapter.registerDiffType(clazz, diffCallback, item.itemViewDelegate)
        }

        fun <T> withHeaderItem(
            clazz: Class<T>,
            diffCallback: DiffUtil.ItemCallback<T>,
            item: ZpBaseItem<T, *>,
        ) = apply {
            checkAndAddClassCache(clazz)
            // This adapter is created on the first header registration, so build passes null when
            // no header class was registered.
            if (headerAdapter == null) {
                headerAdapter = ZpDiffMultiTypeAdapter(
                    types = types,
                )
            }
            headerAdapter?.registerDiffType(clazz, diffCallback, item.itemViewDelegate)
        }

        fun <T> withFooterItem(
            clazz: Class<T>,
            diffCallback: DiffUtil.ItemCallback<T>,
            item: ZpBaseItem<T, *>,
        ) = apply {
            checkAndAddClassCache(clazz)
            if (footerAdapter == null) {
                footerAdapter = ZpDiffMultiTypeAdapter(
                    types = types,
                )
            }
            footerAdapter?.registerDiffType(clazz, diffCallback, item.itemViewDelegate)
        }

        // Only the content adapter receives this callback.
        fun onListChanged(callback: (() -> Unit)?) = apply {
            contentAdapter.setOnListChanged(callback)
        }

        fun build() = ZpAdapterController(
            contentAdapter = contentAdapter,
            headerAdapter = headerAdapter,
            footerAdapter = footerAdapter,
        )
    }
}
