/*
 * Fills one winner row with a circular avatar, a nickname and, when present, the first reward's
 * icon and count. Every bind resets these views, so a recycled row shows no stale values.
 */
package com.dorbetia.million.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.inflate
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.million.R
import com.dorbetia.million.bean.LotteryLuckDogs

class MillionDialogSheetNormalHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflate(R.layout.item_million_dialog_sheet_normal)) {

    /**
     * With a null user, null goes to loadImageCircle and the name is empty.
     */
    fun setup(item: LotteryLuckDogs) {
        //头像
        itemView.findViewById<ImageView>(R.id.iv_avatar)
            ?.loadImageCircle(item.user?.icon)

        //昵称
        itemView.findViewById<FontTextView>(R.id.tv_name)
            ?.text = item.user?.nickname ?: ""

        //先隐藏钻石
        itemView.findViewById<ImageView>(R.id.iv_diamond)?.visibility = View.GONE
        // Hiding these views first keeps a recycled row from a rewarded winner from still showing
        // a reward.
        itemView.findViewById<FontTextView>(R.id.tv_diamond)?.visibility = View.GONE

        //位置1不显示分割线
        itemView.findViewById<View>(R.id.view_line)?.visibility = if(adapterPosition == 1) View.GONE else View.VISIBLE

        //奖励
        item.rewards?.getOrNull(0)?.let { reward ->
            //钻石
            itemView.findViewById<ImageView>(R.id.iv_diamond)?.visibility = View.VISIBLE
            // Only the first reward is shown. A null or empty list leaves both views hidden.
            itemView.findViewById<FontTextView>(R.id.tv_diamond)?.visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_diamond)?.loadImage(reward.icon)
            // num is shown through plain toString, with no formatting.
            itemView.findViewById<FontTextView>(R.id.tv_diamond)?.text = reward.num.toString()
        }
    }

}
