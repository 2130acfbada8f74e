/*
 * Lazy log message builder describing a countdown's end time and start flag.
 */
package com.dorbetia.live.fansclub

internal class ShowCountDownLog(
    private val endTime: Long,
    private val start: Boolean
) : Function0<Any?> {

    override fun invoke() = "showCountDown: endTime=$endTime, start=$start"
}
