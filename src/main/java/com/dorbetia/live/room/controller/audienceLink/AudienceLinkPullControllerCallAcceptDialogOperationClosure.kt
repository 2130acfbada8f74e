/*
 * Builds a text description of a CallAcceptDialog operation that embeds the captured fragment's
 * toString when invoked.
 */
package com.dorbetia.live.room.controller.audienceLink

import androidx.fragment.app.Fragment

//操作显示CallAcceptDialog
class AudienceLinkPullControllerCallAcceptDialogOperationClosure(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return "callAcceptDialogOperation: isAdded, ${fragment}"
    }
}
