/*
 * Builds an onStop log line with the owner's simple class name, or the text null, only when
 * invoked.
 */
package com.dorbetia.live.base.widget.marquee

import androidx.lifecycle.LifecycleOwner

internal class MarqueeOnStopLog(private val owner: LifecycleOwner?) : () -> String {
    override fun invoke() = "onStop: [${owner?.javaClass?.simpleName}]"
}
