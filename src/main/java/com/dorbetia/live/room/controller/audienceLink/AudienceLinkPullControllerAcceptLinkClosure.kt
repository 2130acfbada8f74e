/*
 * Builds a text description of an accept-link action for the captured roomId when invoked.
 */
package com.dorbetia.live.room.controller.audienceLink

//房间页面，观众接受连线
class AudienceLinkPullControllerAcceptLinkClosure(
    private val roomId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return "acceptLink: roomId=${roomId}"
    }
}
