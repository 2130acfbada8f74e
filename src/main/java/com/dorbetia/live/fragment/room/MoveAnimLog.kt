/*
 * Log text holding the start and end values of the move animation.
 */
package com.dorbetia.live.fragment.room

internal class MoveAnimLog(
        private val start: Float, private val end: Float
) : () -> Any? {
    override fun invoke(): Any  = "startMoveAnim: start=$start， end=$end"

}
