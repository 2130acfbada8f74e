/*
 * Keeps the state of one Weibo chat screen as a LiveData pair of chat info and the other side's
 * account, which loadInfo fills by loading both halves at the same time. From construction it
 * collects the IM message flow for uid and passes each message to onMessage, which picks a
 * ChatInfo transform by message type and direction. Every transform goes through changeChatInfo,
 * which writes only when the account half already exists. So loadInfo must succeed first, or later
 * updates are dropped.
 */
package com.lorrelix.social.weibo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.network.bean.NoneRsp
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.toImAccount
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.imStatus
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.resp.IMResp
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.ui.adapter.isSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WeiboChatViewModel(
    val uid: String,
    val weiboId: String
) : ViewModel() {
    private val imResp = IMResp()

    val infoLiveData = MutableLiveData<Pair<ChatInfo, ImAccountInfo>>()

    val isSystem = Constants.isSystem(uid)
    val isCustom = Constants.isCustom(uid)

    val imStatus: LiveData<Pair<LoginStatus, ConnectionStatus>> = IM.imStatus

    /**
     * Collection lasts until viewModelScope is cancelled; messages that arrive before loadInfo
     * succeeds still reach onMessage, but their updates are discarded.
     */
    init {
        viewModelScope.launch {
            getMsgFlow().collect { onMessage(it) }
        }
    }

    fun getMsgFlow(): Flow<IMMessage> = imResp.getMsgFlow(uid)

    /**
     * Before anything is loaded, these return DataJavaModule's user info converted by toImAccount
     * and a default ChatInfo().
     */
    fun getUserInfo() = infoLiveData.value?.second ?: DataJavaModule.getUserInfo().toImAccount()
    fun getChatInfo() = infoLiveData.value?.first ?: ChatInfo()

    val userInfo: ImAccountInfo
        /**
         * The JvmName is needed because the default JVM getter name would clash with
         * getUserInfo().
         */
        @JvmName("userInfoValue") get() = getUserInfo()

    val chatInfo: ChatInfo
        @JvmName("chatInfoValue") get() = getChatInfo()

    fun getMyName() = DataJavaModule.getUserInfo().nickname

    /**
     * Both loaders run at once inside coroutineScope, so if either one throws, the other is
     * cancelled and the exception propagates. The result is code 0 with the LiveData only when
     * chat data and user are both non-null.
     */
    suspend fun loadInfo(): RespResult<LiveData<Pair<ChatInfo, ImAccountInfo>>?> = coroutineScope {
        val chatDef = async(block = WeiboChatInfoLoader(this@WeiboChatViewModel))
        val userDef = async(block = WeiboChatUserLoader(this@WeiboChatViewModel))
        val chatResp = chatDef.await()
        val userResp = userDef.await()
        if (chatResp.data != null && userResp != null) {
            infoLiveData.value = chatResp.data!! to userResp
            RespResult(0, "", infoLiveData)
        } else {
            RespResult(-1, "", null)
        }
    }

    fun listenUserInfo(owner: LifecycleOwner) {
        // A new account replaces the second half only when chat info already exists, so this
        // cannot create the pair.
        WeiboUserManager.createLiveData(uid).observe(owner) { user ->
            if (user != null && infoLiveData.value?.first != null) {
                val chatInfo = infoLiveData.value?.first!!
                infoLiveData.value = chatInfo to user
            }
        }
    }

    fun onMessage(msg: IMMessage) {
        val type = IMMsgType.getType(msg)
        when {
            IMMsgType.isModeChangeMessage(type) -> {
                // weibo 特有的 mode_change 消息
                changeChatInfo(WeiboChatViewModelOnMessageClosure(msg, this))
            }
            IMMsgType.isMakeFriends(type) -> {
                // 加好友消息
                try {
                    // A missing attribute becomes an empty string, which JSONObject rejects; the
                    // catch then leaves chat info unchanged. Each absent key keeps its current
                    // value.
                    val chatInfo = JSONObject(msg.getStringAttr("chat_info", "") ?: "")
                    val canChat = chatInfo.optBoolean("can_chat", getChatInfo().canChat)
                    val remainCount = chatInfo.optInt("remain_count", getChatInfo().remainCount)
                    val chatReason = chatInfo.optString("chat_reason", getChatInfo().chatReason ?: "")
                    changeChatInfo(WeiboCanChatUpdate(canChat, remainCount, chatReason))
                } catch (e: Exception) {

                }
            }
            // The when takes the first matching branch, so a message of an earlier type never
            // reaches these direction checks.
            msg.direct() == Direct.RECEIVE && IMMsgType.isReplyOfRequestFriends(type) -> {
                // 接收到的 reply 消息
                val reply = msg.getIntAttr("reply", 0) == 1
                changeChatInfo(WeiboFriendReplyUpdate(reply))
            }
            msg.direct() == Direct.RECEIVE && IMMsgType.isRequestFriends(type) -> {
                // 接收到对方的加好友消息
                changeChatInfo(HideFriendApplyUpdate)
            }
            IMMsgType.isUIMessage(msg) -> {
                // With isShowApply 1 only sent messages update, with 2 only received ones, and
                // with 3 either direction, leaving the choice to ApplyStateByDirectionUpdate.
                val showApply = getChatInfo().isShowApply
                if (showApply == 1 && msg.direct() == Direct.SEND) {
                    changeChatInfo(WeiboChatViewModelOnMessageClosure5)
                }
                if (showApply == 2 && msg.direct() == Direct.RECEIVE) {
                    changeChatInfo(WeiboChatViewModelOnMessageClosure6)
                }
                if (showApply == 3) {
                    changeChatInfo(ApplyStateByDirectionUpdate(msg))
                }
            }
        }
    }

    /**
     * If no account is loaded, action is never invoked; otherwise the new chat info is paired with
     * the existing account.
     */
    private fun changeChatInfo(action: (ChatInfo) -> ChatInfo) {
        if (infoLiveData.value?.second != null) {
            infoLiveData.value = action(getChatInfo()) to infoLiveData.value?.second!!
        }
    }

    fun sendMessage(msg: IMMessage) {
        IM.sendMessage(msg)
        // The message is sent whatever the count. For example, a count of 3 becomes 2, while 0
        // stays 0 and never goes negative.
        if (getChatInfo().remainCount > 0) {
            changeChatInfo { it.copy(remainCount = getChatInfo().remainCount - 1) }
        }
    }

    // 聊天前先调用 chatInfo 接口
    fun canChat(text: String, image: String, callback: (Boolean, String?, String) -> Unit) {
        viewModelScope.launch {
            val chatInfo = WeiboModel.getChatInfo(uid, text, image)
            // When the response has no data, the callback is never called.
            val data = chatInfo.data ?: return@launch
            withContext(Dispatchers.Main) {
                callback(data.canChat, data.chatReason, chatInfo.checkedText)
            }
        }
    }

    suspend fun modifyUserRemark(name: String): RespResult<NoneRsp?> = WeiboUserManager.modifyUserRemark(uid, name)

    suspend fun openChat(): Boolean {
        val resp = WeiboModel.getChatInfo(uid, "", "")
        // The response is applied to chat info even when it is not a success; only the returned
        // Boolean reflects the result.
        changeChatInfo(ChatInfoResponseUpdate(resp))
        return resp.isSuccess()
    }
}
