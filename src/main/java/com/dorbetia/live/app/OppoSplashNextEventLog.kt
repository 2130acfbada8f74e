/*
 * Builds an OPPO-channel splash log line from the event's clickAgree flag and a status code, only
 * when invoked.
 */
package com.dorbetia.live.app

import com.dorbetia.live.app.event.SplashNextEvent

private class OppoSplashNextEventLog(
    private val event: SplashNextEvent,
    private val status: Int,
) : () -> String {
    /**
     * For example, clickAgree=true and status=1 give "onSplashNextEvent: channel=OPPO,
     * clickAgree=true, status=1".
     */
    override fun invoke(): String =
        "onSplashNextEvent: channel=OPPO, clickAgree=${event.clickAgree}, status=${status}"
}
