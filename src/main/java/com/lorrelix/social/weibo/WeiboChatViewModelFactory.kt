package com.lorrelix.social.weibo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorrelix.social.base.ext.isValid

class WeiboChatViewModelFactory internal constructor(private val activity: WeiboChatActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The uid comes from the "uid" query parameter of the intent data, overridden by the extra if present
        var uid = activity.intent.data?.getQueryParameter("uid") ?: ""
        val uidFromIntent = activity.intent.getStringExtra("extra_user_uid")
        if (uidFromIntent != null) {
            uid = uidFromIntent
        }
        val weiboSessionId = activity.intent.getStringExtra("extra_weibo_uid") ?: ""

        // Fails fast with an exception when no valid uid was found in either source, instead of
        // building a model with no peer.
        require(uid.isValid()) { "uid params can't be 0" }
        return WeiboChatViewModel(uid, weiboSessionId) as T
    }
}
