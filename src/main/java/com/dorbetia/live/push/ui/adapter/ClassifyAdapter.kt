/*
 * Shows a fixed list of room categories as selectable rows and highlights the one whose id matches
 * selectItem. Each row's click handler in ClassifyVH stores the tapped item as selectItem, passes
 * it to onSelectListener and then redraws every row. onBindViewHolder reads selectItem again, so
 * the new row turns highlighted and the old one goes back to normal.
 */
package com.dorbetia.live.push.ui.adapter

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.room.classifyIcon
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemClassifyBinding
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.sawa.base.extension.getColorGlobal

class ClassifyAdapter(
    val list: List<LiveRoomCategoryItem> = emptyList(),
    var selectItem: LiveRoomCategoryItem? = null
) : RecyclerView.Adapter<ClassifyAdapter.ClassifyVH>() {
    /**
     * Called with the tapped item after selectItem has already been updated.
     */
    var onSelectListener: ((LiveRoomCategoryItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyVH {
        val binding = ItemClassifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClassifyVH(binding)
    }

    override fun onBindViewHolder(holder: ClassifyVH, position: Int) {
        val item = list[position]
        // Rows are matched by id, so a selectItem that is a different object with the same id
        // still highlights its row. A null selectItem leaves every row unselected.
        val selected = selectItem != null && list[position].id == selectItem!!.id
        holder.binding.apply {
            // The tint colour is set once in ClassifyVH's init. SRC_IN applies it to the selected
            // icon, while DST keeps the destination, which is the icon as loaded.
            ivClassify.imageTintMode = if (selected) {
                PorterDuff.Mode.SRC_IN
            } else {
                PorterDuff.Mode.DST
            }
            tvClassify.text = item.name
            tvClassify.setTextColor(getColorGlobal(if (selected) R.color.live_classify_selected_text else R.color.live_classify_normal_text))
            ivClassify.loadImage(QiniuUtils.getVersionUrl(item.classifyIcon, 300))
            layoutBg.setBackgroundResource(if(selected) com.dorbetia.resource.R.drawable.shape_main_color_corner_bg else R.drawable.shape_classify_btn_normal)
        }
    }

    inner class ClassifyVH(val binding: ItemClassifyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ivClassify.imageTintList =
                ColorStateList.valueOf(getColorGlobal(com.dorbetia.base.library.R.color.white))
            binding.root.setOnClickListener {
                // layoutPosition is read at click time, so it follows the row's current place in
                // the layout.
                selectItem = list[layoutPosition]
                onSelectListener?.invoke(list[layoutPosition])
                // Every row is refreshed because the previously selected position is not stored.
                notifyItemRangeChanged(0, list.size)
            }
        }
    }
}
