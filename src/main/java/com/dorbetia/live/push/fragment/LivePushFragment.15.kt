/*
 * Builds the anchor-side live push screen on top of LiveDetailFragment, adding official-room
 * dialogs, the PK beautify picker, frame capture of the video views and the party manager. When
 * the room becomes official, the label click shows either the current period's end time or a
 * countdown to the next show, depending on curRoomEndTimestamp. showPerformanceEndTips and
 * showPerformanceAgainTips share two flags, so the again-tips dialog waits until the end-tips
 * dialog is acknowledged. getVideoCaptures reads the lateinit preview and linkView, so both must
 * be assigned before it is called.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.LiveContext
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.bean.socket.S2aAllowPush
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.OfficialTimer
import com.dorbetia.live.official.bean.OfficialShowItem
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.party.PartyAnchorManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LivePushFragment : LiveDetailFragment(),
        PushHelper.PushCallback,
        PushHelper.LoginCallback,
        LiveContext,
        IPushFragment {

    companion object {
        val SHADOW_TYPE_TITLE = 0
        val SHADOW_TYPE_COVER = 0
        val SHADOW_TYPE_CATEGORY = 0
        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            val fragment = LivePushFragment()
            val args = Bundle()
            args.putInt("roomId", roomId)
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * True while the performance-end dialog is open; it blocks a second end dialog and makes
     * showPerformanceAgainTips defer instead of showing.
     */
    private var isShowPerformanceEndTips = false
    /**
     * Set when again-tips are requested while the end dialog is open, and read by that dialog's
     * button callback to show them afterwards.
     */
    private var readyToShowAgainTips = false
    /**
     * A positive value makes the official label show the end time, while zero, which
     * finishOfficialRoom sets, switches the label to the countdown branch.
     */
    var curRoomEndTimestamp: Long = 0
    private var pkBeautifyDialog: PkBeautySelectDialog? = null
    /**
     * Accessing either lateinit view before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preview: TextureView
    private lateinit var linkView: View
    private  val pushDebugger: LivePushFragmentDebugger by lazy {
        LivePushFragmentDebugger(this)
    }

    override fun onBecomeOfficialRoom() {
        super.onBecomeOfficialRoom()
        getOfficialShowLayout()?.showLabel?.apply {
            setOnContentPanelClickListener {
                if (curRoomEndTimestamp > 0){
                    //显示本期结束时间
                    LiveCenterDialog.show(childFragmentManager,
                            getString(com.dorbetia.live.R.string.live_official_tips),
                            getString(R.string.live_streamer_end_time_tips,
                                    OfficialShowItem.formatTimestamp(curRoomEndTimestamp)),
                            getString(com.dorbetia.live.R.string.live_ok)
                    )
                }else{
                    //显示距离开始时间
                    val curTimestamp = TimestampUtils.getTimestamp()
                    (OfficialChannelManager.roomInfoLiveData.value)?.findLiveShow(roomId, curTimestamp)?.apply {
                        // Integer division truncates to whole seconds; for example, a start 90,500
                        // ms ahead gives 90, which is at least 60, so the text uses 90 / 60 = 1
                        // minute.
                        val startTimeDelta = (startMillis() - curTimestamp) / 1000
                        L.info(TAG, "OnContentPanelClick, timeDelta: $startTimeDelta")
                        // Only shows a start due within 1 to 1799 seconds; a start that is now,
                        // already past or at least 30 minutes away gets no dialog.
                        if (startTimeDelta in 1..1799) {
                            val timeString = if (startTimeDelta >= 60) {
                                getString(R.string.live_min, startTimeDelta / 60)
                            } else {
                                getString(R.string.live_second, startTimeDelta)
                            }
                            LiveCenterDialog.show(childFragmentManager,
                                    getString(com.dorbetia.live.R.string.live_official_tips),
                                    getString(R.string.live_streamer_count_down_tips, period, timeString),
                                    getString(com.dorbetia.live.R.string.live_ok)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
        // An already visible picker is kept and the new list and duration are ignored; any hidden
        // older instance is dismissed before a fresh one replaces it.
        if (pkBeautifyDialog?.showing() == true) {
            return
        }
        pkBeautifyDialog?.dismiss()

        pkBeautifyDialog = PkBeautySelectDialog.newInstance(roomId).apply {
            setSelectBeautifyListener {
                pkBeautify(it)
            }
            show(childFragmentManager, beautifyList, duration)
        }
    }

    private fun finishOfficialRoom() {
        L.info(TAG, "finishOfficialRoom")
        //停止倒计时
        OfficialTimer.stopCountDown(18)
        OfficialTimer.stopCountDown(19)
        OfficialTimer.stopCountDown(22)

        //清除本期结束时间
        curRoomEndTimestamp = 0
        cancelOfficialRoom()
    }

    private fun showPerformanceEndTips(){
        L.info(TAG, "showPerformanceEndTips, isShowPerformanceEndTips: $isShowPerformanceEndTips")
        // Guards against stacking a second end dialog while one is still open.
        if (isShowPerformanceEndTips){
            return
        }
        isShowPerformanceEndTips = true

        LiveCenterDialog.show(childFragmentManager,
            getString(com.dorbetia.live.R.string.live_official_tips),
            getString(R.string.live_official_performance_end_tips),
            getString(com.dorbetia.live.R.string.live_ok),
            {
                // The flag is cleared first, so the showPerformanceAgainTips call below shows its
                // dialog instead of deferring again.
                isShowPerformanceEndTips = false
                if (readyToShowAgainTips) {
                    showPerformanceAgainTips()
                }
                // Refreshes official channel info once the anchor confirms, then dismisses with
                // state loss allowed, so it works even after onSaveInstanceState.
                OfficialChannelManager.getOfficialChannelInfo("end tips")
                it.dismissAllowingStateLoss()
            }
        )
        // Runs immediately after the dialog is shown, not after the anchor confirms it.
        finishOfficialRoom()
    }

    private fun showPerformanceAgainTips() {
        // Deferred while the end dialog is open; the end dialog's callback calls this method again
        // once it is acknowledged.
        if (isShowPerformanceEndTips) {
            readyToShowAgainTips = true
            return
        }
        readyToShowAgainTips = false
        val tips: String = OfficialChannelManager.officialShowAgainTips
        L.info(TAG, "showPerformanceAgainTips, tips: $tips")
        // With empty tips nothing is shown, but the deferral flag is still cleared above.
        if (tips.isNotEmpty()) {
            LiveCenterDialog.show(childFragmentManager,
                getString(com.dorbetia.live.R.string.live_official_tips),
                tips,
                getString(com.dorbetia.live.R.string.live_ok))
        }
    }

    /**
     * Example: 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; 125 gives "02:05" because the hours
     * field is dropped when it is zero.
     */
    fun getTimeString(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, remainingSeconds)
        } else {
            "%02d:%02d".format(minutes, remainingSeconds)
        }
    }

    override fun debugCode() {
        super.debugCode()
        // The push debug button is only shown and wired when DevConstants.DEBUG is set.
        if (DevConstants.DEBUG) {
            binding.btnPushDebug.visibility = View.VISIBLE
            binding.btnPushDebug.setOnClickListener {
                pushDebugger.debugCode()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getVideoCaptures(): List<VideoCaptureData> {
        val list = arrayListOf<VideoCaptureData>()

        // Each capture pairs a bitmap with its window position and size, and the preview is always
        // the first entry in the list.
        val location = IntArray(2)
        preview.getLocationInWindow(location)
        val bitmap = preview.bitmap
        list += VideoCaptureData(bitmap, location[0], location[1], preview.width, preview.height)

        // The link video is only captured while linkView is visible, so the list holds one or two
        // entries.
        if (linkView.visibility == View.VISIBLE) {
            val linkLocation = IntArray(2)
            // In this flavor the texture is found inside linkViewGroup; if none is found, the link
            // capture is left out.
            if (BuildConfigUtils.isFlavorQazLive()) {
                val group: ViewGroup =
                    linkView.findViewById(R.id.linkViewGroup)
                val textureView = findTextureView(group)
                if (textureView != null) {
                    textureView.getLocationInWindow(linkLocation)
                    list += VideoCaptureData(textureView.bitmap,
                        linkLocation[0],
                        linkLocation[1],
                        textureView.width,
                        textureView.height)
                }
            } else {
                // In other flavors, R.id.linkView is expected to be a TextureView directly.
                val linkTextureView: TextureView = linkView.findViewById(R.id.linkView)
                linkTextureView.getLocationInWindow(linkLocation)
                list += VideoCaptureData(linkTextureView.bitmap,
                    linkLocation[0], linkLocation[1], linkTextureView.width, linkTextureView.height)
            }
        }
        return list
    }

    private fun findTextureView(parent: ViewGroup): TextureView? {
        // Scans direct children only, not nested groups, and returns the first TextureView found.
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (v is TextureView) {
                return v
            }
        }
        return null
    }

    /**
     * Created lazily once and returned by getPartyManager each time.
     */
    private val partyModeManager: PartyAnchorManager by lazy {
        PartyAnchorManager(this)
    }

    override fun getPartyManager(): PartyAnchorManager {
        return partyModeManager
    }

    override fun onUpdatePartyData(liveRoomParty: LiveRoomParty) {
        super.onUpdatePartyData(liveRoomParty)
        // An active party closes any pending call-accept dialog.
        if (liveRoomParty.isPartying()) {
            dismissCallAcceptDialog()
        }
    }

    override fun getNormalRvMessageHeight(): Int {
        // Fixed message list height, independent of screen size.
        return 200
    }

    override fun isAnchor() = true

    /**
     * Returns no layouts for multi-play or connect-mike, so this fragment supplies none of those
     * views.
     */
    override fun getMultiPlayLayout(parent: ViewGroup): View? = null

    override fun getConnectMikeMainView(parent: ViewGroup): View? = null

    override fun getConnectMikeAssistantView(parent: ViewGroup): View? = null

    /**
     * These callbacks take no action here, so allow-push messages, foreground or background
     * switches and play-state updates leave this fragment unchanged.
     */
    override fun s2aAllowPush(s2aallowPush: S2aAllowPush) {

    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    override fun onPlayStateUpdate(stateCode: Int, streamID: String?) {

    }

    private fun showCloseView(){

    }

    private fun hideCloseView(){

    }

    /**
     * A contract with one method that takes a room id and a user id to end a push.
     */
    interface LivePushContainer {
        fun endLivePush(roomId: Int, myId: String)
    }
}
