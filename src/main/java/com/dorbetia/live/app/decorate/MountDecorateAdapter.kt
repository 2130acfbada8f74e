/*
 * Shows ApproachItem covers in a RecyclerView and tracks one selected item by the pair of its id
 * and type. setData replaces the list and the selection together. Each bind sets the decorating
 * label, loads the cover and shows a check mark when the row matches the selected pair. A tap
 * toggles that pair, rebinds every row and then hands the tapped item to the listener.
 */
package com.dorbetia.live.app.decorate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.live.app.databinding.ItemFrameDecorateBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.transformation.GrayscaleTransformation
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MountDecorateAdapter : RecyclerView.Adapter<MountDecorateAdapter.FrameVH>() {

    private var list: List<ApproachItem> = mutableListOf()
    private var onItemSelectListener: ((ApproachItem) -> Unit)? = null
    /**
     * selectId and selectType are only meaningful as a pair, and -1 in both means nothing is
     * selected.
     */
    var selectId = -1
    var selectType = -1

    fun setOnItemSelectListener(onItemSelectListener: ((ApproachItem) -> Unit)?) {
        this.onItemSelectListener = onItemSelectListener
    }

    /**
     * The defaults clear any previous selection, so callers that want to keep one must pass it
     * again.
     */
    fun setData(list: List<ApproachItem>, selectId: Int = -1, selectApproachType: Int = -1) {
        this.list = list
        this.selectId = selectId
        this.selectType = selectApproachType
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameVH {
        return FrameVH(ItemFrameDecorateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FrameVH, position: Int) {
        val item = list[position]
        holder.binding.apply {
            if (item.isShow) {
                tvDecorating.text = R.string.live_honour_mount_decorating.getStringGlobal()
                tvDecorating.visibility = View.VISIBLE
            } else {
                tvDecorating.visibility = View.GONE
            }
            // When expireAt is 0, the cover is drawn in grayscale at 0.8 alpha; any other value
            // gives the normal cover at full opacity.
            if (item.expireAt != 0) {
                ivFrame.alpha = 1f
                ivFrame.loadImage(item.cover)
            } else {
                ivFrame.alpha = 0.8f
                Glide.with(ivFrame).load(item.cover).apply(RequestOptions.bitmapTransform(GrayscaleTransformation())).into(ivFrame)
            }
            // Both fields must match, so two items sharing an id but differing in type are treated
            // as separate entries.
            ivSelect.visibility = if (selectId == item.id && selectType == item.type) View.VISIBLE else View.GONE
            root.setOnClickListener {
                // Tapping the selected item again clears the selection
                if (item.id == selectId && item.type == selectType) {
                    selectId = -1
                    selectType = -1
                } else {
                    selectId = item.id
                    selectType = item.type
                }
                // A full refresh is needed so the previously selected row, wherever it is, hides
                // its check mark. The listener also fires on deselection, so it must read selectId
                // to tell the two cases apart.
                notifyDataSetChanged()
                onItemSelectListener?.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class FrameVH(val binding: ItemFrameDecorateBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.debugLongClick(this) {
            }
        }
    }
}
