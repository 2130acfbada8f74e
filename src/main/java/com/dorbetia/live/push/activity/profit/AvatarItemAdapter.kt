/*
 * Fills one profit detail row per LiveGiftRecordSimpleItem with its time, amount, description,
 * count and avatar. Tapping the avatar opens that account's profile, and the amount is drawn
 * orange when the value is positive.
 */
package com.dorbetia.live.push.activity.profit

import android.graphics.Color
import com.dorbetia.android.utils.dp
import com.dorbetia.base.library.R
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.bean.profit.formatTime
import com.dorbetia.live.databinding.ItemProfitDetailItemBinding
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.visibleOrGone

class AvatarItemAdapter(activity: AppCompatBaseActivity, layoutId: Int) : RCommonAdapter<LiveGiftRecordSimpleItem>(activity, layoutId) {
    override fun convert(vh: RCommonViewHolder, position: Int) {
        // A position with no item leaves the row untouched.
        val item = getItem(position) ?: return
        with(ItemProfitDetailItemBinding.bind(vh.itemView)) {
            tvSubtitle.text = item.formatTime()
            tvEndDesc.text = item.formatYuan()
            tvTitle.text = item.desc
            tvCount.text = "${item.count}"
            // A count of zero or less hides the count view.
            tvCount.visibleOrGone(item.count > 0)
            ivAvatar.loadImage(item.icon, radius = 12.dp)
            // The image load runs even for an empty icon, but the view is then hidden.
            ivAvatar.visibleOrGone(item.icon.isNotEmpty())
            ivAvatar.setAntiShakeListener {
                ProfileActivity.startToLive(it.context, item.account)
            }
            // Both branches set a colour, so a reused row never keeps the colour left from its
            // previous item.
            if (item.value > 0) {
                tvEndDesc.setTextColor(Color.parseColor("#FA9E00"))
            } else {
                tvEndDesc.setTextColor(getColorGlobal(R.color.T_100))
            }
        }
    }
}
