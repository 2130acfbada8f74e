/*
 * Produces the openLinkDialog log line with the tag in square brackets; tag main gives
 * openLinkDialog: [main].
 */
package com.dorbetia.live.room.controller.audienceLink

/**
 * [AudienceLinkPullController.openLinkDialog]
 */
internal class AudienceLinkPullControllerOpenLinkDialogClosure(private val tag: String) : () -> String {
    override fun invoke(): String = "openLinkDialog: [$tag]"
}
