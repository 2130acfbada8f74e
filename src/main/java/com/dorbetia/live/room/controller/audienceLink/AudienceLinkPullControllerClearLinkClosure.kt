/*
 * A stateless singleton whose invocation returns a fixed clear-link label.
 */
package com.dorbetia.live.room.controller.audienceLink

//清除连麦信息
object AudienceLinkPullControllerClearLinkClosure : () -> Any? {
    override fun invoke(): Any? {
        return "clearLink: "
    }
}
