/*
 * Handles each message from an IMMessage flow for the chat screen. It appends the message to the
 * adapter and scrolls to the end only when the insert returns true. For received messages, it
 * closes the screen on delete-contact, shows a prompt on a mode change, or logs non-safe UI
 * messages while in safe mode.
 */
package com.lorrelix.social.live

import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.im.IMMsgType

import kotlinx.coroutines.flow.FlowCollector

class IncomingMessageCollector(
    private val activity: IMChatActivity
) : FlowCollector<IMMessage> {
    override suspend fun emit(message: IMMessage) {
        val type = IMMsgType.getType(message)

        if (activity.messageAdapter?.insertLast(message) == true) {
            activity.scrollMessageToLast()
        }

        if (message.direct() == Direct.RECEIVE) {
            if (IMMsgType.isDeleteContact(type)) {
                activity.finish()
            } else {
                if (IMMsgType.isModeChangeMessage(type)) {
                    // 普通模式女生，需要弹框提示重新开启安全模式
                    if (!activity.model.chatInfo.isSafeMode() && message.getBoolAttr("need_popup", false)) {
                        activity.chatTools?.showSafeModeExitDialogForFemale()
                    }
                }
                //安全模式女生收到非安全模式私信远程日志
                if (activity.model.chatInfo.isSafeMode() && IMMsgType.isUIMessage(message) && !IMMsgType.isSafeMessage(message)) {
                    LiveSensorsManager.get().normalModeReceivePrivateMessage(activity.model.uid)
                }
            }
        }
        // Runs for both directions, even after finish() above, and refreshes the stored timestamp
        // for the chat uid.
        if (IMMsgType.isUIMessage(message)) {
            LiveUserManager.updateTs(activity.model.uid, message)
        }
    }
}
