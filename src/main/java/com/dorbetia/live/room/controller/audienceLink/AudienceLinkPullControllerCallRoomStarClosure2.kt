/*
 * Second step of calling the streamer: after every permission is granted it requests the camera,
 * then calls the controller's requestLink with linkPermissions and roomId only if bit 0 of
 * linkPermissions is set.
 */
package com.dorbetia.live.room.controller.audienceLink

import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.toast

class AudienceLinkPullControllerCallRoomStarClosure2(
    private val activity: FragmentActivity,
    private val controller: AudienceLinkPullController,
    private val roomId: Int,
) : (CompliancePermission.OnPermissionResult) -> Unit {
    override fun invoke(result: CompliancePermission.OnPermissionResult) {
        if (!result.allGranted) {
            toast(R.string.link_no_pemission)
            return
        }
        CompliancePermission(activity).requirePermission(
            "camera",
            PermSceneEnum.AUDIENCE_LINK,
            101
        ).subscribe {
            // Runs before linkPermissions is read, and the subscription ignores the value it
            // receives.
            controller.checkLinkPermissions()
            // 最低位为1时才可以连线
            if ((controller.linkPermissions and 1) == 1) {
                // Example: a value of 1 shows the voice-mode tip and then requests, 5 requests
                // with no tip, and 4 only shows the no-permission toast.
                if (controller.linkPermissions == 1){
                    toast(R.string.link_voice_mode_tip)
                }
                controller.requestLink(controller.linkPermissions, roomId)
            } else {
                toast(R.string.link_no_pemission)
            }
        }
    }
}
