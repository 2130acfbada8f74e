/*
 * Shows a music tool view from the IMusicService entrance controller inside the room fragment and
 * keeps it in step with room state. Room status updates re-anchor the tool's container to the
 * entrance view for the current play mode, or close the tool when the room mode isn't VIDEO or
 * CHAT_ROOM. Chorus status for this room from SingleChorusStatusManager opens or closes the tool.
 * Joining a non-KTV room registers the room with the manager. Destroying the view detaches the
 * tool view and unregisters the room.
 */
package com.dorbetia.live.music

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.music.IMusicService
import com.dorbetia.music.IRoomMusicEntranceController
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.sawa.base.extension.apply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class RoomChorusController(
    fragment: LiveDetailFragment
) :
    AbsRoomController(fragment)
{
    /**
     * Created on first use. The service lookup must return non-null here, or the !! throws.
     */
    private val moduleController: IRoomMusicEntranceController by lazy {
        ServiceProviders.getService(IMusicService::class.java)!!.createRoomMusicEntranceController(fragment)
    }

    private val fragmentBinding get() = fragment.binding

    /**
     * Reading this builds moduleController if it doesn't exist yet.
     */
    val isOpen get() = moduleController.isOpen()

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun observe() {
        lifecycleScope.launch {
            // collectLatest cancels unfinished handling of an older status when a newer one
            // arrives. In unsupported modes the tool is closed and the overridable hook is
            // skipped.
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { status ->
                if (!isSupportMusicTools()) {
                    L.d(TAG) {
                        "onRoomStatusCompactStateChanged: 影视房/点映房. status.roomId=${status.roomId}, isOpen=$isOpen, roomMode=${roomStatusCompact.roomMode}"
                    }
                    if (isOpen) closeMusicTool()
                    return@collectLatest
                }
                onRoomStatusCompactStateChanged(status)
            }
        }
        moduleController.observe()
        // 检测单人影音是否开始
        lifecycleScope.launch {
            SingleChorusStatusManager.chorusStatusFlow.collectLatest { status ->
                if (status.functionInfo.roomId == roomId) {
                    if (!isSupportMusicTools()) {
                        // 不是对应模式
                        L.d(TAG) { "chorusStatusFlow: pushMode=${roomStatusCompact.roomMode}, return" }
                        return@collectLatest
                    }
                    val info = status.functionInfo
                    // This is launched in lifecycleScope, not as a child of the collect block, so
                    // a newer chorus status won't cancel it. View work runs on the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Only mismatches act: active while closed starts the tool, and inactive
                        // while open closes it. A status that matches the current state does
                        // nothing.
                        if (info.isActive && !isOpen) {
                            L.d(TAG) { "chorusStatusFlow: isActive && !_isOpen -> startMusicTool" }
                            startMusicTool()
                        } else if (!info.isActive && isOpen) {
                            L.d(TAG) { "chorusStatusFlow: !isActive && _isOpen -> closeMusicTool" }
                            closeMusicTool()
                        }
                    }

                }

            }
        }
    }

    override fun onJoinRoom(isFirst: Boolean, detail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, detail, tag)
        // Audio KTV rooms are never registered. The check stops a repeat register on later joins
        // of the same room.
        if (!detail.isAudioKtv) {
            L.d(TAG) { "onJoinRoom: [$tag] isFirst=$isFirst" }
            if (!SingleChorusStatusManager.isRegistered(detail.room.id)) {
                L.d(TAG) { "onJoinRoom: [$tag] SingleChorusStatusManager.register" }
                SingleChorusStatusManager.register(detail.room.id, fragment.context)
            }
        }
    }

    override fun onDestroyView() {
        // The tool view is detached from its parent before the module controller and the base
        // class tear down.
        removeView()
        SingleChorusStatusManager.unRegister(roomId)
        moduleController.onDestroyView()
        super.onDestroyView()
    }

    fun getEntranceTSEView(): View {
        // For example, PARTY play mode with LAYOUT_2 or LAYOUT_3 picks
        // musicEntranceContainerParty2. The !! throws if the binding lacks that view.
        return when (roomStatusAny.roomStatusCompact.playMode) {
            RoomPlayMode.SINGLE -> fragmentBinding.musicEntranceContainerSingle
            RoomPlayMode.LIVE_CALL -> fragmentBinding.musicEntranceContainerDoubleCall
            RoomPlayMode.PARTY -> when (roomStatusAny.roomStatusCompact.liveRoomParty.layout) {
                LiveRoomPartyLayoutEnum.LAYOUT_1 -> fragmentBinding.musicEntranceContainerParty!!
                LiveRoomPartyLayoutEnum.LAYOUT_2, LiveRoomPartyLayoutEnum.LAYOUT_3 -> fragmentBinding.musicEntranceContainerParty2!!
            }
        }
    }

    protected open fun onRoomStatusCompactStateChanged(status: RoomStatusCompact) {
        L.d(TAG) {
            "onRoomStatusCompactStateChanged: roomMode=${roomStatusCompact.roomMode}, status=${status.roomStreamerStatus.status}"
        }
        // A closed tool has nothing to re-anchor.
        if (isOpen) {
            changeMusicConstraint()
        }
    }

    internal fun isSupportMusicTools(): Boolean {
        // True only for VIDEO and CHAT_ROOM room modes.
        return arrayOf(RoomMode.VIDEO, RoomMode.CHAT_ROOM).contains(roomStatusCompact.roomMode)
    }

    internal fun startMusicTool() {
        L.d(TAG) { "startMusicTool: " }
        val container = fragmentBinding.musicEntranceContainer
        moduleController.startMusicTool(container)
        // Anchoring does nothing if the module gives no view after starting.
        changeMusicConstraint()
    }

    internal fun closeMusicTool() {
        L.d(TAG) { "closeMusicTool" }
        removeView()
        moduleController.closeMusicTool()
    }

    /**
     * Pins the tool container's top, start and end to the entrance view for the current play mode,
     * then puts the module view in the container if it isn't there yet.
     */
    private fun changeMusicConstraint() {
        if (!isOpen) {
            return
        }
        val view = moduleController.view ?: return
        val playMode = roomStatusAny.roomStatusCompact.playMode
        val containerView = fragmentBinding.musicEntranceContainer
        val entranceView = getEntranceTSEView()
        L.d(TAG) { "changeMusic: playMode=$playMode" }
        val set = ConstraintSet()
        // Assumes the container sits directly in a ConstraintLayout; any other parent makes this
        // cast throw.
        val parent = containerView.parent as ConstraintLayout
        set.clone(parent)
        set.connect(containerView.id, ConstraintSet.TOP, entranceView.id, ConstraintSet.TOP)
        set.connect(containerView.id, ConstraintSet.START, entranceView.id, ConstraintSet.START)
        set.connect(containerView.id, ConstraintSet.END, entranceView.id, ConstraintSet.END)
        // The bottom anchor is removed, so only top, start and end tie the container to the
        // entrance view.
        set.clear(containerView.id, ConstraintSet.BOTTOM)
        parent.apply(set)

        // Any other children are cleared first, so the container holds just the module view.
        if (containerView.indexOfChild(view) == -1) {
            L.d(TAG) { "changeMusicConstraint: addView" }
            containerView.removeAllViews()
            containerView.addView(view)
        }
    }

    private fun removeView() {
        val view = moduleController.view
        val viewParent = view?.parent
        // A null view or a view with no parent is left alone.
        if (viewParent is ViewGroup) {
            viewParent.removeView(view)
        }
    }

    companion object {
        private const val TAG = "RoomChorusController"
    }
}
