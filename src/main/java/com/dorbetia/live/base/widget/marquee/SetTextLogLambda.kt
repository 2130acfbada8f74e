/*
 * Wraps a setText message in a lambda, so the string is only built when invoked.
 */
package com.dorbetia.live.base.widget.marquee

import com.dorbetia.live.base.utils.getLifecycle

/**
 * With no lifecycle, the state prints null and the hash prints 0.
 */
internal fun SetTextLogLambda(text: CharSequence, view: MarqueeVerticalView): () -> Any? = {
    "setText: text=$text, running=${view.running}, " +
            "lifecycle.currentState=${view.getLifecycle()?.currentState}, " +
            "lifecycle=${view.getLifecycle()?.hashCode() ?: 0}"
}
