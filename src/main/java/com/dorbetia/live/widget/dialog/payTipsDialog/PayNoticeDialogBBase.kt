/*
 * Builds the reward grid for pay notice dialogs. setRewards sizes a RecyclerView from the reward
 * count, lays every reward out in a single row and attaches a RewardAdapter. The adapter keeps its
 * own copy of the list. Each holder turns a Reward into a GiftPackageInfo: the subtitle comes from
 * the reward type, and colours and background come from the theme (NORMAL or SUCCESS). The holder
 * then loads the reward icon.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.BindingViewHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.base.library.R as RBase
import com.dorbetia.resource.R as RRes
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.payNoticeDialog.GiftPackageInfo
import com.dorbetia.live.bean.payNoticeDialog.Reward
import com.dorbetia.live.databinding.ItemPayTipsDialogBBinding
import com.dorbetia.live.utils.DivideWidthDecoration
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * 直播间-付费弹窗
 *
 */
abstract class PayNoticeDialogBBase : PayNoticeDialog() {

    override fun useDataBinding(): Boolean = true

    /**
     * The rewards list must not be empty. The span count below equals its size, and
     * GridLayoutManager requires a span count of at least 1.
     */
    protected fun setRewards(rvGifts: RecyclerView, rewards: List<Reward>, theme: Int = NORMAL) {
        val rewardAdapter = RewardAdapter(theme)
        rewardAdapter.setList(rewards)
        // Only on isMaiJingxing builds does the grid get an extra background resource.
        if (DevConstants.isMaiJingxing()) {
            rvGifts.setBackgroundResource(RBase.color.white_tran_06)
        }
        val size = rewards.size
        rvGifts.visibility = View.VISIBLE
        //宽度 = gridItemM * size + (size - 1) * margin
        rvGifts.layoutParams.width = if (size < 3) {
            val itemM = 87
            val margin = 5.5f
            (itemM * size + (size - 1) * margin).getDp()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Gaps are narrower (4 dp) once there are 4 or more rewards, so they fit across the full
        // width.
        rvGifts.addItemDecoration(DivideWidthDecoration(if (size >= 4) 4f.getDp() else 5.5f.getDp()))
        // The span count equals the item count, so all rewards share one row.
        rvGifts.layoutManager = GridLayoutManager(rvGifts.context, size)
        rvGifts.adapter = rewardAdapter
    }

    /**
     * The theme is fixed per adapter and is compared against SUCCESS when binding. Any other value
     * gets the NORMAL look.
     */
    class RewardAdapter(val theme: Int) : RecyclerView.Adapter<RewardAdapter.VH>() {
        /**
         * Replaced wholesale by setList and never modified in place.
         */
        private var mList = arrayListOf<Reward>()

        inner class VH(parent: ViewGroup) :
            BindingViewHolder<ItemPayTipsDialogBBinding>(parent, R.layout.item_pay_tips_dialog_b) {
            private val viewBinding: ItemPayTipsDialogBBinding

            init {
                val itemM = 97
                // Each cell is forced to 97 dp high, whatever the layout file declares.
                itemView.layoutParams.height = itemM.getDp()
                // Kept as a field so onBindView can reach the llRoot and imageView views.
                viewBinding = binding
            }

            fun onBindView(item: Reward) {
                val description = item.description
                // Integer division truncates to whole days. For example, 200000 seconds gives 2
                // days.
                val expireDay = item.expireSecond / 3600 / 24
                // Types 1 and 3 show a count, and types 2, 4 and 5 show a day count. Any other
                // type gets an empty subtitle.
                val subHeading = when (item.type) {
                    1 -> getStringGlobal(
                        RRes.string.live_pay_dialog_b_item_n_count,
                        item.num
                    )
                    2 -> getStringGlobal(
                        RRes.string.live_pay_dialog_b_item_n_day,
                        expireDay
                    )
                    3 -> getStringGlobal(
                        RRes.string.live_pay_dialog_b_item_n_count,
                        item.num
                    )
                    4 -> getStringGlobal(
                        RRes.string.live_pay_dialog_b_item_n_day,
                        expireDay
                    )
                    5 -> getStringGlobal(
                        RRes.string.live_pay_dialog_b_item_n_day,
                        expireDay
                    )
                    else -> {
                        ""
                    }
                }
                // The text colour follows the theme: a translucent black for SUCCESS, otherwise a
                // fixed brown.
                val giftPackageInfo = GiftPackageInfo(
                    description.name,
                    subHeading,
                    description.icon,
                    if (theme == SUCCESS) getColorGlobal(RBase.color.black_tran_050)
                    else Color.parseColor("#953C25")
                )
                binding.setItem(giftPackageInfo)
                viewBinding.llRoot.setBackgroundResource(
                    if (theme == SUCCESS) R.drawable.shape_f0f0f0_corner_6dp
                    else R.drawable.shape_fff8ef_corner_6dp
                )
                val imageView: ImageView = viewBinding.imageView
                // The icon is requested through QiniuUtils as its SQUARE_200 variant.
                val url = QiniuUtils.getVersionUrl(giftPackageInfo.icon, QiniuUtils.SQUARE_200)
                imageView.loadImage(url)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        fun setList(list: List<Reward>) {
            // Copying means later changes to the caller's list do not reach the adapter unless
            // setList is called again.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): Reward {
            return mList[position]
        }
    }

    companion object {
        //默认方案
        const val NORMAL = 0

        //付费成功弹窗时使用的方案
        const val SUCCESS = 1
    }
}
