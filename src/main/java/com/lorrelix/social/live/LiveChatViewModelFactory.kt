/*
 * Builds a LiveChatViewModel from the launching intent, ignores the requested class and casts the
 * result to it.
 */
package com.lorrelix.social.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorrelix.social.base.ext.isValid

internal class LiveChatViewModelFactory(private val activity: LiveChatActivity) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val userUid = activity.intent.data?.getQueryParameter("uid") ?: ""
        // The extra_user_uid extra wins over the uid query parameter of the intent's data URI, and
        // if both are missing the value is an empty string.
        val userUid2 = activity.intent.getStringExtra("extra_user_uid") ?: userUid
        val liveUid = activity.intent.getStringExtra("extra_live_uid") ?: ""
        val msgData = activity.intent.getStringExtra("extra_msg_data") ?: ""
        val msgType = activity.intent.getStringExtra("extra_msg_type") ?: ""
        // An unknown or absent message type gives no default message.
        val defaultMsg = when (msgType) {
            "text" -> LinkTextMsg.fromJson(msgData)
            "img" -> ImgMsgData.fromJson(msgData)
            else -> null
        }
        require(userUid2.isValid()) { "uid params can't be 0" }
        return LiveChatViewModel(userUid2, liveUid, defaultMsg) as T
    }
}
