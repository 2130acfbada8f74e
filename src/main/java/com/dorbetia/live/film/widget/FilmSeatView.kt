/*
 * Displays one mic seat in a film room and plays or monitors its audio. refreshSeatInfo stores the
 * seat in lastSeatInfo and chooses a layout by status. When another user occupies the seat, its
 * stream plays through LiveStreamPlayer, and volume callbacks drive the wave animation. On the
 * current user's own seat, playback stops and captureSoundLevel runs in the view tree's lifecycle
 * scope instead. Clicks go to BaseSeatView callbacks according to seat status and myRole2, and
 * detaching stops playback and capture and then releases the player.
 */
package com.dorbetia.live.film.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ItemFilmMicSeatBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.formatGiftValue
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.widget.BaseSeatView
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.seatemoji.SeatEmojiPlayUseCase
import com.dorbetia.live.rtc.player.LiveStreamPlayer
import com.dorbetia.network.api.LiveAccountRole
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.currentFragment
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FilmSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSeatView(context, attrs, defStyle) {
    private val binding = ItemFilmMicSeatBinding.inflate(layoutInflater, this, true)
    /**
     * Holds the running sound-capture coroutine; it is cancelled before any replacement is
     * launched, so this view runs at most one at a time.
     */
    internal var captureSoundJob: Job? = null

    /**
     * True while this seat shows the current user's own live (refreshOnSeat), false after each
     * refreshSeatInfo.
     */
    private var selfLiving = false
    /**
     * Draws seat emojis into binding.seatEmoji; playSeatEmoji starts it.
     */
    private val seatEmojiPlayUseCase = SeatEmojiPlayUseCase(binding.seatEmoji)
    /**
     * 底层视频拉流播放
     */
    private val rtcPlayer = LiveStreamPlayer(this.findViewTreeLifecycleOwner()?.lifecycleScope ?: AppScope.mainScope)

    /**
     * Attached in starPlayStream and set back to null in stopPlayStream, so volume updates arrive
     * only while a remote stream is playing.
     */
    private val soundLevelListener = object : LiveStreamPlayer.OnSoundLevelListener {
        override fun onVolumeChanged(volume: Int) {
            // 切回主线程刷新音量动画
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                onSoundVolumeChanged(volume)
            }
        }
    }

    init {
        // Lets child views draw past this view's bounds.
        clipChildren = false
        // This oval translucent mask becomes visible only while the streamer's seat is offline
        // (see refreshOnSeat).
        binding.mask.background = Drawables.shape(Drawables.Shape.OVAL)
            .solid("#A4000000")
            .create()
        // Only status 2 opens the gift rank dialog, and only when the top activity is a
        // FragmentActivity; the room id falls back to 0 when there is no room.
        binding.giftClickView.setOnClickListener {
            val seatInfo = lastSeatInfo ?: return@setOnClickListener
            when (seatInfo.status) {
                // 在位
                2 -> {
                    ZpActivityUtils.getTopActivity().takeIf { it is FragmentActivity }?.let {
                        (binding.root.currentFragment as? LiveDetailFragment)?.setScreenPortraitIfNeed {  }
                        PresentRankDialog.show((it as FragmentActivity).supportFragmentManager, PresentRankDialog.Type.FILM, LiveRoomManager.room?.id ?: 0, seatInfo.seatNo, LiveRoomManager.roomId)
                    }
                }
            }
        }
        // Status 0 and 2 are handled; status 1 and any other value ignore the click.
        binding.root.setOnClickListener {
            val seatInfo = lastSeatInfo ?: return@setOnClickListener
            when (seatInfo.status) {
                // 空闲位
                0 -> onClickEmptySeat(seatInfo)
                // 在位
                2 -> onClickOccupiedSeat(seatInfo)
            }
        }
    }

    private fun onClickEmptySeat(seatInfo: LiveRoomPartySeat) {
        // The streamer invites someone to the seat; everyone else applies for it, or gets a toast
        // when the seat is not active.
        when (myRole2) {
            RoomRole2.Streamer -> {
                showInviteDialog?.invoke(seatInfo.seatNo, true)
            }
            else -> {
                when {
                    seatInfo.isActive -> {
                        onAudienceApply?.invoke(seatInfo.seatNo)
                    }
                    else -> {
                        // 麦位已被主播禁用
                        Toasty.showShort(com.dorbetia.resource.R.string.live2_room_party_toast_seat_disable)
                    }
                }
            }
        }
    }

    private fun onClickOccupiedSeat(seatInfo: LiveRoomPartySeat) {
        // A seat without an account ignores the click.
        val account = seatInfo.account ?: return
        val isSeatOnMySelf = isMe(account)
        val canOperate = canManagerMic(account)
        // Roles other than Streamer and Audience fall through with no action. For an audience
        // member, their own seat comes first, then admin rights, then the user card.
        when (myRole2) {
            RoomRole2.Streamer -> {
                showAnchorSeatOperationDialog?.doOperation(seatInfo.seatNo, account, true)
            }
            RoomRole2.Audience -> {
                when {
                    isSeatOnMySelf -> showAudienceSeatOperationDialog?.invoke(seatInfo, true)
                    canOperate -> showAdminSeatOperationDialog?.doOperation(seatInfo.seatNo, account, true)
                    else -> showUserCard?.doOperation(seatInfo.seatNo, account, true)
                }
            }
        }
    }

    /**
     * Stops playback and capture first, then releases the player, which this view does not use
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayStream()
        stopCaptureSoundLevel()
        rtcPlayer.release()
    }

    /**
     * Clears selfLiving and stops playback for every status except 2, so only an occupied seat
     * keeps a stream. A null seat shows the default look; statuses outside 0 to 2 update nothing
     * else.
     */
    fun refreshSeatInfo(seatInfo: LiveRoomPartySeat?) {
        lastSeatInfo = seatInfo
        selfLiving = false
        // 只有在麦状态才会去主动播放声音，非在麦状态不能播放
        if (seatInfo == null || seatInfo.status != 2) stopPlayStream()
        when {
            seatInfo == null -> refreshDefaultSeat()
            seatInfo.status == 2 -> {
                refreshOnSeat(seatInfo)
            }
            seatInfo.status == 1 -> refreshPreparing(seatInfo)
            seatInfo.status == 0 -> {
                refreshEmptySeat(seatInfo)
            }
        }
    }

    private fun refreshEmptySeat(seatInfo: LiveRoomPartySeat) {
        // An inactive seat shows the lock icon; an active one shows the add icon.
        var resId = if (!seatInfo.isActive) {
            // 麦位已被主播禁用
            com.dorbetia.live.R.drawable.ic_film_mic_lock
        } else {
            com.dorbetia.live.R.drawable.ic_room_film_seat_add
        }
        binding.ivAvatar.loadImageCircle(resId)
        binding.ivAnchor.toGone()
        binding.headdressView.stop()
        binding.headdressView.visibility = View.GONE
        binding.ivMicStatus.toInvisible()
        binding.layoutGift.visibility = View.GONE
        binding.giftClickView.visibility = View.GONE
        binding.animWave.toInvisible()
        binding.mask.toInvisible()
    }

    /**
     * When isOnSeat() is true, an empty pull URL is passed. lastStreamId records the sid whichever
     * URL is used.
     */
    private fun starPlayStream(seatInfo: LiveRoomPartySeat) {
        rtcPlayer.start(LiveStreamPlayer.Config(
            seatInfo.rtcUid,
            seatInfo.sid,
            if (isOnSeat()) {
                "" // 在麦时不去拉流
            } else {
                seatInfo.audiencePullUrl
            }
        ))
        rtcPlayer.onSoundLevelListener = soundLevelListener
        lastStreamId = seatInfo.sid
    }

    /**
     * Undoes starPlayStream: stops the player, detaches the volume listener and clears
     * lastStreamId.
     */
    private fun stopPlayStream() {
        rtcPlayer.stop()
        rtcPlayer.onSoundLevelListener = null
        lastStreamId = null
    }

    private fun refreshOnSeat(seatInfo: LiveRoomPartySeat) {
        L.d("CDN_TAG") { "FilmSeatView, seatNo=${seatInfo.seatNo}, audiencePullUrl=${seatInfo.audiencePullUrl}" }
        // streamerId is null when the room detail is missing. In that case the streamer check can
        // match only a seat whose account id is also null.
        val streamerId = LiveDAO.instance.getRoomDetail(roomId)?.streamerId
        val isStreamerWaitReturn =  seatInfo.account?.id == streamerId && seatInfo.offline

        binding.ivAvatar.loadImageCircle(seatInfo.account?.icon ?: "", R.drawable.ic_live_avatar)
        binding.ivAnchor.visibility = if(seatInfo.account?.role == LiveAccountRole.STREAMER) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.headdressView.visibility = View.VISIBLE
        binding.headdressView.start(seatInfo.account?.headdress, seatInfo.account?.headdressExpireAt)
        binding.ivMicStatus.toVisible()
        // The mic icon is selected only when both the member's mic and the seat's mic are open.
        binding.ivMicStatus.isSelected = seatInfo.isMemberOpenMic && seatInfo.isSeatOpenMic
        binding.layoutGift.visibility = if (seatInfo.allowReceiveGift) View.VISIBLE else View.GONE
        binding.giftClickView.visibility = if (seatInfo.allowReceiveGift) View.VISIBLE else View.GONE
        binding.tvGiftCount.text = seatInfo.formatGiftValue

        binding.animWave.toVisible()
        // For example, a streamer seat with offline true shows the mask and plays nothing.
        binding.mask.visibility = if (isStreamerWaitReturn) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (isStreamerWaitReturn) {
            // 主播暂时离开，停止播放
            stopPlayStream()
        }

        // The own seat never plays its stream and monitors captured sound instead. Another user's
        // seat plays unless its streamer is away, and any capture left from an earlier own-seat
        // state is stopped.
        if (isMe(seatInfo.account)) {
            stopPlayStream()
            selfLiving = true
            startCaptureSoundLevel() // 声音采集
        } else {
            if (!isStreamerWaitReturn) starPlayStream(seatInfo)
            stopCaptureSoundLevel()
        }
    }

    /**
     * 开始声音采集
     */
    private fun startCaptureSoundLevel() {
        // Cancels the previous job first, so repeated calls do not stack. doOnAttach runs
        // immediately if the view is attached, otherwise on the next attach.
        stopCaptureSoundLevel()
        // 只在Attach上窗口是处理声音采集动画
        doOnAttach {
            // Several doOnAttach blocks can queue up before attaching, so each one cancels the job
            // launched before it.
            captureSoundJob?.cancel()
            captureSoundJob = it.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                captureSoundLevel(this@FilmSeatView)
            }
        }
    }

    private fun stopCaptureSoundLevel() {
        captureSoundJob?.cancel()
        captureSoundJob = null
    }

    internal fun onSoundVolumeChanged(volume: Int) {
        // The radius is half the avatar width minus 1.dp; a 120 px avatar with 1.dp equal to 3 px
        // gives 57. Before layout the width is 0, so the result is -1.dp.
        val maxRadiusDp = binding.ivAvatar.width/2 - 1.dp
        refreshVolumeAnimation(binding.animWave, volume, maxRadiusDp)
    }

    /**
     * Same look as the empty seat, but shows the connecting icon.
     */
    private fun refreshPreparing(seatInfo: LiveRoomPartySeat) {
        binding.ivAvatar.loadImageCircle(com.dorbetia.live.R.drawable.ic_film_mic_connecting)
        binding.ivAnchor.toGone()
        binding.headdressView.stop()
        binding.headdressView.visibility = View.GONE
        binding.ivMicStatus.toInvisible()
        binding.layoutGift.visibility = View.GONE
        binding.giftClickView.visibility = View.GONE
        binding.animWave.toInvisible()
        binding.mask.toInvisible()
    }

    /**
     * Used when there is no seat data; shows the add icon with everything else hidden.
     */
    private fun refreshDefaultSeat() {
        binding.ivAvatar.loadImageCircle(com.dorbetia.live.R.drawable.ic_room_film_seat_add)
        binding.ivAnchor.toGone()
        binding.headdressView.stop()
        binding.headdressView.visibility = View.GONE
        binding.ivMicStatus.toInvisible()
        binding.layoutGift.visibility = View.GONE
        binding.giftClickView.visibility = View.GONE
        binding.animWave.toInvisible()
        binding.mask.toInvisible()
    }

    /**
     * Re-applies the stored seat, which restarts playback or capture for an occupied seat.
     */
    fun refresh() {
        refreshSeatInfo(lastSeatInfo)
    }

    /**
     * Forwards the emoji string to seatEmojiPlayUseCase.
     */
    fun playSeatEmoji(emoji: String) {
        seatEmojiPlayUseCase.start(emoji)
    }
}
