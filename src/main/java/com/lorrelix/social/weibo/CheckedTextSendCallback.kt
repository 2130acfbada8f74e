/*
 * Handles a text check result: success sends the checked text through the activity, failure toasts
 * the returned message.
 */
package com.lorrelix.social.weibo

import com.dorbetia.live.base.utils.toastLong

internal class CheckedTextSendCallback(private val activity: WeiboChatActivity) : (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, msg: String?, checkedText: String) {
        if (success) activity.sendTextMessage(checkedText) else msg.toastLong()
    }
}
