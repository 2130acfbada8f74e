/*
 * Switches the room view between its normal player and the party seat layout by following the
 * room's compact status flow. Every emitted status goes to onPartyStateUpdate first. A video room
 * in party play mode then opens party mode, and any other combination closes it. Opening releases
 * and hides the main player and sizes the seat layout between two guidelines. Closing clears the
 * seats and, only if party mode had been opened, brings back the player or the camera preview. The
 * isOpen flag is the state the two paths share.
 */
package com.dorbetia.live.party

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.ui.PartySeatLayout
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PartyModeModule(
    private val lifecycleScope: CoroutineScope,
    private val partySeatLayout: PartySeatLayout,
    private val mainPlayerView: View,
    private val guideLineVideoPlayTop: View,
    private val guideLineBottom: View,
    private val playVideo: () -> Unit, //播放视频
    val onPartyStateUpdate: (LiveRoomParty) -> Unit, //连麦状态变更
) : AbsRoomViewModule() {

    /**
     * This flag is true from an openPartyMode call until the next closePartyMode; closePartyMode
     * uses it so that repeated non-party statuses do not restart playback.
     */
    private var isOpen = false

    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        val roomStatusAny = RoomStatusAny.of(roomId)
        val roomStatusCompactStateFlow = roomStatusAny.roomStatusCompactStateFlow
        // Collection runs in lifecycleScope, so it stops when that scope is cancelled.
        // openPartyMode runs again for every party status, laying out the seats again each time.
        lifecycleScope.launch {
            roomStatusCompactStateFlow.collect { roomStatusCompact ->
                onPartyStateUpdate(roomStatusCompact.liveRoomParty)
                if (roomStatusCompact.roomMode == RoomMode.VIDEO
                    && roomStatusCompact.playMode == RoomPlayMode.PARTY
                ) {
                    openPartyMode(roomId, roomStatusCompact.liveRoomParty)
                } else {
                    closePartyMode()
                }
            }
        }
    }

    private fun openPartyMode(roomId: Int, liveRoomParty: LiveRoomParty) {
        liveRoomParty.updateAllowReceiveGiftToSeats()
        isOpen = true
        // Only a visible player is released and hidden, so a later party status does not release
        // it a second time.
        if (mainPlayerView.isVisible) {
            if (mainPlayerView is RoomPlayerView) {
                mainPlayerView.release("PartyModeModule-openPartyMode")
            }
            mainPlayerView.visibility = View.INVISIBLE
        }
        // Seat height runs from the top guideline to 32dp above the bottom one, e.g. top 200,
        // bottom 1400, 32dp = 96px gives 1104. The lines are read once laid out (a room entered
        // while partying gets here before its first layout).
        guideLineBottom.doOnLayout {
            val top = guideLineVideoPlayTop.getGlobalVisibleRect().top
            val bottom = guideLineBottom.getGlobalVisibleRect().top - getDp(32)
            val layoutParams = partySeatLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = top
            partySeatLayout.layoutParams = layoutParams
            partySeatLayout.updateLiveRoomParty(roomId, liveRoomParty, bottom - top)
        }
    }

    private fun closePartyMode() {
        // The seats are cleared on every non-party status, even when party mode was never opened.
        partySeatLayout.clear()
        if (isOpen) {
            isOpen = false
            if (!mainPlayerView.isVisible) {
                mainPlayerView.isVisible = true
                if (mainPlayerView is RoomPlayerView) {
                    playVideo()
                } else {
                    //连麦播放
                    val previewView =
                        mainPlayerView.findViewWithTag<View>("push_view_layout-previewView")
                    if (previewView != null) {
                        partySeatLayout.selfOnSeatCallback?.invoke(
                            LiveRomPartySeatUIModel(
                                isCameraEnable = true,
                                isMicEnable = true,
                                textureView = previewView as TextureView
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This redraws the seats from the current room status snapshot instead of waiting for the next
     * flow emission.
     */
    fun updateSeats() {
        partySeatLayout.updateSeats(getRoomStatusCompact().liveRoomParty.seats)
    }
}
