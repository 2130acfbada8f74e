/*
 * Manages the device risk token from Tencent's Turing SDK in the main process. initTuring
 * configures and starts the SDK, then polls for a token on a background coroutine with growing
 * delays. Each successful fetch in updateTuringToken replaces tencentToken and saves the value in
 * the risk KVCache, from which readCacheToken restores it later. After initSm registers it as an
 * app status listener, it refetches the token whenever the app returns from background. Init
 * results and fetch attempts are reported as analytics events with their duration.
 */
package com.dorbetia.sawa.manager

import android.app.Activity
import android.os.SystemClock

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.OnAppStatusChangedListener
import com.dorbetia.android.utils.ZpAppUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.teledata.SaUtils
import com.tencent.turingfd.sdk.tianyu.ITuringDeviceInfoProvider
import com.tencent.turingfd.sdk.tianyu.TuringRiskService
import com.tencent.turingfd.sdk.tianyu.TuringSDK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.math.pow

object FongKongManager : OnAppStatusChangedListener, IFongKongManager {
    const val TAG = "FongKongManager"
    /**
     * Set once initTuring has run the SDK init, whatever code it returned; updateTuringToken does
     * nothing until then.
     */
    private var riskTencentInited = false

    private val kvCache by lazy { KVCache.withID("risk") }
    /**
     * The cached flag marks a value restored from storage rather than fetched fresh in this run.
     */
    private var tencentToken: IFongKongManager.Token //TuringId授权后的token,可调用接口获取
        = initEmptyCacheToken()

    private var isOnBackground = false //应用是否在后台
    private var deviceInfoReported = false

    override fun getTencentToken() = tencentToken

    override fun initSm(isMainProcess: Boolean) {
        //腾讯初始化
        if (isMainProcess) {
            ZpAppUtils.registerAppStatusChangedListener(this)
        }
    }

    override fun onForeground(activity: Activity) {
        super.onForeground(activity)
        // Only a real return from background triggers a refetch; the first foreground after start
        // does not, since the flag starts false.
        if (isOnBackground) {
            isOnBackground = false
            //app从后台到前台，去读取token
            AppScope.launchIO {
                readAllToken(false)
            }
        }
    }

    override fun onBackground(activity: Activity) {
        super.onBackground(activity)
        isOnBackground = true
    }


    /**
     * 阿里授权获取的id
     */
    @JvmStatic
    val aliToken: String get() = ""

    override fun initTuring(isMainProcess: Boolean) {
        val context = GlobalContext.get()

        // Outside the main process, or when the remote config turns Tencent off, the token is
        // reset to an uncached empty one and the SDK is never started.
        if (!isMainProcess || SysProperties.riskConfig.get().isCloseTencent) {
            tencentToken = initEmptyToken()
            return
        }

        val isAgreePrivacy = SettingsManager.isAgreePrivacyPolicy()
        val begin = SystemClock.elapsedRealtime()
        if (!isAgreePrivacy) {

            return
        }
        val code = TuringSDK.createConf(context) {
            true
        }.channel(10000238)
            .turingDeviceInfoProvider(object : ITuringDeviceInfoProvider {
                override fun getAndroidId(): String {
                    return LiveBaseHook.constants?.getAndroidID("") ?: ""
                }

                override fun getImei(): String {
                    return ""
                }

                override fun getImsi(): String {
                    return ""
                }
            })
            .turingPkgProvider {
                listOf()
            }
            .enableClickRisk()
            .enableWiFiRisk()
            .enableDRM()
            .build()
            .init()


        riskTencentInited = true
        val end = SystemClock.elapsedRealtime()
        val time = (end - begin)
        statInitResult(code == 0, code, "腾讯", time)
        L.e(TAG) { "initTuring: code=$code, success=${code == 0}" }

        // The delays are 1000 * 2^i ms for i from 0 to 9: 1 s, 2 s and so on up to 512 s, about
        // 1023 s in total. A pass delays only when the token still needs updating.
        AppScope.launchIO {
            //最大延迟时间 2^N  8=256s 9=512s 10=1024s 大体在17min才会轮询完了
            val maxRetryIndex = 10
            //每隔2^N s读取次turingid
            for (i in 0 until maxRetryIndex) {
                if (tencentToken.needUpdate()) {
                    //主动更新token
                    updateTuringToken()

                    //delay到下一次读取
                    delay(1000 * 2.0.pow(i).toLong())
                }
            }
        }
    }

    override fun readCacheToken() {
        val value = kvCache.getString(KEY_TENCENT, "")
        // A null read falls back to an empty token that is still marked as cached.
        tencentToken = value?.let {
            IFongKongManager.Token(value, true)
        } ?: initEmptyCacheToken()
    }


    private fun setTuringToken(value: String) {
        // The cached mark is kept only when the fetched value equals the cached one: cached abc
        // then fetched abc stays cached, but fetched xyz does not.
        val isCache = tencentToken.let { it.cache && it.value == value }
        tencentToken = IFongKongManager.Token(value, isCache)
        kvCache.put(KEY_TENCENT, value)
    }

    /**
     * 主动获取腾讯ID
     * @return 获取成功时的token，否则为空字符串
     */
    override fun updateTuringToken(force: Boolean): String {
        // Before initTuring has started the SDK, or with Tencent switched off, this clears the
        // token and returns an empty string without calling the SDK.
        if (!riskTencentInited || SysProperties.riskConfig.get().isCloseTencent) {
            tencentToken = initEmptyToken()
            return ""
        }

        val begin = SystemClock.elapsedRealtime()
        // force selects the overload called with false; otherwise the no-argument request is used.
        val rsp = if (force) {
            TuringRiskService.reqRiskDetectV3(false)
        } else {
            TuringRiskService.reqRiskDetectV3()
        }
        val end = SystemClock.elapsedRealtime()
        val time = (end - begin)
        L.e(TAG, "updateTuringToken: rsp.errorCode=${rsp.errorCode}")
        // The Long error code is narrowed to Int only for the event; a non-zero code leaves the
        // current token unchanged and returns an empty string.
        statToken(rsp.errorCode == 0L, rsp.errorCode.toInt(), "腾讯", time)
        if (rsp.errorCode == 0L) {
            setTuringToken(rsp.deviceToken)
            notifyServerAfterUpdateToken()
            return rsp.deviceToken
        }
        return ""
    }

    /**
     * 在IO线程主动读取腾讯TuringID授权后的token
     * @param force 传给updateTuringToken
     */
    override suspend fun readAllToken(force: Boolean) {
        // The IO dispatcher keeps the synchronous SDK request off the caller's thread.
        withContext(Dispatchers.IO) {
            //主动读取腾讯TuringID授权后的token
            updateTuringToken(force)
        }
    }


    private fun statInitResult(success: Boolean, code: Int, type: String, duration: Long) {
        SaUtils.track(
            page = "risk_initialization_result",
            map = mapOf(
                "result" to if (success) "成功" else "失败",
                "error_code" to code.toString(),
                "source" to type,
                "duration" to duration,
            )
        )
    }

    private fun statToken(success: Boolean, code: Int, type: String, duration: Long) {
        SaUtils.track(
            page = "risk_token_access",
            map = mapOf(
                "result" to if (success) "成功" else "失败",
                "error_code" to code.toString(),
                "source" to type,
                "duration" to duration,
            )
        )
    }

    /**
     * Both helpers give an empty value and differ only in the cached flag.
     */
    private fun initEmptyCacheToken(): IFongKongManager.Token {
        return IFongKongManager.Token("", true)
    }

    private fun initEmptyToken(): IFongKongManager.Token {
        return IFongKongManager.Token("", false)
    }


    private const val KEY_TENCENT = "turing"

    private fun notifyServerAfterUpdateToken() {
    }

}
