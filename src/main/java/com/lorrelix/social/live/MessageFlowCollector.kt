/*
 * Reacts to each message the flow emits. It appends the message to the list and scrolls to the end
 * when the insert succeeds. For received messages it closes the chat on a contact deletion or
 * otherwise runs the safe-mode checks. Finally, it updates the user's timestamp for UI messages.
 */
package com.lorrelix.social.live

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.im.IMMsgType
import kotlinx.coroutines.flow.FlowCollector

internal class MessageFlowCollector(private val activity: LiveChatActivity) : FlowCollector<IMMessage> {
    override suspend fun emit(value: IMMessage) {
        val imMsgType = IMMsgType.getType(value)
        if (activity.messageAdapter?.insertLast(value) == true) {
            activity.scrollMessageToLast()
        }
        if (value.direct() == Direct.RECEIVE) {
            if (IMMsgType.isDeleteContact(imMsgType)) {
                activity.finish()
            } else {
                // The exit dialog appears only when a mode-change message arrives while safe mode
                // is off and the message's need_popup attribute is true.
                if (IMMsgType.isModeChangeMessage(imMsgType) && !activity.model.chatInfo.isSafeMode && value.getBoolAttr("need_popup", false)) {
                    activity.chatTools?.showSafeModeExitDialogForFemale()
                }
                if (activity.model.chatInfo.isSafeMode && IMMsgType.isUIMessage(value) && !IMMsgType.isSafeMessage(value)) {
                    LiveSensorsManager.get().normalModeReceivePrivateMessage(activity.model.uid)
                }
            }
        }
        if (IMMsgType.isUIMessage(value)) {
            LiveUserManager.updateTs(activity.model.uid, value)
        }
    }
}
