package com.lorrelix.social.im

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorrelix.social.im.ease.EaseIM
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's entry to IM. It keeps the channel-neutral state (login and connection status, unread
 * counts, receive listeners) and runs every operation through the channel's implementation, EaseIM
 * over the Hyphenate SDK.
 */
object IMManager {
    /**
     * Key of the flag, in [sp], that the old channel's conversations were migrated.
     */
    const val MIGRATE_SUCCESS_FLAG_KEY = "migrate_success_flag"

    /**
     * The IM manager's own preferences; set by init.
     */
    lateinit var sp: SharedPreferences
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private val receiveListeners = CopyOnWriteArrayList<MessageListener>()

    private val _statusLiveData =
        MutableLiveData(Pair(LoginStatus.LOGOUT, ConnectionStatus.DISCONNECTED))

    /**
     * Login and connection status; starts as logged out and disconnected.
     */
    @JvmField
    val statusLiveData: LiveData<Pair<LoginStatus, ConnectionStatus>> = _statusLiveData

    fun getStatusLiveData(): LiveData<Pair<LoginStatus, ConnectionStatus>> = statusLiveData

    private val _sendStatusMessageLiveData = MutableLiveData<IMMessage?>()

    /**
     * The last sent message whose send status changed (sending, sent, failed, delivered, read).
     */
    @JvmField
    val sendStatusMessageLiveData: LiveData<IMMessage?> = _sendStatusMessageLiveData

    fun getSendStatusMessageLiveData(): LiveData<IMMessage?> = sendStatusMessageLiveData

    private val totalUnread = MutableLiveData(0)
    private val unreadByUid = ConcurrentHashMap<String, MutableLiveData<Int>>()

    fun init(context: Context, config: IMConfig, debug: Boolean) {
        sp = context.getSharedPreferences("im_manager", Context.MODE_PRIVATE)
        EaseIM.init(context, config, debug)
    }

    fun login(config: IMLoginConfig, callback: LoginCallback) {
        postStatus(LoginStatus.LOGGING, null)
        EaseIM.login(config, object : LoginCallback {
            override fun onSuccess(channel: Channel, userName: String) {
                postStatus(LoginStatus.LOGIN, connectionStatus())
                refreshUnread()
                callback.onSuccess(channel, userName)
            }

            override fun onFailed(channel: Channel, ret: Int, msg: String) {
                postStatus(LoginStatus.FAILED, connectionStatus())
                callback.onFailed(channel, ret, msg)
            }
        })
    }

    fun logout() {
        EaseIM.logout()
        postStatus(LoginStatus.LOGOUT, ConnectionStatus.DISCONNECTED)
        refreshUnread()
    }

    fun addReceiveListener(listener: MessageListener) {
        receiveListeners.addIfAbsent(listener)
    }

    fun removeReceiveListener(listener: MessageListener) {
        receiveListeners.remove(listener)
    }

    /**
     * The callback gets 0 and no error text once the message is sent, else the SDK's error code
     * and text.
     */
    fun sendMessage(msg: IMMessage, callback: (Int, String?) -> Unit) {
        EaseIM.sendMessage(msg, callback)
    }

    /**
     * Keeps the message in its conversation without sending it; asFailed marks it as a failed
     * send.
     */
    fun saveMessage(msg: IMMessage, asFailed: Boolean) {
        EaseIM.saveMessage(msg, asFailed)
    }

    fun createTextMessage(uid: String, text: String, type: ChatType): IMMessage =
        EaseIM.createTextMessage(uid, text, type)

    fun createVoiceMessage(uid: String, uri: Uri, duration: Int, type: ChatType): IMMessage =
        EaseIM.createVoiceMessage(uid, uri, duration, type)

    fun createCommandMessage(uid: String, content: String, type: ChatType): IMMessage =
        EaseIM.createCommandMessage(uid, content, type)

    /**
     * Gives the listener up to count messages before startMsgId (the newest ones when it is
     * null), oldest first. fetchOnline asks for the server's history of a conversation not yet
     * loaded on this device.
     */
    fun loadHistoryMessages(uid: String, startMsgId: String?, count: Int, fetchOnline: Boolean, listener: MessageListener) {
        EaseIM.loadHistoryMessages(uid, startMsgId, count, fetchOnline, listener)
    }

    fun findMessageById(uid: String, msgId: String): IMMessage? = EaseIM.findMessageById(uid, msgId)

    fun lastMessage(uid: String): IMMessage? = EaseIM.lastMessage(uid)

    fun deleteMessage(msg: IMMessage) {
        EaseIM.deleteMessage(msg)
        refreshUnread()
    }

    fun makeMessageRead(msg: IMMessage) {
        EaseIM.makeMessageRead(msg)
        refreshUnread()
    }

    fun cleanAllMessage(uid: String) {
        EaseIM.cleanAllMessage(uid)
        refreshUnread()
    }

    fun deleteConversation(uid: String) {
        EaseIM.deleteConversation(uid)
        refreshUnread()
    }

    fun cleanAllUnreadCount() {
        EaseIM.cleanAllUnreadCount()
        refreshUnread()
    }

    fun cleanUnreadCount(uid: String) {
        EaseIM.cleanUnreadCount(uid)
        refreshUnread()
    }

    fun getTotalUnreadCount(): Int = EaseIM.getTotalUnreadCount()

    fun getUnreadCount(uid: String): Int = EaseIM.getUnreadCount(uid)

    fun getTotalUnreadLiveData(): LiveData<Int> = totalUnread

    /**
     * One LiveData per conversation, kept up to date as messages arrive or are read or deleted.
     */
    fun getUnreadLiveData(uid: String): LiveData<Int> =
        unreadByUid.getOrPut(uid) { MutableLiveData(getUnreadCount(uid)) }

    val allConversations: List<IMConversation>
        @JvmName("allConversationsList") get() = EaseIM.getAllConversations()

    fun getAllConversations(): List<IMConversation> = EaseIM.getAllConversations()

    /**
     * Reads the connection state again and publishes it with the current login status.
     */
    fun updateConnectionsState() {
        postStatus(null, connectionStatus())
    }

    /**
     * Copies the conversation list of the logged-in user from the server; the callback tells
     * whether it worked.
     */
    fun asyncFetchConversationsFromServer(callback: (Boolean) -> Unit) {
        EaseIM.asyncFetchConversationsFromServer { success ->
            refreshUnread()
            callback(success)
        }
    }

    private fun connectionStatus(): ConnectionStatus =
        if (EaseIM.isConnected()) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED

    /**
     * A null part keeps its current value. On the main thread the status changes at once, so a
     * reader right after login or logout sees it; from another thread the main thread applies the
     * latest status.
     */
    private fun postStatus(login: LoginStatus?, connection: ConnectionStatus?) {
        synchronized(_statusLiveData) {
            val current = pendingStatus ?: _statusLiveData.value!!
            pendingStatus = Pair(login ?: current.first, connection ?: current.second)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) applyStatus() else mainHandler.post { applyStatus() }
    }

    private fun applyStatus() {
        val latest = synchronized(_statusLiveData) { pendingStatus!! }
        if (latest != _statusLiveData.value) _statusLiveData.value = latest
    }

    /**
     * The last status posted, so a second post before the main thread ran keeps the first one's
     * parts.
     */
    private var pendingStatus: Pair<LoginStatus, ConnectionStatus>? = null

    // Called by EaseIM as the SDK reports.

    internal fun onConnectionChanged(connected: Boolean) {
        postStatus(null, if (connected) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED)
    }

    /**
     * New messages go to the receive listeners on the main thread.
     */
    internal fun onMessagesReceived(messages: List<IMMessage>) {
        if (messages.isEmpty()) return
        refreshUnread()
        mainHandler.post {
            receiveListeners.forEach { it.onMessage(messages) }
        }
    }

    internal fun onSendStatusChanged(message: IMMessage) {
        _sendStatusMessageLiveData.postValue(message)
    }

    private fun refreshUnread() {
        totalUnread.postValue(getTotalUnreadCount())
        unreadByUid.forEach { (uid, liveData) -> liveData.postValue(getUnreadCount(uid)) }
    }
}
