/*
 * A singleton lambda that returns a fixed startAnim message reporting isActive false.
 */
package com.dorbetia.live.base.widget.marquee

internal object StartAnimInactiveLambda : () -> Any? {
    override fun invoke(): Any? {
        return "startAnim: isActive=false"
    }

}
