/*
 * Builds a one-line description of a live-room navigation that lists all six source fields, for
 * any place that accepts a () -> Any message supplier.
 */
package com.dorbetia.live

internal class OnCreateToLiveRoomMessage(
    private val from: String,
    private val deeplinkFrom: String,
    private val startFrom: String,
    private val startFromDetail: String,
    private val roomJoinSource: Int,
    private val roomJoinSourceTag: String,
) : () -> Any {
    /**
     * The text is built only when invoke runs, so from=a and roomJoinSource=3 give "toLiveRoom:
     * from=a, ..., roomJoinSource=3, ...".
     */
    override fun invoke(): Any {
        return "toLiveRoom: from=$from, " +
                "deeplinkFrom=$deeplinkFrom, " +
                "startFrom=$startFrom, " +
                "startFromDetail=$startFromDetail, " +
                "roomJoinSource=$roomJoinSource, " +
                "roomJoinSourceTag=$roomJoinSourceTag"
    }
}
