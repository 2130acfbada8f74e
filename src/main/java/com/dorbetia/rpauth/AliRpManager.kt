/*
 * Wraps the Alipay ZIM face-verification SDK as a process-wide singleton that uses the application
 * context from GlobalContext. Both methods call checkInit first, so the SDK is installed before
 * any other SDK call. getMetaInfo returns the SDK's meta info string, and start turns the
 * callback-based verify into a suspending call that resumes with an RPAuthResultExtra. Failures
 * other than cancellation are logged and returned as a result with null authResult and code.
 */
package com.dorbetia.rpauth

import android.app.Application
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.dorbetia.android.GlobalContext
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.auth.RPAuthResult
import com.dorbetia.live.bean.auth.RPAuthResultExtra
import java.util.HashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object AliRpManager:IAliyunAuth{
    private const val TAG = "AliRpManager"
    private val context: Application
        get() = GlobalContext.get()

    /**
     * Set after the first install attempt whatever install returns, so install is never retried.
     */
    private var isInitialize:Boolean = false

    override fun getMetaInfo(): String {
        checkInit()
        return ZIMFacade.getMetaInfos(context)
    }

    override suspend fun start(certifyId: String): RPAuthResultExtra {
        checkInit()
        try {
            val zimFacade = ZIMFacadeBuilder.create(context)
            val envParams = HashMap<String, String>()
            envParams["ext_params_key_use_video"] = "true"
            // Suspends until verify invokes its callback, bridging the SDK callback to the
            // coroutine.
            return suspendCancellableCoroutine { continuation ->
                zimFacade.verify(certifyId, true, envParams) { response: ZIMResponse? ->
                    val result = RPAuthResult.fromCode(response?.code)
                    if (result.isPass()) {
                        L.d(TAG) { "ZIMResponse 认证成功: code=${response?.code}, reason=${response?.reason}" }
                    } else {
                        L.d(TAG) { "ZIMResponse 认证失败: code=${response?.code}, reason=${response?.reason}" }
                    }
                    val extra = RPAuthResultExtra(
                        authResult = result,
                        certifyId = certifyId,
                        code = response?.code,
                        detailCode = response?.reason
                    )
                    // Skips resuming once the continuation is no longer active, such as after
                    // cancellation.
                    if (continuation.isActive) {
                        continuation.resume(extra)
                    }
                    true
                }
            }
        }catch (e: Throwable){
            // Rethrown so cancellation propagates instead of being reported as a failed result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            L.e(TAG, e){ "start, fail: ${e.message}"}
            return RPAuthResultExtra(
                null,
                certifyId = certifyId,
                null,
                detailCode = e.message,
            )
        }
    }

    private fun checkInit(){
        if(!isInitialize){
            val initialize =ZIMFacade.install(context)
            L.d(IAliyunAuth.GROUP_TAG, TAG){ "ZIMFacade install: $initialize"}
            isInitialize = true
        }
    }
}
