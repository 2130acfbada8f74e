/*
 * Sets up app-wide services when the content provider is created. It first initialises MMKV
 * storage. It then builds the DNS host list and a per-flavor map of pinned IPs, and hands both to
 * LantarexDnsApi with the IO scope and a factory for the store. After registering on EventBus, it
 * turns each ToUpdateUserInfoEvent into an account login through a lazily created
 * AccountViewModel, and reads the DNS switch from technology config on each GetConfigEvent.
 * onDestory undoes the registration made in onCreate, and super.onCreate registers the inherited
 * event holder as well.
 */
package com.dorbetia.live.base.provider

import android.util.Log
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.dns.dao.SP
import com.dorbetia.dns.utils.LantarexDnsApi
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.dorbetia.live.base.config.bean.TechnologyConfig
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.event.ToUpdateUserInfoEvent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.MmkvSp
import com.dorbetia.live.base.utils.isFlavorLive
import com.dorbetia.live.base.utils.isFlavorSahna
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveBaseProvider : SimpleProvider() {
    /**
     * Built on first use, normally by the first update event. The forever observer on the login
     * error LiveData shows each error message as a long toast and also logs it, and nothing in
     * this class removes that observer.
     */
    val accountViewModel: AccountViewModel by lazy {
        AccountViewModel().apply {
            with(accountLoginLiveData.errorLiveData) {
                observeForever(DefaultObserver<Throwable> {
                    ToastUtils.showLong(it.message)
                    L.error("LiveBaseProvider", it.message.toString())
                })
            }
        }
    }

    override fun onCreate(): Boolean {
        EventBus.getDefault().register(this)
        // MMKV is set up before anything here can open an MmkvSp store, and the step is skipped if
        // the provider has no context.
        context?.applicationContext?.let { MMKVUtils.init(it) }

        // DNS
        val hardCode: Map<String, List<String>>
        // Keys are stored without a scheme so they match the stripped entries in the host list
        // below. Any flavor other than these two gets an empty map.
        if (isFlavorLive()) {
            hardCode = hashMapOf<String, List<String>>().apply {
                put(Hosts.OFFICIAL.noSchema(), listOf("203.0.113.1"))
                put(Hosts.RELEASE.noSchema(), listOf("203.0.113.2"))
                put("https://media-setup.example".noSchema(), listOf("203.0.113.3"))
                put(Hosts.OPEN3.noSchema(), listOf("203.0.113.4", "203.0.113.5", "203.0.113.6"))
                put(WeiboHost.OFFICIAL.noSchema(), listOf("203.0.113.7"))
            }
        } else if (isFlavorSahna()) {
            hardCode = hashMapOf<String, List<String>>().apply {
                put(Hosts.OFFICIAL.noSchema(), listOf("203.0.113.8"))
                put(Hosts.RELEASE.noSchema(), listOf("203.0.113.9", "203.0.113.10"))
                put("https://media-setup.example".noSchema(), listOf("203.0.113.11"))
                put(Hosts.OPEN3.noSchema(), listOf("203.0.113.4", "203.0.113.5", "203.0.113.6"))
                put(WeiboHost.OFFICIAL.noSchema(), listOf("203.0.113.7"))
            }
        } else {
            hardCode = hashMapOf()
        }
        val hosts = mutableListOf(
            Hosts.OFFICIAL,
            Hosts.BACKUP_DOMAIN,
            Hosts.OPEN3,
            "https://media-setup.example",
            WeiboHost.OFFICIAL
        ).apply {
            if (DevConstants.DEBUG) {
                add(Hosts.RELEASE)
                add("https://staging-api.example")
                add(WeiboHost.TEST)
                addAll(Hosts.pullTestHosts)
            }
            addAll(Hosts.pullHosts)
        }.map { it.noSchema() }.toMutableList()
        // Passed as a factory, so the "lantarex_dns" store is created only when LantarexDnsApi asks for
        // it.
        val sp: () -> SP = {
            MmkvSp("lantarex_dns")
        }
        LantarexDnsApi.init(
            hosts = hosts,
            hardCodeMap = hardCode,
            scope = AppScope.ioScope,
            sp = sp,
        )
        // The final host list and IP map are logged only when DevConstants.isMaiJingxing is set.
        if (DevConstants.isMaiJingxing) {
            Log.d(TAG, "onCreate: LantarexDns: hardCodeMap=$hardCode, hosts=$hosts")
        }
        // Calls the base so the inherited event holder is registered too, and passes on its true
        // result.
        return super.onCreate()
    }

    /**
     * This is also reached from the base event holder when an ApplicationEvent carries state 2.
     */
    override fun onDestory() {
        EventBus.getDefault().unregister(this)
        ImRedPointPolicy.onDestroy()
        super.onDestory()
    }

    /**
     * Runs on the main thread and passes the event tag and a fixed origin label to the login call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoTaskEvent(event: ToUpdateUserInfoEvent) {
        accountViewModel.accountLogin(tag = event.tag, from = "LiveBaseProvider onUpdateUserInfoTaskEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetConfigEvent(event: GetConfigEvent) {
        // Falls back to a default TechnologyConfig when no "technology_config" entry exists, so
        // dnsManager can be read either way.
        val config = SysConfigUtil.get<TechnologyConfig>("technology_config") ?: TechnologyConfig()
        // 开关关闭
        if (!config.dnsManager.open) {
            LogManager.d(TAG, "onGetConfigEvent: stopFetchDns")
        }
    }

    private fun String.noSchema(): String {
        return this.replace("http://", "").replace("https://", "")
    }
}
