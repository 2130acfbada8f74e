/*
 * Runs the streamer side of a live room. Push SDK callbacks for room login, publish state and
 * publish target either update the publishing flags and the shared PushStatusCache, or call
 * clearRoom and show a toast on a non-zero code. Rx interval timers count broadcast time, run the
 * PK countdown and refresh income on the main thread. A location block checks permission and GPS,
 * then registers one listener on the enabled providers and reports coordinates through
 * livePushViewModel. Teardown is split: onDestroyView stops timers, push, link and location
 * updates, and onDestroy logs out of the room and clears the holder callback.
 */
package com.dorbetia.live.push.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.SocketRoomStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.R as PushR
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.ui.LivePushBottomDialog
import com.dorbetia.live.push.utils.PushStatusCache
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements the push and login callbacks of PushHelper; onDestroy sets LivePushHolder's callback
 * back to null, so no callbacks arrive after it.
 */
open class LivePushFragment constructor() : LiveDetailFragment(),
        LiveContext,
        PushHelper.PushCallback, PushHelper.LoginCallback, IPushFragment {

    /**
     * Read by updateAudienceCallPoint and updatePartyModeCallPoint, so it must be assigned before
     * either runs or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var pushBottomBinding: LayoutLivepushBottomBinding

    /**
     * Written only on a successful publish state; a null stream ID from the SDK becomes an empty
     * string, and a later failure keeps the previous ID.
     */
    @Volatile
    private var mStreamID = ""

    /**
     * A constant request code, so it stays the same across fragment instances and process
     * restarts; onActivityResult only accepts results carrying this value.
     */
    private val MODIFY_OFFLINE_CONTENT: Int = 100

    protected var livePushDispose: Disposable? = null
    private var bottomToolsDialog: LivePushBottomDialog? = null
    /**
     * While true, anchorStatusChange ignores every socket room status notice.
     */
    private var closeByUser = false
    var checkLoginDialog: DorbetiaDialog? = null  //登录提示
    /**
     * startCountDown divides this by 1000 for the label, so it is read as milliseconds: 5000 would
     * show "5", and 0 shows "0".
     */
    private val COUNT_DOWN_TIME = 0L  //开始直播，倒计时时间。
    /**
     * Duplicates are allowed: adding the same user twice counts twice, and a removal takes out one
     * occurrence.
     */
    val audienceCallingIds = ArrayList<String>()
    /**
     * Two link slots where an empty string marks a free slot; isAudienceLink is true when any slot
     * holds an ID.
     */
    private val audienceCalledIds = arrayOf("", "")
    /**
     * When it equals 5, updateAudienceCallPoint changes neither the list nor the red dot.
     */
    internal var streamerCalledType = 0
    internal var matchCallStatus: Int = 0

    private var broadcastDisposable: Disposable? = null
    private var pkDisposable: Disposable? = null

    /**
     * Guard flags so a repeated start call does not subscribe a second interval to the same
     * counter.
     */
    private var isBroadcastTimerRun = false
    private var isPkTimerRun = false
    private var incomeDisposable: Disposable? = null

    /**
     * onDestroyView checks isInitialized before cancelling, but startCountDown calls start without
     * a check, so it must be assigned first.
     */
    private lateinit var startTimer: CountDownTimer
    private var curBroadcastDuration: Int = 0
    /**
     * Seconds left in the PK countdown; startPkTimer does not set it, so a caller sets it before
     * starting.
     */
    private var pkTimerDuration: Int = 0
    private var offlineContent: String? = null

    /**
     * Mirrors the latest publish state code only: true for 0, false for anything else, even after
     * an earlier success.
     */
    var isPublishing = false //推流状态
    var isPublishStart = false

    /**
     * Used by onDestroy to log out of the room and then reset to 0.
     */
    var loginRoomId: Int = 0 //登陆房间号

    @Volatile//volatile可以保证它的值在任何时候都是“可见”的，因为只要值发生了改变，总可以保证其他线程看到的都是同一个新值
    var publishInfo: PublishInfo? = null
    private val initZegoFrom = ""
    /**
     * The value matchCallStatus is reset to in onDestroyView.
     */
    var STATUS_NONE = 0
    /**
     * Marks PRE_PUSH in the shared status cache while the countdown label is shown.
     */
    private fun startCountDown() {
        startTimer.start()
        pushLayoutBinding.countdownTv.visibility = View.VISIBLE
        pushLayoutBinding.countdownTv.text = (COUNT_DOWN_TIME / 1000).toString() + ""
        PushStatusCache.pushStatus = PushStatusEnum.PRE_PUSH
    }

    private fun showLiveUi() {
        pushLayoutBinding.preLiveLayout.visibility = View.GONE
        binding.cleanGroup.visibility = View.VISIBLE
        binding.groupOnlyPendant.visibility = View.VISIBLE
    }

    //结束推流
    fun stopPush() {
        // Re-enables the start button so a new push can begin; isPublishing is left as the last
        // publish callback set it.
        Log.d(TAG, "stopPush")
        LivePushHolder.stopPublish(false)
        publishInfo = null
        pushLayoutBinding.openLive?.isEnabled = true
        isPublishStart = false
        PushStatusCache.pushStatus = PushStatusEnum.STOP_PUSH
    }

    /**
     * Timer subscriptions are disposed first so no tick writes to views that are being torn down.
     */
    override fun onDestroyView() {
        broadcastDisposable?.dispose()
        pkDisposable?.dispose()
        stopPush()
        stopLink()
        LivePushHolder.release(initZegoFrom) //销毁
        if (::startTimer.isInitialized) startTimer.cancel()
        bottomToolsDialog?.dismiss()
        broadcastDisposable?.dispose()
        incomeDisposable?.dispose()
        livePushDispose?.dispose()
        // locationManager is lateinit, so it must be set before this runs; removing the listener
        // stops location callbacks from reaching destroyed bindings.
        locationManager.removeUpdates(locationListener)   //移除监听。
        stopViewFlipper()
        SaLog.d(
                "onDestroyView", null, "fragment=${this.hashCode()}, activity=${
            activity?.hashCode()
        }", "LivePushFragment"
        )
        super.onDestroyView()
        // Runs after super.onDestroyView, so the living flag and call status reset once the base
        // teardown has finished.
        setLiving(false)
        matchCallStatus = STATUS_NONE
        RenderManager.clearRoom()
        //销毁ai模型释放nama模型。
        FaceUnityDataManager.releaseAIProcessor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs out with the room ID that was logged in, then drops the callback so later SDK
        // events no longer reach this fragment.
        LivePushHolder.logoutRoom(loginRoomId, roomHash, "onDestroy")
        LivePushHolder.setCallback(null)
        loginRoomId = 0
    }

    override fun onLoginCallback(stateCode: Int) {
        // Code 0 is success and needs no action; any other code clears the room and shows a
        // failure toast.
        if (stateCode != 0) {
            clearRoom()
            toast("登录房间失败")
        }
    }

    override fun addPublishTargetFailed() {
        clearRoom()
        toast("转推失败")
    }

    override fun onPublishStateUpdate(stateCode: Int, streamID: String?, extras: HashMap<String, Any>) {
        Log.d(TAG, "onPublishStateUpdate stateCode=$stateCode, streamID=$streamID")
        // Example: stateCode 3 sets isPublishing false, keeps the old mStreamID, clears the room
        // and toasts with the code appended.
        isPublishing = stateCode == 0
        if (stateCode == 0) {
            mStreamID = streamID ?: ""
        } else {
            clearRoom()
            toast("推流失败" + stateCode)
        }
    }

    override fun onUpdatePublishTargetState(errCode: Int, streamID: String?) {

        Log.d(TAG, "onUpdatePublishTargetState errCode $errCode stream $streamID")
        // A failure clears the room with no toast; success only marks PUSH_SUCCESS when a room ID
        // is set.
        if (errCode != 0) {
            clearRoom()
        } else {
            if (roomId != 0) {
                isPublishStart = true
                PushStatusCache.pushStatus = PushStatusEnum.PUSH_SUCCESS
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must pass; a blank or missing extra keeps the previous offlineContent.
        if (requestCode == MODIFY_OFFLINE_CONTENT && resultCode == Activity.RESULT_OK && data != null) {
            val content = data.getStringExtra("OFFLINE_CONTENT")
            if (!content.isNullOrBlank()) {
                offlineContent = content
            }
        }
    }

    override fun anchorStatusChange(status: SocketRoomStatus) {
        if (closeByUser) return
        // Status 0 is a ban with banNow true, passing the message only when it is non-empty;
        // status 2 is a plain offline notice; other values are ignored.
        when (status.status) {
            0 -> {
                if (TextUtils.isEmpty(status.msg)) {
                    showOfflineTipDialog("收到socket通知被禁播", banNow = true)
                } else {
                    showOfflineTipDialog("收到socket通知被禁播", status.msg, true)
                }
            }
            2 -> showOfflineTipDialog("收到socket通知主播下线")
        }
    }

    override fun isAudienceLink(): Boolean {
        return audienceCalledIds.any { it.isNotEmpty() }
    }

    /**
     * 更新观众连麦小红点
     */
    private fun updateAudienceCallPoint(userId: String, isAdd: Boolean) {
        // Returns before the list changes, so the count and dialog stay as they were.
        if (streamerCalledType == 5) return
        if (isAdd) {
            this.audienceCallingIds.add(userId)
        } else {
            this.audienceCallingIds.remove(userId)
        }
        // The red dot stays visible while at least one request is pending, and any open dialog
        // gets the new count.
        pushBottomBinding.pointAudienceCall?.visibility = if (this.audienceCallingIds.size == 0) View.GONE else View.VISIBLE
        livePlayDialogOperation { d ->
            d.refreshCallingNumber(audienceCallingIds.size)
        }
    }

    /**
     * 派对模式下显示邀请中的人数
     */
    private fun updatePartyModeCallPoint(count: Int) {
        // Reads the current party value directly; a null value counts as not partying.
        val party: LiveRoomParty? = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        val isPartying = party?.isPartying ?: false
        // Example: partying with count 120 shows "99+", and count 7 shows "7". Otherwise only the
        // inviting label is hidden and the red dot is left as it is.
        if (isPartying && count > 0) {
            pushBottomBinding.pointAudienceCall.visibility = View.GONE
            pushBottomBinding.tvPartyModeInviting.visibility = View.VISIBLE
            pushBottomBinding.tvPartyModeInviting.text = if (count > 99) "99+" else count.toString()
        } else {
            pushBottomBinding.tvPartyModeInviting.visibility = View.GONE
        }
    }

    /**
     * The duration in seconds seeds the counter, and the first tick comes after one second: a seed
     * of 60 shows 61 after the first second.
     */
    fun startBroadcastTimer(duration: Int) {
        if (isBroadcastTimerRun) return
        curBroadcastDuration = duration
        isBroadcastTimerRun = true
        broadcastDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ++curBroadcastDuration
                    mBroadcastDurationView.setBroadcastTimer(curBroadcastDuration)
                }
    }

    /**
     * Example: pkTimerDuration 2 shows 00:01, then 00:00, and on the third tick the timer disposes
     * itself, swaps the cancel view for the begin view and clears its flag so it can start again.
     */
    fun startPkTimer() {
        if (isPkTimerRun) return
        isPkTimerRun = true
        pkDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (pkTimerDuration == 0) {
                        pkDisposable?.dispose()
                        binding.tvCancelPk?.visibility = View.GONE
                        binding.llBeginPk.visibility = View.VISIBLE
                        isPkTimerRun = false
                    } else {
                        --pkTimerDuration
                        binding.tvCancelPk?.text = String.format(getString(PushR.string.live_push_pk_cancel), formatTime(pkTimerDuration))
                    }
                }
    }

    private fun startIncomeTimer() {
        //实时收入30秒刷新一次
        incomeDisposable?.dispose()
        // The previous subscription is disposed just before, so only one refresh runs; the first
        // refresh comes after 30 seconds, not at once.
        incomeDisposable = Observable.interval(30, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    livePushViewModel.getRealTimeStatus()
                }
    }

    /**
     * Minutes are not capped: 125 gives "02:05" and 3600 gives "60:00".
     */
    private fun formatTime(time: Int): String {
        val m = time / 60
        val s = time % 60
        return String.format("%02d:%02d", m, s)
    }

    override fun onShare(context: Context, showLink: Boolean, source: String) {
        ShareBridge.shareRoom(context, roomId, showLink, roomDetail.room.cover, starAccountCard, source)
    }

    override fun getCurrrentRoomDetail(): RoomDetail? {
        return roomDetail
    }

    override fun getAccount(id: String): AccountItem? {
        return accountDAO.get(id)
    }

    //region 地理位置
    internal lateinit var locationManager: LocationManager

    /**
     * Reports each update. Enabling GPS reports the last GPS fix, which may be null and then sends
     * nothing. Disabling GPS reports the closed position. Changes to other providers are ignored.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {
            location?.let {
                reportLocation(location, false)
            }
        }

        override fun onProviderEnabled(provider: String?) {
            provider?.let {
                if (!it.equals(LocationManager.GPS_PROVIDER)) return // 判断定位方式是GPS定位
                reportLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER), false)
            }
        }

        override fun onProviderDisabled(provider: String?) {
            provider?.let {
                if (!it.equals(LocationManager.GPS_PROVIDER)) return // 判断定位方式是GPS定位
                reportLocation(close = true)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    /**
     * 检测权限
     */
    private fun checkLocationPermission() {
        // The granted branch and the already-granted branch both store the location flag in
        // SPUtils and start locating; a denial unchecks the location box.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CompliancePermission(requireActivity())
                    .requirePermission(
                            "PERMISSION_FINE_LOCATION",
                            PermSceneEnum.LIVE_PUSH_LOCATION,
                            1,
                    )
                    .subscribe {
                        if (it.allGranted) {
                            SPUtils.getInstance().put("location", true)
                            startLocation()
                        } else {
                            pushLayoutBinding.cbLocation.isChecked = false
                        }
                    }

        } else {
            SPUtils.getInstance().put("location", true)
            startLocation()
        }
    }

    /**
     * 检测到权限，直接开始定位。
     */
    private fun reqLocationIfPermissionAllow() {
        // Never prompts; it starts locating only when the box is checked and the permission is
        // already held.
        if (pushLayoutBinding.cbLocation.isChecked && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            startLocation()
    }

    /**
     * 权限通过后开始定位信息
     */
    fun startLocation() {
        // With GPS off the settings dialog is shown and the box is unchecked, so nothing is
        // reported or registered.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //GPS定位未开启时，跳转设置进行设置
            showLocationServerDialog()
            pushLayoutBinding.cbLocation.isChecked = false
            return
        }
        // May be null when GPS has no cached fix; reportLocation then sends nothing.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)  //通过GPS获取位置
        reportLocation(location, false)

        // 返回String值，把符合条件的可用的provider全部返回
        val providerList = locationManager.getProviders(true)

        // 移除所有更新，防止重复请求
        locationManager.removeUpdates(locationListener)
        // 在使用locationManager.requestLocationUpdates请求监听前，确保此前已经移除了监听

        // 连续请求GPS定位，保证最新的定位
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            // Each provider sends updates at most every 10000 ms and only after 10 m of movement;
            // network and GPS share one listener, so both can report.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10F, locationListener)
        }

        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10F, locationListener)
        }
    }

    /**
     * 上报地址
     */
    fun reportLocation(location: Location? = null, close: Boolean = false) {
        // close takes priority and sends 0f, 0f as the cleared position; a null location with
        // close false sends nothing. Converting to Float keeps about seven significant digits.
        if (close) {
            livePushViewModel.modifyLocation(0f, 0f)
        } else if (location != null) {
            val latitude = location.latitude.toFloat()       //上报地址
            val longitude = location.longitude.toFloat()
            livePushViewModel.modifyLocation(latitude, longitude)
        }
    }
    //endregion
}
