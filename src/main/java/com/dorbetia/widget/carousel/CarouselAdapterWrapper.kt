/*
 * Wraps an inner RecyclerView adapter so a carousel can loop: with more than one real item it
 * reports two extra positions, the first showing the last real page and the last showing the
 * first. Bind, item id and view type calls map their position through convertToRawPosition before
 * delegating. registerAdapter must run before views are created, because onCreateViewHolder and
 * getItemId use the adapter with !!.
 */
package com.dorbetia.widget.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 无限轮播功能
 *
 * 核心方法：
 * 1. [getItemCount]
 *
 */
class CarouselAdapterWrapper(
    private val itemDataSetChangeObserver: RecyclerView.AdapterDataObserver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var pageClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapter!!.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rawPosition = convertToRawPosition(position)
        if (pageClickListener != null) {
            // The listener captures rawPosition, so clicks on either padding page report the real
            // page index.
            holder.itemView.setOnClickListener {
                pageClickListener?.invoke(rawPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        adapter?.onBindViewHolder(holder, rawPosition)
    }

    override fun getItemCount(): Int {
        val realCount = getRealCount()
        // For example, 3 real pages give 5 positions; a single page gets no padding, so it cannot
        // loop.
        return if (realCount > 1) {
            realCount + 2  // 多加两个刷数据占坑（第一个item显示最后一个页面，最后一个item显示第一个页面）
        } else {
            realCount
        }
    }

    fun getRealCount(): Int {
        return adapter?.itemCount ?: 0
    }

    override fun getItemId(position: Int): Long {
        return adapter!!.getItemId(convertToRawPosition(position))
    }

    /**
     * position 映射关系
     * 0 -> realCount - 1
     * position==itemCount - 1 -> 0
     */
    fun convertToRawPosition(position: Int): Int {
        // With 3 real pages and 5 positions: 0 maps to 2, 4 maps to 0, and 1..3 map to 0..2. With
        // one page, 0 maps to 0.
        if (position == 0) {  // 0 -> realCount - 1
            return getRealCount() - 1
        }
        if (position == itemCount - 1) {  // position==itemCount - 1 -> 0
            return 0
        }
        return position - 1
    }

    fun registerAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // The observer is detached from the old adapter first, so it only ever follows the current
        // one.
        this.adapter?.unregisterAdapterDataObserver(itemDataSetChangeObserver)
        this.adapter = adapter
        this.adapter?.registerAdapterDataObserver(itemDataSetChangeObserver)
    }

    fun setPageClickListener(pageClickListener: ((Int) -> Unit)?) {
        this.pageClickListener = pageClickListener
    }

    override fun getItemViewType(position: Int): Int {
        return adapter?.getItemViewType(convertToRawPosition(position)) ?: super.getItemViewType(position)
    }

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        return adapter
    }
}
