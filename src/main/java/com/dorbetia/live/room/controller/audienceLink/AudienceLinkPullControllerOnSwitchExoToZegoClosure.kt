/*
 * Stateless singleton giving the fixed onSwitchExoToZego log text; one shared instance serves
 * every call.
 */
package com.dorbetia.live.room.controller.audienceLink

/**
 * [AudienceLinkPullController.onSwitchExoToZego]
 */
internal object AudienceLinkPullControllerOnSwitchExoToZegoClosure : () -> String {
    override fun invoke(): String = "onSwitchExoToZego: "
}
