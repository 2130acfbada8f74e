/*
 * Runs a list of tasks when LiveHomeActivity's window is about to draw after its first resume seen
 * by start. start registers an activity lifecycle callback that unregisters itself on that resume.
 * The callback then adds a pre-draw listener on the decor view, which removes itself before
 * running the tasks in list order.
 */
package com.dorbetia.live.app

import android.app.Activity
import android.app.Application
import android.view.ViewTreeObserver

import com.dorbetia.live.home.LiveHomeActivity
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter

/**
 * 首页可见后执行任务的管理类
 */
class LiveHomeResumeManager(private val tasks: List<Runnable>) {

    fun start(app: Application) {
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                if (activity is LiveHomeActivity) {
                    app.unregisterActivityLifecycleCallbacks(this)
                    val viewTreeObserver = activity.window.decorView.viewTreeObserver
                    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The observer is fetched again because the one captured at
                            // registration may have died, and removing a listener from a dead
                            // observer throws.
                            val liveObserver = activity.window.decorView.viewTreeObserver
                            if (liveObserver.isAlive) {
                                liveObserver.removeOnPreDrawListener(this)
                            }
                            tasks.forEach {
                                it.run()
                            }
                            return true
                        }
                    })
                }
            }
        })
    }
}
