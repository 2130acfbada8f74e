/*
 * Defers a startAnim message naming the caller, delay, lifecycle state and hash, and isActive.
 */
package com.dorbetia.live.base.widget.marquee

import com.dorbetia.live.base.utils.getLifecycle

/**
 * With no lifecycle, the state prints null and the hash prints 0.
 */
internal fun StartAnimLogLambda(from: String, view: MarqueeVerticalView): () -> Any? = {
    "startAnim: from=$from, delay=${view.delay}, " +
            "lifecycle.currentState=${view.getLifecycle()?.currentState}, " +
            "lifecycle=${view.getLifecycle()?.hashCode() ?: 0}, isActive=${view.isActive()}"
}
