/*
 * Starts and stops a vertical marquee view's animation in step with a lifecycle owner. On resume
 * it posts a delayed start and records the runnable in the view's tasks. On stop it cancels every
 * recorded runnable, empties the list and stops the view. Its other callbacks do only the default
 * work.
 */
package com.dorbetia.live.base.widget.marquee

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.library.log.L

class MarqueeLifecycleObserver(private val marqueeView: MarqueeVerticalView): DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        L.d("MarqueeVerticalView") { "onResume: [${owner.javaClass.simpleName}]" }
        val runnable = Runnable { marqueeView.startAnim("lifecycle.onResume") }
        // The runnable is kept so that onStop can cancel it if the owner stops before the delay
        // runs out.
        marqueeView.tasks.add(runnable)
        marqueeView.postDelayed(runnable, marqueeView.delay)
    }

    override fun onStop(owner: LifecycleOwner) {
        L.d("MarqueeVerticalView") { "onStop: [${owner.javaClass.simpleName}]" }
        for (runnable in marqueeView.tasks) {
            marqueeView.removeCallbacks(runnable)
        }
        // Clearing after removal keeps tasks from growing with each resume and stop cycle.
        marqueeView.tasks.clear()
        marqueeView.stop()
    }
}
