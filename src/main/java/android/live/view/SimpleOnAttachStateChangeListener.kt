/*
 * Empty attach and detach callbacks, so subclasses override only the one they need.
 */
package android.live.view

import android.view.View

open class SimpleOnAttachStateChangeListener : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
    }

    override fun onViewAttachedToWindow(v: View) {
    }
}
