/*
 * Supplies a blank spacer row for a multitype list. Each SpaceData item becomes a plain View with
 * horizontal and vertical as its layout width and height, fixed when the holder is created.
 * Binding does nothing because the item carries no data.
 */
package com.dorbetia.live.base.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder

class SpaceItemViewBinder(
        val horizontal: Int,
        val vertical: Int
) : ItemViewBinder<SpaceItemViewBinder.SpaceData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(horizontal, vertical)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SpaceData) = Unit

    class SpaceData
}
