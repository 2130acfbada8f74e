/*
 * Builds a text description of a CallingDialog operation that embeds the captured fragment's
 * toString when invoked.
 */
package com.dorbetia.live.room.controller.audienceLink

import androidx.fragment.app.Fragment

//操作显示CallingDialog
class AudienceLinkPullControllerCallingDialogOperationClosure(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? {
        return "callingDialogOperation: isAdded, ${fragment}"
    }
}
