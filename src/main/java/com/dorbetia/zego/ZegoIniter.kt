/*
 * Starts the Zego live-room SDK once per process and records its lifecycle for the rest of the
 * app. init configures the SDK statically, calls initSDK with an async result callback, then
 * installs the shared room, live-event and device callbacks on the current zegoLiveRoom. The
 * callback sets zgBaseState and inited, replays any deferred hardware-codec request, and posts the
 * error code to both LiveData channels. On failure unInitZegoSDK swaps in a fresh ZegoLiveRoom, so
 * a later init can retry.
 */
package com.dorbetia.zego

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.FlavorEnum
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.push.base.HardWareCoderConfig
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.zego.callback.ZegoLiveEventCallbackContainer
import com.dorbetia.zego.callback.ZegoRoomCallbackContainer
import com.zego.zegoavkit2.videorender.VideoRenderType
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback
import com.zego.zegoliveroom.callback.IZegoLogHookCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback

object ZegoIniter {
    private const val TAG = "ZegoIniter"
    private const val SA_SOURCE = TAG

    enum class ZGBaseState {
        WaitInitState,
        InitSuccessState,
        InitFailureState
    }

    /**
     * Goes from WaitInitState to Success or Failure in the initSDK callback, and back to
     * WaitInitState in unInitZegoSDK.
     */
    private var zgBaseState = ZGBaseState.WaitInitState

    @Volatile
    var inited: Boolean = false
        private set

    @Volatile
    var needInitHardware = false

    fun isInitSDKSuccess(): Boolean = zgBaseState == ZGBaseState.InitSuccessState

    private val flavorEnum: FlavorEnum
        get() = FlavorEnum.get()

    /**
     * Replaced by unInitZegoSDK after a failed init, so holding a reference to an older instance
     * can outlive the live one.
     */
    var zegoLiveRoom = ZegoLiveRoom()
        private set

    private val _initLiveData = MutableLiveData<Int>()
    /**
     * Carries the initSDK error code, 0 meaning success. It uses postValue, so observers get it on
     * the main thread and may see only the latest of several quick posts.
     */
    val initLiveData: LiveData<Int> = _initLiveData

    fun init(
        context: Context,
        isTestEnv: Boolean,
        openExternalVideoRender: Boolean,
        from: String,
        callback: ((Int) -> Unit)? = null
    ) {
        if (inited) {
            return
        }

        val start = System.currentTimeMillis()
        // Applies only to the SAHNA flavor outside the test environment, and is set before initSDK
        // runs.
        if (flavorEnum == FlavorEnum.SAHNA && !isTestEnv) {
            ZegoLiveRoom.setConfig("init_domain_name=zgconfig.example")
        }

        ZegoLiveRoom.setTestEnv(isTestEnv) //是否是测试环境
        setSDKContext(context)

        if (openExternalVideoRender) {
            // 使用外部视频渲染（RGB）
            ZegoExternalVideoRender.setVideoRenderType(VideoRenderType.VIDEO_RENDER_TYPE_EXTERNAL_INTERNAL_RGB)
        }

        val initStart = SystemClock.elapsedRealtime()
        // Captured before initSDK so the identity check at the end can tell whether the failure
        // callback already replaced zegoLiveRoom.
        val room = zegoLiveRoom
        val isInitSDK = zegoLiveRoom.initSDK(
            ZegoConstant.APPID,
            ZegoConstant.APPSIGN
        ) { errorCode ->
            val cost = SystemClock.elapsedRealtime() - initStart
            SaLog.initZego(cost, errorCode)
            if (errorCode == 0) {
                zgBaseState = ZGBaseState.InitSuccessState
                inited = true
                if (needInitHardware) {
                    initHardWare("ZegoIniter.initSDK")
                }
            } else {
                zgBaseState = ZGBaseState.InitFailureState
                SaLog.saDebug("zegoLiveRoom.initSDK - fail", "errorCode=$errorCode", { "" }, SA_SOURCE)
                // unInitZegoSDK resets zgBaseState to WaitInitState, so after a failure the
                // visible state is WaitInitState rather than InitFailureState.
                unInitZegoSDK()
            }
            _initLiveData.postValue(errorCode)
            // 初始化结果通知到 Push SDK
            LivePushBaseHook.initLiveData.postValue(errorCode == 0)
            // Runs after both LiveData posts, with the same error code.
            callback?.invoke(errorCode)
        }
        val saInfo = "[${from}], version=${ZegoLiveRoom.version()}, 耗时=${System.currentTimeMillis() - start}ms, isInitSDK=$isInitSDK"
        LogManager.d(TAG) { "init: $saInfo" }
        // The detailed sa log is written only when initSDK returns false synchronously.
        if (!isInitSDK) {
            SaLog.saDebug("init", "isInitSDK=$isInitSDK", { saInfo }, SA_SOURCE)
        }
        // initHardWare called before init only records needInitHardware. The deferred request is
        // replayed here, and inited is usually still false at this point, so it is deferred again;
        // the success callback replays it once inited is set.
        if (needInitHardware) {
            initHardWare("ZegoIniter.init")
        }
        zegoLiveRoom.setZegoRoomCallback(zegoRoomCallback)
        zegoLiveRoom.setZegoLiveEventCallback(liveEventCallback)

        // 每3s更新一次播放流质量信息
        ZegoLiveRoom.setPlayQualityMonitorCycle(3000)

        zegoLiveRoom.setZegoDeviceEventCallback(zegoDeviceStateCallback)

        // This sets inited while initSDK is still pending, but not when it returned false or the
        // failure callback has already replaced zegoLiveRoom. A repeat init() is then a no-op until
        // the async failure callback runs unInitZegoSDK and clears it.
        inited = isInitSDK && room === zegoLiveRoom
    }

    private fun setSDKContext(context: Context) {
        ZegoLiveRoom.setSDKContext(object : ZegoLiveRoom.SDKContextEx {
            // Assumes applicationContext is an Application; any other type makes this cast throw
            // ClassCastException.
            override fun getAppContext(): Application = context.applicationContext as Application
            override fun getSoFullPath(): String? = null
            override fun getLogPath(): String? = null
            // 15 * 1024 * 1024 = 15,728,640 bytes per SDK log file.
            override fun getLogFileSize(): Long = 15 * 1024 * 1024
            override fun getSubLogFolder(): String? = null
            override fun getLogHookCallback(): IZegoLogHookCallback? = null
        })
        LogManager.d(TAG) { "setSDKContext: " }
    }

    /**
     * Returns the result of unInitSDK. Whatever that result is, it always installs a new
     * ZegoLiveRoom and clears inited, so init can run again.
     */
    private fun unInitZegoSDK(): Boolean {
        val start = System.currentTimeMillis()
        zgBaseState = ZGBaseState.WaitInitState
        val isUnInitSDK = zegoLiveRoom.unInitSDK()
        zegoLiveRoom = ZegoLiveRoom()
        SaLog.saDebug("unInitZegoSDK", "isUnInitSDK=$isUnInitSDK", { "耗时=${System.currentTimeMillis() - start}" }, SA_SOURCE)
        inited = false
        return isUnInitSDK
    }

    /**
     * Before the SDK is inited it only sets needInitHardware and returns. Afterwards it asks for
     * hardware encode and decode per HardWareCoderConfig's check of Build.MODEL. hwEncode and
     * hwDecode show that the model was selected, not that the SDK accepted the request.
     */
    fun initHardWare(tag: String) {
        if (!inited) {
            needInitHardware = true
            return
        }
        var hwEncode = false
        var hwDecode = false
        // 硬编
        if (HardWareCoderConfig.isHardWareEncoder(Build.MODEL)) {
            // 关闭SDK内部的硬编码率检查
            ZegoLiveRoom.setConfig("video_hw_encoder_check_bitrate=false")
            val result = ZegoLiveRoom.requireHardwareEncoder(true)
            if (!result) {
                SaLog.saDebug("initHardWare-encoder", "result=$result", { "[$tag] 设置成使用硬编码 model:${Build.MODEL} result=${result}" }, SA_SOURCE, true)
            } else {
                LogManager.d(TAG) { "[$tag] 设置成使用硬编码 model:${Build.MODEL} result=${result}" }
            }
            hwEncode = true
        }
        // 硬解
        if (HardWareCoderConfig.isHardWareDecoder(Build.MODEL)) {
            val result = ZegoLiveRoom.requireHardwareDecoder(true)
            if (!result) {
                SaLog.saDebug("initHardWare-decoder", "result=$result", { "[$tag] 设置成使用硬解码 model:${Build.MODEL} result=${result}" }, SA_SOURCE, true)
            } else {
                LogManager.d(TAG) { "[$tag] 设置成使用硬解码 model:${Build.MODEL} result=${result}" }
            }
            hwDecode = true
        }
        // Neither model check matched, so the SDK keeps its default software encoding and
        // decoding.
        if (!hwEncode && !hwDecode) {
            LogManager.d(TAG) { "initHardWare: [$tag] 默认软编码、软解码, model=${Build.MODEL}" }
        } else {
            SaLog.info(SA_SOURCE) { "initHardWare: [$tag] hwEncode=$hwEncode, hwDecode=$hwDecode" }
        }
    }

    /**
     * 添加即构直播间监听回调
     */
    fun addLiveEventCallback(callback: IZegoLiveEventCallback) {
        // The container is installed on zegoLiveRoom during init, so listeners can be added before
        // or after init.
        liveEventCallback.addLiveEventCallback(callback)
    }

    /**
     * 移除即构直播间监听回调
     */
    fun removeLiveEventCallback(callback: IZegoLiveEventCallback) {
        liveEventCallback.removeLiveEventCallback(callback)
    }

    /**
     * 添加即构房间状态监听回调
     */
    fun addRoomCallback(callback: IZegoRoomCallback) {
        zegoRoomCallback.addRoomCallback(callback)
    }

    /**
     * 移除即构房间状态监听回调
     */
    fun removeRoomCallback(callback: IZegoRoomCallback) {
        zegoRoomCallback.removeRoomCallback(callback)
    }

    /**
     * 设备报错回调
     */
    private val zegoDeviceStateCallback = IZegoDeviceEventCallback { deviceName, errorCode ->
        SaLog.error(SA_SOURCE) { "onDeviceError: deviceName=$deviceName, errorCode=$errorCode" }
    }


    // 全局监听直播事件
    private val liveEventCallback = ZegoLiveEventCallbackContainer()

    // 全局监听房间事件
    private val zegoRoomCallback = ZegoRoomCallbackContainer()
}
