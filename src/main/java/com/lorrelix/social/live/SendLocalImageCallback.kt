/*
 * Handles the chat-permission answer for an image that already has an HTTP URL. An allowed result
 * sends an image message with push text and logs a photo-send event. An audited result builds an
 * audit copy and saves it locally, and any other result shows data.msg as a toast.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.im.PushConfig
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IM

internal class SendLocalImageCallback(
    private val httpUrl: String,
    private val width: Int,
    private val height: Int,
    private val activity: LiveChatActivity
) : (ImCanChatInfo) -> Unit {
    override fun invoke(data: ImCanChatInfo) {
        if (data.canChat) {
            IM.createHttpImageMessage(httpUrl, width, height, activity.model.uid).apply {
                setPush(PushConfig.create()
                    .title(activity.getMsgTitle())
                    .content(activity.getString(R.string.social_push_normal_image))
                    .build())
                // This code runs inside apply, so this is the newly built message, which already
                // carries its push config.
                activity.sendMessage(this)
                LiveSensorsManager.get().normalModePhotoSend(activity.model.uid)
            }
        } else if (data.isAuditMsg) {
            // Message under audit is only stored locally, not sent
            IM.createAuditHttpImageMessage(httpUrl, width, height, activity.model.uid, data).apply {
                setPush(PushConfig.create()
                    .title(activity.getMsgTitle())
                    .content(activity.getString(R.string.social_push_normal_image))
                    .build())
                activity.model.saveMessage(this, true)
            }
        } else {
            data.msg.toastLong()
        }
    }
}
