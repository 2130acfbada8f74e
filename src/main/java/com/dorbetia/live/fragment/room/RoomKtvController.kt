package com.dorbetia.live.fragment.room

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.ViewKtvBgBinding
import com.dorbetia.live.databinding.ViewRoomKtvBinding
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.fragment.AvatarInfo
import com.dorbetia.live.fragment.KtvCheckoutPeriod
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.ktv.SeatManager
import com.dorbetia.live.ktv.dialog.KTVSeatActionDialog
import com.dorbetia.live.ktv.onAnchorAfkStateChanged
import com.dorbetia.live.ktv.onChorusStatusChanged
import com.dorbetia.live.ktv.onSeatWaveStarted
import com.dorbetia.live.ktv.onSeatsUpdated
import com.dorbetia.live.ktv.ui.KtvActionViewContainer
import com.dorbetia.live.party.dialog.GiftEffectFloatPopup
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.widget.SeatView
import com.dorbetia.music.IAbsLyricViewController
import com.dorbetia.music.IKtvLyricViewController
import com.dorbetia.music.IMusicService
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * K歌房：麦位、背景、歌名和结算动画。
 * The KTV views are added while the room status reports KTV and removed when it leaves KTV.
 */
open class RoomKtvController(fragment: LiveDetailFragment) : AbsRoomController(fragment) {

    val TAG = "RoomKtvController"

    internal var ktvBinding: ViewRoomKtvBinding? = null
    private var ktvBgBinding: ViewKtvBgBinding? = null
    internal var seatManager: SeatManager? = null
    private var actionViewContainer: KtvActionViewContainer? = null
    internal var ktvSettlePeriod: KtvCheckoutPeriod? = null
    private var lyricViewController: IKtvLyricViewController? = null

    /**
     * The stage of the last chorus status, so a settle can tell whether it follows a chorus.
     */
    internal var lastKtvStage: KTVStage? = null

    /**
     * The chat list (0.3125 of the screen above hvCleanScreen, RoomMessageModule) gives up what the stage reaches into
     * it, so its rows sit below the stage; it keeps at least 1 px, as 0 would be a match-constraint height.
     */
    private val stageBottomListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val maxSize = (screenHeight * 0.3125F).toInt()
        val overlap = binding.ktvMainContainer.bottom - (binding.hvCleanScreen.top - maxSize)
        fragment.eventModule.emit(RoomMessageEvent.UpdateMessageHeightForKtv(overlap.coerceIn(0, maxSize - 1)))
    }

    override fun observe() {
        viewLifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { onRoomStatusCompactChanged(it) }
        }
        viewLifecycleScope.launch {
            RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow.collectLatest { onKtvChorusServerStatusChanged(it) }
        }
        viewLifecycleScope.launch {
            KTVChorusStatusManager.chorusStatusFlow.collectLatest {
                seatManager?.onChorusStatusChanged(it)
                onChorusMusicStatusChanged(it)
            }
        }
        viewLifecycleScope.launch {
            KTVChorusStatusManager.chorusSeatFlow.collectLatest { seatManager?.onSeatsUpdated(it) }
        }
        viewLifecycleScope.launch {
            KTVChorusStatusManager.soundLeveFlow.collect { seatManager?.onSeatWaveStarted(it) }
        }
        viewLifecycleScope.launch {
            KTVChorusStatusManager.anchorStatusFlow.collect { seatManager?.onAnchorAfkStateChanged(it) }
        }
        viewLifecycleScope.launch {
            GiftEffectOnBindView.flow.collect { observeGiftEffectOnBindView(it) }
        }
    }

    open fun onRoomStatusCompactStateChanged(status: RoomStatusCompact) {
        if (!status.isKtv) {
            removeKtvViews()
            return
        }
        // The chorus manager follows the KTV room, so the seats and the song reach this screen.
        if (!KTVChorusStatusManager.isRegistered(roomId)) {
            KTVChorusStatusManager.register(roomId, activity)
        }
        if (ktvBinding == null) addKtvViews()
    }

    private fun addKtvViews() {
        val bg = ViewKtvBgBinding.inflate(f.layoutInflater, binding.ktvBgContainer, true)
        val ktv = ViewRoomKtvBinding.inflate(f.layoutInflater, binding.ktvMainContainer, true)
        ktvBgBinding = bg
        ktvBinding = ktv
        // The song's lyrics, as the KTV chorus status fetches them, show in the lyric container.
        lyricViewController = ServiceProviders.getService(IMusicService::class.java)
            ?.createKtvLyricViewController(f, roomId, ktv.ktvLyricContainer, IAbsLyricViewController.Source.KTV_ROOM)
            ?.also { ktv.ktvLyricContainer.addView(it.view) }
        val seats = SeatManager(
            ktv.seatContainer,
            ktv.ivAnchorAfk,
            viewLifecycleScope,
            onSeatClick = { uid ->
                KTVSeatActionDialog.create(uid, roomId).show(childFragmentManager, "KTVSeatActionDialog")
            },
            onGiftValueClick = { PresentRankDialog.show(childFragmentManager, PresentRankDialog.Type.KTV, roomId) },
        )
        seatManager = seats
        ktvSettlePeriod = KtvCheckoutPeriod(
            viewLifecycleScope, this, ktv.ktvLyricContainer, ktv.ktvSongNameContainer,
            bg.svgaSpotLight, ktv.vapFlower, ktv.svgaKtvCheckout
        )
        actionViewContainer = KtvActionViewContainer(ktv.ktvActionContainer, fragment).also {
            it.init()
            EventBus.getDefault().register(it)
        }
        // Flows that emitted before the views existed are read once here.
        seats.onSeatsUpdated(KTVChorusStatusManager.chorusSeatFlow.value)
        seats.onChorusStatusChanged(KTVChorusStatusManager.chorusStatusFlow.value)
        seats.onAnchorAfkStateChanged(KTVChorusStatusManager.anchorStatus)
        onBackgroundChanged(true, RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow.value.roomBackground)
        binding.ktvMainContainer.addOnLayoutChangeListener(stageBottomListener)
    }

    private fun removeKtvViews() {
        ktvSettlePeriod?.cancel()
        ktvSettlePeriod = null
        lyricViewController?.onDestroy()
        lyricViewController = null
        actionViewContainer?.let { EventBus.getDefault().unregister(it) }
        actionViewContainer = null
        seatManager = null
        ktvBinding?.let {
            binding.ktvMainContainer.removeOnLayoutChangeListener(stageBottomListener)
            fragment.eventModule.emit(RoomMessageEvent.UpdateMessageHeightForKtv(0))
            binding.ktvMainContainer.removeView(it.root)
        }
        ktvBgBinding?.let { binding.ktvBgContainer.removeView(it.root) }
        ktvBinding = null
        ktvBgBinding = null
        lastKtvStage = null
    }

    fun onBackgroundChanged(isKtv: Boolean, background: LiveRoomBackground?) {
        val image = ktvBgBinding?.image ?: return
        if (!isKtv || background == null || background.big.isEmpty()) return
        Glide.with(image).load(background.big).into(image)
    }

    fun onGiftEffectOnBindView(event: GiftEffectOnBindView) {
        // Only a gift to someone on a KTV seat flies to that seat.
        val accountId = event.giftEffect.sendToAccount?.accountId ?: return
        val seat = seatManager?.seatViews?.get(accountId) ?: return
        GiftEffectFloatPopup(
            f,
            giftEffect = event.giftEffect,
            startRect = event.animViewRect,
            targetRect = seat.root.getGlobalVisibleRect()
        ).show()
    }

    /**
     * The seat avatars drop into the spotlight centre, given in the seat container's coordinates.
     */
    fun playCheckoutAnim(seats: List<SeatView>, avatars: List<AvatarInfo>, skipFirstPart: Boolean) {
        val container = ktvBinding?.seatContainer ?: return
        val spot = ktvBgBinding?.svgaSpotLight ?: return
        val from = IntArray(2).also { spot.getLocationOnScreen(it) }
        val to = IntArray(2).also { container.getLocationOnScreen(it) }
        ktvSettlePeriod?.playTogether(
            seats,
            avatars,
            from[0] - to[0] + spot.width / 2f,
            from[1] - to[1] + spot.height / 2f,
            skipFirstPart
        )
    }

    /**
     * After the lyric and song name fade out at settle, the song name stays hidden.
     */
    fun onKtvSettlePerformLyricEnd() {
        ktvBinding?.ktvSongNameContainer?.isVisible = false
        lyricViewController?.onSettleEnd()
    }

    /**
     * Binds the current seats again, e.g. after a seated user's icon or invisibility changed.
     */
    fun updateSeats() {
        seatManager?.onSeatsUpdated(KTVChorusStatusManager.chorusSeatFlow.value)
    }

    fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatManager?.onSeatEmojiPlay(accountId, emoji)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        actionViewContainer?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        removeKtvViews()
    }
}
