/*
 * Binds each gift-wall item to a row showing its gained and sent counts and its icon, which is
 * dimmed and grayscale when the item is not lit. The adapter reads the list passed to its
 * constructor directly, so callers that change it must notify the adapter. Row clicks go to
 * onGiftWallClick and are also reported to the Sensors analytics helper.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.transformation.GrayscaleTransformation
import com.dorbetia.live.bean.giftwall.GiftWallGiftItem
import com.dorbetia.live.databinding.ItemGiftWallBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.DecimalFormat

class GiftWallAdapter(val list: ArrayList<GiftWallGiftItem>) :
    RecyclerView.Adapter<GiftWallAdapter.GiftWallVH>() {
    inner class GiftWallVH(val binding: ItemGiftWallBinding) :
        RecyclerView.ViewHolder(binding.root)

    var onGiftWallClick: ((GiftWallGiftItem) -> Unit)? = null
    /**
     * Created on first use and reused for every bind; "#.00" always prints two decimals.
     */
    private val df: DecimalFormat by lazy {
        DecimalFormat("#.00")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftWallVH {
        val binding = ItemGiftWallBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return GiftWallVH(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: GiftWallVH, position: Int) {
        val curGiftItem = list[position]
        val binding = holder.binding
        // Counts above 9999 are shown in units of ten thousand with a "w" suffix: 12345 becomes
        // 1.2345 and prints "1.23w", and 50000 prints "5.00w". Counts up to 9999 print as plain
        // integers.
        binding.tvGainCount.text = if (curGiftItem.gainCount > 9999) {
            df.format(curGiftItem.gainCount / 10000F) + "w"
        } else curGiftItem.gainCount.toString()
        binding.tvSendCount.text = if (curGiftItem.sendCount > 9999) {
            df.format(curGiftItem.sendCount / 10000F) + "w"
        } else curGiftItem.sendCount.toString()

        // Unlit gifts are drawn at 40% opacity and loaded through Glide with a grayscale
        // transform; lit ones use loadImage at full opacity.
        if (curGiftItem.isLight) {
            holder.binding.bzavGift.alpha = 1F
            binding.bzavGift.loadImage(curGiftItem.icon)
        } else {
            holder.binding.bzavGift.alpha = 0.4F
            Glide.with(binding.bzavGift)
                .load(curGiftItem.icon)
                .apply(RequestOptions.bitmapTransform(GrayscaleTransformation()))
                .into(binding.bzavGift)
        }
        // Replaced on every bind and captures this row's item, so a recycled view reports the item
        // it currently shows.
        holder.itemView.setOnClickListener {
            onGiftWallClick?.invoke(curGiftItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
