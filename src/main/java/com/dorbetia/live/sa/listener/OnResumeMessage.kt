/*
 * Produces the resume message text on invoke, reading the category name, the fragment's activity
 * and isTopFragment() from the listener at that moment.
 */
package com.dorbetia.live.sa.listener

internal class OnResumeMessage(
    private val listener: LiveRoomListAlgorithmOnScrollListener
) : () -> String {
    override fun invoke(): String {
        return "onResume: [category=${listener.categoryName}], activity=${listener.fragment.activity} , isTopFragment = ${listener.isTopFragment()}"
    }
}
