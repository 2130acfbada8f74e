/*
 * Shows a KTV room mask built the same way as the chat room one, with its own binding. A lazily
 * inflated layout holds an SVGA animation that starts on attach and the streamer's avatar from the
 * RoomDetail.
 */
package com.dorbetia.live.living

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ViewLivingKtvMaskBinding
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.weibo.R
import com.opensource.svgaplayer.SimpleSVGACallback

class LivingKtvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is created on first access and attaches the KTV mask layout to this FrameLayout.
     */
    private val binding by lazy {
        ViewLivingKtvMaskBinding.inflate(layoutInflater, this, true)
    }

    fun setRoomDetail(roomDetail: RoomDetail) {
        /**
         * 要保证在视图加载完成后去触发播放
         */
        binding.svPlaying.doOnAttach {
            // The playing asset is set only when svPlaying is attached, or right away if it is
            // already attached.
            binding.svPlaying.setSvgaAssetsPath(
                "svga/ic_live_room_playing.svga",
                SimpleSVGACallback(),
                true
            )
        }
        // The streamer icon loads at a 50 dp width request, with a default avatar placeholder.
        binding.ivAvatar.loadImage(
            roomDetail.room.streamer.icon,
            placeholderId = R.drawable.social_avatar_weibo_default,
            request = SizeRequest.WIDTH_50_DP
        )
    }
}
