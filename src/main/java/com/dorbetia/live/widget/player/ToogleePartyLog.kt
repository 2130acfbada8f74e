/*
 * Formats the marginEnd captured at construction into a log line when invoked.
 */
package com.dorbetia.live.widget.player

private class ToogleePartyLog(private val marginEnd: Float) : () -> String {
    override fun invoke(): String {
        return "toogleParty: marginEnd=${marginEnd}"
    }
}
