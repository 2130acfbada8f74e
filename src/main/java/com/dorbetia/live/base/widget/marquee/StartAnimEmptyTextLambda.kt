/*
 * A singleton lambda that returns a fixed startAnim message about empty text.
 */
package com.dorbetia.live.base.widget.marquee

internal object StartAnimEmptyTextLambda : () -> Any? {
    override fun invoke(): Any? {
        return "startAnim: textViewAttr.text.isEmpty()"
    }

}
