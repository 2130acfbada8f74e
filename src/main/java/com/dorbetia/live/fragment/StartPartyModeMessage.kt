/*
 * Lazily builds the onStartPartyMode log line from the stored end margin.
 */
package com.dorbetia.live.fragment

class StartPartyModeMessage(
    private val endMargin: Int
) : Function0<String> {

    override fun invoke(): String {
        return "onStartPartyMode: endMargin=${endMargin}"
    }

}
