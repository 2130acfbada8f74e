package com.lorrelix.social.xjfad.im

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.weibo.WeiboAccountManager
import com.hyphenate.chat.EMOptions
import com.hyphenate.push.EMPushConfig
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lorrelix.social.base.ext.isEnvLive
import com.lorrelix.social.base.ext.isEnvSahna
import com.lorrelix.social.base.ext.isValid
import com.lorrelix.social.base.ext.notValid
import com.lorrelix.social.base.ext.toIntOr0
import com.lorrelix.social.base.ext.uid
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.ChatType
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.Direct
import com.lorrelix.social.im.IMConfig
import com.lorrelix.social.im.IMConversation
import com.lorrelix.social.im.IMLoginConfig
import com.lorrelix.social.im.IMManager
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.im.MessageListener
import com.lorrelix.social.im.SendStatus
import com.lorrelix.social.im.utils.EaseimLog
import com.lorrelix.social.live.ImCanChatInfo
import com.lorrelix.social.live.LinkTextMsg
import com.lorrelix.social.live.LiveChatActivity
import com.lorrelix.social.live.LiveUserManager
import com.lorrelix.social.weibo.WeiboUserManager
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.cmds.RequestFriendHandler
import com.lorrelix.social.xjfad.log.AppLog
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.manager.Manager
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.utils.UnixTs
import com.lorrelix.social.xjfad.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmStatic

object IM : Manager() {
    private const val TAG = "IM"

    @JvmStatic
    fun get() = this

    private val context: Application
        get() = GlobalApp.sApp

    var currentLoginType: UserType? = null

    private val cleanPrefix = "clean_"

    var lastLoginName = ""

    private val notificationUis = hashMapOf<String, Int>()

    private val cmdMsgHandlers = listOf<CmdMsgHandler>(
        RequestFriendHandler,
    )

    init {
        IMManager.init(
            context, IMConfig.create()
                .emOptions(EMOptions().apply {
                    setAutoDownloadThumbnail(true)
                    allowChatroomOwnerLeave(true)
                    // Login is driven by loginIM, so the SDK must not log in on its own.
                    setAutoLogin(false)
                    setUsingHttpsOnly(false)
                    setUseFCM(false)
                    setSortMessageByServerTime(true)
                    requireAck = true
                    setRequireDeliveryAck(true)
                    appKey = Constants.EASE_IM_APP_KEY
                    // Vendor push is configured only in the live and sahna environments; other
                    // builds get no push config.
                    if (isEnvLive() || isEnvSahna()) {
                        pushConfig = EMPushConfig.Builder(context)
                            .enableOppoPush(Constants.OPPO_PUSH_APP_KEY, Constants.OPPO_PUSH_APP_SEC)
                            .enableVivoPush().build();
                    }
                }).build(), SocialSDK.config.debug
        )
        // The observer is registered forever on the singleton; a message we sent that has been
        // read is passed to deleteSafeMessage, which deletes it only if it is a safe message.
        IMManager.sendStatusMessageLiveData.observeForever {
            if (it == null) return@observeForever
            if (it.direct() == Direct.SEND && it.sendStatus() == SendStatus.READ) {
                deleteSafeMessage(it)
            }
        }

        EaseimLog.dHook = object : EaseimLog.LogHook {
            override fun d(tag: String, msg: Any?) {
                LogManager.d(tag, msg)
            }

            override fun d(tag: String, msgFun: () -> Any?) {
                LogManager.d(tag, msgFun)
            }

        }
    }

    private val receiveListener: MessageListener = object : MessageListener {
        override fun onMessage(message: List<IMMessage>) {
            // Ignored messages are dropped and deleted before dispatch, so listeners and
            // notifications never see them.
            val msgList = filterIgnoreMessage(message)
            msgDispatcher.postMessage(msgList)
            // A system notification is shown only when no activity of the app is on top.
            if (GlobalApp.sTopActivity == null) {
                showNotification(msgList)
            }
            // Command handling iterates the unfiltered list, so command handlers still see
            // messages that filterIgnoreMessage removed and deleted from storage.
            for (msg in message) {
                globalHandleCmdMessage(msg)
            }
        }
    }



    fun getImStatusLiveData(): LiveData<Pair<LoginStatus, ConnectionStatus>> = IMManager.statusLiveData

    private fun loginIM(type: UserType, username: String, password: String, isRetry: Boolean = false) {
        // An empty user name never reaches the IM server.
        if (username.isEmpty()) {
            return
        }
        // A repeated login under the same name is skipped unless it is a retry, so only a retry
        // can force a new login for an unchanged account.
        if (lastLoginName == username && !isRetry) {
            return
        }
        IMManager.login(IMLoginConfig.create().userName(username).password(password).build(), LoginIMCallback(username, type))
    }


    fun loginIM(type: UserType, isRetry: Boolean) {

        // When the type has no stored credentials, a weibo user's local easemob account is
        // reloaded instead; other types do nothing.
        type.uid?.let {
            loginIM(type, it.username, it.password, isRetry)
        } ?: run {
            if (type.isWeibo()) {
                WeiboAccountManager.readLocalEasemob()
            }

        }

    }


    fun onIMLoginSucceed() {
        // The listener is removed before it is added, so a repeated successful login leaves
        // exactly one registration and each message is not delivered twice.
        IMManager.removeReceiveListener(receiveListener)
        IMManager.addReceiveListener(receiveListener)
        getUnreadLiveData("").removeObserver {  }
    }

    fun onIMLoginFailed() {
        AppLog.d(TAG, "im login failed")
    }

    /**
     * Logout also drops every shown notification and its id mapping, so the next account starts
     * numbering ids at 1.
     */
    override fun onLogout() {
        IMManager.logout()
        msgDispatcher.logout()
        cancelAllNotification()
        notificationUis.clear()
        IMManager.removeReceiveListener(receiveListener)
    }

    fun isAuditMsg(result: Int): Boolean {
        return AuditPunishUtil.isAudit(result)
    }

    fun auditShowFeedback(result: Int): Boolean {
        return AuditPunishUtil.isAudit(result);
    }

    fun sendMessage(msg: IMMessage?, isResend: Boolean = false) {
        msg ?: return
        // Must be called on the main thread. The message is dispatched to local listeners right
        // away, before the send callback reports a result.
        Utils.assetMainThread()
        val start = System.currentTimeMillis()
        IMManager.sendMessage(msg, SendMessageCallback(msg, isResend, start))
        msgDispatcher.postMessage(listOf(msg))
    }

    fun saveMessage(msg: IMMessage?, asFailed: Boolean) {
        msg ?: return
        Utils.assetMainThread()
        IMManager.saveMessage(msg, asFailed)
        msgDispatcher.postMessage(listOf(msg))
    }

    fun createTextMessage(text: String?, isSafeMsg: Boolean, uid: String): IMMessage {
        // A message without a valid target user id is rejected with IllegalArgumentException
        // before anything is created.
        if (!isValid(uid)) {
            throw java.lang.IllegalArgumentException("can't send empty text msg or user id empty")
        }
        return IMManager.createTextMessage(uid,  text ?: "", ChatType.CHAT)
            .apply {
                if (isSafeMsg) {
                    // Type 29 marks a text message as a safe message; other message kinds store
                    // the flag as the safe_mode_attribute boolean instead.
                    saveIntAttr("type", 29)
                }
            }
    }

    fun createHttpImageMessage(uri: String, w: Int, h: Int, uid: String): IMMessage {
        if (!isValid(uid)) {
            throw java.lang.IllegalArgumentException("can't send empty image msg")
        }
        // Image and gif messages are text messages whose body is only a placeholder; the real
        // content travels in the attributes.
        return createTextMessage("[IMG]", false, uid)
            .apply {
                saveIntAttr("type", 10000)
                saveStringAttr("image_url", uri)
                saveIntAttr("width", w)
                saveIntAttr("height", h)
            }
    }

    fun createGifMessage(emojiUrl: String?, tag: String = "", isSafeMsg: Boolean, uid: String): IMMessage {
        // A null emoji url is rejected as well as an invalid user id.
        if (emojiUrl == null || notValid(uid)) {
            throw java.lang.IllegalArgumentException("can't send empty gif msg")
        }
        return createTextMessage("[GIF]", false, uid)
            .apply {
                saveIntAttr("type", 1005)
                saveStringAttr("emoji_url", emojiUrl)
                saveStringAttr("tag", tag)
                saveBoolAttr("safe_mode_attribute", isSafeMsg)
            }
    }

    fun createVoiceMessage(filePath: String, isSafeMsg: Boolean, dur: Int, uid: String): IMMessage {
        val uri = Uri.fromFile(File(filePath))
        val msg = IMManager.createVoiceMessage(uid, uri, dur, ChatType.CHAT)
        msg.saveIntAttr("type", 33)
        msg.saveBoolAttr("safe_mode_attribute", isSafeMsg)
        return msg
    }

    fun createAuditTextMessage(text: String?, isSafeMsg: Boolean, uid: String, data: ImCanChatInfo): IMMessage {
        return createTextMessage(text, isSafeMsg, uid)
            .apply {
                saveIntAttr("error_type", data.result)
                data.saveError(this)
            }
    }
    fun createAuditHttpImageMessage(uri: String, w: Int, h: Int, uid: String, data: ImCanChatInfo): IMMessage {
        return createHttpImageMessage(uri, w, h, uid)
            .apply {
                saveIntAttr("error_type", data.result)
                data.saveError(this)
            }
    }

    fun createAuditVoiceMessage(filePath: String, isSafeMsg: Boolean, dur: Int, uid: String, data: ImCanChatInfo): IMMessage {
        return createVoiceMessage(filePath, isSafeMsg, dur, uid)
            .apply {
                saveIntAttr("error_type", data.result)
                data.saveError(this)
            }
    }
    fun createAuditGifMessage(emojiUrl: String?, tag: String = "", isSafeMsg: Boolean, uid: String, data: ImCanChatInfo): IMMessage {
        return createGifMessage(emojiUrl, tag, isSafeMsg, uid)
            .apply {
                saveIntAttr("error_type", data.result)
                data.saveError(this)
            }
    }
    fun createCommandMessage(uid: String): IMMessage {
        return IMManager.createCommandMessage(uid, "[SafeImageState]", ChatType.CHAT)
    }

    fun createLinkMessage(uid: String, data: LinkTextMsg): IMMessage {
        if (!isValid(uid)) {
            throw java.lang.IllegalArgumentException("can't send empty text msg or user id empty")
        }
        return IMManager.createTextMessage(uid, data.text ?: "", ChatType.CHAT)
            .apply {
                saveIntAttr("type", 1008)
                saveIntAttr("link_start", data.linkStart)
                saveIntAttr("link_length", data.linkLength)
                saveStringAttr("link_color", data.linkColor)
                saveStringAttr("link", data.link)
            }
    }

    fun loadHistoryMsg(uid: String, startId: String?, count: Int, callback: MessageListener) {
        // Once a conversation has been cleaned, history is loaded with the fourth argument false,
        // the reverse of what it gets for a conversation never cleaned.
        val cleared = KvStore.get("$cleanPrefix$uid", false)
        IMManager.loadHistoryMessages(uid, startId, count, !cleared, LoadHistoryMsgListener(callback))
    }

    fun findMessageById(user: String, msgId: String): IMMessage? {
        return IMManager.findMessageById(user, msgId)
    }

    fun getLastMessage(uid: String): IMMessage? {
        return IMManager.lastMessage(uid)
    }

    fun deleteMessage(msg: IMMessage?) {
        msg ?: return
        IMManager.deleteMessage(msg)
        // The delete flag is written to the message after the delete call; a message whose
        // direction is neither send nor receive gets no flag.
        when {
            msg.direct() == Direct.SEND -> {
                msg.saveBoolAttr("send_delete_message_flag", true)
            }
            msg.direct() == Direct.RECEIVE -> {
                msg.saveBoolAttr("receive_delete_message_flag", true)
            }
        }
    }

    fun deleteSafeMessage(message: IMMessage) {
        // Only safe messages from non-system users that are not already deleted get deleted here,
        // so a repeated read status does not delete twice.
        if (!IMMsgType.isSafeMessage(message)) return
        if (Constants.isSystem(message.userName())) return
        if (IMMsgType.isDeletedMessage(message)) return
        deleteMessage(message)
    }

    fun markMessageAsRead(msg: IMMessage) {
        IMManager.makeMessageRead(msg)
    }

    fun cleanAllMessage(uid: String) {
        L.d(TAG, "clean $uid")
        IMManager.cleanAllMessage(uid)
        // 标记消息已清理
        // 加载历史消息的时候会检查这个标记，不需要去获取被清理的消息
        KvStore.set("${cleanPrefix}$uid", true)
        deleteConversation(uid)
    }

    fun deleteConversation(uid: String) {
        IMManager.deleteConversation(uid)
        // Deleting a conversation also removes that user's recorded voice files and photo
        // directory.
        deleteVoiceFile(uid)
        deletePhotoDir(uid)
    }

    fun markConversationAsRead(uid: String) {
        // An invalid uid means all conversations, here and in the two unread-count getters below.
        if (notValid(uid)) {
            IMManager.cleanAllUnreadCount()
        } else {
            IMManager.cleanUnreadCount(uid)
        }
    }

    fun getUnreadCount(uid: String): Int {
        return if (notValid(uid)) {
            IMManager.getTotalUnreadCount()
        } else {
            IMManager.getUnreadCount(uid)
        }
    }

    fun getUnreadLiveData(uid: String): LiveData<Int?> {
        return if (notValid(uid)) {
            IMManager.getTotalUnreadLiveData()
        } else {
            IMManager.getUnreadLiveData(uid)
        }
    }

    fun getSendStatusLiveData(): LiveData<IMMessage?>? {
        return IMManager.sendStatusMessageLiveData
    }

    fun getConversations(): List<IMConversation> {
        return IMManager.allConversations
    }

    fun createVoiceFile(uid: String): File? {
        val parent = Utils.getSafeFileDir(GlobalApp.sApp, "voices/record_$uid")
        // Returns null when the per-user voice directory does not exist. Files are named by the
        // current time in milliseconds, so two recordings in the same millisecond share a name.
        if (!parent.exists()) return null
        return File(parent, UnixTs.currentMS().toString() + ".mp3")
    }

    private fun deleteVoiceFile(userName: String) {
        val parent = Utils.getSafeFileDir(GlobalApp.sApp, "voices/record_$userName")
        Utils.safeDeleteFile(parent)
    }

    fun createPhotoDir(uid: String): File {
        return Utils.getSafeFileDir(GlobalApp.sApp, "photos/photo_$uid")
    }

    private fun deletePhotoDir(userName: String) {
        Utils.safeDeleteFile(Utils.getSafeFileDir(GlobalApp.sApp, "photos/photo_$userName"))
    }

    fun cancelAllNotification() {
        val notifyManager = GlobalApp.sApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notifyManager != null) {
            for (id in notificationUis.values) {
                notifyManager.cancel(id)
            }
            notificationUis.clear()
        }
        Utils.cleanBadge()
    }

    val msgDispatcher = IMMsgDispatcher()

    fun updateConnectionState() {
        IMManager.updateConnectionsState()
    }

    private fun showNotification(messages: List<IMMessage>) {
        // Only the latest marked message per user is kept, so a burst from one user yields one
        // notification.
        val hyphenateMessage = HashMap<String, IMMessage>()
        messages.forEach {
            if (IMMsgType.isMarkedMessage(it)) {
                hyphenateMessage[it.userName()] = it
            }
        }
        hyphenateMessage.values.forEach {
            // Messages with no preview text produce no notification.
            val msg = IMMsgType.previewMessage(GlobalApp.sApp, it) ?: return@forEach
            if (TextUtils.isEmpty(msg)) return@forEach
            val userId = it.userName()
            val countCount = getUnreadCount(userId)
            try {
                // Only weibo and live logins show notifications, and only for users already cached
                // locally.
                val userInfo = when(currentLoginType) {
                    UserType.WEIBO -> WeiboUserManager.getLocalUser(userId)
                    UserType.LIVE -> LiveUserManager.getLocalUser(userId)
                    else -> return@forEach
                } ?: return@forEach
                val uid = userInfo.liveUid
                val nickname: String = userInfo.remark ?: userInfo.nickname ?: ""
                updateNotification(userId, uid, countCount, nickname, msg)
            } catch (e: Exception) {
            }
        }
    }

    private fun updateNotification(userName: String, uid: String?, count: Int, nickname: String, msg: String) {
        val notifyManager = GlobalApp.sApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notifyManager != null) {
            val CHANNEL_ID = "message_count_notification_channel"
            val countStr = GlobalApp.sApp.getString(R.string.social_message_new)

            // The channel is created once on Android O and later; since its sound is null, these
            // notifications vibrate and light up without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && notifyManager.getNotificationChannel(CHANNEL_ID) == null) {
                val notificationChannel = NotificationChannel(CHANNEL_ID, countStr,
                        NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableVibration(true)
                notificationChannel.enableLights(true)
                notificationChannel.setShowBadge(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    notificationChannel.setAllowBubbles(true)
                }
                notificationChannel.setSound(null, null)
                notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                notifyManager.createNotificationChannel(notificationChannel)
            }
            var builder = NotificationCompat.Builder(GlobalApp.sApp,
                    CHANNEL_ID)
            val launcherIntent = when (currentLoginType) {
                // Only live logins have a chat screen to open, so any other login type returns
                // without notifying.
                UserType.LIVE -> LiveChatActivity.getLauncherIntent(GlobalApp.sApp, userName, uid)
                else -> return
            }

            try {
                // The request code is derived from the user name, so each user's chat notification
                // keeps its own PendingIntent, updated with that user's newest launch intent.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                val requestCode = userName.hashCode()
                PushAutoTrackHelper.hookIntentGetActivity(GlobalApp.sApp, requestCode, launcherIntent, flags)
                val contentIntent =
                        PendingIntent.getActivity(GlobalApp.sApp, requestCode, launcherIntent, flags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, GlobalApp.sApp, requestCode, launcherIntent, flags)
                builder.setContentIntent(contentIntent)
                builder = builder.setSmallIcon(SocialSDK.config.notificationIconRes)
                        .setContentTitle(nickname)
                        .setContentText(String.format(Locale.getDefault(), "[%d]%s", count, msg))
                        .setAutoCancel(false)
                        .setNumber(count)
                val notification = builder.build()
                // This assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone,
                // so tapping removes the notification even though setAutoCancel(false) was passed
                // above.
                notification.flags = Notification.FLAG_AUTO_CANCEL
                Utils.setBadge(notification, count)
                // Each user name keeps one id, so a new message from the same user updates that
                // user's existing notification instead of adding another.
                var id = notificationUis[userName]
                if (id == null) {
                    // Ids are handed out as map size plus one, so each user name first seen gets
                    // the next id: the first user gets 1, the second 2. The map is cleared on
                    // logout and in cancelAllNotification, so numbering restarts at 1 afterwards.
                    id = notificationUis.size + 1
                    notificationUis[userName] = id
                    notifyManager.notify(id, notification)
                    PushAutoTrackHelper.onNotify(notifyManager, id, notification)
                } else {
                    notifyManager.notify(id, notification)
                    PushAutoTrackHelper.onNotify(notifyManager, id, notification)
                }

            } catch (error: Throwable) {
                error.printStackTrace()
                val saData = SaData().apply {
                    putString(SaCol.SOURCE, IM::class.java.name)
                    putString(SaCol.ERROR_MESSAGE, error.message)
                }
                SaUtils.track(SaPage.CustomErrorMsg, saData)
            }
        }
    }

    internal fun statsSendMsg(msg: IMMessage, isResend: Boolean, start: Long, ret: Int, error: String?) {
        try {
            val ext = JSONObject()
            ext.put("im_send_uid", AccountManager.get().uid)
            // A receiver name that is not numeric is reported as 0.
            ext.put("im_receive_uid", msg.userName().toIntOr0())
            ext.put("im_msg_type", msg.msgType().name)
            ext.put("im_msg_id", msg.msgId())
            ext.put("im_network", Utils.getNetworkType(GlobalApp.sApp))
            ext.put("im_start_ts", start)
            ext.put("im_end_ts", System.currentTimeMillis())
            ext.put("im_result", ret)
            ext.put("im_error", error)
            ext.put("im_is_safe_mode", IMMsgType.isSafeMessage(msg))
            ext.put("im_custom_type", IMMsgType.getType(msg))
            ext.put("im_channel", msg.channel().name)
            SensorsManager.get().reportEvent(if (isResend) "resend_msg" else "send_msg", ext)
        } catch (error: Exception) {
        }
    }

    internal fun statsLogin(username: String, channel: Channel, ret: Int, error: String?) {
        try {
            val ext = JSONObject()
            // A numeric user name above zero is reported as a uid; any other name is reported as
            // text.
            val uid = username.toIntOrNull()
            if (uid != null && uid > 0) {
                ext.put("im_login_uid", uid)
            } else {
                ext.put("im_login_name", username)
            }
            ext.put("im_network", Utils.getNetworkType(GlobalApp.sApp))
            ext.put("im_result", ret)
            ext.put("im_channel", channel.name)
            ext.put("im_error", error)
            SensorsManager.get().reportEvent("login_event", ext)
        } catch (error: java.lang.Exception) {
        }
    }

    internal fun filterIgnoreMessage(msgs: List<IMMessage>?): List<IMMessage> {
        if (msgs.isNullOrEmpty()) return arrayListOf()
        return msgs.toMutableList().apply {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val msg = iterator.next()
                if (IMMsgType.isIgnoreMessage(msg)) {
                    iterator.remove()
                    deleteMessage(msg)
                }
            }
        }
    }

    private fun globalHandleCmdMessage(msg: IMMessage) {
        val handlers = cmdMsgHandlers.filter {
            it.supportMsgType(IMMsgType.getType(msg))
        }
        if (handlers.isNotEmpty()) {
            // Matching command handlers run on the main thread in a global coroutine, outside any
            // screen's lifecycle.
            GlobalScope.launch(Dispatchers.Main, block = GlobalHandleCmdBlock(
                handlers,
                msg
            ))
        }
    }
}
