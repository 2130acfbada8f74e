/*
 * Holds the chat state for one peer in a live room as a ChatInfo and ImAccountInfo pair in
 * infoLiveData, which the UI observes. Messages for uid come from the flow collected in init and
 * pass through onMessage, which rewrites ChatInfo fields such as safeMode, canChat, remainCount
 * and isShowApply. loadInfo has to publish a pair first, since changeChatInfo ignores every update
 * while infoLiveData is empty. Sent and saved messages are tagged with liveUid before IM receives
 * them.
 */
package com.lorrelix.social.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.live.base.dao.DataJavaModule
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.resp.IMResp
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.ui.adapter.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LiveChatViewModel(
    val uid: String,
    val liveUid: String,
    var msgData: MsgData?
) : ViewModel() {

    private val imResp = IMResp()

    //ChatInfo最终要展示到ui的状态
    val infoLiveData = MutableLiveData<Pair<ChatInfo, ImAccountInfo>>()

    fun getUserInfo(): ImAccountInfo {
        // Before loadInfo succeeds, this falls back to the current account from DataJavaModule.
        return infoLiveData.value?.second ?: DataJavaModule.getUserInfo().toImAccount()
    }

    fun getChatInfo(): ChatInfo {
        return infoLiveData.value?.first
            ?: ChatInfo()
    }

    val userInfo: ImAccountInfo
        /**
         * The JvmName keeps this getter's JVM signature from clashing with getUserInfo().
         */
        @JvmName("userInfoValue") get() = getUserInfo()

    val chatInfo: ChatInfo
        @JvmName("chatInfoValue") get() = getChatInfo()

    /**
     * 对方是否为内置用户或系统
     */
    val isSystem = Constants.isSystem(uid)

    /**
     * 对方是否为自定义用户或系统
     */
    val isCustom = Constants.isCustom(uid)

    val imStatusLiveData: LiveData<Pair<LoginStatus, ConnectionStatus>> = IM.imStatusLiveData

    init {
        // Collection lasts as long as viewModelScope, so onMessage runs for each message from
        // construction until the ViewModel is cleared.
        viewModelScope.launch {
            getMsgFlow().collect { onMessage(it) }
        }
    }

    fun getMyName(): String {
        return DataJavaModule.getUserInfo().nickname
    }

    fun getMsgFlow(): Flow<IMMessage> {
        return imResp.getMsgFlow(uid = uid)
    }

    suspend fun loadInfo(): RespResult<LiveData<Pair<ChatInfo, ImAccountInfo>>?> =
        coroutineScope {
            val userInfoChanges = LiveUserManager.createLiveData(uid)
            // Both requests run concurrently, and empty text and image ask only for the current
            // chat info.
            val chatDef = async { LiveModel.getChatInfo(uid, "", "") }
            val userDef = async { LiveUserManager.promiseGetUser(uid) }
            val chat = chatDef.await()
            val user = userDef.await()

            // A missing chat payload or a missing user returns code -1 and leaves infoLiveData
            // unset, so later ChatInfo updates stay no-ops.
            return@coroutineScope if (chat.data == null || user == null) {
                RespResult(-1, "", null)
            } else {
                // Copies the response's result onto the ChatInfo before it is published.
                chat.data?.result = chat.result
                infoLiveData.value = chat.data!! to user
                // User changes are observed only after a successful load.
                listenUserInfo(userInfoChanges)
                RespResult(0, "", infoLiveData)
            }
        }

    private fun listenUserInfo(user: LiveData<ImAccountInfo>) {
        viewModelScope.launch {
            // Each account update keeps the latest ChatInfo and replaces only the account half of
            // the pair.
            user.asFlow().collect { info ->
                infoLiveData.value = getChatInfo() to info
            }
        }
    }

    fun onMessage(msg: IMMessage) {
        val msgType = IMMsgType.getType(msg)
        //聊天模式改变的消息
        if (IMMsgType.isModeChangeMessage(msgType)) {
            changeChatInfo {
                // If the attribute is absent, the current safeMode is kept.
                val isSafeModel = msg.getIntAttr("safe_mode", getChatInfo().safeMode)
                it.copy(safeMode = isSafeModel)
            }
            //系统消息意为可能添加好友了
        } else if (IMMsgType.isMakeFriends(msgType)) {
            try {
                // A missing chat_info gives an empty string, which JSONObject rejects, so the
                // empty catch leaves state unchanged; each opt call falls back to the current
                // value.
                val jsonObject = JSONObject(msg.getStringAttr("chat_info", "") ?: "")
                val canChat = jsonObject.optBoolean("can_chat", getChatInfo().canChat)
                val remainCount = jsonObject.optInt("remain_count", getChatInfo().remainCount)
                val chatReason = jsonObject.optString("chat_reason", getChatInfo().chatReason ?: "")
                changeChatInfo {
                    it.copy(
                        canChat = canChat,
                        remainCount = remainCount,
                        chatReason = chatReason,
                        isShowApply = 0
                    )
                }
            } catch (e: Exception) {
            }
        } else {
            if (msg.direct() == Direct.RECEIVE && IMMsgType.isReplyOfRequestFriends(msgType)) {
                // A reply of 1 sets isShowApply to 0, and any other value sets it to 4.
                val isAgreed = msg.getIntAttr("reply", 0) == 1
                //对方同意则不显示请求添加好友
                changeChatInfo { it.copy(isShowApply = if (isAgreed) 0 else 4) }
            } else if (msg.direct() == Direct.RECEIVE && IMMsgType.isRequestFriends(msgType)) {
                changeChatInfo { it.copy(isShowApply = 0) }
            } else if (IMMsgType.isUIMessage(msg)) {
                //卡片消息已消息作为录卡成功信号
                val isShowApply = getChatInfo().isShowApply
                // isShowApply is read once before these checks. For example, 1 with a sent card
                // becomes 4, 2 with a received card becomes 4, and 3 becomes 1 on a received card
                // or 2 on a sent one.
                if (isShowApply == 1 && msg.direct() == Direct.SEND) {
                    changeChatInfo { it.copy(isShowApply = 4) }
                }
                if (isShowApply == 2 && msg.direct() == Direct.RECEIVE) {
                    changeChatInfo { it.copy(isShowApply = 4) }
                }
                //显示了两个都隐藏，显示一个则将另一个隐藏
                if (isShowApply == 3) {
                    changeChatInfo { it.copy(isShowApply = if (msg.direct() == Direct.RECEIVE) 1 else 2) }
                }
            }
        }
    }

    internal fun changeChatInfo(action: (old: ChatInfo) -> ChatInfo) {
        // No-op until a pair exists, so the second element is non-null below.
        if (infoLiveData.value?.second == null) return
        infoLiveData.value = action(getChatInfo()) to infoLiveData.value!!.second!!
    }

    fun sendMessage(msg: IMMessage) {
        msg.saveStringAttr("liveUid", liveUid)
        IM.sendMessage(msg = msg)
        //如果免费数量大于了则发出去后直接减少一次
        if (getChatInfo().remainCount > 0) {
            changeChatInfo { it.copy(remainCount = getChatInfo().remainCount - 1) }
        }
    }

    fun saveMessage(msg: IMMessage, asFailed: Boolean) {
        msg.saveStringAttr("liveUid", liveUid)
        IM.saveMessage(msg, asFailed)
    }

    fun canChat(text: String, image: String, callback: (msg: ImCanChatInfo) -> Unit) {
        viewModelScope.launch {
            val resp = LiveModel.getChatInfo(uid, text, image)
            // A failed response that still carries data triggers both callbacks, the audit path
            // first, and both run on the main thread.
            if (resp.data != null) {
                withContext(Dispatchers.Main) { canChatAudit(resp, callback, resp.data!!) }
            }
            if (!resp.isSuccess()) {
                withContext(Dispatchers.Main) {
                    canChatResult(resp, callback, text, image)
                }
            }
        }
    }

    suspend fun modifyUserRemark(name: String) : ZpResult<ZpEmpty> {
        return LiveUserManager.modifyUserRemark(uid, name)
    }

    suspend fun openChat(): Boolean {
        val resp = LiveModel.getChatInfo(uid, "", "")
        // Replaces the whole ChatInfo with the fresh one, keeps the old one when data is null, and
        // reports success independently.
        changeChatInfo {
            resp.data ?: it
        }
        return resp.isSuccess()
    }

}
