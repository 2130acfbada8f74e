/*
 * Sets up and drives the beauty renderer through the shared FURenderer instance. On first use,
 * init configures the renderer and registers auth data, and a 200 result from registration loads
 * the AI processor on an IO coroutine. Failed registrations are handled in two ways: a model file
 * that failed to load is deleted, or registration is retried with freshly built auth data. Camera
 * facing, the tracking listener and resume or pause calls are passed straight through to
 * FURenderer.
 */
package com.dorbetia.live.rtc.faceunity

import android.content.Context
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.faceunity.AuthpackUtil
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.live.faceunity.authpack
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.wrapper.faceunity
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

object FaceUnityManager {

    private const val TAG = "FaceUnityManager"

    fun init(context: Context) {
        // Only the first caller wins the flag. Later calls skip setup and just retry loading the
        // AI processor in case it is still missing.
        if (!isInited.compareAndSet(false, true)) {
            AppScope.ioScope.launch {
                loadAiProcessorIfNeed()
            }
            log { "init: 已初始化过，return" }
            return
        }
        log { "init" }
        val fuRenderer = FURenderer.instance
        fuRenderer.init()
        fuRenderer.setCameraFacing(true)
        fuRenderer.setNeedBenchmark(false)
        val authData = AuthpackUtil.read("", authpack::buildAuthData)
        register(context, authData)
    }

    internal fun register(context: Context, auth: ByteArray) {
        // The callback can report several success codes, and only 200 starts loading the AI
        // processor.
        FURenderManager.registerFURender(context, auth, object : OperateCallback {
            override fun onSuccess(code: Int, msg: String) {
                when (code) {
                    200 -> {
                        log { "registerFURender - onSuccess : 授权成功，code=$code, msg=$msg" }
                        AuthpackUtil.onRegisterCallback(true)
                        AppScope.ioScope.launch {
                            loadAiProcessorIfNeed()
                        }
                    }
                    201 -> {
                        log { "registerFURender - onSuccess: 加载AI模型成功，code=$code, msg=$msg" }
                    }
                    202 -> {
                        log { "registerFURender - onSuccess: 加载bundle成功，code=$code, msg=$msg" }
                    }
                    // check init status. 200: authorized, 201: loadAIModel , 202: loadBundle
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
                // 10002: 加载ai model失败
                // 10000: 鉴权失败，检测authpack目录是非正确替换成了最新文件。

                when (errCode) {
                    10002 -> {
                        if (errMsg.isNotEmpty()) {
                            // 加载失败的模型文件，删除掉
                            val path = errMsg.removePrefix("loadAIModel failed path: ")
                            if (path.isNotEmpty()) {
                                File(path).delete()
                            }
                        }
                    }
                    10000 -> {
                        AuthpackUtil.onRegisterCallback(false)
                        val latestAuth = authpack.buildAuthData()
                        // Stops when the rebuilt auth equals the one just rejected, which prevents
                        // endless re-registration with the same data.
                        if (latestAuth.contentEquals(auth)) return

                        // new auth
                        faceunity.fuDestroyLibData()
                        register(context, latestAuth)
                    }
                }
            }
        })
    }

    /**
     * There is no backing field, so reads and writes go straight to the renderer's listener.
     */
    var onTrackStatusCallback: FURenderer.OnTrackingStatusChangedListener?
        get() = FURenderer.instance.onTrackingStatusChangedListener
        set(value) {
            FURenderer.instance.onTrackingStatusChangedListener = value
        }

    fun switchCamera(useFront: Boolean) {
        FURenderer.instance.setCameraFacing(useFront)
    }

    fun onResume() {
        FURenderer.instance.onResume()
    }

    fun onPause() {
        FURenderer.instance.onPause()
    }

    /**
     * Atomic, so concurrent init calls cannot both run the one-time setup.
     */
    private val isInited = AtomicBoolean(false)

    internal fun log(message: () -> String) {
        L.d(TAG, message)
    }

    // AI处理器未加载时加载，返回是否执行了加载
    internal suspend fun loadAiProcessorIfNeed(): Boolean {
        // Returns false without doing any work when the processor is already loaded. Otherwise it
        // loads the resources and logs how long that took in milliseconds.
        if (FURenderer.instance.isAIProcessorLoaded()) return false
        val startTime = System.currentTimeMillis()
        log { "FURenderer.instance.loadFaceUnityRes()" }
        FURenderer.instance.loadFaceUnityRes()
        val duration = System.currentTimeMillis() - startTime
        log { "FURenderer.instance.loadFaceUnityRes() 完成, duration=$duration" }
        return true
    }
}
