/*
 * Holds the state shared by party-room seat views: the seat snapshot a subclass last stored, the
 * mic state read from it, and a volume-driven wave animation that is smoothed against noise. Role
 * and account checks come from IRoleInfo, and room state is looked up through RoomStatusDAO by
 * roomId, so roomId should be set before isOnSeat or liveRoomParty are used. seatInfo, getSeatNo
 * and isMicEnable all read lastSeatInfo. The callback properties are left null for the hosting
 * screen to assign.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.widget.CircularWaveView

/**
 * # 座位公共能力
 * 1. 获取当前座位开麦状态
 */
abstract class BaseSeatView : FrameLayout , IRoleInfo {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    val TAG: String = "BaseSeatView"

    /**
     * 获取当前座位信息
     */
    protected var lastSeatInfo: LiveRoomPartySeat? = null

    /**
     * Before this is assigned, every RoomStatusDAO lookup in this class and in IRoleInfo uses room
     * 0.
     */
    override var roomId: Int = 0

    /**
     * 获取当前座位 No
     */
    fun getSeatNo(): Int = seatInfo?.seatNo ?: -1

    /**
     * 获取当前座位信息
     */
    val seatInfo: LiveRoomPartySeat?
        get() = lastSeatInfo

    /**
     * 本人已开播
     */
    var isSelfLiving: Boolean = false
        /**
         * Only subclasses can change this flag; outside callers can only read it.
         */
        protected set

    /**
     * 座位是否开麦(包括座上成员是否开麦/座位是否开麦)
     */
    fun isMicEnable(): Boolean {
        // With no seat snapshot stored, the seat counts as muted.
        val seatModel = lastSeatInfo ?: return false
        // Both flags must be open, so muting either the member or the seat disables the mic.
        return seatModel.isMemberOpenMic && seatModel.isSeatOpenMic
    }

    /**
     * Signed streak counter: positive values count loud samples in a row, and negative values
     * count quiet samples in a row.
     */
    private var soundCount = 0 //音量大的数量-音量小的数量

    /**
     * 刷新麦浪 Animation
     * @param animWave 麦浪 view 对象
     * @param volume 音量大小
     * @param minRadius 麦浪 basic 的半径
     */
    protected fun refreshVolumeAnimation(animWave: CircularWaveView, volume: Int, minRadius: Int) {
        // A disabled mic stops the wave at once and bypasses the streak logic; soundCount keeps
        // its value.
        if (!isMicEnable()) {
            if (animWave.isRunning) {
                animWave.stop()
            }
            return
        }

        // Streaks are counted only while the wave view is visible.
        if (animWave.visibility == View.VISIBLE) {
            //刷新计数控制(这里不能使用单次计数)
            if (volume < 5) {
                // When a loud streak is broken, the counter resets before it is decremented, so
                // the first quiet sample (volume below 5) always gives -1.
                if (soundCount > 0) soundCount = 0
                soundCount--
            } else {
                if (soundCount < 0) soundCount = 0
                soundCount++
            }
            when {
                // The wave starts after two loud samples in a row (0→1→2). A single loud sample
                // (count 1) leaves the wave unchanged.
                soundCount > 1 -> { //开始
                    if (!animWave.isRunning) {
                        animWave.minRadius = minRadius
                        // Duration and interval are applied again on every start, together with
                        // the radius passed in.
                        animWave.setDuration(800)
                        animWave.setWaveInterval(400)
                        animWave.start()
                    }
                }
                // The wave stops only after six quiet samples in a row (-1 … -6). Because starting
                // is easier than stopping, short pauses in speech do not make the wave flicker.
                soundCount < -5 -> { //停止
                    if (animWave.isRunning) {
                        animWave.stop()
                    }
                }
                else -> { //不处理状态(防止麦浪过于狂乱)

                }
            }
        } else {
            // A hidden wave clears any streak, so counting restarts from zero when it is shown
            // again.
            soundCount = 0
        }
    }

    /**
     * 座位用用户回调
     */
    var showUserCard: SeatOperationCallback? = null

    /**
     * 座位点击回调(观众申请上线点击回调)
     */
    var showAudienceSeatOperationDialog: ((LiveRoomPartySeat, Boolean) -> Unit)? = null

    /**
     * 座位管理员操作回调
     */
    var showAdminSeatOperationDialog: SeatOperationCallback? = null

    /**
     * 座位点击回调(管理员操作回调处理)
     */
    var showAnchorSeatOperationDialog: SeatOperationCallback? = null

    /**
     * 座位点击邀请回调
     */
    var showInviteDialog: ((Int, Boolean) -> Unit)? = null

    /**
     * 座位点击申请上麦回调
     */
    var onAudienceApply: ((Int) -> Unit)? = null

    /**
     * The party state is fetched again on each access and reflects the current roomId.
     */
    protected val liveRoomParty: LiveRoomParty
        get() = RoomStatusDAO.getInstance(roomId).liveRoomParty

    protected var lastStreamId: String? = null //当前关联 streamId
    /**
     * Returns true if the user's own account has a seat index of 0 or more, or if the user is a
     * Streamer while LiveDetailFragment.isLiving is set. Returns false whenever the own account id
     * is unknown.
     */
    fun isOnSeat(): Boolean{
        return getSelfAccountId()?.let {
            liveRoomParty.getSeatIndex(it) >= 0 ||
            (myRole2 == RoomRole2.Streamer && LiveDetailFragment.isLiving)
        } ?: false
    }
}
