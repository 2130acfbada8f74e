/*
 * Sends the hardware coder config and pull config requests once, at whichever comes first: a
 * MainThreadIdleEvent from EventBus or a five second timer. init must run first, as it registers
 * the subscriber and starts the timer, which unregisters it once done. isFetched makes the later
 * trigger do nothing.
 */
package com.dorbetia.live.app.helper

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.app.event.MainThreadIdleEvent
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.push.base.HardWareCoderConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 延时任务加载
 *
 * 1. 获取[HardWareCoderConfig]配置
 * 2. [SysViewModel.getPullConfig]
 */
object DelayConfigIniter {

    private val sysViewModel: SysViewModel by lazy { SysViewModel() }

    const val TAG = "HardWareCoderIniter"

    /**
     * 是否已发起拉取配置
     */
    private var isFetched = false

    fun init() {
        AppScope.ioScope.launch {
            delay(5000)
            L.d(TAG) {
                "launchIO: isFetched=$isFetched"
            }
            if(!isFetched) {
                fetch()
            }
            this@DelayConfigIniter.unregisterEventBus()
        }
        // Runs at once while the coroutine above waits in delay, so idle events posted within the
        // five seconds are received.
        registerEventBus(false)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMainThreadIdleEvent(event: MainThreadIdleEvent) {
        L.d(TAG) {
            "onMainThreadIdleEvent: isFetched=$isFetched"
        }
        if (!isFetched) {
            fetch()
        }
    }

    private fun fetch(){
        // Set before the requests go out, so a trigger arriving while they run does not send them
        // again.
        isFetched = true
        sysViewModel.getHardWareCoderConfig {
            // HardWareCoderConfig.init is handed to the IO scope instead of running on the
            // callback's thread.
            AppScope.ioScope.launch {
                HardWareCoderConfig.init(it)
            }
        }
        sysViewModel.getPullConfig()
    }
}
