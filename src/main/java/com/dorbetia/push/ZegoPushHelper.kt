/*
 * Adapts the shared Zego live-room engine to the app's PushHelper interface: room login and
 * logout, camera or still-image preview, publishing with relay to a CDN address, playing linked
 * streams, AV settings, FaceUnity beauty setup and an uplink speed test. A typical order is init
 * or initPushRoomSdk, then loginRoom, startPreview and startPublish. Engine configuration
 * registers the publisher, engine and probe callbacks. startPublish registers the live-event
 * callback, and pushUrl is added as a relay target only after the engine reports a successful
 * publish state. stopPublish and logoutRoom undo these steps. Fields such as pushUrl, streamId,
 * mRoomID, the camera and mirror flags and publishDisconnectTime are shared between the public
 * methods and the SDK callbacks, which read them when events arrive. Results leave through the
 * PushCallback, play-state listeners and LivePushBaseHook live data and flows, and failures are
 * throttled before being sent to pushLogger.
 */
package com.dorbetia.push

import android.content.Context
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import com.dorbetia.live.ZegoDevConstants
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.listener.FURendererListener
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.EnvEnum
import com.dorbetia.live.push.base.FlavorEnum
import com.dorbetia.live.push.base.HardWareCoderConfig
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.base.PushContext
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.PushLogger
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.base.bean.PushSaPage
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.push.base.bean.StartPreviewEvent
import com.dorbetia.live.push.base.bean.StartPublishEvent
import com.dorbetia.live.push.base.networkquality.NetworkQualityLevel
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.push.bean.LiveEvent
import com.dorbetia.push.bean.StreamEvent
import com.dorbetia.push.helper.ZegoLiveRoomHelper
import com.dorbetia.push.utils.disableHtmlGson
import com.dorbetia.push.videofilter.faceunity.zego.VideoFilterFactoryDemo
import com.dorbetia.zego.SaLog
import com.dorbetia.zego.ZegoIniter
import com.dorbetia.zego.ZegoLiveRoomManager
import com.dorbetia.zego.ZegoSoundLevelManager
import com.dorbetia.zego.callback.SimpleZegoLivePlayerCallback
import com.dorbetia.zego.callback.ZegoLivePlayerCallbackHelper
import com.blankj.utilcode.util.Utils
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.faceunity.FUAIKit
import com.zego.zegoavkit2.entities.VideoFrame
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo
import com.zego.zegoavkit2.enums.VideoPixelFormat
import com.zego.zegoavkit2.networkprobe.IZegoNetWorkProbeCallback
import com.zego.zegoavkit2.networkprobe.ZegoNetConnectInfo
import com.zego.zegoavkit2.networkprobe.ZegoNetQualityInfo
import com.zego.zegoavkit2.networkprobe.ZegoNetWorkProbe
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter
import com.zego.zegoavkit2.videorender.IZegoVideoRenderCallback
import com.zego.zegoavkit2.videorender.ZegoExternalVideoRender
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback
import com.zego.zegoliveroom.callback.IZegoUpdatePublishTargetCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the engine session state for one PushContext, which supplies user id, nick name, logger,
 * environment, flavor and whether external video rendering is on.
 */
class ZegoPushHelper(
    private val pushContext: PushContext
) : PushHelper, IZegoAVEngineCallback {

    companion object {
        const val SA_LOG_INTERVAL = 30000
        /**
         * Passed as the source to the sa-level log calls in this class.
         */
        const val SA_SOURCE = "ZegoPushHelper"
    }

    private val TAG = "ZegoPushHelper"
    /**
     * Receives publish-state and relay-target results from the SDK callbacks below; it is null
     * until setCallback, and calls are skipped while it is null.
     */
    private var callBack: PushHelper.PushCallback? = null
    @Volatile
    private var inited: Boolean = false
    @Volatile
    private var isLogining: Boolean = false
    /**
     * Relay address of the current publish, empty when none. The publisher callback adds it as a
     * target, stopPublish removes it, and PublisherExCallback filters relay reports by it.
     */
    private var pushUrl: String = ""
    /**
     * Room of the current publish, reset to 0 by release; a successful relay update sets
     * isPublishStart only while this is non-zero.
     */
    private var mRoomID: Int = 0
    /**
     * Stream id used by getRole to tell own streams from others and by stopPublish when deleting
     * the relay target; set by startPublish and startLink, cleared by stopPublish.
     */
    private var streamId = ""

    /**
     * True only when the last publish state reported by the SDK had stateCode 0.
     */
    private var isPublishing = false
    /**
     * True while the FaceUnity preview dialog is shown; it keeps the image-only startPreview from
     * turning the camera off under the dialog.
     */
    private var forceOpenCamera = false

    /**
     * Caller tag of the init that configured the engine; release returns early for any other tag,
     * so only the initializing caller tears down.
     */
    private var initFrom = ""

    /**
     * Turned into the SDK mirror value by getCurrentMirrorMode; setFrontCam flips it whenever the
     * camera facing changes.
     */
    private var mirrorMode = true

    private var isUseFrontCamera = true

    /**
     * Listeners for play state and remote first-frame events of linked streams; cleared by
     * release.
     */
    private var playSateCallbackList = arrayListOf<PushHelper.PlaySateCallback>()

    /**
     * Millisecond timestamp of the first event 6 since the last reset, or 0 when none is pending.
     * Event 4, startPublish and stopPublish reset it.
     */
    private var publishDisconnectTime = 0L

    /**
     * Pending receiver of the uplink speed test result; set by startUplinkSpeedTest and invoked
     * from networkProbeCallback.
     */
    private var networkCallback: ((NetworkQualityLevel) -> Unit)? = null

    private val pushLogger = pushContext.logger

    /**
     * Set when a relay target update succeeds while a room is set; cleared by stopPublish.
     */
    private var isPublishStart = false
    /**
     * Whether this class last left the camera enabled; setPushAVConfig cycles the camera only when
     * this is true, and the FaceUnity dialog turns the camera on temporarily when it is false.
     */
    private var isEnableCamera = true

    /**
     * Replaced by a fresh instance on each startPublish; fed by onPublishQualityUpdate, it reports
     * stutter and recovery through zegoVideoMonitorListener.
     */
    private var zegoVideoMonitor = ZegoVideoMonitor()

    /**
     * Fetched from ZegoIniter on every access rather than cached in this class.
     */
    private val zegoLiveRoom: ZegoLiveRoom
        get() = ZegoIniter.zegoLiveRoom

    private val envEnum: EnvEnum
        get() = pushContext.envEnum

    private val flavorEnum: FlavorEnum
        get() = pushContext.flavorEnum

    /**
     * Read from PushSysProperties on every access, so the latest stored config applies at the next
     * initZegoLiveRoom.
     */
    private val pushConfig: PushStreamConfig
        get() = PushSysProperties.pushStreamConfig.get()

    /**
     * Logs in through ZegoLiveRoomManager with the context's user id and nick name, then installs
     * the FaceUnity video filter factory. The returned value is only the synchronous result of the
     * request; the real outcome arrives later in callback.onLoginCallback, where a non-zero
     * stateCode is also reported to pushLogger as a failure.
     */
    override fun loginRoom(
        roomId: Int,
        roomHash: String,
        isAnchor: Boolean,
        callback: PushHelper.LoginCallback
    ): Boolean? {
        LogManager.d(TAG, "loginRoom, roomId=${roomId}, roomHash=${roomHash}, isAnchor=${isAnchor}")
        isLogining = true
        val userId = pushContext.userId
        val userName = pushContext.nickName
        // The previous room id and hash are captured before the call, so the log can show which
        // room this login replaces.
        val lastRoomId = ZegoLiveRoomManager.loginRoomID
        val lastRoomHash = ZegoLiveRoomManager._roomHash
        // 1: 主播, 2: 观众
        val role =
            if (isAnchor) 1 else 2

        val loginRoomResult =
            ZegoLiveRoomManager.loginRoom(
                roomID = roomId.toString(),
                roomHash = roomHash,
                userID = userId,
                userName = userName,
                role = role
            ) { stateCode, extendedData ->
                LogManager.d(TAG, "loginRoom回调, roomId=${roomId}, stateCode=${stateCode}")
                isLogining = false
                callback.onLoginCallback(stateCode)
                if (stateCode != 0) {
                    pushLogger.saDebug(
                        "loginRoom", "", "登录房间失败: stateCode=$stateCode, " +
                                "infos=${extendedData?.let { disableHtmlGson.toJson(it) }}", SA_SOURCE
                    )
                }
            }
        // The second argument explains an unusual result: the SDK was not initialized, or the
        // manager logged out of the previous room first; it is empty otherwise.
        pushLogger.saDebug("loginRoom",
            when {
                !loginRoomResult.isInitSDK -> "未初始化sdk"
                loginRoomResult.logoutResult != null -> "执行了logout:${loginRoomResult.logoutResult}"
                else -> ""
            },
            "ret=${loginRoomResult.result}, roomId=${roomId}, roomHash=${roomHash}, " +
                    "lastRoomId=${lastRoomId}, lastRoomHash=${lastRoomHash}, " +
                    "userId=${userId}, userName=${userName}, role=${role}, pushUrl=${pushUrl}", SA_SOURCE)
        LogManager.d(TAG, "login to room ${roomId} result ${loginRoomResult.result}")
        // The filter setup runs after the login call and its errors are only logged, so a filter
        // failure never changes the login result.
        try {
            val videoFilterFactory =
                VideoFilterFactoryDemo(
                    VideoFilterFactoryDemo.FilterType.FilterType_SurfaceTexture,
                    FURenderer.getInstance(),
                    Utils.getApp()
                )

            //推流通道 0 和 1 设置同一个滤镜工厂
            ZegoExternalVideoFilter.setVideoFilterFactory(videoFilterFactory, 0)
            ZegoExternalVideoFilter.setVideoFilterFactory(videoFilterFactory, 1)
        } catch (e: Throwable) {
            e.printStackTrace()
            SaLog.saError(
                "ZegoExternalVideoFilter.setVideoFilterFactory", "error",
                { "Throwable:${e.javaClass.name} ${e.message}" },
                SA_SOURCE
            )
        }
        return loginRoomResult.result
    }

    /**
     * Returns null without touching the SDK while a login is pending. Otherwise it returns the
     * manager's result; a null result is logged as not executed, and only a non-null result
     * removes the filter factories of channels 0 and 1 that loginRoom installed.
     */
    override fun logoutRoom(roomId: Int, roomHash: String, tag: String): Boolean? {
        LogManager.d(TAG, "logoutRoom, roomId: $roomId, roomHash=$roomHash, isLogining=$isLogining")
        if (isLogining) {
            pushLogger.saDebug(
                "logoutRoom", "登录中，不执行", "[$tag] "
                        + "roomId=$roomId, roomHash=$roomHash", SA_SOURCE)
            return null
        }
        val lastRoomId = ZegoLiveRoomManager.loginRoomID
        val lastRoomHash = ZegoLiveRoomManager._roomHash
        val result = ZegoLiveRoomManager.logoutRoom(roomId.toString(), roomHash, tag)
        pushLogger.saDebug("logoutRoom", if (result == null) "没执行" else "执行", "ret=${result}, " +
                "[$tag] roomId=$roomId, roomHash=$roomHash, lastRoomId=$lastRoomId, lastRoomHash=$lastRoomHash, pushUrl=${pushUrl}", SA_SOURCE)
        if (result != null) {
            try {
                ZegoExternalVideoFilter.setVideoFilterFactory(null, 0)
                ZegoExternalVideoFilter.setVideoFilterFactory(null, 1)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun setCallback(callback: PushHelper.PushCallback?) {
        LogManager.d(TAG, "setCallback, callback: $callback")
        this.callBack = callback
    }

    /**
     * Stores the publish target, resets the disconnect timestamp and registers the live-event
     * callback before publishing starts, so events raised by the publish itself are seen. The CDN
     * relay is not added here; onPublishStateUpdate adds the pushUrl stored here once the SDK
     * reports success. A new monitor keeps state from an earlier publish from carrying over, and
     * clearing the throttle maps lets the first problems of this publish be reported at once.
     */
    override fun startPublish(publishInfo: PublishInfo, type: PublishType, callBack: PushHelper.PushCallback) {
        mRoomID = publishInfo.roomId
        pushUrl = publishInfo.pushUrl
        streamId = publishInfo.streamId
        publishDisconnectTime = 0L
        onBeforePublishAndLink("startPublish")
        val result = ZegoLiveRoomHelper.startPublishing(
            zegoLiveRoom = zegoLiveRoom,
            streamID = publishInfo.streamId,
            title = publishInfo.title,
            flag = 0
        )
        pushLogger.saDebug("startPublishing", "", "ret=${result}, streamId=${publishInfo.streamId}", SA_SOURCE)
        zegoVideoMonitor = ZegoVideoMonitor()
        zegoVideoMonitor.startPublish()
        zegoVideoMonitor.start(zegoVideoMonitorListener)

        //发送 startPublishLiveData 事件
        LivePushBaseHook.startPublishLiveData.postValue(
            StartPublishEvent(
                type = type
            )
        )
        clearLiveEventMap("startPublish")
    }

    /**
     * Undoes startPublish in reverse order. The relay target is deleted first, while pushUrl and
     * streamId still hold the values it was added with; an empty pushUrl means nothing was added,
     * so deletion is skipped and logged as null. Then the live-event callback is removed and
     * publishing stops; preview stops only when stopPreview is true.
     */
    override fun stopPublish(stopPreview: Boolean) {
        val result = if (pushUrl.isNotEmpty()) {
            zegoLiveRoom.deletePublishTarget(
                pushUrl,
                streamId,
                zegoUpdatePublishTargetCallback
            )
        } else {
            null
        }
        onAfterPublishAndLink("stopPublish")
        val res = ZegoLiveRoomHelper.stopPublishing(zegoLiveRoom)
        pushLogger.saDebug("stopPush", "", "deletePublishTarget=$result, stopPublishing=$res" +
                "streamId=$streamId, pushUrl=$pushUrl", SA_SOURCE)
        // With these cleared, a second stopPublish skips the relay deletion.
        pushUrl = ""
        streamId = ""
        if (stopPreview) {
            zegoLiveRoom.stopPreview()
        }
        isPublishStart = false
        zegoVideoMonitor.stop()
        publishDisconnectTime = 0L

        //发送 startPublishLiveData 事件
        LivePushBaseHook.startPublishLiveData.postValue(null)
        clearLiveEventMap("stopPush")
    }

    /**
     * Uses width x height as both capture and encode resolution at 15 fps. The camera is switched
     * off and on around setAVConfig only when isEnableCamera is true, so a resolution change does
     * not switch on the camera of an image-only preview. On success observers receive the pair,
     * e.g. listOf(720, 1280) for setPushAVConfig(720, 1280).
     */
    override fun setPushAVConfig(width: Int, height: Int) {
        val config = ZegoAvConfig(2)
        config.setVideoEncodeResolution(width, height)
        config.setVideoCaptureResolution(width, height)
        config.videoFPS = 15
        if (isEnableCamera) ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = false,
            from = "setPushAVConfig"
        )
        val result = zegoLiveRoom.setAVConfig(config)
        if (isEnableCamera) ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = true,
            from = "setPushAVConfig"
        )
        if (result) {
            LivePushBaseHook.onAudienceAVConfigLiveData.postValue(listOf(width, height))
        }
        LogManager.d(TAG) {
            "setPushAVConfig.. ${result} ${config.videoFPS}, ${config.videoCaptureResolutionWidth}x${config.videoCaptureResolutionHeight}, " +
                    "${config.videoEncodeResolutionWidth}x${config.videoEncodeResolutionHeight}"
        }
    }

    /**
     * Overwrites the flag directly: false makes the next init run SDK setup again, true makes init
     * skip it.
     */
    override fun setInit(init: Boolean) {
        inited = init
    }

    /**
     * Runs SDK init and then engine configuration with a null PushSetting, so the config keeps
     * ZegoAvConfig defaults; it records the caller tag for release and does nothing while inited
     * is true.
     */
    override fun init(context: Context, from: String) {
        if (!inited) {
            initPush(context, from)
            initZegoLiveRoom(null, "init:$from")
            inited = true
            initFrom = from
        }
    }

    override fun isInit(): Boolean {
        return inited
    }

    override fun isInitSdkSuccess(): Boolean {
        return ZegoIniter.isInitSDKSuccess()
    }

    /**
     * The speed-test receiver and quality data are dropped before the caller check, so they are
     * cleared even when release returns early. With init from "A", release("B") stops nothing
     * else. Otherwise preview, publish and sound-level monitoring stop when initialized, and
     * listeners, forceOpenCamera and mRoomID are reset; inited stays true.
     */
    override fun release(from: String) {
        networkCallback = null
        ZegoNetworkQualityUtils.clear()

        if (initFrom.isNotBlank() && initFrom != from) {
            LogManager.d("ZegoTest", "initFrom:" + initFrom + " from:" + from + " return")
            return
        }
        if (inited) {
            zegoLiveRoom.stopPreview()
            stopPublish()
            ZegoSoundLevelManager.stopSoundLevelMonitor()
            videoRenderCallback = null
        }
        playSateCallbackList.clear()
        forceOpenCamera = false
        mRoomID = 0
        pushLogger.info(TAG, "release")
    }

    /**
     * Receives raw frames when external rendering is turned on in initPushRoomSdk; cleared by
     * release.
     */
    private var videoRenderCallback: PushHelper.VideoRenderCallback? = null


    /**
     * Initializes on demand with the stored initFrom tag, enables the camera, binds the view and
     * starts preview. The StartPreviewEvent is emitted whether or not preview started; a failure
     * only reaches pushLogger.
     */
    override fun startPreview(preview: View, type: PublishType) {
        if (!inited) {
            pushLogger.info(TAG, "startPreview, init")
            init(preview.context, initFrom)
        }
        ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = true,
            from = "startPreview"
        )
        isEnableCamera = true
        pushLogger.info(TAG, "startPreview, enableCamera true")
        zegoLiveRoom.setPreviewView(preview)
        val ret = ZegoLiveRoomHelper.startPreview(zegoLiveRoom)
        LivePushBaseHook.startPreviewFlow.tryEmit(
            StartPreviewEvent(
                type = type,
                cameraEnable = true
            )
        )
        pushLogger.info(TAG, "startPreview, enableCamera true, ret=$ret")
        if (!ret) {
            pushLogger.saError("startPreview", "failed", source = SA_SOURCE)
        }
    }

    /**
     * Previews a still image instead of the camera: the image becomes the dummy capture source and
     * no view is bound. The camera is disabled unless the FaceUnity dialog forced it open, but
     * isEnableCamera becomes false in both cases, so later setPushAVConfig calls leave the camera
     * alone.
     */
    override fun startPreview(context: Context, imagePath: String, type: PublishType) {
        if (!inited) {
            LogManager.d(TAG, "startPreview init(preview.context)")
            init(context, initFrom)
        }
        ZegoLiveRoom.setDummyCaptureImagePath(imagePath, 0)
        if (!forceOpenCamera) {
            ZegoLiveRoomHelper.enableCamera(zegoLiveRoom = zegoLiveRoom, enable = false, from = "startPreview")
            pushLogger.info(TAG, "enableCamera false")
        }
        isEnableCamera = false
        zegoLiveRoom.setPreviewView(null)
        pushLogger.info(TAG, "startPreview, imagePath=$imagePath, enableCamera false")
        val ret = ZegoLiveRoomHelper.startPreview(zegoLiveRoom)
        LivePushBaseHook.startPreviewFlow.tryEmit(
            StartPreviewEvent(
                type = type,
                cameraEnable = false
            )
        )
        pushLogger.info(TAG, "startPreview, imagePath=$imagePath, enableCamera false, ret=$ret")
        if (!ret) {
            pushLogger.saError("startPreview", "failed", source = SA_SOURCE)
        }
    }

    /**
     * Emitting null on startPreviewFlow tells observers that no preview is active.
     */
    override fun stopPreview() {
        LogManager.d(
            TAG, "stopPreview()"
        )
        ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = false,
            from = "stopPreview"
        )
        isEnableCamera = false
        zegoLiveRoom.setPreviewView(null)
        val ret = zegoLiveRoom.stopPreview()
        LivePushBaseHook.startPreviewFlow.tryEmit(null)
        pushLogger.info(TAG, "enableCamera false. stopPreview ret=$ret")
    }

    /**
     * Plays a linked stream into the first TextureView in linkViewLayout; without one it returns
     * before registering anything. The view is made visible and raised above its siblings, and the
     * player callback is registered before playback starts so that it receives the state updates
     * of this stream.
     */
    override fun startLink(
        linkInfo: LinkInfo,
        linkViewLayout: View
    ) {
        val linkView = findLinkView(linkViewLayout) ?: return
        linkView.visibility = View.VISIBLE
        linkView.bringToFront()
        streamId = linkInfo.streamId
        ZegoLivePlayerCallbackHelper.addCallback(linkInfo.streamId, zegoLivePlayerCallback)
        val ret = ZegoLiveRoomManager.startPlayingStreamByRtc(linkInfo.streamId, linkView)
        pushLogger.saDebug(
            "startLink", getRole(linkInfo.streamId), "streamId:${linkInfo.streamId}, " +
                "startPlayingStream=${ret}", SA_SOURCE)
        clearLiveEventMap("startLink")
    }

    /**
     * Reverses startLink: it unregisters the stream's player callback, stops playing and clears
     * the throttle maps.
     */
    override fun stopLink(streamID: String) {
        LogManager.d(TAG, "stopLink")
        ZegoLivePlayerCallbackHelper.removeCallback(streamID)
        val ret = ZegoLiveRoomManager.stopPlayingStream(streamID)
        pushLogger.saDebug(
            "stopLink",
            getRole(streamID),
            "streamID:$streamID, stopPlayingStream:$ret",
            SA_SOURCE
        )
        clearLiveEventMap("stopLink")
    }

    /**
     * Returns the view itself when it is a TextureView, otherwise the first TextureView in the
     * ViewGroup's allViews sequence; any other view type gives null.
     */
    private fun findLinkView(linkViewLayout: View): TextureView? {
        return when (linkViewLayout) {
            is TextureView -> linkViewLayout
            is ViewGroup -> {
                // 查找 TextureView
                linkViewLayout.allViews
                    .filterIsInstance<TextureView>()
                    .firstOrNull()
            }
            else -> null
        }
    }

    /**
     * Labels a stream for logs: empty for a null or empty id, 自己 when it equals streamId, 别人
     * otherwise. The emptiness check comes first, so an empty id is never labelled 自己.
     */
    private fun getRole(streamID: String?): String {
        return if (streamID.isNullOrEmpty()) {
             ""
        } else if (streamID == streamId) {
            "自己"
        } else {
            "别人"
        }
    }

    /**
     * Initializes the SDK through ZegoIniter; the second argument is true in every environment
     * except PRODUCT, and the third passes the external rendering switch.
     */
    override fun initPush(context: Context, from: String) {
        val openExternalVideoRender = pushContext.isOpenExternalVideoRender
        ZegoIniter.init(context, envEnum != EnvEnum.PRODUCT, openExternalVideoRender, from)
        LogManager.d(TAG) { "initPush VERSION: ${ZegoLiveRoom.version()}, flavourEnum=$flavorEnum, envEnum=$envEnum" }
    }

    /**
     * Configures the engine with the given setting and records the caller tag; unlike init, it
     * neither checks nor sets inited. With external rendering on, preview frames of channels 0 and
     * 1 go to the callback below.
     */
    override fun initPushRoomSdk(context: Context, config: PushSetting?, from: String) {
        initZegoLiveRoom(config, "initPushRoomSdk:$from")
        initFrom = from
        if (pushContext.isOpenExternalVideoRender) {
            ZegoExternalVideoRender.enableVideoPreview(true, 0)
            ZegoExternalVideoRender.enableVideoPreview(true, 1)
            // Only non-null frames are forwarded, as byte buffers with width and height, to the
            // current videoRenderCallback; rotation and flip notices are ignored.
            ZegoExternalVideoRender.setVideoRenderCallback(object : IZegoVideoRenderCallback {
                override fun onVideoRenderCallback(
                    frame: VideoFrame?,
                    pixelFormat: VideoPixelFormat,
                    streamID: String
                ) {
                    if (ZegoDevConstants.DEBUG) {
                    }
                    frame?.let {
                        videoRenderCallback?.onVideoRender(
                            it.byteBuffers,
                            it.width,
                            it.height
                        )
                    }
                }

                override fun setRotation(streamID: String?, rotation: Int) {
                }

                override fun setFlipMode(streamID: String?, flipMode: Int) {
                }

            })
        }
    }

    /**
     * Applies the engine-wide settings in one pass: AV config and encoder profile, preview mode,
     * hardware codecs per device model, probe callback, quality monitor cycle, traffic control,
     * AEC, mirroring, publisher callbacks and camera facing. The publisher callbacks are set here
     * rather than in startPublish, so publish reports reach this class as soon as the engine is
     * configured.
     */
    private fun initZegoLiveRoom(config: PushSetting?, from: String) {
        pushLogger.debug(TAG, "initZegoLiveRoom: [$from]")
        val avConfig = config.toAvConfig()
        // The AV config and encoder profile are skipped only when from equals
        // LiveDetailPullFragment; every other setting below applies in all cases.
        if (from != "LiveDetailPullFragment") {
            val codecConfigResult = zegoLiveRoom.setAVConfig(avConfig)
            if (codecConfigResult) {
                LivePushBaseHook.onAVConfigLiveData.postValue(config)
            }
            LogManager.d(TAG) {
                "SDK初始化完成 API.setAVConfig, result:${codecConfigResult} viff[${avConfig.videoCaptureResolutionWidth}x${avConfig.videoCaptureResolutionHeight}] " +
                        "${avConfig.videoFPS}FPS ${avConfig.videoBitrate}kbps viff[${avConfig.videoEncodeResolutionWidth}x${avConfig.videoEncodeResolutionHeight}]"
            }
            // The experimental encoder-profile call runs only when the bitrate is at least the
            // first entry of ZegoAvConfig.VIDEO_BITRATES; lower bitrates skip it.
            if (avConfig.videoBitrate >= ZegoAvConfig.VIDEO_BITRATES[0]) {
                val apiParam = "{\"method\":\"liveroom.video.set_video_encoder_profile\",\"params\":{\"profile\":2,\"channel\":0}}"
                val result = zegoLiveRoom.callExperimentalAPI(apiParam)
                LogManager.d(TAG, "callExperimentalAPI=$result, apiParam=$apiParam")
            }
        }
        zegoLiveRoom.setPreviewViewMode(1)
        var hwCode = false
        var hwDecode = false

        // The encoder bitrate check is turned off before the hardware encoder is required; models
        // that HardWareCoderConfig does not list stay on software encoding.
        if (HardWareCoderConfig.isHardWareEncoder(android.os.Build.MODEL)) {
            ZegoLiveRoom.setConfig("video_hw_encoder_check_bitrate=false")
            val requireHardwareEncoder =
                ZegoLiveRoom.requireHardwareEncoder(true)
            LogManager.d(TAG, "设置成使用硬编码 model:${android.os.Build.MODEL} result=$requireHardwareEncoder")
            hwCode = true
        } else {
            LogManager.d(TAG, "设置成使用软编码 model:${android.os.Build.MODEL}")
        }

        if (HardWareCoderConfig.isHardWareDecoder(android.os.Build.MODEL)) {
            val requireHardwareDecoder =
                ZegoLiveRoom.requireHardwareDecoder(true)
            LogManager.d(TAG, "设置成使用硬解码 model:${android.os.Build.MODEL} result=$requireHardwareDecoder")
            hwDecode = true
        } else {
            LogManager.d(TAG, "设置成使用软解码 model:${android.os.Build.MODEL}")
        }

        if (hwCode||hwDecode) {
            pushLogger.debug(TAG, "hwEncode=$hwCode, hwDecode=$hwDecode")
        }

        ZegoNetWorkProbe.getInstance().setNetWorkProbeCallback(networkProbeCallback)

        ZegoLiveRoom.setPublishQualityMonitorCycle(pushConfig.publishQualityMonitorCycleMs)

        // A missing list counts as empty, which turns traffic control off in the branch below.
        val controlProperties = pushConfig.zegoTrafficControlProperties
            ?: emptyList()
        if (controlProperties.isNotEmpty()) {
            // The flags are OR-ed into one mask, e.g. [1, 4] gives 5; reduce would throw on an
            // empty list, which the check above excludes.
            val properties = controlProperties.reduce { acc, i -> acc or i }
            zegoLiveRoom.enableTrafficControl(properties, true)
            pushLogger.saDebug("initZegoLiveRoom", "enableTrafficControl($properties, true)", "from=$from", SA_SOURCE)
        } else {
            LogManager.d(TAG, "initZegoLiveRoom: 不流量控制")
            pushLogger.saDebug("initZegoLiveRoom", "不流量控制", "from=$from", SA_SOURCE)
        }

        zegoLiveRoom.setZegoAVEngineCallback(zegoAvEngineCallback)

        //开启回声消除
        zegoLiveRoom.enableAEC(true)
        // Channel 0 mirroring follows the current mirrorMode, so a mode chosen before
        // configuration is kept.
        zegoLiveRoom.setVideoMirrorMode(getCurrentMirrorMode(), 0)

        zegoLiveRoom.setZegoLivePublisherCallback(zegoLivePublisherCallback)
        // The new instance reads pushUrl when relay reports arrive, so it follows later publishes
        // without being replaced.
        zegoLiveRoom.setZegoLivePublisherExCallback(PublisherExCallback())
        // Restores the last chosen camera facing after configuration.
        zegoLiveRoom.setFrontCam(isUseFrontCamera)

        LogManager.d(TAG, "自己的initSDK()")
    }

    /**
     * Only startPublish calls this; stopPublish calls onAfterPublishAndLink to remove the same
     * callback.
     */
    private fun onBeforePublishAndLink(tag: String) {
        LogManager.d(TAG) { "onBeforePublishAndLink, $tag" }
        ZegoIniter.addLiveEventCallback(zegoLiveEventCallback)
    }

    private fun onAfterPublishAndLink(tag: String) {
        LogManager.d(TAG) { "onAfterPublishAndLink, $tag" }
        ZegoIniter.removeLiveEventCallback(zegoLiveEventCallback)
    }

    /**
     * Starts from ZegoAvConfig(2) defaults and overrides only positive values, and each resolution
     * only when both sides are positive. E.g. fps 0, bitrate 1500 and capture 720x0 keep the
     * default fps and capture size and set bitrate 1500. A null setting gives the defaults
     * unchanged.
     */
    private fun PushSetting?.toAvConfig(): ZegoAvConfig {
        val pushConfig = ZegoAvConfig(2)
        this?.apply {
            if (fps > 0) {
                pushConfig.videoFPS = fps
            }
            if (bitrate > 0) {
                pushConfig.videoBitrate = bitrate
            }
            if (captureWidth > 0 && captureHeight > 0) {
                pushConfig.setVideoCaptureResolution(captureWidth, captureHeight)
            }
            if (encodeWidth > 0 && encodeHeight > 0) {
                pushConfig.setVideoEncodeResolution(encodeWidth, encodeHeight)
            }
        }
        return pushConfig
    }

    /**
     * Wraps the caller's callback in ZegoSoundLevelManager's interface under streamId;
     * removeSoundLevelCallback uses the same key.
     */
    override fun addSoundLevelCallback(
        streamId: String,
        callback: PushHelper.SoundLevelCallback
    ) {
        ZegoSoundLevelManager.addSoundLevelCallback(streamId, object : ZegoSoundLevelManager.SoundLevelCallback {
            override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
                callback.onSoundLevelUpdate(streamId, soundLevel)
            }
        })
    }

    override fun removeSoundLevelCallback(streamId: String) {
        ZegoSoundLevelManager.removeSoundLevelCallback(streamId)
    }

    /**
     * Calls the same SDK method as muteAudioPublish.
     */
    override fun setMute(muted: Boolean) {
        zegoLiveRoom.muteAudioPublish(muted)
    }

    override fun startSoundLevelMonitor() {
        ZegoSoundLevelManager.startSoundLevelMonitor()
    }

    override fun stopSoundLevelMonitor() {
        ZegoSoundLevelManager.stopSoundLevelMonitor()
    }

    /**
     * Listeners are notified in insertion order; an ArrayList keeps duplicates, so a listener
     * added twice is notified twice and removing it drops one entry.
     */
    override fun addPlayStateCallback(callBack: PushHelper.PlaySateCallback) {
        playSateCallbackList.add(callBack)
    }

    override fun removePlayStateCallback(callBack: PushHelper.PlaySateCallback) {
        playSateCallbackList.remove(callBack)
    }

    override fun enableSpeaker(enable: Boolean) {
        zegoLiveRoom.enableSpeaker(enable)
    }

    /**
     * mirrorMode flips only when the facing really changes, so repeating the current facing leaves
     * mirroring alone. E.g. front with mirrorMode true, then setFrontCam(false): mirrorMode
     * becomes false and channel 0 gets mode 2; switching back restores 1. FURenderer is told the
     * facing on every call.
     */
    override fun setFrontCam(useFrontCamera: Boolean) {
        //从后置切换到前置的时候，
        // 前置反的，后置正的，需要切换镜像模式
        val isSameCam = (isUseFrontCamera == useFrontCamera)
        isUseFrontCamera = useFrontCamera
        zegoLiveRoom.setFrontCam(useFrontCamera, 0)
        if (!isSameCam) {
            setMirrorMode(!mirrorMode)
        }
        FURenderer.getInstance().setCameraFacing(useFrontCamera)
    }

    override fun setVideoMirrorMode(mode: Int, channelIndex: Int):Boolean {
        return zegoLiveRoom.setVideoMirrorMode(mode, 0)
    }

    /**
     * Stores the flag and applies it to channel 0 at once; the flag is also used by the next
     * engine configuration and by the FaceUnity preview dialog.
     */
    override fun setMirrorMode(useMirrorMode: Boolean) {
        mirrorMode = useMirrorMode
        setVideoMirrorMode(getCurrentMirrorMode(), 0)
    }

    /**
     * Maps the flag to the SDK mirror argument: true gives 1, false gives 2.
     */
    private fun getCurrentMirrorMode() = if (mirrorMode) {
        1
    } else {
        2
    }

    override fun muteAudioPublish(mute: Boolean) {
        zegoLiveRoom.muteAudioPublish(mute)
    }

    override fun muteVideoPublish(mute: Boolean) {
        zegoLiveRoom.muteVideoPublish(mute)
    }

    /**
     * The timestamp recorded by zegoLiveEventCallback, or 0 when none is pending.
     */
    override fun getPublishDisconnectTime(): Long {
        return publishDisconnectTime
    }

    /**
     * Sets up the shared FURenderer for the front camera and external OES texture input, with FPS
     * marking off. Resources are loaded from onPrepare rather than here, so beauty data is bound
     * only once the renderer reports it is ready.
     */
    override fun initFaceu(context: Context) {
        LogManager.d(TAG, "initFaceu")
        FURenderer.getInstance().apply {
            setup(context)
            setCameraFacing(true)
            setMarkFPSEnable(false)
            inputTextureType = FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE

            setFURendererListener(object : FURendererListener {
                override fun onPrepare() {
                    loadFaceUnityRes()
                }

                override fun onFpsChanged(fps: Double, callTime: Double) {

                }

                override fun onRelease() {

                }

                override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {

                }

            })
        }
    }

    override fun onResume() {
        FURenderer.getInstance().onResume()
    }

    override fun onPause() {
        FURenderer.getInstance().onPause()
    }

    /**
     * Runs from FURenderer's onPrepare: FaceUnity data is loaded first, then the AI kit is
     * configured and the current beauty and prop effect are bound.
     */
    private fun loadFaceUnityRes() {
        FaceUnityDataManager.loadData()
        configureFURenderKit()
    }

    /**
     * The face AI processor is loaded only when it is not yet loaded, so a repeated onPrepare does
     * not reload it.
     */
    private fun configureFURenderKit() {
        FUAIKit.getInstance().apply {
            faceDelayLeaveEnable = false
            if (!isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
                FaceUnityDataManager.loadAiFace()
            }
        }
        FaceUnityDataManager.bindCurrentBeauty()
        FaceUnityDataManager.bindCurrentEffectWithProp()
    }

    override fun setVideoRenderCallback(videoRenderCallback: PushHelper.VideoRenderCallback) {
        this.videoRenderCallback = videoRenderCallback
    }

    /**
     * Keeps the camera on while the FaceUnity preview dialog is open. If it was off, it is enabled
     * for preview and enableCameraForPreview records that dismissal must turn it off again; if it
     * was already on, dismissal leaves it on. forceOpenCamera is true between onShow and
     * onDismiss.
     */
    override fun showFaceuPreviewDialog(
        context: Context,
        dialog: IFaceUnityPreviewDialog
    ) {
        LogManager.d(TAG, "showFaceuPreviewDialog")
        var enableCameraForPreview: Boolean = false

        if (!isEnableCamera) {
            enableCameraForPreview = true
            ZegoLiveRoomHelper.enableCameraForPreview(zegoLiveRoom, true, getCurrentMirrorMode())
        }
        dialog.show(context)
        dialog.listener = object : IFaceUnityPreviewDialog.Listener {
            override fun onShow() {
                forceOpenCamera = true
            }

            override fun onDismiss() {
                if (enableCameraForPreview) {
                    ZegoLiveRoomHelper.enableCameraForPreview(zegoLiveRoom, false, getCurrentMirrorMode())
                }
                forceOpenCamera = false
            }
        }
    }

    /**
     * Clears both throttle maps, so the next live event or quality problem of any stream is
     * reported at once instead of after its 5 or 20 minute wait.
     */
    private fun clearLiveEventMap(tag: String) {
        LogManager.d(TAG, "clearLiveEventMap, $tag")
        onLiveEventMap.clear()
        qualityMap.clear()
    }

    /**
     * These overrides only log; initZegoLiveRoom registers zegoAvEngineCallback with the engine,
     * not this instance.
     */
    override fun onAVEngineStart() {
        LogManager.d(TAG, "onAVEngineStart")
    }

    override fun onAVEngineStop() {
        LogManager.d(TAG, "onAVEngineStop")
    }

    /**
     * Raises the probe callback rate to every 500 ms and starts the test; results come through
     * networkProbeCallback into networkCallback. A known level is passed to callback, after which
     * the receiver is dropped and the interval goes back to 10 000 ms. The test is stopped on
     * every result, Unknown included.
     */
    override fun startUplinkSpeedTest(bitrate: Int, callback: (NetworkQualityLevel) -> Unit) {
        setQualityCallbackInterval(500)
        ZegoNetWorkProbe.getInstance().startUplinkSpeedTest(bitrate)
        networkCallback = { quality ->
            LogManager.d(TAG) { "最终网络评级:$quality" }
            if (quality != NetworkQualityLevel.Unknown) {
                callback.invoke(quality)
                networkCallback = null
                setQualityCallbackInterval(10_000)
            }
            stopUplinkSpeedTest()
        }
    }

    private fun setQualityCallbackInterval(interval: Int) {
        ZegoNetWorkProbe.getInstance().setQualityCallbackInterval(interval)
    }

    private fun stopUplinkSpeedTest() {
        ZegoNetWorkProbe.getInstance().stopUplinkSpeedTest()
    }

    /**
     * Rebuilds the AV config from the setting and applies it between turning the camera off and
     * on; unlike setPushAVConfig, this re-enables the camera whatever isEnableCamera says. On
     * success the original setting is posted, and it may be null.
     */
    override fun switchDefinition(config: PushSetting?): Boolean {
        val avConfig = config.toAvConfig()
        val enableCameraFalse = ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = false,
            from = "switchDefinition"
        )
        val result = zegoLiveRoom.setAVConfig(avConfig)
        val enableCameraTrue = ZegoLiveRoomHelper.enableCamera(
            zegoLiveRoom = zegoLiveRoom,
            enable = true,
            from = "switchDefinition"
        )
        pushLogger.saDebug("switchDefinition", "result=$result, enableCameraFalse=$enableCameraFalse, enableCameraTrue=$enableCameraTrue",
            "width=${avConfig.videoCaptureResolutionWidth}, height=${avConfig.videoCaptureResolutionHeight}, bitrate=${avConfig.videoBitrate}, fps=${avConfig.videoFPS}",
            SA_SOURCE)
        if (result) {
            LivePushBaseHook.onAVConfigLiveData.postValue(config)
        }
        return result
    }

    override fun startCapture() {
    }

    override fun stopCapture() {
    }

    /**
     * Turns the monitor's stutter and recovery signals into null posts on the matching
     * LivePushBaseHook live data.
     */
    private val zegoVideoMonitorListener = object : ZegoVideoMonitor.Listener {
        override fun onStuck() {
            LogManager.d(TAG) { "出现卡顿" }
            LivePushBaseHook.onStuckLiveData.postValue(null)
        }

        override fun onPushRecover() {
            LogManager.d(TAG) { "推流恢复" }
            LivePushBaseHook.onPushRecoverLiveData.postValue(null)
        }
    }

    /**
     * Feeds speed test results to networkCallback. A positive connect error reports Unknown; speed
     * updates go through ZegoNetworkQualityUtils until it returns a level. The utility is cleared
     * after each reported level and when the test stops.
     */
    private val networkProbeCallback = object : IZegoNetWorkProbeCallback {
        override fun onConnectResult(errCode: Int, info: ZegoNetConnectInfo?, type: Int) {
            // The host is logged only for a positive errCode; otherwise the test type is logged.
            LogManager.d(TAG) {
                "onConnectResult errCode:$errCode, host:${info?.host}"
                    .takeIf { errCode > 0 }
                    ?: "onConnectResult testType=$type"
            }
            if (errCode > 0) {
                networkCallback?.invoke(NetworkQualityLevel.Unknown)
                ZegoNetworkQualityUtils.clear()
            }
        }

        override fun onUpdateSpeed(quality: ZegoNetQualityInfo?, type: Int) {
            quality?.let {
                LogManager.d(TAG) {
                    "onUpdateSpeed ${it.stream} ${it.rtt} ${it.speed} ${it.netDelay}, testType=$type"
                }
            } ?: LogManager.d(TAG) { "onUpdateSpeed quality null, testType=$type" }
            // Nothing is reported while the utility returns null; once it returns a level, that
            // level is reported and the utility is cleared.
            val networkQualityLevel = ZegoNetworkQualityUtils.onUpdateSpeed(quality)
            if (networkQualityLevel != null) {
                networkCallback?.invoke(networkQualityLevel)
                ZegoNetworkQualityUtils.clear()
            }
        }

        override fun onTestStop(errCode: Int, type: Int) {
            LogManager.d(TAG) { "onTestStop errCode:$errCode, testType=$type" }
            ZegoNetworkQualityUtils.clear()
        }
    }

    /**
     * Time of the last report of one event for one stream, with a running count.
     */
    private data class CacheLiveEvent(val event:Int, val time:Long, var count:Int)

    /**
     * Keys have the form "event-streamID" here and "method-streamID" in qualityMap;
     * clearLiveEventMap empties both on each publish or link change.
     */
    private val onLiveEventMap = ConcurrentHashMap<String, CacheLiveEvent>()
    private val qualityMap = ConcurrentHashMap<String, Long>()

    /**
     * Live in ZegoIniter only between startPublish and stopPublish. Events 1, 2, 3, 5, 11 and 12
     * are logged; 4 also resets publishDisconnectTime. 6 records it only while it is 0, so a run
     * of 6 events keeps the earliest time until a 4 arrives. Other codes are ignored.
     */
    private val zegoLiveEventCallback = object : IZegoLiveEventCallback {
        override fun onLiveEvent(event: Int, info: HashMap<String, String>?) {
            val eventMsg = "onLiveEvent: event=${event}, name=${LiveEvent.getEventName(event)}, info:${info}"
            var log = false
            when (event) {
                1, 2, 3, 5, 11, 12 -> {
                    log = true
                }
                4 -> {
                    log = true
                    publishDisconnectTime = 0L
                }
                6 -> {
                    log = true
                    if (publishDisconnectTime <= 0L) {
                        publishDisconnectTime = System.currentTimeMillis()
                    }
                }
            }
            if (log) {
                val streamID = info?.get("StreamID") ?: ""
                val cacheKey = "$event-$streamID"
                var cacheEvent = onLiveEventMap[cacheKey]
                //5分钟后才刷新
                if (cacheEvent == null || System.currentTimeMillis() - cacheEvent.time > 300_000) {
                    cacheEvent = CacheLiveEvent(event = event, time = System.currentTimeMillis(), count = (cacheEvent?.count ?: 0) + 1)
                    onLiveEventMap[cacheKey] = cacheEvent
                    pushLogger.saDebug("onLiveEvent", getRole(streamID), "$eventMsg, count=${cacheEvent.count}", SA_SOURCE)
                }
                cacheEvent.count++
                pushLogger.info(TAG, eventMsg)
            }
        }

        override fun onStreamEvent(
            event: Int,
            streamID: String,
            extraInfo: HashMap<String, String>?
        ) {
            val eventName = "${StreamEvent.getEventName(event)}/${StreamEvent.getEventNameCn(event)}"
            val eventMsg = "onStreamEvent: event=${event}, name=${eventName}, info:${extraInfo}"
            // Only stream events whose English or Chinese name contains 推流 are reported; the
            // others are dropped.
            if (eventName.contains("推流")) {
                pushLogger.saDebug("onStreamEvent", getRole(streamID), eventMsg, SA_SOURCE)
            }
        }
    }

    private val zegoAvEngineCallback = object : IZegoAVEngineCallback {
        override fun onAVEngineStart() {
            pushLogger.info(TAG, "onAVEngineStart")
        }

        override fun onAVEngineStop() {
            pushLogger.info(TAG, "onAVEngineStop")
        }

    }

    /**
     * stateCode 0 means the publish is up and triggers adding pushUrl as relay target. A false
     * return from the add is reported at once as addPublishTargetFailed, and the asynchronous
     * result arrives in zegoUpdatePublishTargetCallback. Any other code is logged as a publish
     * failure. Every state is passed on to callBack.
     */
    private val zegoLivePublisherCallback = object : IZegoLivePublisherCallback {
        override fun onPublishStateUpdate(
            stateCode: Int,
            streamID: String?,
            streamInfo: HashMap<String, Any>?
        ) {
            val stateLog = { "onPublishStateUpdate, stateCode:${stateCode}" }
            if (stateCode != 0) LogManager.e(TAG, stateLog) else LogManager.d(TAG, stateLog)

            isPublishing = stateCode == 0
            if (isPublishing) {
                //调用添加转推CDN
                val result = ZegoLiveRoomHelper.addPublishTarget(
                    zegoLiveRoom = zegoLiveRoom,
                    target = pushUrl,
                    streamID = streamID,
                    callback = zegoUpdatePublishTargetCallback
                )
                if (result) {
                    pushLogger.saDebug(
                        "onPublishStateUpdate", "转推成功",
                        "stateCode=$stateCode, streamID=$streamID, pushUrl=$pushUrl",
                        SA_SOURCE
                    )
                } else {
                    pushLogger.saError(
                        "onPublishStateUpdate", "转推失败",
                        "stateCode=$stateCode, streamID=$streamID, pushUrl=$pushUrl",
                        SA_SOURCE
                    )
                    callBack?.addPublishTargetFailed()
                }
            } else {
                pushLogger.saError("onPublishStateUpdate", "推流失败",
                    "stateCode=$stateCode, streamID=$streamID", SA_SOURCE)
            }

            callBack?.onPublishStateUpdate(stateCode, streamID!!, streamInfo!!)
        }

        override fun onPublishQualityUpdate(
            streamID: String?,
            sq: ZegoPublishStreamQuality?
        ) {
            if (sq != null) {
                pushLogger.info(
                    TAG,
                    "onPublishQualityUpdate streamID:${streamID}, 网络质量=${sq.quality}, 视频帧率(采集)=${sq.vcapFps.toInt()}, 视频帧率(编码)=${sq.vencFps.toInt()}, " +
                            "视频帧率(网络发送)=${sq.vnetFps.toInt()}, 视频码率(kb/s)=${sq.vkbps.toInt()}, 宽高=(${sq.width},${sq.height}), 丢包率(0~255)=${sq.pktLostRate}, 延时(ms)=${sq.rtt}, isHardwareVenc:${sq.isHardwareVenc}"
                )
                // The current definition level name is handed to the monitor along with the
                // quality sample.
                val level = LivePushBaseHook.getDefinitionLevel.invoke().pushName
                zegoVideoMonitor.onPublishQualityUpdate(level, sq)

                //质量不好，sensors log
                if (sq.quality > 0 || sq.pktLostRate > 10) {
                    val cacheKey = "onPublishQualityUpdate-$streamID"
                    val cache = qualityMap[cacheKey]
                    if (cache == null || System.currentTimeMillis() - cache > 20 * 60 * 1000) {
                        pushLogger.saDebug(
                            "onPublishQualityUpdate",
                            "",
                            "推流质量--streamID:$streamID, quality=${sq.quality}, pktLostRate=${sq.pktLostRate}, rtt:${sq.rtt}",
                            SA_SOURCE
                        )
                        qualityMap[cacheKey] = System.currentTimeMillis()
                    }
                }
                // Posted for every non-null sample, good or bad.
                LivePushBaseHook.zegoPublishStreamQualityLiveData.postValue(sq.toStreamQuality())
            }
        }

        override fun onCaptureVideoFirstFrame() {
            LogManager.d(TAG, "onCaptureVideoFirstFrame()")
            pushLogger.saDebug("onCaptureVideoFirstFrame", source = SA_SOURCE)
        }

        override fun onCaptureVideoSizeChangedTo(p0: Int, p1: Int) {
        }

        override fun onCaptureAudioFirstFrame() {

        }

        override fun onJoinLiveRequest(
            seq: Int,
            fromUserID: String?,
            fromUserName: String?,
            roomID: String?
        ) {
        }

    }

    /**
     * Receives the asynchronous result of adding and of deleting the relay target, since
     * stopPublish uses this callback too. A non-zero errCode is reported as
     * addPublishTargetFailed; success sets isPublishStart only while a room id is set.
     */
    private val zegoUpdatePublishTargetCallback = object : IZegoUpdatePublishTargetCallback {
        override fun onUpdatePublishTargetState(
            errCode: Int,
            streamID: String?
        ) {
            val stateLog = { "onUpdatePublishTargetState, 转推状态 errCode:$errCode streamID:$streamID" }
            if (errCode != 0) LogManager.e(TAG, stateLog) else LogManager.d(TAG, stateLog)
            if (errCode != 0) {
                pushLogger.saError("onUpdatePublishTargetState", "转推失败",
                    "errCode=$errCode, streamID=$streamID", SA_SOURCE)
                callBack?.addPublishTargetFailed()
            } else {
                if (mRoomID != 0) {
                    isPublishStart = true
                }
            }
            callBack?.onUpdatePublishTargetState(errCode, streamID!!)
        }

    }

    /**
     * Registered per stream by startLink. A successful play state sets view mode 1 for that
     * stream, and every state goes to all play listeners.
     */
    private val zegoLivePlayerCallback = object : SimpleZegoLivePlayerCallback() {
        override fun onPlayStateUpdate(stateCode: Int, streamID: String) {
            val stateLog = { "onPlayStateUpdate, stateCode:$stateCode streamID:${streamID}" }
            if (stateCode != 0) LogManager.e(TAG, stateLog) else LogManager.d(TAG, stateLog)
            if (stateCode == 0) {
                zegoLiveRoom.setViewMode(1, streamID)
            }
            playSateCallbackList.forEach {
                it.onPlayStateUpdate(stateCode, streamID)
            }
        }

        override fun onPlayQualityUpdate(
            streamID: String,
            sq: ZegoPlayStreamQuality
        ) {
            //质量不好，或者debug才输出log
            val isError = !(sq.quality <= 0 && sq.pktLostRate <= 10 && sq.peerToPeerPktLostRate <= 10)
            if (isError) {
                val cacheKey = "onPlayQualityUpdate-$streamID"
                val cache = qualityMap[cacheKey]
                // Same 20-minute throttle as the publish side, kept in qualityMap under its own
                // key prefix.
                if (cache == null || System.currentTimeMillis() - cache > 20 * 60 * 1000) {
                    pushLogger.saDebug("onPlayQualityUpdate", "",
                        "拉流质量--streamID:$streamID, quality:${sq.quality} " +
                            "pktLostRate:${sq.pktLostRate} " +
                            "peerToPeerPktLostRate:${sq.peerToPeerPktLostRate} " +
                            " memoryAppUsage ${sq.memoryAppUsage} " +
                            "memoryAppUsed:${sq.memoryAppUsed} " +
                            "memoryTotalUsage:${sq.memoryTotalUsage} " +
                            "cpuTotalUsage:${sq.cpuTotalUsage} " +
                            "cpuAppUsage:${sq.cpuAppUsage} " +
                            " rtt:${sq.rtt}" +
                            " peerToPeerDelay:${sq.peerToPeerDelay} " +
                            " isHardwareVenc:${sq.isHardwareVdec}",
                        SA_SOURCE
                        )
                    qualityMap[cacheKey] = System.currentTimeMillis()
                }
            } else {
                // Good samples are logged only in debug builds.
                if (ZegoDevConstants.DEBUG) {
                    LogManager.d(TAG, "onPlayQualityUpdate streamID:${streamID}, " +
                            "网络质量(0~3优良中差):${sq.quality}, " +
                            "丢包率(0~255):${sq.pktLostRate}, " +
                            "端到端丢包率(0~255):${sq.peerToPeerPktLostRate} " +
                            "延时:${sq.rtt}ms, " +
                            "端到端延迟:${sq.peerToPeerDelay}, " +
                            "是否硬解:${sq.isHardwareVdec}, " +
                            "当前 APP 的内存使用率 ${sq.memoryAppUsage}, " +
                            "当前 APP 的内存使用量:${sq.memoryAppUsed}MB, " +
                            "当前系统的内存使用率:${sq.memoryTotalUsage}, " +
                            "当前系统的 CPU 使用率:${sq.cpuTotalUsage}, " +
                            "当前 APP 的 CPU 使用率:${sq.cpuAppUsage} ")

                }
            }
        }

        override fun onRecvRemoteVideoFirstFrame(streamID: String) {
            pushLogger.saDebug("onRecvRemoteVideoFirstFrame", getRole(streamID), "streamID=$streamID", SA_SOURCE)
        }

        override fun onRenderRemoteVideoFirstFrame(streamID: String) {
            // Listeners are notified before the first frame is logged.
            playSateCallbackList.forEach {
                it.onRenderRemoteVideoFirstFrame(streamID)
            }
            pushLogger.saDebug("onRenderRemoteVideoFirstFrame", getRole(streamID), "streamID=$streamID", SA_SOURCE)
        }
    }

    /**
     * Reports relay CDN state changes, but only when one of the entries points at the current
     * pushUrl.
     */
    inner class PublisherExCallback : IZegoLivePublisherExCallback {
        /**
         * Used only by message to render each entry's stateTime.
         */
        internal val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        override fun onRelayCDNStateUpdate(
            stateInfo: Array<out ZegoStreamRelayCDNInfo>,
            streamID: String
        ) {
            // 只在包含当前转推地址时上报
            if (stateInfo.none { it.rtmpURL == pushUrl }) return
            pushLogger.saDebug(
                PushSaPage.PublisherExCallback,
                "onRelayCDNStateUpdate",
                "",
                message(stateInfo, streamID),
                SA_SOURCE
            )
        }

        /**
         * Builds one string such as [(state,detail,url,time),(…)], streamID=id from all entries,
         * not only the matching one.
         */
        private fun message(
            stateInfo: Array<out ZegoStreamRelayCDNInfo>,
            streamID: String
        ): String {
            return stateInfo.joinToString(prefix = "[", postfix = "]") {
                "(${it.state},${it.detail},${it.rtmpURL},${format.format(it.stateTime)})"
            } + ", streamID=" + streamID
        }

    }

}
