/*
 * Runs app-creation startup: reads the cached token, registers the common, system-properties, log
 * and app-status tasks on a LaunchTaskEngine, then blocks in waitLaunch until they finish or the
 * wait times out. Subclasses add tasks in onAfterLaunchTask, which is called after the built-in
 * tasks and before the engine starts.
 */
package com.dorbetia.sawa.launch

import android.content.Context

import com.dorbetia.base.darkmode.DarkModeManager
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.AndroidConsoleLogHandler
import com.dorbetia.library.log.L
import com.dorbetia.pk.base.resource.SettingManager
import com.dorbetia.sawa.base.app.IAppLifecycle
import com.dorbetia.sawa.launch.task.LaunchTasks
import com.dorbetia.sawa.manager.IFongKongManager

open class SawaLifecycleOnCreate : IAppLifecycle {
    /**
     * Flagged for the main thread, so logging and dark mode are set up there.
     */
    private val commonTask = LaunchTask("onCreateCommonTask", true) {
        initLog()
        DarkModeManager.init()
    }

    override fun onLifecycle(context: Context) {
        //加载缓存token
        IFongKongManager.get()?.readCacheToken()

        val engine = LaunchTaskEngine(context)
        engine.addTask(commonTask)
        engine.addTask(LaunchTasks.sysPropertiesTask)
        engine.addTask(LaunchTasks.zpLogTask)
            .afterTask(LaunchTasks.sysPropertiesTask)
        engine.addTask(LaunchTasks.appStatusChangedListener)

        onAfterLaunchTask(engine)


        engine.waitLaunch()
    }

    open fun onAfterLaunchTask(engine: LaunchTaskEngine) {

    }

    /**
     * Outside debug packages only enableDebugMode is called; the console handler, tag filters and
     * stacks are set up only for debug packages.
     */
    private fun initLog() {
        L.enableDebugMode(DevConstants.DEBUG_PACKAGE)
        if (DevConstants.DEBUG_PACKAGE) {
            L.addLogHandler(AndroidConsoleLogHandler())
            if (SettingManager.isEnableAllTagLogs) {
                L.enableAllDebugTags()
            } else {
                DevConstants.devTags.forEach { L.enableDebugTag(it) }
            }

            if (SettingManager.isEnableLogStacks) {
                L.enableLogStack(true)
            }
        }
    }
}
