/*
 * Holds a buffering flag and, when invoked, formats it into a message string.
 */
package com.dorbetia.zego.widget.player.liveroom

internal class ZegoPlayerViewOnBufferingChangedClosure(
        private val buffering: Boolean
) : () -> Any {
    override fun invoke(): Any = "onBufferingChanged: buffering=$buffering"
}
