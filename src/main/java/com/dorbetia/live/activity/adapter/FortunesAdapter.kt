/*
 * Shows fortune items in a RecyclerView, one fixed-width cell each with icon, name and an optional
 * diamond price. setList copies the given list and redraws every row; onBindViewHolder looks the
 * item up by position and hands it to the view holder, which fills the binding.
 */
package com.dorbetia.live.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.FortuneItem
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ItemUserLevelFortuneBinding

class FortunesAdapter : RecyclerView.Adapter<FortunesAdapter.VH>() {

    /**
     * Replaced wholesale by setList and starts empty, so the count is zero before any data
     * arrives.
     */
    private var mList: List<FortuneItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflates the binding through its generated static inflate method
        val binding = ItemUserLevelFortuneBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemUserLevelFortuneBinding
        return VH(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(vh: VH, position: Int) {
        vh.onBindView(getItem(position))
    }

    fun setList(list: List<FortuneItem>) {
        // Copying means later changes to the caller's list do not reach the adapter until setList
        // is called again.
        mList = ArrayList(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = mList[position]

    inner class VH(val binding: ItemUserLevelFortuneBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Takes 94 units of a 360-unit-wide screen, so a 1080-pixel screen gives cells 282
            // pixels wide.
            itemView.layoutParams.width = ((getScreenWidth() / 360f) * 94).toInt()
        }

        fun onBindView(fortune: FortuneItem): ItemUserLevelFortuneBinding {
            val binding = binding
            binding.ivFortune.loadImage(QiniuUtils.getVersionUrl(fortune.icon, QiniuUtils.WIDTH_200))
            binding.tvFortune.setText(fortune.name)
            // A negative price hides the price row while zero still shows it; values above 9999
            // switch to ten-thousands with a w suffix.
            if (fortune.requiredDiamonds >= 0) {
                binding.layoutFortunePrice.visibility = View.VISIBLE
                binding.tvFortunePrice.text =
                    if (fortune.requiredDiamonds > 9999) formatTenThousands(fortune.requiredDiamonds) + "w"
                    else fortune.requiredDiamonds.toString()
            } else {
                binding.layoutFortunePrice.visibility = View.GONE
            }
            return binding
        }

        /**
         * Divides by 10000 before MathUtils.getScaleRoundDown(2, …), so 12345 starts as 1.2345; a
         * trailing .0 is stripped, so a result of 1.0 prints as 1.
         */
        private fun formatTenThousands(num: Int): String = (MathUtils.getScaleRoundDown(2, num / 10000.0)).toString().removeSuffix(".0")
    }
}
