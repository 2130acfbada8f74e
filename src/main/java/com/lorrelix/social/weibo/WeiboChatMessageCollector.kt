/*
 * Handles each chat message emitted by a flow. It adds the message to the adapter and scrolls to
 * it, and reacts to received control messages. It logs received normal messages while in safe
 * mode, and updates the user's timestamp for UI messages.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.im.IMMsgType
import kotlinx.coroutines.flow.FlowCollector

class WeiboChatMessageCollector(
    private val activity: WeiboChatActivity
) : FlowCollector<IMMessage> {
    override suspend fun emit(value: IMMessage) {
        val msgType = IMMsgType.getType(value)
        // Scrolls only when the adapter reports the message was inserted; a null adapter skips
        // both steps.
        if (activity.messageAdapter?.insertLast(value) == true) {
            activity.scrollMessageToLast()
        }
        if (value.direct() == Direct.RECEIVE) {
            if (IMMsgType.isDeleteContact(msgType)) { activity.finish() }
            else {
                // The exit dialog needs all three: a received mode change, a chat not in safe
                // mode, and a true need_popup attribute.
                if (IMMsgType.isModeChangeMessage(msgType) && !activity.model.chatInfo.isSafeMode() && value.getBoolAttr("need_popup", false)) {
                    activity.chatTools?.showSafeModeExitDialogForFemale()
                }
                if (activity.model.chatInfo.isSafeMode() && IMMsgType.isUIMessage(value) && !IMMsgType.isSafeMessage(
                        value
                    )
                ) {
                    WeiboSensorsManager.get()
                        .normalModeReceivePrivateMessage(activity.model.uid)
                }
            }
        }
        if (IMMsgType.isUIMessage(value)) {

            WeiboUserManager.updateTs(activity.model.uid, value)
        }
    }
}
