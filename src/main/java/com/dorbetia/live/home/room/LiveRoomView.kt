/*
 * Binds one live-room list item: it inflates its layout into itself and fills it from a LiveRoom
 * through a chain of private setters called by setRoomItem. Every setter writes both its shown and
 * its hidden state, so the same view can be rebound to another room without keeping old values.
 * setRoomState must run before setRedpacket and setReward, because those two read the state view's
 * visibility to decide whether their icon moves down 24dp.
 */
package com.dorbetia.live.home.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.databinding.ViewRoomItemBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.takeIfNotEmpty
import java.text.DecimalFormat

class LiveRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRoomItemBinding
    init {
        // Passing this with attachToRoot true adds the layout's views directly as children of this
        // FrameLayout.
        binding = ViewRoomItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setRoomItem(liveRoom: LiveRoom) {
        setCover(liveRoom.room)
        setTitleAndName(liveRoom.room)
        setOfficialCert(liveRoom.room)
        setHot(liveRoom.room)
        // Keep this call ahead of setRedpacket and setReward, since they depend on the visibility
        // it sets.
        setRoomState(liveRoom)
        setRedpacket(liveRoom)
        setReward(liveRoom)
        setDistance(liveRoom)
        setOfficialRoom(liveRoom)
    }

    private fun setCover(room: Room) {
        val isKTV = room.isKtv
        val isVoice = room.isVoiceRoom
        // An empty cover falls back to the streamer's icon, so the same image can serve as the
        // full cover or as the small avatar.
        val streamerFace = room.cover.takeIfNotEmpty() ?: room.streamer.icon

        // KTV and voice rooms get a fixed drawable background with the face shown in the avatar;
        // when both flags are set, the KTV drawable wins.
        if (isKTV || isVoice) {
            binding.ivCover.loadImage(
                when {
                    isKTV -> R.drawable.bg_room_cover_ktv
                    else -> R.drawable.bg_room_cover_chat
                }
            )
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivAvatar.loadImage(QiniuUtils.getVersionUrl(streamerFace, QiniuUtils.HALF_SCREEN))
        } else {
            binding.ivAvatar.visibility = View.GONE
            // With no face URL, the default cover is loaded directly instead of making a request
            // that would end on the placeholder.
            if (streamerFace.isNotEmpty()) {
                binding.ivCover.loadImage(
                    QiniuUtils.getVersionUrl(streamerFace, QiniuUtils.HALF_SCREEN),
                    placeholder = R.drawable.live_room_default_cover
                )
            } else {
                binding.ivCover.loadImage(res = R.drawable.live_room_default_cover)
            }
        }
    }

    private fun setTitleAndName(room: Room) {
        binding.tvTitle.text = room.title
        binding.tvName.text = room.streamer.nickname
    }

    private fun setOfficialCert(room: Room) {
        val certification = room.streamer.officialCertification
        if (certification != null) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.loadImage(
                QiniuUtils.getVersionUrl(certification.icon, QiniuUtils.WIDTH_100_NO_WEBP)
            )
        } else {
            binding.ivCert.visibility = View.GONE
            binding.ivCert.clear()
        }
    }

    private fun setHot(room: Room) {
        val hot = room.hot
        try {
            //超过一万就用多少W显示，保留两位小数
            if (hot > 10000) {
                val decimalFormat = DecimalFormat("#.00")
                // For example, hot 123456 gives 12.3456, which the "#.00" pattern renders as
                // "12.35", shown as "12.35W"; a value of exactly 10000 is not above the limit and
                // shows as "10000".
                val format = decimalFormat.format(hot / 10000f)
                binding.tvHot.text = "${format}W"
            } else {
                binding.tvHot.text = hot.toString()
            }
        } catch (e: Exception) {
            // If formatting throws, the raw count is shown instead.
            binding.tvHot.text = hot.toString()
        }
    }

    /**
     * 距离
     */
    private fun setDistance(liveRoom: LiveRoom) {
        val distance = liveRoom.room.distance
        // Both the flag and a non-empty distance are needed; otherwise the whole location row is
        // hidden.
        if (liveRoom.showDistance && distance.isNotEmpty()) {
            binding.llLocation.visibility = View.VISIBLE
            binding.tvLocation.text = distance
        } else {
            binding.llLocation.visibility = View.GONE
        }
    }

    /**
     * 官方直播间标识
     */
    private fun setOfficialRoom(liveRoom: LiveRoom) {
        val officialLabel = liveRoom.officialLabel
        if (liveRoom.isOfficialRoom && officialLabel.isNotEmpty()) {
            binding.ivOfficialLogo.visibility = View.VISIBLE
            binding.ivOfficialLogo.loadImage(officialLabel)
        } else {
            binding.ivOfficialLogo.visibility = View.GONE
            binding.ivOfficialLogo.clear()
        }
    }

    private fun setRedpacket(liveRoom: LiveRoom) {
        // Official rooms never show the red packet icon, whatever the room reports.
        if (liveRoom.isOfficialRoom || !liveRoom.room.hasRedpacket()) {
            binding.ivRedpaper.visibility = View.GONE
        } else {
            binding.ivRedpaper.visibility = View.VISIBLE
            if (binding.roomStateView.visibility == View.VISIBLE) {
                //占用24dp，往下
                binding.ivRedpaper.translationY = 24.dpf
            } else {
                // The offset is reset here, so a view that is rebound does not keep the 24dp shift
                // from a previous room.
                binding.ivRedpaper.translationY = 0f
            }
        }
    }

    private fun setReward(liveRoom: LiveRoom) {
        // Same rule as the red packet icon: official rooms or rooms without a lottery hide it.
        if (liveRoom.isOfficialRoom || !liveRoom.room.hasLottery()) {
            binding.ivReward.visibility = View.GONE
        } else {
            binding.ivReward.visibility = View.VISIBLE
            if (binding.roomStateView.visibility == View.VISIBLE) {
                //占用24dp，往下
                binding.ivReward.translationY = 24.dpf
            } else {
                binding.ivReward.translationY = 0f
            }
        }
    }

    /**
     * 房间状态，官方直播间不显示
     */
    private fun setRoomState(liveRoom: LiveRoom) {
        // Official rooms return early, so setLiveRoom is not called and the state view keeps
        // whatever content it held before.
        if (liveRoom.isOfficialRoom) {
            binding.roomStateView.visibility = View.GONE
            return
        }
        binding.roomStateView.visibility = View.VISIBLE
        binding.roomStateView.setLiveRoom(liveRoom)
    }
}
