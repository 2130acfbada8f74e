/*
 * Keeps a list of the app's activities, newest first, and tracks whether the app is in the
 * foreground, driven by activity lifecycle callbacks. An activity moves to the head of the list
 * when it is created or resumed, or when it is started while the app is in the foreground.
 * Destroyed activities leave the list. Starts and stops are counted to detect the switch to
 * background, and stops caused by configuration changes are counted separately. Each foreground or
 * background transition is sent to the registered listeners.
 */
package com.dorbetia.android.utils

import android.app.Activity
import android.os.Bundle
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

internal object AppActivityLifecycleImpl : DefaultActivityLifecycleCallbacks() {

    private val mActivities = LinkedList<Activity>()
    /**
     * The copy-on-write list lets a listener unregister itself inside a callback while postStatus
     * is iterating.
     */
    private val mAppStatusListeners = CopyOnWriteArrayList<OnAppStatusChangedListener>()
    /**
     * Counts started activities not yet stopped. If A and B start, the count is 2, and background
     * is declared only when both stop and it reaches 0.
     */
    private var mForegroundCount = 0

    // 除了切换横竖屏的时候都是0, 否则一个Activity启动到onStop, mForegroundCount至少为1
    private var mConfigCount = 0

    private var mInBackground = true

    val topActivity get() = mActivities.firstOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setTopActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (!mInBackground) {
            setTopActivity(activity)
        }
        // A negative value means an earlier stop came from a configuration change, so this start
        // cancels it instead of counting a new foreground activity.
        if (mConfigCount < 0) {
            ++mConfigCount
        } else {
            ++mForegroundCount
        }
    }

    override fun onActivityResumed(activity: Activity) {
        setTopActivity(activity)
        if (mInBackground) {
            mInBackground = false
            postStatus(activity, true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (!mActivities.contains(activity)) {
            return
        }
        if (activity.isChangingConfigurations) {
            --mConfigCount
        } else {
            --mForegroundCount
            if (mForegroundCount <= 0) {
                mInBackground = true
                postStatus(activity, false)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        mActivities.remove(activity)
    }

    private fun setTopActivity(activity: Activity) {
        if (mActivities.contains(activity)) {
            if (mActivities.firstOrNull() != activity) {
                mActivities.remove(activity)
                mActivities.addFirst(activity)
            }
        } else {
            mActivities.addFirst(activity)
        }
    }

    private fun postStatus(activity: Activity, isForeground: Boolean) {
        mAppStatusListeners.forEach {
            if (isForeground) {
                it.onForeground(activity)
            } else {
                it.onBackground(activity)
            }
        }
    }

    fun registerAppStatusChangedListener(listener: OnAppStatusChangedListener) {
        mAppStatusListeners.add(listener)
    }

    fun unregisterAppStatusChangedListener(listener: OnAppStatusChangedListener) {
        mAppStatusListeners.remove(listener)
    }

    val isAppInForeground
        get() = !mInBackground

    /**
     * Exposes the live internal list, not a snapshot.
     */
    val allActivities: List<Activity> get() = mActivities

    fun release() {
        mActivities.clear()
        // After a reset the app counts as foreground, with an empty list and zeroed counters.
        mInBackground = false
        mConfigCount = 0
        mForegroundCount = 0
    }
}
