/*
 * Handles the chat-permission answer after a voice recording finishes. If chatting is allowed and
 * the activity accepts a voice send, it builds a voice message from the recorded file, attaches
 * push text, sends it and logs an analytics event. An audited result builds an audit message that
 * is saved locally instead, and any other result shows data.msg as a toast. Safe mode, read from
 * the chat info, chooses both the push text and the analytics event.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.im.PushConfig
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.im.IM

internal class FinishRecordCallback(private val activity: LiveChatActivity, private val sender: LiveChatActivity.TextVoiceSender, private val dur: Int) :
    (ImCanChatInfo) -> Unit {
    override fun invoke(data: ImCanChatInfo) {
        // requestSendMessage runs only when canChat is true, because && stops at the first false
        // operand.
        if (data.canChat && activity.requestSendMessage(LiveChatActivity.MsgType.VOICE)) {
            val safeMode = activity.model.chatInfo.isSafeMode
            // A missing record file becomes an empty path rather than null.
            val msg = IM.createVoiceMessage(sender.recordFile?.path.orEmpty(), safeMode, dur, activity.model.uid)
            msg.setPush(PushConfig.create()
                .title(activity.getMsgTitle())
                .content(activity.getString(if (safeMode) R.string.social_safe_mode_message else R.string.social_push_voice_message))
                .build())
            activity.sendMessage(msg)
            if (safeMode) {
                LiveSensorsManager.privateModeVoiceSend(activity.model.uid)
            } else {
                LiveSensorsManager.get().normalModeVoiceSend(activity.model.uid)
            }
        } else if (data.isAuditMsg) {
            // Message under audit is only stored locally, not sent
            val safeMode = activity.model.chatInfo.isSafeMode
            val msg = IM.createAuditVoiceMessage(sender.recordFile?.path.orEmpty(), safeMode, dur, activity.model.uid, data)
            msg.setPush(PushConfig.create()
                .title(activity.getMsgTitle())
                .content(activity.getString(if (safeMode) R.string.social_safe_mode_message else R.string.social_push_voice_message))
                .build())
            activity.model.saveMessage(msg, true)
        } else {
            data.msg.toastLong()
        }
    }
}
