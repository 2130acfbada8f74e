/*
 * A singleton that returns a fixed log message for a quality-change value being posted.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal object PostQualityChangeLog: () -> Any? {
    override fun invoke(): Any {
        return "onQualityChange: n秒后. postValue"
    }
}
