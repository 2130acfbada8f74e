/*
 * Produces the pause message text on invoke, reading the listener's current category name each
 * time.
 */
package com.dorbetia.live.sa.listener

internal class OnPauseMessage(
    private val listener: LiveRoomListAlgorithmOnScrollListener
) : () -> String {
    override fun invoke(): String {
        return "onPause: [category=${listener.categoryName}]"
    }
}
