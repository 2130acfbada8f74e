/*
 * Builds a log message with the captured isPartying flag, only when invoked.
 */
package com.dorbetia.live.fragment

private class ChangeMainPlayerViewLogMessage(
    private val isPartying: Boolean
) : () -> String {
    override fun invoke(): String {
        return "changeMainPlayerView: isPartying=${isPartying}"
    }
}
