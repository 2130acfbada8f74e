/*
 * Starts one HTTP DNS lookup of the app's hosts through LantarexDnsApi, at the first of a
 * MainThreadIdleEvent or a five second timer started from onAppCreate. isFetched, set once the
 * lookup is started, makes the later trigger only log. In debug builds each lookup result is also
 * posted as a debug event through WebSocketEventHelper.
 */
package com.dorbetia.live.app.helper

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.dns.utils.LantarexDnsApi
import com.dorbetia.library.log.L
import com.dorbetia.live.app.event.MainThreadIdleEvent
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.network.ZpDns
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Lantarex Dns 初始化管理入口
 *
 * 延迟5s初始化，如果在此之前已经拉取过，则取消自己的初始化
 */
object LantarexDnsIniter {

    private const val TAG = "LantarexDnsIniter"

    /**
     * 是否已发起拉取Ip
     */
    private var isFetched = false

    fun onAppCreate() {
        // The HTTP DNS resolves the app's own hosts; a server the dev-config screen set outside them is reached as
        // it is.
        if (!Hosts.hosts.contains(DomainHelper.getServerHost())) return
        // When useDnsManager is false, no callback or timer is set up but the subscriber is still
        // registered, so only the idle event starts the lookup and, with nothing here
        // unregistering, isFetched alone stops repeats.
        if (ZpDns.useDnsManager) {
            LantarexDnsApi.setCallback { domain, result ->
                L.d(TAG) {
                    "fetchDnsIps: domain=$domain, result=$result"
                }
                if (DevConstants.DEBUG) {
                    // Domain and result are serialised to JSON, nested as objects and posted under
                    // a path holding the domain name.
                    val content = JSONObject().also {
                        it.put("domain", JSONObject(domain.toJson()))
                        it.put("result", JSONObject(result.toJson()))
                    }
                    WebSocketEventHelper.postEvent(CommonDebugApiEvent("fetchDns/${domain.domain}/", content.toString()))
                }
            }
            AppScope.ioScope.launch {
                delay(5000)
                if (!isFetched) {
                    LantarexDnsApi.fetchDnsIpsOnce()
                    // Set only after the call returns, unlike the idle path, which also sets it
                    // after its own call.
                    isFetched = true
                    L.d(TAG) {
                        "init: fetchDnsIpsOnce"
                    }
                } else {
                    L.d(TAG) {
                        "init: delay isFetched=true"
                    }
                }
                // The subscriber is dropped once the timer fires, whichever trigger did the
                // lookup.
                this@LantarexDnsIniter.unregisterEventBus()
            }
        }
        registerEventBus(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThreadIdleEvent(event: MainThreadIdleEvent) {
        if (!isFetched) {
            L.d(TAG) {
                "onMainThreadIdleEvent: fetchDnsIpsOnce"
            }
            LantarexDnsApi.fetchDnsIpsOnce()
            isFetched = true
        } else {
            L.d(TAG) {
                "onMainThreadIdleEvent: isFetched=true"
            }
        }
    }
}
