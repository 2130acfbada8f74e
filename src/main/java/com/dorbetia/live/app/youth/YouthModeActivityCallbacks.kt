/*
 * Tracks activity lifecycle events to keep YouthModeManager's shared flags current and to decide
 * when its youth-mode dialog is shown. A ForegroundSplashActivity sets a flag when created and
 * clears it when destroyed. Each resumed activity is kept in a weak reference, which is dropped
 * when that activity is destroyed. Once a LiveHomeActivity has been resumed, later activity starts
 * post the dialog two seconds ahead. On a first launch, the dialog is instead shown straight away
 * on resume if showDialog is already set.
 */
package com.dorbetia.live.app.youth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.splash.ForegroundSplashActivity
import com.dorbetia.live.home.LiveHomeActivity
import com.blankj.utilcode.util.ThreadUtils
import java.lang.ref.WeakReference

class YouthModeActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!YouthModeManager.isShowForegroundActivity && activity is ForegroundSplashActivity) {
            YouthModeManager.isShowForegroundActivity = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // isShowHomeActivity is set only on resume, so the home screen's own first start never
        // qualifies. Setting showDialog before posting stops later starts inside the two-second
        // wait from queueing another dialog.
        if (
            YouthModeManager.isShowHomeActivity &&
            !YouthModeManager.isOpenYouthMode &&
            !YouthModeManager.showDialog &&
            !LiveInitSys.isFirstLaunchApp && !YouthModeManager.checkCurDateHasShow()
        ) {
            YouthModeManager.showDialog = true
            ThreadUtils.getMainHandler().postDelayed({
                YouthModeManager.forceShowDialog(from = "onActivityStarted")
            }, 2L * 1000L)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        YouthModeManager.activityRef = WeakReference<Activity>(activity)

        // While youth mode is on, the home flags below stop updating, but the resumed activity is
        // still recorded above.
        if (YouthModeManager.isOpenYouthMode) {
            return
        }

        if (
            YouthModeManager.isShowHomeActivity &&
            YouthModeManager.showDialog &&
            LiveInitSys.isFirstLaunchApp
        ) {
            YouthModeManager.forceShowDialog(from = "onActivityResumed")
        }
        // Both flags only go from false to true here; nothing in this class resets them.
        if (!YouthModeManager.isShowHomeActivity) {
            YouthModeManager.isShowHomeActivity = activity is LiveHomeActivity
        }
        if (!YouthModeManager.isShowYouthHomeActivity) {
            YouthModeManager.isShowYouthHomeActivity = activity is YouthModeHomeActivity
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when it still points at the destroyed activity, so destroying
        // an older activity keeps the current one.
        if (YouthModeManager.activityRef?.get() == activity) {
            YouthModeManager.activityRef?.clear()
            YouthModeManager.activityRef = null
        }
        if (YouthModeManager.isShowForegroundActivity && activity is ForegroundSplashActivity) {
            YouthModeManager.isShowForegroundActivity = false
        }
    }
}
