/*
 * Handles the result of sending a local image. On success it sends an HTTP image message built
 * from the constructor's URL and size to the chat's uid, with a push title from the activity and a
 * fixed image text. It then records a photo-send event. On failure it toasts the message.
 */
package com.lorrelix.social.weibo

import android.net.Uri
import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.im.PushConfig
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IM

internal class WeiboChatActivitySendLocalImageClosure(
    private val httpUrl: String,
    private val width: Int,
    private val height: Int,
    private val activity: WeiboChatActivity
) :
    (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, msg: String?, url: String) {
        if (success) {
            Uri.parse(httpUrl)
            activity.sendMessage(
                IM.createHttpImageMessage(httpUrl, width, height, activity.model.uid)
                    .apply {
                        // apply sets the push config on the created message before sendMessage
                        // receives it.
                        this.setPush(PushConfig.create().title(activity.getMsgTitle()).content(activity.getString(R.string.social_push_normal_image)).build())
                    }
            )
            WeiboSensorsManager.get().normalModePhotoSend(activity.model.uid)
        } else {
            msg.toastLong()
        }
    }
}
