/*
 * Shows avatar frame items in a RecyclerView with a single selection that can be toggled off.
 * setData replaces the list and the selected id together, and selectId is -1 when nothing is
 * selected. Each row shows a label when the item's isShow flag is set, greys out and dims items
 * whose expireAt is 0, and marks the row whose id equals selectId. A tap updates selectId, redraws
 * every row, then tells the listener which item was tapped.
 */
package com.dorbetia.live.app.decorate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.live.app.databinding.ItemFrameDecorateBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.transformation.GrayscaleTransformation
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FrameDecorateAdapter : RecyclerView.Adapter<FrameDecorateAdapter.FrameVH>() {
    private var list = listOf<HeaddressItem>()
    /**
     * -1 means no row is selected; it is public, so the listener can read the state a tap left.
     */
    var selectId: Int = -1
    private var onItemSelectListener: ((HeaddressItem) -> Unit)? = null

    fun setOnItemSelectListener(onItemSelectListener: ((HeaddressItem) -> Unit)?) {
        this.onItemSelectListener = onItemSelectListener
    }

    /**
     * Selection defaults to none. notifyDataSetChanged redraws every row, because both the list
     * and the marked row may change.
     */
    fun setData(list: List<HeaddressItem>, selectId: Int = -1) {
        this.list = list
        this.selectId = selectId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameVH {
        return FrameVH(
            ItemFrameDecorateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FrameVH, position: Int) {
        val item = list[position]
        holder.binding.apply {
            if (item.isShow) {
                tvDecorating.visibility = View.VISIBLE
                tvDecorating.text = getStringGlobal(R.string.live_honour_frame_decorating)
            } else {
                tvDecorating.visibility = View.GONE
            }
            //去饱和度
            if (item.expireAt != 0) {
                // Any non-zero expireAt loads the cover normally at full opacity; only 0 takes the
                // grayscale branch at 0.8 alpha.
                ivFrame.alpha = 1f
                ivFrame.loadImage(item.cover)
            } else {
                ivFrame.alpha = 0.8f
                Glide.with(ivFrame)
                    .load(item.cover)
                    .apply(RequestOptions.bitmapTransform(GrayscaleTransformation())).into(ivFrame)
            }

            ivSelect.visibility = if (selectId != item.id) View.GONE else View.VISIBLE
            root.setOnClickListener {
                // Toggles the selection: with selectId 5, tapping item 5 sets -1 and tapping item
                // 7 sets 7. The full refresh clears the mark on the previously selected row. The
                // listener is called for selecting and deselecting taps alike, after selectId is
                // updated.
                selectId = if (item.id == selectId) -1 else item.id
                notifyDataSetChanged()
                onItemSelectListener?.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class FrameVH(val binding: ItemFrameDecorateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.debugLongClick(this) {
            }
        }
    }


}
