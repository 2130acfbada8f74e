package com.lorrelix.social.weibo

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.im.IMMsgType
import kotlinx.coroutines.flow.FlowCollector

class WeiboChatActivitySetupWidgetsInvokeSuspendInlinedCollectClosure13x1(
    private val activity: WeiboChatActivity
) : FlowCollector<IMMessage> {
    override suspend fun emit(value: IMMessage) {
        val msg = value
        val msgType = IMMsgType.getType(msg)
        // Scrolls only when the adapter reports the message was actually inserted.
        if (activity.messageAdapter?.insertLast(msg) == true) {
            activity.scrollMessageToLast()
        }
        if (msg.direct() == Direct.RECEIVE) {
            // A delete-contact notice from the peer closes the chat.
            if (IMMsgType.isDeleteContact(msgType)) { activity.finish() }
            else {
                // The exit dialog shows only after a mode change has already left safe mode and
                // the message asks for a popup.
                if (IMMsgType.isModeChangeMessage(msgType) && !activity.model.chatInfo.isSafeMode() && msg.getBoolAttr("need_popup", false)) {
                    activity.chatTools?.showSafeModeExitDialogForFemale()
                }
                // Counts ordinary, non-safe visible messages received while the chat is in safe
                // mode.
                if (activity.model.chatInfo.isSafeMode() && IMMsgType.isUIMessage(msg) && !IMMsgType.isSafeMessage(
                        msg
                    )
                ) {
                    WeiboSensorsManager.get()
                        .normalModeReceivePrivateMessage(activity.model.uid)
                }
            }
        }
        // Only visible messages update the contact timestamp, so control messages do not reorder
        // the list.
        if (IMMsgType.isUIMessage(msg)) {

            WeiboUserManager.updateTs(activity.model.uid, msg)
        }
    }
}
