/*
 * Defines named LaunchTask instances, each wrapping one startup step: system properties, ZPLog
 * setup, two IFongKongManager inits and forwarding of app foreground/background changes. The
 * main-process check is cached once in isMainProcess and passed to the manager inits. The log task
 * delegates to ZpLogTask, whose own guard makes a repeated run return early.
 */
package com.dorbetia.sawa.launch.task

import android.app.Activity
import com.dorbetia.android.utils.OnAppStatusChangedListener
import com.dorbetia.android.utils.ZpAppUtils
import com.dorbetia.app.event.AppEvent
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.sawa.launch.LaunchTask
import com.dorbetia.sawa.manager.IFongKongManager

object LaunchTasks {
    /**
     * Computed on first access and reused by later tasks, so this object looks up the process at
     * most once.
     */
    private val isMainProcess by lazy { Utils.isMainProcess() }

    /*-----------------------------------------------------------------------------------*/
    /** init SysProperties */
    val sysPropertiesTask = LaunchTask("SysProperties") {
        if (Utils.isMainProcess()) {
            // init SysPropertiesUtils
            SysPropertiesUtils.init()
        }
    }

    /*-----------------------------------------------------------------------------------*/
    /** 日志相关 */

    /** 初始化日志 */
    val zpLogTask = LaunchTask("ZPLog", true) {
        ZpLogTask.zpLogInit()
    }

    val smAntiFraudManagerTask = LaunchTask("SmAntiFraudManager") {
        // The safe call skips init entirely when get() returns null.
        IFongKongManager.get()?.initSm(isMainProcess)
    }

    /** 图灵 */
    val turingRiskManagerTask = LaunchTask("TuringRiskManager") {
        IFongKongManager.get()?.initTuring(isMainProcess)
    }

    /*-----------------------------------------------------------------------------------*/
    val appStatusChangedListener = LaunchTask("AppStatusChanged") {
        // Turns app status callbacks into AppEvent emissions, so other code can follow foreground
        // and background through AppEventManager without registering its own listener.
        ZpAppUtils.registerAppStatusChangedListener(object : OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                AppEventManager.emit(AppEvent.OnForeground)
            }

            override fun onBackground(activity: Activity) {
                AppEventManager.emit(AppEvent.OnBackground)
            }
        })
    }
}
