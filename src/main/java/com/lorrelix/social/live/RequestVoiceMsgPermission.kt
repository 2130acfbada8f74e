/*
 * Requests permission for the SEND_VOICE_MSG scene from the chat activity, suspending for as long
 * as Permissions.requestPermission does.
 */
package com.lorrelix.social.live

import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.widgets.Permissions

private suspend fun requestVoiceMsgPermission(activity: IMChatActivity) {
    Permissions.requestPermission(
        activity,
        SirdaxPermScene.SEND_VOICE_MSG
    )
}
