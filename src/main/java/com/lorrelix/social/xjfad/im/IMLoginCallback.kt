/*
 * Handles IM login results for one username and UserType, updating IM state, login stats, user
 * type events and a per-user conversation sync.
 */
package com.lorrelix.social.xjfad.im

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.manager.UserTypeManager
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.LoginCallback

import org.greenrobot.eventbus.EventBus

class IMLoginCallback(private val username: String, private val type: UserType) : LoginCallback {
    override fun onFailed(channel: Channel, ret: Int, msg: String) {
        IM.lastLoginName = ""
        IM.onIMLoginFailed()
        IM.statsLogin(username, channel, ret, msg)
    }

    /**
     * Success uses the userName the channel returns, not the constructor username, for the state,
     * the stats and the sync key.
     */
    override fun onSuccess(channel: Channel, userName: String) {
        IM.lastLoginName = userName
        IM.onIMLoginSucceed()
        // Only a changed type updates UserTypeManager and posts the event.
        if (type != IM.currentLoginType) {
            IM.currentLoginType = type
            UserTypeManager.setType(type)
            EventBus.getDefault().post(IMLoginTypeChange())
        }
        IM.statsLogin(userName, channel, 0, null)
        val key = "async_history_$userName"
        // The flag stores the sync result, so a failed sync stays false and the next login retries
        // it.
        if (!KvStore.get(key, false)) {
            // 同步会话记录至本地
            IMManager.asyncFetchConversationsFromServer { success ->
                KvStore.set(key, success)
            }
        }
    }
}
