/*
 * Logs every activity and fragment lifecycle step under the BUGLY tag, and keeps the name of the
 * current top page. A single lazily created instance is registered with the application through
 * the companion's init, and release removes it. Each FragmentActivity gets the shared fragment
 * callbacks when it is created, and they are removed when it is destroyed. Resumes record the top
 * activity and fragment. Fragment stops and activity destroys clear them only if they match the
 * recorded one. getTopPageName reads these fields and returns an empty string while not
 * registered.
 */
package com.dorbetia.live.app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.GlobalContext
import com.dorbetia.library.log.L
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 监控Activity生命周期回调
 */
internal class LifecycleReportCallback: Application.ActivityLifecycleCallbacks {
    /**
     * isInit guards registration, so repeated init calls, or release calls made without init, do
     * nothing.
     */
    companion object {
        private const val TAG_BUGLY = "BUGLY"

        /**
         * 是否初始化过
         */
        private val isInit = AtomicBoolean(false)

        /**
         * 延迟初始化操作
         */
        private val callback: LifecycleReportCallback by lazy { LifecycleReportCallback() }

        /**
         * 初始化
         */
        fun init() {
            // compareAndSet lets only the first of several concurrent callers register.
            if (isInit.compareAndSet(false, true)) {
                GlobalContext.get().registerActivityLifecycleCallbacks(callback)
            }
        }

        fun release() {
            // After release, the same instance keeps its last top activity and fragment. A later
            // init registers it again, and the old values are still there.
            if (isInit.compareAndSet(true, false)) {
                GlobalContext.get().unregisterActivityLifecycleCallbacks(callback)
            }
        }

        /**
         * 获取当前页面
         * @return className#FragmentClassName
         */
        fun getTopPageName(): String {
            return callback.getTopPageName()
        }
    }

    /**
     * This is overwritten on every activity resume. Pausing or stopping does not clear it, so it
     * names the last resumed activity until that activity is destroyed.
     */
    private var topActivity: Activity? = null
    /**
     * Holds the last resumed fragment that is not ignored. It is cleared when that fragment stops.
     */
    private var topFragment: Fragment? = null

    /**
     * This one object is shared by the fragment managers of every created FragmentActivity.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        // Empty, so every resumed fragment becomes the top fragment.
        private val ignoreFragments: List<Class<out Fragment>> = emptyList()

        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            // Fragments are matched by simple name only, and each callback skips these fragments
            // without logging them.
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onCreate")
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onViewCreated")
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onStart")
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onResume")
            // Ignored fragments are still logged but never replace the top fragment.
            if (ignoreFragments.any{ f.javaClass == it }) {
                return
            }
            topFragment = f
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onPause")
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onStop")
            // Stopping a fragment other than the recorded top one leaves the top one unchanged.
            if (f == topFragment) {
                topFragment = null
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            if (f.javaClass.simpleName == "SupportRequestManagerFragment") {
                return
            }
            L.i(TAG_BUGLY, "${f.javaClass.simpleName} ${f.hashCode()} onDestroy")
        }
    }

    /**
     * 获取当前页面
     * @return className#FragmentClassName
     */
    private fun getTopPageName(): String {
        // Returns empty after release, even though the fields may still hold values.
        if (!isInit.get()) return ""
        val activity = topActivity
        val fragment = topFragment
        // Example: activity simple name Foo and fragment canonical name a.b.Bar give
        // "Foo#a.b.Bar". With no top fragment the result is "Foo". With no top activity it is "",
        // even if a fragment is recorded.
        return if (activity == null) {
            ""
        } else if (fragment == null) {
            activity.javaClass.simpleName
        } else {
            "${activity.javaClass.simpleName}#${fragment.javaClass.canonicalName}"
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onCreate")
        if (activity is FragmentActivity) {
            // true makes the registration recursive, so fragments nested inside other fragments
            // are reported as well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLifecycleCallbacks,
                true
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onStart")
    }

    override fun onActivityResumed(activity: Activity) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onResume")
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onPause")
    }

    override fun onActivityStopped(activity: Activity) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onStop")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onSaveInstance")
    }

    override fun onActivityDestroyed(activity: Activity) {
        L.i(TAG_BUGLY, "${activity.javaClass.simpleName} ${activity.hashCode()} onDestroy")
        if (activity is FragmentActivity) {
            // Removes the shared callbacks from this manager so they stop with the activity.
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                fragmentLifecycleCallbacks
            )
        }
        // Destroying an activity that is not the recorded top one leaves topActivity unchanged.
        if (activity == topActivity) {
            topActivity = null
        }
    }

}
