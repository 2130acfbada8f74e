/*
 * Configures ZPDomainService, which is pre-initialised with a flag that is true outside production
 * and then fully initialised exactly once with the current server host. The full init runs from
 * whichever comes first: the main-thread idle event delivered through EventBus, or a coroutine
 * fallback after 5 seconds. A synchronized flag makes sure only one of the two paths takes effect.
 * The service also gets a callback that builds its loss-report address. It returns null until the
 * privacy policy is accepted; otherwise it points at the add_event path on the server host, with
 * every request header added as a query parameter.
 */
package com.dorbetia.live.app.helper

import android.net.Uri
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.app.event.MainThreadIdleEvent
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.http.HeaderInterceptor
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.sawa.base.network.domain.ZPDomainService
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

object ZPDomainIniter {
    private const val TAG = "ZPDomainIniter"
    fun preInit() {
        ZPDomainService.preInit(!DomainHelper.isProduct())
    }

    @Volatile
    private var inited = false

    /**
     * Must be called so the idle event can arrive. The fallback coroutine always unregisters after
     * its delay, whether or not the event already triggered init.
     */
    fun init() {
        // 主线程空闲事件未到时，5秒后兜底初始化
        AppScope.ioScope.launch {
            delay(5000)
            initZPDomain("delay")
            ZPDomainIniter.unregisterEventBus()
        }
        registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThreadIdleEvent(event: MainThreadIdleEvent){
        initZPDomain("onMainThreadIdleEvent")
    }

    private fun initZPDomain(from: String) {
        // The event arrives on the main thread and the fallback runs on the IO scope, so the
        // check-and-set of inited is locked to run the body once. Logging and service init run
        // outside the lock.
        synchronized(this) {
            if (inited) return
            inited = true
        }
        L.d(TAG, "initZPDomain: [$from]")
        val initDomain = DomainHelper.getServerHost()
        // The host is read once here, so mainHostBlock keeps returning this value even if
        // DomainHelper later reports a different one.
        ZPDomainService.init(
            baseUrl = initDomain,
            versionCode = 20001,
            reportLoseUri = { params -> getReportLoseUri(params) },
            mainHostBlock = { listOf(initDomain) },
        )
    }

    /**
     * This also writes "carrier" into the caller's params, using an empty string when no operator
     * is found.
     */
    private fun getReportLoseUri(params: JSONObject): Uri? {
        if (!SettingsManager.isAgreePrivacyPolicy()) {
            return null
        }
        //修改log地址
        val carrier = SensorsDataUtils.getOperator(GlobalContext.get()) ?: ""
        params.put("carrier", carrier)
        val builder = Uri.parse(DomainHelper.getServerHost()).buildUpon()
            .path("/api/sys/add_event/")
        // The !! throws if headers() returns null.
        HeaderInterceptor.headers()!!.forEach {
            builder.appendQueryParameter(it.first, it.second)
        }
        return builder.build()
    }
}
