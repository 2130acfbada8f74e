/*
 * Builds the chat view model from the intent that opened IMChatActivity. It reads the user and
 * live ids and an optional attached message. It returns a LiveChatViewModel whatever class is
 * asked for.
 */
package com.lorrelix.social.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lorrelix.social.base.ext.isValid

class ChatViewModelFactory(
    private val activity: IMChatActivity
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uid = activity.intent.data?.getQueryParameter("uid") ?: ""
        // The extra takes priority; otherwise the uid query parameter of the intent data is used,
        // or an empty string when both are absent.
        val userUid = activity.intent.getStringExtra("extra_user_uid") ?: uid
        val liveUid = activity.intent.getStringExtra("extra_live_uid") ?: ""
        val msgData = activity.intent.getStringExtra("extra_msg_data") ?: ""
        val msgType = activity.intent.getStringExtra("extra_msg_type") ?: ""

        // Any other type, including an empty one, leaves the message null.
        val msg = when(msgType) {
            "text" -> LinkTextMsg.fromJson(msgData)
            "img" -> ImgMsgData.fromJson(msgData)
            else -> null
        }

        require(userUid.isValid()) { "uid params can't be 0" }
        @Suppress("UNCHECKED_CAST")
        return LiveChatViewModel(userUid, liveUid, msg) as T
    }
}
