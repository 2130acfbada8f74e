/*
 * Produces the destroy message text on invoke, reading the listener's category name at call time.
 */
package com.dorbetia.live.sa.listener

internal class OnDestroyMessage(
    private val listener: LiveRoomListAlgorithmOnScrollListener
) : () -> String {
    override fun invoke(): String {
        return "onDestroy: [category=${listener.categoryName}, fragment]"
    }
}
