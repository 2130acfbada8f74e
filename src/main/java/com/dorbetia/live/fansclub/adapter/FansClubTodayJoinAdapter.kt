/*
 * Shows a fixed list of fan items as circular avatars in a RecyclerView. On bind, each item's icon
 * URL goes through QiniuUtils.getVersionUrl with WIDTH_200 and loads into ivTodayJoin with
 * ic_live_avatar. A click passes that item's accountId to onAvatarClickListener if it is set, and
 * then records the click for analytics.
 */
package com.dorbetia.live.fansclub.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.fans.FansInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorbetia.live.databinding.ItemFansclubTodayJoinBinding

/**
 * Binds the layout on every access to reach ivTodayJoin; each onBindViewHolder does this twice.
 */
private val View.iv_today_join get() = ItemFansclubTodayJoinBinding.bind(this).ivTodayJoin

class FansClubTodayJoinAdapter(val list: List<FansInfoItem>): RecyclerView.Adapter<FansClubTodayJoinAdapter.TodayJoinVH>() {

    /**
     * 头像点击监听
     */
    lateinit var onAvatarClickListener: (accountId: String) -> Unit

    inner class TodayJoinVH(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayJoinVH {
        return TodayJoinVH(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fansclub_today_join, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TodayJoinVH, position: Int) {
        holder.itemView.iv_today_join.loadImageCircle(
                QiniuUtils.getVersionUrl(
                        list[position].icon,
                        QiniuUtils.WIDTH_200
                ), R.drawable.ic_live_avatar
        )
        holder.itemView.iv_today_join.setOnClickListener {
            // Without this check, a click before the listener is set would throw
            // UninitializedPropertyAccessException.
            if (::onAvatarClickListener.isInitialized)
                onAvatarClickListener(list[position].accountId)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
