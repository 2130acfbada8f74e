package com.lorrelix.social.im.ease

import android.content.Context
import android.net.Uri
import com.hyphenate.EMCallBack
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.ChatType
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMConfig
import com.lorrelix.social.im.IMConversation
import com.lorrelix.social.im.IMLoginConfig
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginCallback
import com.lorrelix.social.im.MessageListener
import com.lorrelix.social.im.utils.EaseimLog

/**
 * The Easemob (Hyphenate) channel of IMManager: every IM operation over EMClient and its chat
 * manager, with the SDK's messages and conversations wrapped as EaseMessage and EaseConversation.
 */
object EaseIM {
    private const val TAG = "EaseIM"

    /**
     * Milliseconds the SDK set-up took; -1 until init has run.
     */
    @JvmStatic
    var initTime: Long = -1L
        private set

    private var debug = false

    private val client: EMClient
        get() = EMClient.getInstance()

    fun init(context: Context, config: IMConfig, debug: Boolean) {
        val start = System.currentTimeMillis()
        this.debug = debug
        client.init(context, config.emOptions)
        client.addConnectionListener(object : EMConnectionListener {
            override fun onConnected() {
                log { "connected" }
                IMManager.onConnectionChanged(true)
            }

            override fun onDisconnected(errorCode: Int) {
                log { "disconnected: $errorCode" }
                IMManager.onConnectionChanged(false)
            }
        })
        client.addMultiDeviceListener(MultiDeviceListener())
        client.chatManager().addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                log { "received ${messages.size}" }
                IMManager.onMessagesReceived(messages.map { EaseMessage.createMessage(it) })
            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {
                log { "received ${messages.size} commands" }
                IMManager.onMessagesReceived(messages.map { EaseMessage.createMessage(it) })
            }

            override fun onMessageRead(messages: List<EMMessage>) {
                messages.forEach { IMManager.onSendStatusChanged(EaseMessage.createMessage(it)) }
            }

            override fun onMessageDelivered(messages: List<EMMessage>) {
                messages.forEach { IMManager.onSendStatusChanged(EaseMessage.createMessage(it)) }
            }
        })
        initTime = System.currentTimeMillis() - start
    }

    private fun log(msg: () -> Any?) {
        if (debug) EaseimLog.d(TAG, msg)
    }

    fun isConnected(): Boolean = client.isConnected

    /**
     * Logging in again as the current user succeeds at once; another user is logged out first.
     */
    fun login(config: IMLoginConfig, callback: LoginCallback) {
        val current = client.currentUser
        if (current != null) {
            if (current == config.userName) {
                callback.onSuccess(Channel.EASE, current)
                return
            }
            client.logout(true)
        }
        client.login(config.userName, config.password, object : EMCallBack {
            override fun onSuccess() {
                log { "login ${config.userName}" }
                callback.onSuccess(Channel.EASE, config.userName)
            }

            override fun onError(code: Int, error: String?) {
                log { "login ${config.userName} failed: $code $error" }
                callback.onFailed(Channel.EASE, code, error ?: "")
            }

            override fun onProgress(progress: Int, status: String?) {
                log { "login ${config.userName}: $progress $status" }
            }
        })
    }

    fun logout() {
        client.logout(true)
    }

    fun easeChatType(type: ChatType): EMMessage.ChatType = when (type) {
        ChatType.CHAT -> EMMessage.ChatType.Chat
        ChatType.GROUP -> EMMessage.ChatType.GroupChat
        ChatType.ROOM -> EMMessage.ChatType.ChatRoom
    }

    /**
     * Stores the changed message (its attributes) in its conversation.
     */
    fun updateMessage(message: EMMessage) {
        client.chatManager().updateMessage(message)
    }

    private fun IMMessage.em(): EMMessage = (this as EaseMessage).message

    fun sendMessage(msg: IMMessage, callback: (Int, String?) -> Unit) {
        val message = msg.em()
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                callback(0, null)
                IMManager.onSendStatusChanged(msg)
            }

            override fun onError(code: Int, error: String?) {
                callback(code, error)
                IMManager.onSendStatusChanged(msg)
            }

            override fun onProgress(progress: Int, status: String?) {
                IMManager.onSendStatusChanged(msg)
            }
        })
        client.chatManager().sendMessage(message)
    }

    fun saveMessage(msg: IMMessage, asFailed: Boolean) {
        val message = msg.em()
        if (asFailed) {
            message.setStatus(EMMessage.Status.FAIL)
        }
        client.chatManager().saveMessage(message)
    }

    fun createTextMessage(uid: String, text: String, type: ChatType): IMMessage =
        EaseMessage.createTextMessage(uid, text, type)

    /**
     * The SDK makes no voice message without the recorded file, so a missing file throws.
     */
    fun createVoiceMessage(uid: String, uri: Uri, duration: Int, type: ChatType): IMMessage =
        EaseMessage.createVoiceMessage(uid, uri, duration, type)
            ?: throw IllegalArgumentException("no voice file at $uri")

    fun createCommandMessage(uid: String, content: String, type: ChatType): IMMessage =
        EaseMessage.createCommandMessage(uid, content, type)

    private fun conversation(uid: String): EMConversation? = client.chatManager().getConversation(uid)

    /**
     * The chat manager's conversations are the server's, so an online fetch reads the same store:
     * fetchOnline first copies the server's conversation list when this conversation is not here
     * yet.
     */
    fun loadHistoryMessages(uid: String, startMsgId: String?, count: Int, fetchOnline: Boolean, listener: MessageListener) {
        val load = {
            val messages = conversation(uid)?.loadMoreMsgFromDB(startMsgId, count).orEmpty()
            listener.onMessage(messages.map { EaseMessage.createMessage(it) })
        }
        if (fetchOnline && conversation(uid) == null) {
            asyncFetchConversationsFromServer { load() }
        } else {
            load()
        }
    }

    fun findMessageById(uid: String, msgId: String): IMMessage? =
        conversation(uid)?.getMessage(msgId, false)?.let { EaseMessage.createMessage(it) }

    fun lastMessage(uid: String): IMMessage? =
        conversation(uid)?.lastMessage?.let { EaseMessage.createMessage(it) }

    fun deleteMessage(msg: IMMessage) {
        val message = msg.em()
        client.chatManager().getConversation(message.conversationId())?.removeMessage(message.msgId)
    }

    /**
     * A received message is also acknowledged to its sender as read.
     */
    fun makeMessageRead(msg: IMMessage) {
        val message = msg.em()
        client.chatManager().getConversation(message.conversationId())?.markMessageAsRead(message.msgId)
        if (msg.direct() == Direct.RECEIVE) {
            client.chatManager().ackMessageRead(message.from, message.msgId)
        }
    }

    fun cleanAllMessage(uid: String) {
        conversation(uid)?.clearAllMessages()
    }

    fun deleteConversation(uid: String) {
        client.chatManager().deleteConversation(uid, true)
    }

    fun cleanAllUnreadCount() {
        client.chatManager().markAllConversationsAsRead()
    }

    fun cleanUnreadCount(uid: String) {
        conversation(uid)?.markAllMessagesAsRead()
    }

    fun getTotalUnreadCount(): Int = client.chatManager().unreadMessageCount

    fun getUnreadCount(uid: String): Int = conversation(uid)?.unreadMsgCount ?: 0

    fun getAllConversations(): List<IMConversation> =
        client.chatManager().allConversations.values.map { EaseConversation(it) }

    fun asyncFetchConversationsFromServer(callback: (Boolean) -> Unit) {
        client.chatManager().asyncFetchConversationsFromServer(object : EMValueCallBack<Map<String, EMConversation>> {
            override fun onSuccess(value: Map<String, EMConversation>?) {
                callback(true)
            }

            override fun onError(code: Int, error: String?) {
                log { "fetch conversations failed: $code $error" }
                callback(false)
            }
        })
    }
}
