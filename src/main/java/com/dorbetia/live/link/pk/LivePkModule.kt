/*
 * Drives the PK overlay of a live room's call link. It collects the room's compact status flow
 * and, on each emission, sets the launch button's visibility and then either shows or tears down
 * the PK views. showPk passes the status to handlePkStatus, which runs the countdown,
 * punishment-select and punishment-execute steps. These use OfficialTimer key 48 for the cancel
 * countdown after a launch, and key 49 for the PK countdown and then the punishment countdown,
 * with the two listeners below. In 1v1 mode the score bar and the top-three rank avatars are
 * filled from ranking results that liveLinkViewModel emits after requestPkRanks. Flags such as
 * isLaunch, isStartPk and hasShowEndAnim are shared across these callbacks and reset by closePk,
 * and onViewCreated must run first.
 */
package com.dorbetia.live.link.pk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.propertymap.PkPunishment
import com.dorbetia.live.bean.propertymap.PkSelectPunishment
import com.dorbetia.live.bean.propertymap.event.SmokingEvent
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.LayoutLinkTopBinding
import com.dorbetia.live.databinding.LayoutPk2BottomBinding
import com.dorbetia.live.databinding.LayoutPkEndAnimBinding
import com.dorbetia.live.link.LiveLinkViewModel
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.pk.PkResultEnum
import com.dorbetia.live.rank.present.PresentRankDialog
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.room.PkProgressbar
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LiveRankingListItem
import com.dorbetia.sawa.base.extension.getString2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * isAnchor gates the anchor-only views and toasts; onPkStateChanged receives true when showPk
 * starts PK views and false when closePk tears them down.
 */
class LivePkModule(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val pkLayout: IPkLayout,
    private val pkEndAnimBinding: LayoutPkEndAnimBinding,
    liveLinkViewModelLazy: Lazy<LiveLinkViewModel>,
    private val isAnchor: Boolean,
    private val showPkPropDialog: () -> Unit,
    private val onPkStateChanged: (pk: Boolean) -> Unit,
) : AbsRoomViewModule() {
    /**
     * Only exists during a 1v1 (MODE_TWO) PK: showPk creates it there and releases it for other
     * modes, and onViewDestroy releases it as well.
     */
    private var pkSmokeAnimHelper: PkSmokeAnimHelper? = null
    /**
     * Zero until onViewCreated and again after onViewDestroy; the status, DAO and timer lookups in
     * this class read it.
     */
    private var roomId: Int = 0
    private val lifecycleScope = lifecycleOwner.lifecycleScope
    private val liveLinkViewModel by liveLinkViewModelLazy //pk api 对象
    /**
     * Three fixed view rows each, filled by initViews; list index 0 to 2 is the rank position, so
     * only the first three ranking items are ever drawn.
     */
    private val leftRankViewsList = ArrayList<RankViews>()
    private val rightRankViewsList = ArrayList<RankViews>()
    /**
     * Score of the first ranking item for each side, used as a score-bar fallback while the bar
     * holds no score; closePk resets both to 0.
     */
    private var leftTopScore = 0
    private var rightTopScore = 0
    private var isLaunch = false   //是否点击了发起PK
    /**
     * True from the first showPk of a PK until closePk; it gates one-time start work and turns
     * closePk into a no-op when no PK view is up.
     */
    private var isStartPk = false
    /**
     * Limits the end animation to one play per PK; closePk clears it.
     */
    private var hasShowEndAnim = false
    private var pkPropEntryTipPopupHelper: PkPropEntryTipPopupHelper? = null

    /**
     * Built once from the layout's countdown container; onPkEnd and closePk cancel it.
     */
    private val pkCountDownAnimHelper = PkCountDownAnimHelper(pkLayout.layoutCountDown)
    private var pkAnchorListener: IPkAnchorListener? = null
    private var pkAudienceListener: IPkAudienceListener? = null

    fun setPkAnchorListener(pkAnchorListener: IPkAnchorListener) {
        this.pkAnchorListener = pkAnchorListener
    }

    fun setPkAudienceListener(pkAudienceListener: IPkAudienceListener) {
        this.pkAudienceListener = pkAudienceListener
    }


    /**
     * expireAt is in seconds while the timestamp is treated as milliseconds, e.g. expireAt 1000 at
     * timestamp 970500 gives 1000 - 970 = 30 seconds of cancel countdown. Swapping to the cancel
     * view hides the launch button while the request waits.
     */
    fun launchPkSuccess(expireAt: Int) {
        isLaunch = true
        pkLayout.cancelPkView.visibility = View.VISIBLE
        pkLayout.launchPkView.visibility = View.GONE
        val expireSeconds = (expireAt - (TimestampUtils.getTimestamp() / 1000)).toInt()
        startPkCancelCountDown(expireSeconds)
    }

    fun hidePropEntryTip() {
        pkPropEntryTipPopupHelper?.hidePropEntryTip()
    }

    /**
     * roomId is stored first because listeners and helpers read this.roomId, and initViews must
     * fill the rank rows before the rank flow in observe can update them.
     */
    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        this.roomId = roomId
        initViews()
        bind(roomId)
        observe(roomId)
        pkPropEntryTipPopupHelper = PkPropEntryTipPopupHelper(context, lifecycleOwner, pkLayout, roomId, isAnchor)
    }

    /**
     * Calls onCreateView only when a helper is created, so repeated showPk emissions reuse the
     * same helper.
     */
    private fun newPkSmokeAnimHelperIfNeed() {
        if (pkSmokeAnimHelper == null) {
            pkSmokeAnimHelper = PkSmokeAnimHelper(context, lifecycleScope, roomId, pkLayout)
                .apply { onCreateView() }
        }
    }

    private fun releasePkSmokeAnimHelper() {
        pkSmokeAnimHelper?.onDestroyView()
        pkSmokeAnimHelper = null
    }

    /**
     * roomId is zeroed and the smoke helper released before closePk runs, so closePk's call on the
     * smoke helper does nothing here; closeLiveCall also stops the key-48 timer.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()
        roomId = 0
        releasePkSmokeAnimHelper()
        closeLiveCall()
        closePk()
    }

    private fun initViews() {
        // Clearing before adding keeps each list at exactly three entries if onViewCreated runs
        // again.
        leftRankViewsList.clear()
        pkLayout.pk2BottomBinding.let {
            leftRankViewsList.add(RankViews(it.ivLeftAvatarRankFirst, it.ivLeftRankMiniFirst, it.ivLeftRankFirst))
            leftRankViewsList.add(RankViews(it.ivLeftAvatarRankSecond, it.ivLeftRankMiniSecond, it.ivLeftRankSecond))
            leftRankViewsList.add(RankViews(it.ivLeftAvatarRankThird, it.ivLeftRankMiniThird, it.ivLeftRankThird))
            rightRankViewsList.clear()
            rightRankViewsList.add(RankViews(it.ivRightAvatarRankFirst, it.ivRightRankMiniFirst, it.ivRightRankFirst))
            rightRankViewsList.add(RankViews(it.ivRightAvatarRankSecond, it.ivRightRankMiniSecond, it.ivRightRankSecond))
            rightRankViewsList.add(RankViews(it.ivRightAvatarRankThird, it.ivRightRankMiniThird, it.ivRightRankThird))
        }
    }

    private fun bind(roomId: Int) {
        pkLayout.launchPkView.setOnClickListener {
            // 发起PK,只有主播有权限
            pkAnchorListener?.showPkSettingDialog()
        }
        pkLayout.cancelPkView.setOnClickListener {
            // Stopping key 48 first means the countdown's onFinish can no longer call cancelPk a
            // second time.
            OfficialTimer.stopCountDown(48)
            cancelPk()
        }
        pkLayout.pk2BottomBinding.layoutPkPropEntry.setOnClickListener {
            showPkPropDialog()
        }

        pkLayout.pk2BottomBinding.layoutLeftRank.setOnClickListener {
            // The left side is this room's own ranking, so the room is both source and target.
            showPkRankDialog(roomId, roomId)
        }
        pkLayout.pk2BottomBinding.layoutRightRank.setOnClickListener {
            // The opponent is the first sorted seat that belongs to another room and is
            // CONNECTING; if none is found, the tap does nothing.
            val rightRoomId =  RoomStatusAny.of(roomId).roomStatusCompact.liveCallState
                .getSortedSeats(thisRoomId = roomId)
                .find { roomId != it.roomId && it.callStatusEnum == CallStatusEnum.CONNECTING}?.roomId ?: return@setOnClickListener
            showPkRankDialog(roomId, rightRoomId)
        }
    }

    private fun showPkRankDialog(roomId: Int, targetRoomId: Int) {
        // Without a top activity no dialog is shown.
        val topActivity = ZpActivityUtils.getTopActivity() ?: return
        PresentRankDialog.show(
            topActivity,
            PresentRankDialog.Type.PK,
            roomId,
            0,
            targetRoomId
        )
    }

    private fun observe(roomId: Int) {
        val roomStatusCompactStateFlow = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
        // Both collectors run in lifecycleScope, so they stop with the lifecycle owner.
        lifecycleScope.launch {
            roomStatusCompactStateFlow.collect {
                // The launch button is re-evaluated first on every emission; closePk returns early
                // while no PK view is active, so repeated non-PK emissions change nothing.
                updateLaunchPkView(liveCallState = it.liveCallState, isPk = it.isPk)
                if (it.isPk) {
                    showPk(roomId = roomId, liveCallState = it.liveCallState, pkStatus = it.pkStatus)
                } else {
                    closePk()
                }
            }
        }

        lifecycleScope.launch {
            liveLinkViewModel.pkRankingListEvent.collect {
                it.let { result ->
                    // Only this room and the PK opponent are queried (requestPkRanks).
                    when (result.roomId) {
                        roomId -> {
                            // 自己的room
                            updateLeftRank(result.items)
                        }
                        else -> {
                            updateRightRank(result.items)
                        }
                    }

                    // After a rank update the bar is repainted: if it already holds a score, that
                    // score is set again unchanged; otherwise the top rank scores stand in, e.g.
                    // last scores 0 and 0 with top scores 120 and 80 give setScore(120, 80).
                    val leftScore = pkLayout.pkProgressbar.lastLeftScore
                    val rightScore = pkLayout.pkProgressbar.lastRightScore
                    if (leftScore + rightScore > 0) {
                        pkLayout.pkProgressbar.setScore(leftScore, rightScore)
                    } else {
                        pkLayout.pkProgressbar.setScore(leftTopScore, rightTopScore)
                    }
                }
            }
        }
    }

    internal fun updateLaunchPkView(liveCallState: LiveCallState, isPk: Boolean) {
        // The when covers every mode, so a new mode value will not compile until it is added here.
        val totalSeat = when (liveCallState.modeEnum) {
            LiveCallModeEnum.MODE_TWO -> 2
            LiveCallModeEnum.MODE_THREE -> 3
            LiveCallModeEnum.MODE_FOUR -> 4
        }
        // The room is full when every seat the mode allows is CONNECTING, e.g. MODE_THREE needs
        // three connecting seats before the anchor sees the launch button.
        val noSeatLeft = totalSeat == (liveCallState.seats.count { it.callStatusEnum == CallStatusEnum.CONNECTING })
        //主播才能看到,pk没开始,并且全部人到位 ,点击发起PK后不显示
        if (isAnchor && isPk.not() && isLaunch.not()) {
            pkLayout.launchPkView.isVisible = noSeatLeft
        } else {
            pkLayout.launchPkView.isVisible = false
        }
    }

    /**
     * Runs on every status emission while isPk is true, so everything here must tolerate being
     * repeated.
     */
    internal fun showPk(roomId: Int, liveCallState: LiveCallState, pkStatus: LivePkStatus) {
        val is1Vs1Pk = liveCallState.modeEnum == LiveCallModeEnum.MODE_TWO
        if (is1Vs1Pk) {
            newPkSmokeAnimHelperIfNeed()
        } else {
            releasePkSmokeAnimHelper()
        }
        // The local copy keeps the value from before this call after the field is set to true, so
        // the start animation, the state callback and the first rank request run only on the first
        // call of a PK.
        val isStartPk = isStartPk
        if (!isStartPk) {
            this.isStartPk = true
            pkSmokeAnimHelper?.showSmokeAnimWhenPk()
            onPkStateChanged(true)
            // The start animation plays only if the first status seen is CONNECTING; joining
            // during a punishment phase skips it.
            if (pkStatus.pkStatusEnum == CallStatusEnum.CONNECTING) {
                pkLayout.showPkStartAnim()
            }
        }
        handlePkStatus(pkStatus, is1Vs1Pk)
        if (is1Vs1Pk) {
            pkLayout.pkProgressbar.show()
            pkLayout.pk2BottomBinding.root.visibility = View.VISIBLE
            // Same opponent lookup as the right rank tap. When there is no opponent the id is 0,
            // which matches no score entry and gives a right score of 0.
            val rightSeatItem = liveCallState.getSortedSeats(thisRoomId = roomId)
                .find { roomId != it.roomId && it.callStatusEnum == CallStatusEnum.CONNECTING}
            val rightRoomId = rightSeatItem?.roomId ?: 0
            if (!isStartPk) {
                //请求排行榜数据，默认显示前3名！
                requestPkRanks(roomId, listOf(roomId, rightRoomId))
            }
            // A room missing from scoreAndRanks counts as 0.
            val leftScore = pkStatus.scoreAndRanks
                .find { it.roomId == roomId }?.score ?: 0
            val rightScore = pkStatus.scoreAndRanks
                .find { it.roomId == rightRoomId }?.score ?: 0
            update1v1PkScore(pkStatus.pkStatusEnum, roomId, rightRoomId, leftScore, rightScore)
            // From punishment selection onward, a chosen beautify id above 0 is passed to the
            // anchor listener again on every emission.
            if (pkStatus.pkStatusValue >= CallStatusEnum.PK_PUNISH_SELECT.value) {
                val beautify = RoomStatusDAO.getInstance(roomId).roomStatus.pkCurrentBeautify
                if (beautify.id > 0) {
                    pkAnchorListener?.onPkBeautify(beautify.id)
                }
            }
        } else {
            // Multi-seat PKs hide the score bar and the bottom rank row.
            pkLayout.pkProgressbar.hide()
            pkLayout.pk2BottomBinding.root.visibility = View.GONE
        }
    }

    private fun handlePkStatus(pkStatus: LivePkStatus, is1Vs1Pk: Boolean) {
        // A null status enum skips all phase handling.
        val pkStatusEnum = pkStatus.pkStatusEnum ?: return
        when (pkStatusEnum) {
            CallStatusEnum.CONNECTING -> {
                // The PK has started, so the launch flag is cleared and the key-48 cancel
                // countdown is stopped.
                isLaunch = false
                OfficialTimer.stopCountDown(48)
                pkLayout.cancelPkView.visibility = View.GONE
                pkLayout.pk2BottomBinding.ivLeftMvp.visibility = View.GONE
                pkLayout.pk2BottomBinding.ivRightMvp.visibility = View.GONE

                pkLayout.linkTopBinding.layoutLinkOrPk.visibility = View.VISIBLE
                pkLayout.linkTopBinding.layoutPkEnd.visibility = View.GONE
                pkLayout.linkTopBinding.ivPk.visibility = View.VISIBLE
                pkLayout.linkTopBinding.tvLinking.visibility = View.GONE
                pkLayout.linkTopBinding.tvPkTime.visibility = View.VISIBLE
                pkLayout.linkTopBinding.ivClose.visibility = if (isAnchor) View.VISIBLE else View.INVISIBLE

                // Adding 500 ms before dividing rounds the current time to the nearest second,
                // e.g. timestamp 970600 gives 971, so expireAt 1031 leaves 60 seconds.
                val seconds = (pkStatus.expireAt - (TimestampUtils.getTimestamp() + 500) / 1000).toInt()
                updatePkTime(seconds)
                startPkCountDown(seconds)
            }

            //  惩罚时，没有 result,只能显示输赢弹层
            CallStatusEnum.PK_PUNISH_SELECT -> {
                if (is1Vs1Pk) {
                    onPkPunishSelect(pkStatus)
                }
            }

            //  1v1 pk结束
            CallStatusEnum.PK_PUNISH_EXECUTE -> {
                // Because the status is PK_PUNISH_EXECUTE, onPkEnd plays the end animation here,
                // once per PK.
                onPkEnd()
                val pkCurrentPunishment = RoomStatusDAO.getInstance(roomId).roomStatus.pkCurrentPunishment
                //  pk结束，执行惩罚
                if (is1Vs1Pk && pkCurrentPunishment.id > 0 && pkStatus.pkResultEnum == PkResultEnum.FAIL) {
                    pkAnchorListener?.onPkPunishExecute(pkCurrentPunishment.id)
                }
                // Plain truncation here, unlike the rounded PK countdown.
                val countDownSecond = (pkStatus.expireAt - TimestampUtils.getTimestamp() / 1000).toInt()
                // The label is set before the timer, so a zero or negative remainder still reads
                // 00:00 while startPunishCountDown closes the PK.
                updatePunishTime(countDownSecond)
                startPunishCountDown(countDownSecond)
                updateMvpView()
            }

            // 惩罚取消
            CallStatusEnum.PK_PUNISH_CANCEL -> {
                pkAnchorListener?.onPkPunishCancel()
            }
            CallStatusEnum.NONE -> {
                // With no PK status, only the prop-entry tip is hidden.
                pkPropEntryTipPopupHelper?.hidePropEntryTip()
            }
            else -> {
            }
        }
    }

    // key 48：发起PK后的取消倒计时，其它：PK倒计时
    private val pkListener = object : OfficialTimer.Listener {
        // Tick values are truncated to whole seconds, so 9999 ms shows 9.
        override fun onTick(key: Int, millisUntilFinished: Long) {
            if (key == 48) {
                updateCancelPkView(millisUntilFinished.toInt() / 1000)
            } else {
                updatePkTime(millisUntilFinished.toInt() / 1000)
            }
        }

        // When the cancel countdown runs out, the launched PK is cancelled as if the anchor had
        // tapped cancel; when the PK clock runs out, end handling starts.
        override fun onFinish(key: Int) {
            if (key == 48) {
                updateCancelPkView(0)
                cancelPk()
            } else {
                updatePkTime(0)
                onPkEnd()
            }
        }
    }

    /**
     * Shares key 49 with the PK countdown; startPunishCountDown stops that key before starting it,
     * so only one of the two listeners is active at a time.
     */
    private val punishListener = object : OfficialTimer.Listener {
        override fun onTick(key: Int, millisUntilFinished: Long) {
            updatePunishTime(countDownSecond = millisUntilFinished.toInt() / 1000)
        }

        override fun onFinish(key: Int) {
            updatePunishTime(0)
            onPunishEnd()
        }
    }

    private fun startPkCancelCountDown(countDownSecond: Int) {
        updateCancelPkView(countDownSecond)
        // Stopping before starting makes a new launch restart from its own expiry instead of
        // stacking two timers.
        OfficialTimer.stopCountDown(48)
        OfficialTimer.startCountDown(48, countDownSecond * 1000L, pkListener)
    }

    /**
     * expireSecond  现在距离结束的时间
     */
    private fun startPkCountDown(expireSeconds: Int) {
        // Restarted on every CONNECTING emission from the current expiry, which keeps the clock
        // synced with the server value.
        OfficialTimer.stopCountDown(49)
        OfficialTimer.startCountDown(49, expireSeconds * 1000L, pkListener)
    }

    private fun startPunishCountDown(expireSecond: Int) {
        // 显示pk结束的惩罚剩余时间，
        pkLayout.linkTopBinding.layoutLinkOrPk.visibility = View.GONE
        pkLayout.linkTopBinding.layoutPkEnd.visibility = View.VISIBLE
        // Anchors get a close button with 2dp side padding; audiences get no close button and 8dp
        // padding.
        if (isAnchor) {
            pkLayout.linkTopBinding.pkSpaceView.visibility = View.VISIBLE
            pkLayout.linkTopBinding.ivPkClose.visibility = View.VISIBLE
            val paddingHorizontal = 2.dp
            pkLayout.linkTopBinding.layoutPkEnd.let {
                it.setPadding(paddingHorizontal, it.paddingTop, paddingHorizontal, it.paddingBottom)
            }
        } else {
            pkLayout.linkTopBinding.pkSpaceView.visibility = View.GONE
            pkLayout.linkTopBinding.ivPkClose.visibility = View.GONE
            val paddingHorizontal = 8.dp
            pkLayout.linkTopBinding.layoutPkEnd.let {
                it.setPadding(paddingHorizontal, it.paddingTop, paddingHorizontal, it.paddingBottom)
            }
        }
        //惩罚倒计时
        OfficialTimer.stopCountDown(49)
        // With no time left the punishment ends at once, which runs closePk.
        if (expireSecond <= 0) {
            onPunishEnd()
            return
        }
        OfficialTimer.startCountDown(49, expireSecond * 1000L, punishListener)
    }

    private fun updateCancelPkView(countDownSecond: Int) {
        pkLayout.cancelPkTextView.text = "${countDownSecond}s"
    }

    private fun cancelPk() {
        // Clears the launch state and informs the anchor listener, then recomputes the launch
        // button from the current room status, which can show it again if all seats are connected.
        isLaunch = false
        pkLayout.cancelPkView.visibility = View.GONE
        pkAnchorListener?.cancelPk()

        val roomStatusCompact = RoomStatusAny.of(roomId).roomStatusCompact
        updateLaunchPkView(roomStatusCompact.liveCallState, roomStatusCompact.isPk)
    }

    /**
     * PK倒计时结束：1v1 时重置烟雾状态，进入惩罚阶段时播放一次结束动画
     */
    private fun onPkEnd() {
        // Reached from timer expiry, punishment selection and punishment execution, so the current
        // status is read again here instead of being passed in.
        val liveCallState = RoomStatusAny.of(roomId).roomStatusCompact.liveCallState
        if (liveCallState.modeEnum == LiveCallModeEnum.MODE_TWO) {
            // For 1v1 only: clears the ending flag and the smoke list, then posts
            // SmokingEvent(-1).
            PkStatusManager.setPkEnding(roomId, false)
            RoomStatusDAO.getInstance(roomId).roomStatus.pkCanSmokeList.clear()
            // 一次性烟雾结束
            EventBus.getDefault().post(SmokingEvent(-1))
        }
        val pkStatus = RoomStatusAny.of(roomId).roomStatusCompact.pkStatus
        // The end animation waits for the punishment-execute phase and plays only once.
        if (hasShowEndAnim.not() && pkStatus.pkStatusEnum == CallStatusEnum.PK_PUNISH_EXECUTE) {
            showPkEndAnim()
            hasShowEndAnim = true
        }
        pkCountDownAnimHelper.cancelCountDown()
    }

    //pk 结束后选择惩罚和美颜
    private fun onPkPunishSelect(pkStatus: LivePkStatus) {
        // The PK clock is finished by this point, so end handling runs first.
        onPkEnd()
        val roomStatus = RoomStatusDAO.getInstance(roomId).roomStatus
        val punishSelectBean = roomStatus.pkSelectPunishment
        // A pkResultValue of 0 falls back to oldPkResultValue, e.g. 0 and 3 give 3.
        val winnerValue = pkStatus.pkResultValue.let {
            if (it == 0) pkStatus.oldPkResultValue else it
        }
        when (winnerValue) {
            1 -> {
                Toasty.showLong(com.dorbetia.resource.R.string.live_pk_select_punish_for_fail)
            }

            3 -> {// 胜方由金主选择惩罚
                val punishmentList = roomStatus.punishmentList
                // The dialog opens only if there are punishments and the user's account id string
                // equals financierId; duration is the seconds left until endTime.
                if (punishmentList.isNotEmpty() && DataJavaModule.getUserInfo().accountId == punishSelectBean.financierId.toString()) {
                    val duration = punishSelectBean.endTime - TimestampUtils.getTimestamp() / 1000
                    pkAudienceListener?.showPkPunishmentSelectDialog(
                        punishSelectBean = punishSelectBean,
                        punishmentList = punishmentList,
                        duration = duration,
                        onlyShow = false
                    )
                }
                if (isAnchor) {
                    //  主播展示美颜选择
                    val pkFaceList = roomStatus.faceList
                    val beautify = roomStatus.pkCurrentBeautify
                    // Offered only while no beautify has been chosen yet.
                    if (pkFaceList.isNotEmpty() && beautify.id <= 0) {
                        val duration = punishSelectBean.endTime - TimestampUtils.getTimestamp() / 1000
                        pkAnchorListener?.showPkBeautifyDialog(pkFaceList, duration)
                    }
                }
            }
        }
    }

    /**
     * pk 结束
     * 如果处于pk状态
     */
    private fun onPunishEnd() {
        closePk()
    }

    private fun update1v1PkScore(pkStatusEnum: CallStatusEnum?, thisRoomId: Int, rightRoomId: Int, leftScore: Int, rightScore: Int) {
        // Compares against the bar's previous scores before setScore overwrites them. Only a side
        // whose score changed gets a rank refresh, e.g. left 100 to 150 requests this room only.
        if (pkLayout.pkProgressbar.lastLeftScore != leftScore) {
            requestPkRanks(thisRoomId, listOf(thisRoomId))
        }
        if (pkLayout.pkProgressbar.lastRightScore != rightScore) {
            requestPkRanks(thisRoomId, listOf(rightRoomId))
        }


        pkLayout.pkProgressbar.setScore(leftScore, rightScore)

        if (pkStatusEnum == CallStatusEnum.PK_PUNISH_EXECUTE) {
            updateMvpView()
        }
    }

    //主动挂麦之后丢弃排麦的逻辑
    internal fun closeLiveCall() {
        // Shows the launch button unconditionally; the next status emission recomputes it through
        // updateLaunchPkView.
        isLaunch = false
        pkLayout.cancelPkView.visibility = View.GONE
        pkLayout.launchPkView.visibility = View.VISIBLE
        OfficialTimer.stopCountDown(48)
    }

    internal fun closePk() {
        // Makes repeated calls harmless, because both status emissions and the punishment timer
        // lead here.
        if (!isStartPk) {
            return
        }
        hasShowEndAnim = false
        PkEndAnimHelper.hideMode2ResultView(pkEndAnimBinding)
        isStartPk = false
        onPkStateChanged(false)

        //  pk涉及到的各类抽屉弹层要隐藏掉
        pkAnchorListener?.also {
            // Hides any punishment or beautify sheets the anchor may still have open.
            it.onPkPunishCancel()
            it.onPkBeautifyCancel()
        }

        // Key 49 covers both the PK and the punishment countdowns, so both stop here.
        OfficialTimer.stopCountDown(49)
        leftTopScore = 0
        rightTopScore = 0

        pkLayout.pkProgressbar.hide()
        pkLayout.linkTopBinding.layoutLinkOrPk.visibility = View.VISIBLE
        pkLayout.linkTopBinding.layoutPkEnd.visibility = View.GONE
        pkLayout.pk2BottomBinding.root.visibility = View.GONE
        pkLayout.linkTopBinding.ivPk.visibility = View.INVISIBLE
        pkLayout.linkTopBinding.tvLinking.visibility = View.VISIBLE
        pkLayout.linkTopBinding.tvPkTime.visibility = View.GONE
        pkLayout.linkTopBinding.ivClose.visibility = if (isAnchor) View.VISIBLE else View.INVISIBLE
        pkCountDownAnimHelper.cancelCountDown()
        pkPropEntryTipPopupHelper?.closePk()
        pkSmokeAnimHelper?.closePk()
    }


    private fun requestPkRanks(roomId: Int, roomIdList: List<Int>) {
        // One query per room id; results come back through pkRankingListEvent in observe.
        roomIdList.forEach {
            liveLinkViewModel.queryPkRankingList(roomId, it)
        }
    }

    /**
     * 更新左边主播麦上排行榜数据
     */
    internal fun updateLeftRank(items: List<LiveRankingListItem>) {
        // Each row shows the item at its own index. A missing item hides the rank icon and puts
        // back the blue placeholder avatar, and the noble badge is hidden when there is no icon.
        leftTopScore = items.firstOrNull()?.score ?: 0
        leftRankViewsList.forEachIndexed { index, viewHolder ->
            val item = items.getOrNull(index)
            viewHolder.rankView.isVisible = item != null
            val icon = item?.icon
            if (!icon.isNullOrEmpty()) {
                val url = QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_100)
                viewHolder.avatarView.loadImageCircle(url)
            } else {
                viewHolder.avatarView.clear()
                viewHolder.avatarView.setImageResource(R.drawable.ic_live_room_pk_rank_blue_avatar)
            }

            val nobleUrl = item?.nobleInfo?.icon
            if (!nobleUrl.isNullOrEmpty()) {
                viewHolder.nobleView.isVisible = true
                viewHolder.nobleView.loadImageCircle(
                    QiniuUtils.getVersionUrl(nobleUrl, QiniuUtils.WIDTH_50)
                )
            } else {
                viewHolder.nobleView.isVisible = false
            }
        }
    }

    fun showPkEndAnim(textPath: String? = null) {
        // Cancels the start animation first so the two animations never overlap.
        pkLayout.cancelPkStartAnim()
        PkEndAnimHelper.showPkEndAnim(
            pkEndAnimBinding = pkEndAnimBinding,
            roomId = roomId,
            endView = pkLayout.pkEndAnimSmallView,
            textPath = textPath
        )
    }

    /**
     * 更新右边主播麦上排行榜数据
     */
    internal fun updateRightRank(items: List<LiveRankingListItem>) {
        // Same as updateLeftRank, but with the red placeholder avatar for the opponent's side.
        rightTopScore = items.firstOrNull()?.score ?: 0
        rightRankViewsList.forEachIndexed { index, viewHolder ->
            val item = items.getOrNull(index)
            viewHolder.rankView.isVisible = item != null
            val icon = item?.icon
            if (!icon.isNullOrEmpty()) {
                val url = QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_100)
                viewHolder.avatarView.loadImageCircle(url)
            } else {
                viewHolder.avatarView.clear()
                viewHolder.avatarView.setImageResource(R.drawable.ic_live_room_pk_rank_red_avatar)
            }

            val nobleUrl = item?.nobleInfo?.icon
            if (!nobleUrl.isNullOrEmpty()) {
                viewHolder.nobleView.isVisible = true
                viewHolder.nobleView.loadImageCircle(
                    QiniuUtils.getVersionUrl(nobleUrl, QiniuUtils.WIDTH_50)
                )
            } else {
                viewHolder.nobleView.isVisible = false
            }
        }
    }

    private fun updateMvpView() {
        val liveCallState = RoomStatusAny.of(roomId).roomStatusCompact.liveCallState
        // MVP badges are only used in 1v1; other modes always hide both.
        if (liveCallState.modeEnum != LiveCallModeEnum.MODE_TWO) {
            pkLayout.pk2BottomBinding.ivLeftMvp.visibility = View.GONE
            pkLayout.pk2BottomBinding.ivRightMvp.visibility = View.GONE
            return
        }
        val leftScore = pkLayout.pkProgressbar.lastLeftScore
        val rightScore = pkLayout.pkProgressbar.lastRightScore
        // A badge goes only to the strictly higher side with at least 99 points, e.g. 120 vs 80
        // shows the left badge, while 50 vs 20 or a tie shows neither.
        if (leftScore > rightScore && leftScore >= 99) {
            pkLayout.pk2BottomBinding.ivLeftMvp.visibility = View.VISIBLE
            pkLayout.pk2BottomBinding.ivRightMvp.visibility = View.GONE
        } else if (leftScore < rightScore && rightScore >= 99) {
            pkLayout.pk2BottomBinding.ivLeftMvp.visibility = View.GONE
            pkLayout.pk2BottomBinding.ivRightMvp.visibility = View.VISIBLE
        } else {
            pkLayout.pk2BottomBinding.ivLeftMvp.visibility = View.GONE
            pkLayout.pk2BottomBinding.ivRightMvp.visibility = View.GONE
        }
    }

    private fun updatePkTime(countDownSecond: Int) {
        pkLayout.linkTopBinding.tvPkTime.text = formatTime(countDownSecond)
        // From 10 seconds down, each tick marks the PK as ending and feeds the countdown animation
        // its number.
        if (countDownSecond <= 10) {
            PkStatusManager.setPkEnding(roomId, true)
            pkCountDownAnimHelper.setNumber(countDownSecond)
        }
    }

    private fun updatePunishTime(countDownSecond: Int) {
        pkLayout.linkTopBinding.tvPkEndTime.text = formatTime(countDownSecond)
    }

    /**
     * Anchor-side callbacks; every call is a safe call, so nothing happens until a listener is
     * set.
     */
    interface IPkAnchorListener {
        fun showPkSettingDialog()
        fun showPkBeautifyDialog(beautyList: List<FaceBeautifyItem>, duration: Long)
        //取消PK
        fun cancelPk()
        fun onPkPunishExecute(id: Int)
        fun onPkPunishCancel()
        fun onPkBeautify(id: Int)
        fun onPkBeautifyCancel()
    }

    /**
     * Audience-side callback used only for the punishment selection dialog.
     */
    interface IPkAudienceListener {
        fun showPkPunishmentSelectDialog(
            punishSelectBean: PkSelectPunishment,
            punishmentList: List<PkPunishment>,
            duration: Long,
            onlyShow: Boolean,
        )
    }

    /**
     * Views of one rank slot; rankView visibility shows whether the slot has an item.
     */
    data class RankViews(
        val avatarView: ImageView,
        val nobleView: ImageView,
        val rankView: ImageView,
    )

    fun onPkRefuse(pkRefuse: LiveCallPkRefuse) {
        // 不是主播，不弹toast
        if (!isAnchor) {
            return
        }
        // 麦上使用者才弹toast
        if (RoomStatusAny.of(roomId).roomStatusCompact.isLiveCall.not()) {
            return
        }
        // 对方取消PK
        if (pkRefuse.status == 2) {
            // A cancellation is shown only to the rooms that did not send the request.
            if (roomId != pkRefuse.askRoomId) {
                Toasty.showShort(
                    getString2(
                        com.dorbetia.resource.R.string.live_pk_toast_cancel,
                        "{nickname}" to pkRefuse.accountName
                    )
                )
            }
            return
        }

        // 我是申请人，收到对方拒绝时，取消PK
        if (roomId == pkRefuse.askRoomId) {
            // As the requester, a refusal also cancels this room's pending launch and its
            // countdown.
            cancelPk()
            Toasty.showShort(
                getString2(
                    com.dorbetia.resource.R.string.live_pk_toast_reject,
                    "{nickname}" to pkRefuse.accountName
                )
            )
        } else {
            // 我不是申请人时，弹出拒绝toast
            Toasty.showShort(
                getString2(
                    com.dorbetia.resource.R.string.live_pk_toast_reject_other,
                    "{nickname}" to pkRefuse.accountName
                )
            )
        }
    }

    private fun formatTime(countDownSecond: Int): String {
        // Negative input clamps to 0; 125 gives "02:05". Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale is.
        val countDownSecondNew = if (countDownSecond < 0) 0 else countDownSecond
        val minute = countDownSecondNew / 60
        val second = countDownSecondNew % 60
        return String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            minute,
            second
        )
    }

    /**
     * Views and animation hooks the module drives, supplied by the hosting room layout.
     */
    interface IPkLayout {
        val launchPkView: View
        val cancelPkTextView: TextView
        val cancelPkView: View
        val linkTopBinding: LayoutLinkTopBinding
        val pkProgressbar: PkProgressbar
        val pk2BottomBinding: LayoutPk2BottomBinding
        val tvSmokeTimer: TextView
        val pkEndAnimSmallView: View?
        val layoutCountDown: ViewGroup
        val layoutSmoke: FrameLayout
        fun showPkStartAnim()
        fun cancelPkStartAnim()
    }
}
