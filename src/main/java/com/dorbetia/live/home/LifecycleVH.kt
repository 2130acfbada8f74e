/*
 * View holder that tracks whether its view is attached to a window and whether it counts as
 * resumed. While attached, it forwards resume and pause events from the view tree's
 * LifecycleOwner. Attaching finds that owner and observes its lifecycle; detaching pauses a
 * resumed holder and drops the observer. Callers can also drive resume() and pause(), which act
 * only while attached and only when the resumed flag would change. Subclasses overriding onResume
 * or onPause must call super so isResume stays accurate for those guards.
 */
package com.dorbetia.live.home

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class LifecycleVH<T>(itemView: View) : AbstractLiveRoomAdapter.VH<T>(itemView) {

    private var isAttach: Boolean = false
    private var isResume: Boolean = false
    private var viewLifecycle: Lifecycle? = null
    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            this@LifecycleVH.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@LifecycleVH.onPause()
        }

        // Stops observing a destroyed lifecycle even if the view never detaches.
        override fun onDestroy(owner: LifecycleOwner) {
            viewLifecycle?.removeObserver(this)
        }
    }

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                isAttach = true
                this@LifecycleVH.onViewAttachedToWindow(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Detaching calls onPause on a resumed holder, so a later resume() calls
                // onResume again.
                isAttach = false
                if (isResume) onPause()
                this@LifecycleVH.onViewDetachedFromWindow(v)
            }
        })
    }

    protected open fun onViewAttachedToWindow(view: View) {
        // Null when no owner is set on the view tree; then only the manual resume() and pause()
        // calls change state.
        viewLifecycle = view.findViewTreeLifecycleOwner()?.lifecycle
        viewLifecycle?.addObserver(observer)
    }

    protected open fun onViewDetachedFromWindow(view: View) {
        viewLifecycle?.removeObserver(observer)
        viewLifecycle = null
    }

    fun resume() {
        if (!isResume && isAttach) {
            onResume()
        }
    }

    fun pause() {
        if (isResume && isAttach) {
            onPause()
        }
    }

    protected open fun onResume() {
        isResume = true
    }

    protected open fun onPause() {
        isResume = false
    }
}
