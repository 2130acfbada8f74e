/*
 * Shows a followed streamer who is not live (avatar, name, follower count, certification badge and
 * last active time) and opens the streamer's profile on tap. Binding stores the room, and the
 * click handler reads it later; before any bind, a tap is only tracked.
 */
package com.dorbetia.live.home.follow

import android.view.View
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.ItemFollowedNotLivingBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getString2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FollowedNotLivingVH(val binding: ItemFollowedNotLivingBinding) :
    FollowAdapter.VH<Room>(binding.root) {
    init {
        saShow = false
        binding.root.setOnClickListener {
            // With no room bound, the tap is still tracked but nothing is opened.
            val room = room ?: run {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            LiveBridge.toUserInfo(
                room.streamer.accountId,
                "FollowedNotLivingVH",
                invisibilityType = if (room.streamer.isInvisibility) {
                    InvisibilityType.ACCOUNT.type
                } else {
                    InvisibilityType.NONE.type
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        itemView.debugLongClick(this) { room }
    }

    override fun onBindView(item: Room) {
        this.room = item
        val streamer = item.streamer
        binding.bzivAvatar.load(
            streamer.run { icon },
            streamer.run { headCardIcon },
            streamer.headdress
        )
        binding.tvName.text = streamer.nickname
        binding.tvFansCount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.tvFansCount.text = streamer.followerCount.toString()
        val certification = item.streamer.officialCertification
        // When there is no certification the badge is hidden and its image cleared, so a recycled
        // view does not keep another streamer's badge.
        if (certification != null) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.loadImage(QiniuUtils.getVersionUrl(certification.icon, QiniuUtils.WIDTH_100_NO_WEBP))
        } else {
            binding.ivCert.visibility = View.GONE
            binding.ivCert.clear()
        }
        try {
            // An empty active time falls back to the not-live-before string.
            if (streamer.activeTime.isNotEmpty()) {
                binding.tvActiveTime.text = getString2(
                    R.string.live2_hot_active_time,
                    "{time}" to item.streamer.activeTime.substringBeforeLast(":")
                )
            } else {
                binding.tvActiveTime.setText(R.string.live_not_living_before)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
