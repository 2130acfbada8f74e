/*
 * Builds an offline streamer card from a layout inflated and attached during construction. Each
 * setter returns this so calls can be chained, such as
 * loadCover(url).loadStream(s).offlineTips(text). loadStream fills the name, avatar and follow
 * icon and makes the avatar open the user profile. bindFollow only forwards follow taps to the
 * caller, which then uses updateFollowStatus to redraw the icon.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.core.view.isVisible
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.databinding.WidgetOfflineCardViewBinding
import com.dorbetia.sawa.base.extension.getLayoutInflater

class OfflineCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style) {
    val binding: WidgetOfflineCardViewBinding by lazy {
        WidgetOfflineCardViewBinding.inflate(this.getLayoutInflater(), this, false)
    }

    init {
        addView(binding.root)
    }

    /**
     * Asks QiniuUtils.getVersionUrl for a webp version of the cover before loading it into
     * ivCover.
     */
    fun loadCover(cover: String): OfflineCardView {
        binding.ivCover.loadImage(
            QiniuUtils.getVersionUrl(
                cover,
                "?imageView2/0/format/webp"
            )
        )
        return this
    }

    fun bindFollow(view: View.OnClickListener): OfflineCardView {
        // Taps go through the anti-shake wrapper to the caller's listener; the card changes no
        // follow state itself.
        binding.ivFollowStatus.setAntiShakeListener {
            view.onClick(it)
        }
        return this
    }

    fun loadStream(streamer: Streamer): OfflineCardView {
        binding.tvName.text = streamer.nickname
        updateFollowStatus(streamer.isFollowed)
        binding.bzivAvatar.load(streamer.icon, streamer.headCardIcon, streamer.headdress)
        binding.bzivAvatar.setAntiShakeListener {
                //accountId 为空时不跳转
                if (streamer.accountId.isEmpty()) {
                    return@setAntiShakeListener
                }
                // Passes a fixed source tag with the id and forwards the streamer's
                // invisibilityType.
                LiveBridge.toUserInfo(streamer.accountId, "nolive_broadcaster_head",
                    invisibilityType = streamer.invisibilityType)
        }
        return this
    }

    @UiThread
    fun offlineTips(tips: String): OfflineCardView {
        // Empty tips hide the whole announcement layout instead of showing blank text.
        if (tips.isNotEmpty()) {
            binding.layoutStreamerQuitAnnouncement.isVisible = true
            binding.tvStreamerQuitAnnouncement.text = tips
        } else {
            binding.layoutStreamerQuitAnnouncement.isVisible = false
        }
        return this
    }


    @UiThread
    fun updateFollowStatus(isFollowed: Boolean): OfflineCardView {
        // Only the icon changes here; the follow click handler set by bindFollow stays in place.
        binding.ivFollowStatus.setImageResource(
            if (isFollowed) {
                R.drawable.ic_live_follow_24dp_disable
            } else {
                R.drawable.ic_live_not_follow_24dp
            }
        )
        return this
    }
}
