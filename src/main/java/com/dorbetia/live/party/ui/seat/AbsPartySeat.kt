/*
 * Base class for one seat view in a party room, with the seat data pushed in through update.
 * Update stops any countdown and clears the preview when the occupant changes. It then restarts
 * the publish-stream listener and hands off, by seat status, to the abstract state setters that
 * subclasses draw. The click helpers pass the current seat and account to the callback properties
 * the host assigns, picking one by myRole2 and seat state. partySeat, soundCount,
 * countdownDisposable and publishEventJob are per-seat state, and onDetach cancels the job and the
 * countdown.
 */
package com.dorbetia.live.party.ui.seat

import android.util.Size
import android.view.View

import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.dorbetia.android.utils.FragmentUtils
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.widget.IRoleInfo
import com.dorbetia.live.party.widget.SeatOperationCallback
import com.dorbetia.live.room.controller.PushAVConfig
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.widget.CircularWaveView
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.resource.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AbsPartySeat(
    override var roomId: Int,
    val rootView: View, //座位view
    private val addEndTask: (r: Runnable) -> Unit,
) : IPartySeat, IRoleInfo {
    /**
     * Looked up through RoomStatusDAO on every read, so a changed roomId immediately points at
     * that room's party data.
     */
    protected val liveRoomParty: LiveRoomParty
        get() = RoomStatusDAO.getInstance(roomId).liveRoomParty

    /**
     * Assigned only in update; null means the seat shows its default state.
     */
    var partySeat: LiveRoomPartySeat? = null
        protected set
    override var showInviteDialog: ((seatNo: Int, isQuick: Boolean) -> Unit)? = null
    override var showAudienceSeatOperationDialog:
            ((partySeat: LiveRoomPartySeat, isGroup: Boolean) -> Unit)? = null
    override var onAudienceApply: ((seatNo: Int) -> Unit)? = null //观众点击上麦
    override var onApplyClickCancelCallback: SeatOperationCallback? = null
    override var onClickDisconnectCallback: SeatOperationCallback? = null
    override var onInviteClickCancelCallback: SeatOperationCallback? = null
    override var onApplyAcceptCallback: SeatOperationCallback? = null
    override var onApplyRefuseCallback: SeatOperationCallback? = null
    override var showAnchorSeatOperationDialog: SeatOperationCallback? = null
    override var showAdminSeatOperationDialog: SeatOperationCallback? = null
    override var showReceiveGiftDialog: SeatOperationCallback? = null
    override var showUserCard: SeatOperationCallback? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Signed run counter: positive values count consecutive loud samples, negative values count
     * consecutive quiet ones.
     */
    private var soundCount = 0
    internal var publishEventJob: Job? = null
    /**
     * -1 when no seat data has been set.
     */
    override val seatNo: Int
        get() = partySeat?.seatNo ?: -1

    /**
     * 我是否有幸在麦上
     */
    protected fun isOnSeat(): Boolean {
        return getSelfAccountId()?.let { accountId: String ->
            liveRoomParty.getSeatIndex(accountId) >= 0 ||
                    (myRole2 == RoomRole2.Streamer && LiveDetailFragment.isLiving)
        } ?: false
    }

    override fun findViewBySeatNo(seatNo: Int): View? {
        // Yields rootView only when this seat allows gifts and its number matches; a null
        // partySeat also gives null.
        return partySeat?.let { seat: LiveRoomPartySeat ->
            if (seat.allowReceiveGift) {
                val thisSeatNo: Int = this.seatNo
                if (thisSeatNo == seatNo) {
                    return@let rootView
                }
            }
            return null
        }
    }

    override fun findSelfOnSeat(): IPartySeat.SelfOnSeatData? {
        val seat = partySeat ?: return null
        val accountOnSeat = isMe(seat.account)
        val loginUid = LiveRoomLifecycleManager.rtcController.loginUid
        // Both my account and my RTC uid must match the seat; matching only one of them returns
        // null.
        val isRTCOnSeat = loginUid != null && seat.rtcUid == loginUid
        if (accountOnSeat && isRTCOnSeat) {
            val videoSize = getPreviewVideoSize()
            val config = PushAVConfig(
                videoSize.width,
                videoSize.height
            )
            // Side effect before returning: the subclass preview size is pushed as PushAVConfig to
            // the pull fragment's party controller, skipped when that fragment is not found.
            findPullFragment()?.partyController?.updatePushAVConfig(config)
            return IPartySeat.SelfOnSeatData(
                isCameraEnable(),
                isMicEnable(),
                getPreviewView()
            )
        }
        return null
    }

    final override fun update(partySeat: LiveRoomPartySeat?) {
        stopCountdown()
        // Compared before partySeat is overwritten, since the old occupant is needed; a seat
        // reused for another account would otherwise keep the previous preview.
        if (this.partySeat?.accountId != partySeat?.accountId) {
            //座位被共用导致内容被刷新了，清空预览
            clearPreview()
        }
        this.partySeat = partySeat
        // Must run after the assignment because it checks the new seat's rtcUid.
        listenPublishStreamEvent()
        // Only status 2 counts as on seat; a null seat passes false.
        updateDivider(partySeat?.status == 2)
        if (partySeat == null) {
            setDefaultSeatState()
            return
        }
        // Status 2 is occupied, 1 is preparing, and every other value, including 0, is drawn as
        // empty.
        when (partySeat.status) {
            2 -> {
                setAccountOnSeatState(partySeat)
            }
            1 -> {
                setPreparingSeatState(partySeat)
            }
            else -> {
                setEmptySeatState(partySeat)
            }
        }
    }

    override fun refresh() {
        // Re-running update with the same seat keeps the preview, because the account id is
        // unchanged, but it stops the countdown and restarts the listener.
        update(partySeat)
    }

    abstract fun showBackgroundView(show: Boolean)

    /**
     * 设置麦上用户信息
     */
    protected abstract fun setAccountOnSeatState(partySeat: LiveRoomPartySeat)

    /**
     * 设置默认座位效果
     */
    protected abstract fun setDefaultSeatState()

    /**
     * 设置空麦位效果
     */
    protected abstract fun setEmptySeatState(partySeat: LiveRoomPartySeat)

    /**
     * 设置预备中麦位状态
     */
    protected abstract fun setPreparingSeatState(partySeat: LiveRoomPartySeat)

    /**
     * 显示倒计时
     */
    abstract fun onUpdateSeatCountdown(seconds: Long)

    protected abstract fun getPreviewVideoSize(): Size
    protected abstract fun clearPreview()


    /**
     * 缩放时候调整divider对应的hor guideLine
     */
    protected abstract fun updateDivider(isOnSeat: Boolean)

    /**
     * 隐藏离开状态view
     */
    abstract override fun showAfkView(show: Boolean)

    /**
     * 音量变化回调
     */
    abstract override fun onSoundVolumeChanged(volume: Int)


//////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////seat helper///////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 找到需要刷新角标的view
     * @param animWave view: 需要添加动画暨角标的view
     * @param volume  当前音量
     * @param minRadius int:  最小波纹半径
     */
    protected fun refreshVolumeAnimation(animWave: CircularWaveView, volume: Int, minRadius: Int) {
        // A mic closed by either the member or the seat stops the wave without touching
        // soundCount.
        if (!isMicEnable()) {
            if (animWave.isRunning) {
                animWave.stop()
            }
            return
        }
        if (animWave.visibility == View.VISIBLE) {
            //检测动画和动画更新
            if (volume < 5) {
                if (soundCount > 0) soundCount =
                    0 //clear coCount when last bigger
                soundCount--
            } else {
                if (soundCount < 0) soundCount =
                    0 //clear coCount when last smaller
                soundCount++
            }
            if (soundCount > 1) {
                if (!animWave.isRunning) {
                    // Radius, duration and interval are applied only when starting, so a running
                    // wave keeps its settings.
                    animWave.setMinRadius(minRadius)
                    animWave.setDuration(800)
                    animWave.setWaveInterval(400)
                    animWave.start()
                }
            } else if (soundCount < -5) {
                if (animWave.isRunning) {
                    animWave.stop()
                }
            }
        } else {
            //暂时不需要展示音量，清空小波动画
            soundCount = 0
        }
    }

    private fun isMicEnable(): Boolean {
        val partySeat = partySeat ?: return false
        // Both the member's and the seat's mic flags must be open.
        return partySeat.isMemberOpenMic && partySeat.isSeatOpenMic
    }

    private fun isCameraEnable(): Boolean {
        val partySeat = partySeat ?: return false
        return partySeat.isMemberOpenCamera && partySeat.isSeatOpenCamera
    }

    /**
     * 当前座位的rtcUid是否与自己的登录uid一致
     */
    private fun isListenPublishEvent(): Boolean {
        // With no seat data, a null login uid also compares equal here.
        return partySeat?.rtcUid == LiveRoomLifecycleManager.rtcController.loginUid
    }

    private fun listenPublishStreamEvent() {
        //先停掉原来的流程
        publishEventJob?.cancel()
        // Cleared before the check, so a seat that no longer matches my RTC uid keeps no listener.
        publishEventJob = null
        if (!isListenPublishEvent()) {
            return
        }

        // doOnAttach runs at once if the view is already attached, else on the next attach. The
        // job lives in the view tree's lifecycleScope, so that lifecycle ending also cancels it.
        // Without an owner, nothing is launched.
        rootView.doOnAttach {
            val lifecycleOwner = it.findViewTreeLifecycleOwner()
                ?: return@doOnAttach
            // Repeated update calls before attach can queue several callbacks, and each one
            // cancels the job launched by the one before.
            publishEventJob?.cancel()
            publishEventJob = lifecycleOwner.lifecycleScope.launch {
                publishStreamEvent(this@AbsPartySeat)
            }
        }
    }

    private fun findPullFragment(): LiveDetailPullFragment? {
        // Only a LiveDetailActivity on top is searched; any other activity gives null.
        val activity = ZpActivityUtils.getTopActivity() ?: return null
        if (activity is LiveDetailActivity) {
            val fragment = FragmentUtils.findFragment(activity.supportFragmentManager, LiveDetailPullFragment::class.java)
            if (fragment is LiveDetailPullFragment) {
                return fragment
            }
        }
        return null
    }
    //////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////seat countdown///////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 开启预备中倒计时
     */
    protected fun startCountdown(expire: Long) {
        countdownDisposable?.dispose()
        // expire is compared in seconds against the millisecond timestamp divided by 1000.
        val currentTs = TimestampUtils.getTimestamp() / 1000
        var countdown = expire - currentTs
        if (countdown < 0) {
            countdown = 0L
        }
        // Example: expire 1000 and now 997 give countdown 3, so take(4) emits ticks 0 to 3 and the
        // seat shows 3, 2, 1, 0. The first tick arrives immediately. A past expiry gives one call
        // with 0.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdown + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onUpdateSeatCountdown(countdown - it)
            }
    }

    /**
     * 停止预备中倒计时
     */
    protected fun stopCountdown() {
        // The disposable is not cleared, and disposing it again in startCountdown has no further
        // effect.
        countdownDisposable?.dispose()
    }

    /**
     * onAttach does nothing, so after a detach the listener and countdown return only through the
     * next update or refresh.
     */
    override fun onDetach() {
        publishEventJob?.cancel()
        publishEventJob = null
        stopCountdown()
    }

    override fun onAttach() {

    }

    final override fun onLoginSuccess() {

    }

    //////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////seat info///////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////

    //点击麦位关闭按钮(不管闭麦还是开麦，点击都是断开连接)
    protected fun onClickClose() {
        // Closing always means disconnect, whatever the mic state, and needs an occupant account.
        val partySeat = partySeat ?: return
        val account = partySeat.account ?: return
        onClickDisconnectCallback?.doOperation(partySeat.seatNo, account, false)
    }

    //点击空座位
    protected fun onClickEmptySeat() {
        val seat = partySeat ?: return
        // Only status 0 reacts; preparing or occupied seats ignore this click.
        if (seat.status != 0) return

        // The Streamer opens a normal (not quick) invite. Others may apply only to an active seat,
        // and otherwise get a disabled-seat toast.
        if (myRole2 == RoomRole2.Streamer) {
            //可以邀请观众上麦
            showInviteDialog?.invoke(seat.seatNo, false)
        } else {
            //显示申请
            if (seat.isActive) {
                onAudienceApply?.invoke(seat.seatNo)
            } else {
                Toasty.showShort(R.string.live2_room_party_toast_seat_disable)
            }
        }
    }

    //邀请中、申请中点击座位
    protected fun onClickSeatCountdown() {
        val seat = partySeat ?: return
        // The Streamer cancels the pending invite; anyone else may cancel only an application
        // whose account id is their own.
        if (myRole2 == RoomRole2.Streamer) {
            //点击取消邀请中
            val inviting = seat.inviting ?: return
            val account = inviting.account ?: return
            onInviteClickCancelCallback?.doOperation(seat.seatNo, account, false)
        } else {
            val account = seat.applying?.account ?: return
            if (getSelfAccountId() == account.id) {
                onApplyClickCancelCallback?.doOperation(seat.seatNo, account, false)
            }
        }
    }

    //点击头像
    protected fun onClickAvatar() {
        val seat = partySeat ?: return
        val account = seat.account ?: return
        showUserCard?.doOperation(seat.seatNo, account,false)
    }

    //点击麦上用户
    protected fun onClickOnSeatUser() {
        val seat = partySeat ?: return
        val account = seat.account ?: return
        val isMe = isMe(account)
        val managerOpera = canManagerMic(account)
        // Streamer gets the anchor dialog. An Audience member gets their own seat dialog, the
        // admin dialog when canManagerMic allows it, or else the user card. Any other role gets
        // nothing.
        when (myRole2) {
            RoomRole2.Streamer -> {
                showAnchorSeatOperationDialog?.doOperation(seat.seatNo, account, false)
            }
            RoomRole2.Audience -> {
                if (isMe) {
                    showAudienceSeatOperationDialog?.invoke(seat, false)
                } else if (managerOpera) {
                    showAdminSeatOperationDialog?.doOperation(seat.seatNo, account, false)
                } else {
                    showUserCard?.doOperation(seat.seatNo, account,false)
                }
            }
        }
    }

    //点击领取礼物
    protected fun onClickGift() {
        val partySeat = partySeat ?: return
        val account = partySeat.account ?: return
        showReceiveGiftDialog?.doOperation(partySeat.seatNo, account, false)
    }

    /**
     * 获取展示昵称
     */
    protected fun getAccountName(account: AccountItem?): String {
        // An invisible account shows nickname and icon, others show realName and realIcon, and a
        // null account gives an empty string.
        return if (isInvisibilityState(account)) {
            account?.nickname ?: ""
        } else {
            account?.realName ?: ""
        }
    }

    /**
     * 获取展示头像址，优先使用隐身头像暨固定头像
     */
    protected fun getAccountIcon(account: AccountItem?): String {
        return if (isInvisibilityState(account)) {
            account?.icon ?: ""
        } else {
            account?.realIcon ?: ""
        }
    }

    /**
     * 是否在隐身模式
     */
    private fun isInvisibilityState(account: AccountItem?): Boolean {
        //账号为空或者为自己，肯定不是隐身状态
        val account = account ?: return false
        if (isMe(account)) return false

        // ACCOUNT-type invisibility applies to every viewer, and NO never hides.
        if (account.invisibilityType == RoomInvisibilityTypeEnum.ACCOUNT) {
            return true
        }
        val invisibilityType = account.invisibilityType
        return when (invisibilityType) {
            RoomInvisibilityTypeEnum.NO -> false
            else -> {
                // For other types the viewer's role in LiveRoomManager's current room decides, not
                // this seat's roomId. A missing room detail counts as invisible, and streamers,
                // room managers or platform managers see through it.
                val room = LiveDAO.instance.getRoomDetail(LiveRoomManager.room?.id ?: 0)
                    ?: return true
                !room.isStreamer && !room.iAmRoomManager && !room.iAmPlatformManager
            }
        }
    }
}
