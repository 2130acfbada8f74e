/*
 * Builds the home-tab-change message text only when invoked, joining the event serialized by
 * disableHtmlGson with the listener's category name at that moment.
 */
package com.dorbetia.live.sa.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.home.event.ChangeHomeTabEvent

import io.reactivex.Observable

internal class OnChangeHomeTabEventMessage(
    private val event: ChangeHomeTabEvent,
    private val listener: LiveRoomListAlgorithmOnScrollListener
) : () -> String {
    override fun invoke(): String {
        // An event that is an Observable makes invoke throw RuntimeException instead of producing
        // text; any other event is embedded as JSON.
        return "onChangeHomeTabEvent: [" +
                "${if ((event as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                } else {
                    disableHtmlGson.toJson(event)
                }}, " +
                "category=${listener.categoryName}" +
                "]"
    }
}
