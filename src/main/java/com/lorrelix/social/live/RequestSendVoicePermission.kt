/*
 * Suspends while the permission helper requests the permissions of the voice-sending scene.
 */
package com.lorrelix.social.live

import android.app.Activity
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.widgets.Permissions

internal suspend fun requestSendVoicePermission(activity: Activity) {
    Permissions.requestPermission(activity, SirdaxPermScene.SEND_VOICE_MSG)
}
