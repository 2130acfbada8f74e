/*
 * Settings module provider that, on creation, counts today's app starts (main process only),
 * subscribes itself to EventBus, and forwards its lifecycle to a SettingFlavorProvider. An
 * account-already-canceled event opens the matching page once the home screen exists, retrying on
 * a timer until it does. A refresh-token event finishes every open cancel-account screen.
 */
package com.dorbetia.setting

import android.app.Activity
import android.content.Intent
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.event.login.AccountAlreadyCanceledEvent
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.cancel_account.ui.CancelAccountAlreadyCanceledActivity
import com.dorbetia.live.cancel_account.ui.ICancelAccountActivity
import com.dorbetia.setting.dao.SettingDAO
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingProvider : SimpleProvider() {
    private val settingDAO: SettingDAO by lazy {
        SettingDAO()
    }

    private val flavorProvider: SettingFlavorProvider by lazy {
        SettingFlavorProvider()
    }

    override fun onCreate(): Boolean {
        // Only the main process increments the daily count, so other app processes do not add
        // extra starts.
        if (Utils.isMainProcess()) {
            settingDAO.increaseAppOnCreatedCountToday()
        }
        // Registration happens before the flavor provider starts; onDestory undoes these steps in
        // reverse order.
        EventBus.getDefault().register(this)
        flavorProvider.onCreate()
        return super.onCreate()
    }

    override fun onDestory() {
        flavorProvider.onDestory()
        EventBus.getDefault().unregister(this)
        super.onDestory()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onAccountAlreadyCanceledEvent(event: AccountAlreadyCanceledEvent) {
        // Returns early if the canceled-account page is already in the stack, so repeated events
        // open no duplicate.
        if (ActivityUtils.getActivityList()
                .any { it is CancelAccountAlreadyCanceledActivity }
        ) {
            // 已有页面
            return
        }
        // The retry re-enters this method with the same event object, whose count has been
        // incremented below by then, because launch returns before the delay ends. Starting from
        // count 0, calls at counts 0 through 4 each schedule a retry, so the page opens after at
        // most five 500 ms waits, even if home never appears.
        if (!LiveBaseHook.homeExist() && event.count < 5) {
            // 检测到没有主页面，且次数为5以内，则启动定时检测
            AppScope.mainScope.launch {
                delay(500)
                onAccountAlreadyCanceledEvent(event)
            }
        } else {
            // The event is passed to the page as a JSON string extra; context comes from
            // SimpleProvider.
            val intent = Intent(context, CancelAccountAlreadyCanceledActivity::class.java)
            intent.putExtra("event", event.toJson())
            ActivityUtils.startActivity(intent)
        }
        event.count++
    }

    /**
     * Priority 10 places this subscriber ahead of lower-priority MAIN-mode subscribers to the same
     * event. Screens are matched by the ICancelAccountActivity interface, then narrowed to
     * Activity so finish can be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        // 销毁所有注销账户页面
        ActivityUtils.getActivityList()
            .filterIsInstance<ICancelAccountActivity>()
            .filterIsInstance<Activity>()
            .forEach {
                it.finish()
            }
    }
}
