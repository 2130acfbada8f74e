/*
 * A singleton lambda that returns a fixed startAnim message for infinite speedTime.
 */
package com.dorbetia.live.base.widget.marquee

internal object StartAnimInfiniteLambda : () -> Any? {
    override fun invoke(): Any? {
        return "startAnim: speedTime=Infinity"
    }

}
