/*
 * Applies app-wide setup on each activity's lifecycle events: language and layout direction,
 * theme, push start-up, timing reports, analytics and location hooks. startCount tracks activities
 * that are started but not yet stopped. Each rise from zero posts an AppResumeEvent on the default
 * EventBus. SplashManager is told about every start, stop and destroy. The callbacks fire only
 * once this object is registered on the Application.
 */
package com.dorbetia.live.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.activity.roomByScene.RoomBySceneEventOfflineActivity
import com.dorbetia.live.app.helper.LocationHelper
import com.dorbetia.live.app.push.PushNotifyActivity
import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.app.splash.SplashManager
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.event.AppResumeEvent
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.social.SocialPushActivity
import com.dorbetia.live.home.utils.sa.RangersAppLogHelper
import com.blankj.utilcode.util.ThreadUtils
import com.umeng.message.PushAgent
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import com.lorrelix.social.xjfad.base.BaseActivity

import org.greenrobot.eventbus.EventBus

internal class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities. Example: A starts (0 to 1, event posted), B starts (1 to
     * 2), A stops (2 to 1). No new event is posted until the count falls back to 0 and rises
     * again.
     */
    private var startCount = 0
    /**
     * Runs before the activity's own onCreate, so BaseActivity subclasses get the language before
     * they set themselves up. It is applied again on resume.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        if (activity is BaseActivity) {
            MultiLanguage.updateLanguage(activity, "onActivityPreCreated")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The listed activities keep their declared theme. Every other activity is switched to
        // AppTheme.
        if (activity !is SplashActivity
            && activity !is DeepLinkActivity
            && activity !is RoomBySceneEventOfflineActivity
            && activity !is PushNotifyActivity
            && activity !is SocialPushActivity
        ) {
            activity.setTheme(R.style.AppTheme)
        }
        // Push start-up is skipped until the user has agreed to the privacy policy.
        if (SettingsManager.isAgreePrivacyPolicy()) {
            PushAgent.getInstance(activity).onAppStart()
        }
        AppTimeReport.addActivityPoint(activity)
        AndroidCommInit.setRTL(GlobalDirectionUtil.isRtl())
        // The flag is cleared at once, so only the process's first activity is reported. Posting
        // to the main handler delays the report until this callback has returned. A
        // NotificationClickedActivity as first screen is counted as a start from push.
        if (App.isFirstActivity) {
            App.isFirstActivity = false
            ThreadUtils.getMainHandler().post {
                if (activity is NotificationClickedActivity) {
                    AppTimeReport.startFromPush()
                }
                AppTimeReport.reportOnFirstScreen(activity.javaClass.simpleName)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        SplashManager.onActivityStart(activity)
        // The zero check comes before the increment, so the event fires on the transition from no
        // started activity to one.
        if (startCount == 0) {
            EventBus.getDefault().post(AppResumeEvent())
        }
        startCount++
    }

    override fun onActivityResumed(activity: Activity) {
        RangersAppLogHelper.onResume(activity)
        if (activity is BaseActivity) {
            MultiLanguage.updateLanguage(activity, "onActivityResumed")
        }
        LocationHelper.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        RangersAppLogHelper.onPause(activity)
        LocationHelper.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        SplashManager.onActivityStop(activity)
        // Paired with the increment in onActivityStarted.
        startCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        SplashManager.onActivityDestroy(activity)
    }
}
