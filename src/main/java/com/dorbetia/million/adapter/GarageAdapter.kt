/*
 * Binds OwnCarShowItem rows in the garage list. Each row shows the car name, the price drawn as
 * digit images, a use/unuse button, a permanent tag, a selection background, a gas bar, the
 * validity dates and an onlooker count. Selection lives in a mutable field on each item. select,
 * revertSelect and refreshInUse change it and notify only the rows they touch, so convert redraws
 * those rows. If the row's itemView tag implements OnBindViewHolderSyncListener, the car image
 * loads as a bitmap and the tag is told when the load ends. Otherwise a selected row plays img2 in
 * mp4Car and the others load img through Glide.
 */
package com.dorbetia.million.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.million.R
import com.dorbetia.million.bean.OwnCarShowItem
import com.dorbetia.million.databinding.ItemGarageListBinding
import com.dorbetia.million.utils.NumPngUtil
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class GarageAdapter(context: Context) : RCommonAdapter<OwnCarShowItem>(context, R.layout.item_garage_list) {

    /**
     * When false, the use button and the gas section are hidden for every row, whatever the item
     * state.
     */
    var isSelf = false

    var onItemUseClickListener: OnItemUseClickListener? = null

    override fun convert(vh: RCommonViewHolder, position: Int) {
        val vo: OwnCarShowItem? = getItem(position)
        val binding = ItemGarageListBinding.bind(vh.itemView)
        if (vo != null) {
            binding.tvCarName.text = vo.name
            // Rows are reused and parsePrice only adds views, so the old digits must be removed
            // first.
            binding.llPrice.removeAllViews()
            // A negative price is clamped to 0, which parsePrice draws as a single zero digit.
            parsePrice(mContext, if (vo.price < 0) 0 else vo.price, binding.llPrice)
            // The button appears only when current gas is at least the full amount: gasNow 100
            // with gas 100 shows it, gasNow 50 hides it.
            if (isSelf && vo.gasNow >= vo.gas) {
                //vo.used()已使用的车 vo.outOfDate()已过期的车 vo.selected选中的车
                if (vo.inUse()) {
                    //使用中状态
                    binding.tvSelect.visibility = View.VISIBLE
                    binding.tvSelect.text = getStringGlobal(com.dorbetia.resource.R.string.garage_car_unuse)
                    binding.tvSelect.setTextColor(Color.parseColor("#ccab74"))
                    binding.tvSelect.setBackgroundResource(R.drawable.gradient_e88f42_ccab75)
                    // With isSelected false, a tap reports cancel = true, meaning stop using this
                    // car.
                    binding.tvSelect.isSelected = false
                } else if (!vo.outOfDate()) {
                    //未过期的车
                    binding.tvSelect.visibility = View.VISIBLE
                    binding.tvSelect.text = getStringGlobal(com.dorbetia.resource.R.string.garage_car_use)
                    binding.tvSelect.setTextColor(Color.parseColor("#000000"))
                    binding.tvSelect.setBackgroundResource(R.drawable.gradient_c9a873_6a4828)
                    // With isSelected true, a tap reports cancel = false, meaning use this car.
                    binding.tvSelect.isSelected = true
                } else {
                    //已过期的车
                    binding.tvSelect.visibility = View.GONE
                }
            } else {
                binding.tvSelect.visibility = View.GONE
            }
            if (vo.permanent()) {
                //永久车
                binding.tvPermanentTip.visibility = View.VISIBLE
            } else {
                //非永久车
                binding.tvPermanentTip.visibility = View.GONE
            }
            // The row background and title divider switch with the selected flag that select,
            // revertSelect and refreshInUse maintain.
            if (vo.selected) {
                //选中状态
                binding.clContainer.setBackgroundResource(R.drawable.ic_garage_selected_bg)
                binding.dividerTitle.setBackgroundResource(R.drawable.shape_garage_item_title)
            } else {
                //非选中状态
                binding.clContainer.setBackgroundResource(R.drawable.shape_garage_item)
                binding.dividerTitle.setBackgroundResource(R.drawable.shape_garage_item_title_normal)
            }
            //汽油量
            if (isSelf && vo.used() && !vo.outOfDate()) {
                binding.clExtra.visibility = View.VISIBLE
                //展示汽油量
                binding.tvDesc.text = getStringGlobal(com.dorbetia.resource.R.string.garage_gas_desc, vo.gas)
                // Integer percent of remaining gas, for example gasNow 37 and gas 120 give 3700 /
                // 120 = 30. A gas of 0 or less counts as a full bar of 100.
                val progress = vo.gas.let { if (it <= 0) 100 else vo.gasNow * 100 / it }
                if (vo.inUse()) {
                    //使用中
                    binding.ivExtraBg.alpha = 1f
                    binding.gasProgress.setProgressColor(Color.parseColor("#ffbd40"),
                        Color.parseColor("#ff5800"))
                    binding.gasProgress.setProgress(progress)
                } else {
                    //暂停使用
                    binding.ivExtraBg.alpha = 0.3f
                    binding.gasProgress.setProgressColor(Color.parseColor("#4cffbd40"),
                        Color.parseColor("#4cff5800"))
                    binding.gasProgress.setProgress(progress)
                    // The paused label replaces the bar text only while the bar is not full.
                    if (progress < 100) {
                        binding.gasProgress.setTextSize(2, 12f)
                        binding.gasProgress.text = getStringGlobal(com.dorbetia.resource.R.string.garage_car_gas_paused)
                    }
                }
            } else {
                binding.clExtra.visibility = View.GONE
            }
            // An endTime of -1 marks a permanent car and shows a label instead of a date. Times
            // are in seconds, so they are scaled by 1000L as a Long, because values such as
            // 1,700,000,000 seconds would overflow Int once converted to milliseconds.
            val endTime = if (vo.endTime == -1) {
                getStringGlobal(com.dorbetia.resource.R.string.live_million_car_permanent)
            } else {
                TimeUtils.millis2String(vo.endTime * 1000L, "yyyy.MM.dd")
            }
            val startTime = TimeUtils.millis2String(vo.startTime * 1000L, "yyyy.MM.dd")
            binding.tvDate.text = "$startTime-$endTime"
            binding.tvOnlooker.text = getStringGlobal(com.dorbetia.resource.R.string.garage_people_cnt,vo.peopleCount)
            binding.tvSelect.setOnClickListener {
                // adapterPosition counts header rows, so headerCount is subtracted to get the data
                // index. The cancel flag is the inverse of the state set above.
                onItemUseClickListener?.onItemUseClick(vh.adapterPosition - headerCount, !it.isSelected)
            }
            //图片
            when (vh.itemView.tag) {
                is OnBindViewHolderSyncListener -> { //支持下载完成后通知回调
                    // The tag is reread from the itemView, so its type has to be checked again
                    // before the cast.
                    val tag = vh.itemView.tag as OnBindViewHolderSyncListener
                    binding.ivCar.visibility = View.VISIBLE
                    binding.mp4Car.visibility = View.GONE
                    // Stops any playback left from an earlier bind of this reused row.
                    binding.mp4Car.cancel() //停止播放
                    // onFinish runs on success, failure and clear alike, so the listener hears
                    // about every way the load can end.
                    Glide.with(mContext).asBitmap()
                        .load(vo.img)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                binding.ivCar.setImageBitmap(resource)
                                tag.onFinish()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                tag.onFinish()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                tag.onFinish()
                            }
                        })
                }
                else -> { //不支持下载完成后通知回调，简单化处理
                    // A selected row swaps the still image for mp4Car playing img2.
                    if (vo.selected) {
                        binding.ivCar.visibility = View.GONE
                        binding.mp4Car.visibility = View.VISIBLE
                        binding.mp4Car.cancel()
                        binding.mp4Car.load(vo.img2, true)
                    } else {
                        binding.ivCar.visibility = View.VISIBLE
                        binding.mp4Car.visibility = View.GONE
                        binding.mp4Car.cancel() //停止播放
                        Glide.with(mContext)
                            .load(vo.img)
                            .into(binding.ivCar)
                    }
                }
            }
        }
    }

    /**
     * Clears the flag on every selected item and redraws each one, then marks the given position.
     * If getItem returns null there, nothing is selected afterwards.
     */
    fun select(position: Int) {
        datas.forEachIndexed { index, ownCarShowItem ->
            val vo = ownCarShowItem as OwnCarShowItem
            if (vo.selected) {
                vo.selected = false
                notifyDataChanged(index)
            }
        }
        getItem(position)?.selected = true
        notifyDataChanged(position)
    }

    /**
     * 车辆游戏中列表，取消选择车后，车图片的展示与车辆状态同步，即展示inUse的车
     */
    fun revertSelect() {
        // Makes each item's selected flag equal its inUse() result and redraws only the rows that
        // changed.
        datas.forEachIndexed { index, ownCarShowItem ->
            val vo = ownCarShowItem as OwnCarShowItem
            if (vo.selected != vo.inUse()) {
                vo.selected = vo.inUse()
                notifyDataChanged(index)
            }
        }
    }

    /**
     * 根据正在使用的车记录id刷新车辆使用状态及选中状态
     */
    fun refreshInUse(carInUse: Int) {
        // Calls bitwise or on ownStatus with 1 for the record whose recordId equals carInUse, so 2
        // becomes 3 and 3 stays 3. Every other item whose inUse() is true gets xor 1, so 3 becomes
        // 2. A carInUse of 0 matches no record. In each case selected is then reset from inUse().
        datas.forEachIndexed { index, ownCarShowItem ->
            val vo = ownCarShowItem as OwnCarShowItem
            if (carInUse != 0 && vo.recordId == carInUse) {
                vo.ownStatus = vo.ownStatus or 1
                vo.selected = vo.inUse()
                notifyDataChanged(index)
            } else if (vo.inUse()) {
                vo.ownStatus = vo.ownStatus xor 1
                vo.selected = vo.inUse()
                notifyDataChanged(index)
            }
        }
    }

    /**
     * cancel is true when the tapped button was in its in-use state.
     */
    interface OnItemUseClickListener {
        fun onItemUseClick(position: Int, cancel: Boolean)
    }

    /**
     * Put this on a row's itemView tag to be told when that row's bitmap load has finished.
     */
    interface OnBindViewHolderSyncListener {
        fun onFinish()
    }

    companion object {
        /**
         * Draws price as one ImageView per decimal digit, each width px wide and as tall as
         * parent, using the blue or gold digit set. Digits come out least significant first and
         * each is inserted at index 0, so they read in order: 305 gives 5, then 0 before it, then
         * 3, shown as 3 0 5. The do-while still draws one digit when price is 0.
         */
        fun parsePrice(context: Context, price: Int, parent: ViewGroup, width: Int = getDp(7), blue: Boolean = true) {
            var tempValue = price
            do {
                val i = tempValue % 10
                tempValue /= 10
                val img = ImageView(context)
                img.setImageResource(if (blue) NumPngUtil.getNumBlue(i) else NumPngUtil.getNumGold(i))
                val lp = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                parent.addView(img, 0, lp)
            } while (tempValue > 0)
        }
    }
}
