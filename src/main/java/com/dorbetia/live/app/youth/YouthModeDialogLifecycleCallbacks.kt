/*
 * Decides when to pop the youth-mode dialog by watching activity lifecycles, with all state held
 * as flags in YouthModeManager. Create and destroy events track whether ForegroundSplashActivity
 * is alive. Each resume stores a weak reference to the current activity and latches flags once
 * LiveHomeActivity or YouthModeHomeActivity has resumed. After the home flag is set, a later start
 * schedules the dialog two seconds out, unless youth mode is on, it was shown already, or it was
 * shown today. On first launch the start path steps aside, and a resume forces the dialog when the
 * home flag and showDialog are both set.
 */
package com.dorbetia.live.app.youth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.splash.ForegroundSplashActivity
import com.dorbetia.live.app.youth.YouthModeManager.activityRef
import com.dorbetia.live.app.youth.YouthModeManager.checkCurDateHasShow
import com.dorbetia.live.app.youth.YouthModeManager.forceShowDialog
import com.dorbetia.live.app.youth.YouthModeManager.isOpenYouthMode
import com.dorbetia.live.app.youth.YouthModeManager.isShowForegroundActivity
import com.dorbetia.live.app.youth.YouthModeManager.isShowHomeActivity
import com.dorbetia.live.app.youth.YouthModeManager.isShowYouthHomeActivity
import com.dorbetia.live.app.youth.YouthModeManager.showDialog
import com.dorbetia.live.home.LiveHomeActivity
import com.blankj.utilcode.util.ThreadUtils
import java.lang.ref.WeakReference

/**
 * 青少年模式弹窗的Activity生命周期回调
 */
class YouthModeDialogLifecycleCallbacks internal constructor() : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!isShowForegroundActivity) {
            if (activity is ForegroundSplashActivity) {
                isShowForegroundActivity = true
            }
        }
    }

    /**
     * The home flag is set during a resume, so the home activity's own first start never reaches
     * the checks below; only a later start can.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!isShowHomeActivity) return
        if (isOpenYouthMode) return //开启了青少年模式就不弹了
        if (showDialog) return // 弹过了
        if (LiveInitSys.isFirstLaunchApp()) return //看onActivityResumed的逻辑
        if (checkCurDateHasShow()) return //当天弹过了
        // Set before posting so further starts inside the 2000 ms delay do not queue a second
        // dialog.
        showDialog = true
        ThreadUtils.getMainHandler().postDelayed({
            forceShowDialog("onActivityStarted")
        }, 2000L)
        return
    }

    override fun onActivityResumed(activity: Activity) {
        // A weak reference lets the manager reach the current activity without keeping it alive
        // after it is destroyed.
        activityRef = WeakReference(activity)
        if (isOpenYouthMode) return //开启了青少年模式就不弹了
        if (isShowHomeActivity && showDialog) {
            if (LiveInitSys.isFirstLaunchApp()) {
                forceShowDialog("onActivityResumed")
            }
        }

        // Runs after the dialog branch, so the resume that first latches the flag does not force
        // the dialog itself.
        if (!isShowHomeActivity) {
            isShowHomeActivity = activity is LiveHomeActivity
        }
        if (!isShowYouthHomeActivity) {
            isShowYouthHomeActivity = activity is YouthModeHomeActivity
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only clear the reference when it still points at this activity; if a newer activity has
        // already resumed, its reference is kept.
        if (activityRef?.get() == activity) {
            activityRef?.clear()
            activityRef = null
        }
        if (isShowForegroundActivity) {
            if (activity is ForegroundSplashActivity) {
                isShowForegroundActivity = false
            }
        }
    }
}
