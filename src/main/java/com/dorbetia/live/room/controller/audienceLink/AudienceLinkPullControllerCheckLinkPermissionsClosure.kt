/*
 * A stateless singleton whose invocation returns a fixed check-link-permissions label.
 */
package com.dorbetia.live.room.controller.audienceLink

//检测连线权限
object AudienceLinkPullControllerCheckLinkPermissionsClosure : () -> Any? {
    override fun invoke(): Any? {
        return "checkLinkPermissions: "
    }
}
