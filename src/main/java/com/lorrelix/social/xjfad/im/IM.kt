/*
 * Wraps IMManager in a singleton that the app uses for chat. The init block runs once, on first
 * access to IM: it builds EMOptions and push settings and initialises IMManager. loginIM starts a
 * login only when the name differs from lastLoginName or the caller forces it. onIMLoginSucceed
 * then attaches receiveListener, which filters incoming messages, passes them to msgDispatcher and
 * PrivateMessageManager, shows notifications when no activity is on top, and routes command
 * messages to cmdMsgHandlers. The builder methods stamp custom attributes on IMManager messages.
 * notificationUis is shared by updateNotification, cancelAllNotification and onLogout, and send
 * and login results go out as analytics events.
 */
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
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.WeiboAccountManager
import com.hyphenate.chat.EMOptions
import com.hyphenate.push.EMPushConfig
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lorrelix.social.PrivateMessageManager
import com.lorrelix.social.base.ext.isValid
import com.lorrelix.social.base.ext.notValid
import com.lorrelix.social.base.ext.uid
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.Channel
import com.lorrelix.social.im.ChatType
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
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.cmds.RequestFriendHandler
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.manager.Manager
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.utils.UnixTs
import com.lorrelix.social.xjfad.utils.Utils
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Overrides onLogout from Manager, so logout cleanup runs through that hook.
 */
object IM : Manager() {
    private const val TAG = "IM"
    /**
     * Receives every sent message, every saved message and every filtered incoming batch, so views
     * driven by it see local changes without waiting for the server.
     */
    val msgDispatcher = IMMsgDispatcher()
    /**
     * Maps a user id (the message userName) to the notification id used for that user. A new user
     * gets size + 1, so ids start at 1 again after the map is cleared.
     */
    private val notificationUis = HashMap<String, Int>()
    /**
     * The key "clean_" + uid is set to true by cleanAllMessage, and loadHistoryMsg reads it back
     * to decide whether the first page may come from the server.
     */
    private const val cleanPrefix = "clean_"
    /**
     * Picks which user cache showNotification reads. updateNotification builds a notification only
     * for LIVE, so null or any other value shows nothing.
     */
    var currentLoginType: UserType? = null
    /**
     * Compared against the requested name in the private loginIM, so a repeated login with the
     * same name is skipped unless forced.
     */
    var lastLoginName = ""

    /**
     * Resolved from GlobalApp on every access, so GlobalApp must already hold the application
     * before IM is first touched, because init uses it.
     */
    private val context: Application
        get() = GlobalApp.getSApp()

    init {
        val emOptions = EMOptions().apply {
            setAutoDownloadThumbnail(true)//设置接收到图片消息是否自动下载缩略图
            allowChatroomOwnerLeave(true)
            // Auto login is off, so a session only starts through loginIM.
            isAutoLogin = false//不自动登录
            setUsingHttpsOnly(false)//是否只使用 https
            setUseFCM(false)
            isSortMessageByServerTime = true//是否根据服务器端消息时间排列消息
            isRequireAck = true//设置消息发送时是否需要服务器回执(ack)
            isRequireDeliveryAck =
                true//设置发送消息时是否需要送达回执
            appKey = Constants.EASE_IM_APP_KEY
        }
        // Push vendors are set up only for the Live and Sahna flavors. The vivo switch reads the
        // privacy agreement once, at init time, so agreeing later does not change it here.
        if (DevConstants.FLAVOR in arrayOf(Flavor.Live, Flavor.Sahna)) {
            val pushConfig = EMPushConfig.Builder(context)
                .enableOppoPush(Constants.OPPO_PUSH_APP_KEY, Constants.OPPO_PUSH_APP_SEC)
                .enableVivoPush(LiveBaseHook.isAgreePrivacy.invoke())
                .build()
            emOptions.pushConfig = pushConfig
        }
        val config = IMConfig.create().emOptions(emOptions).build()
        IMManager.init(context, config, SocialSDK.getConfig().debug)
        // This observer is never removed and lives as long as the singleton. A sent message that
        // reaches READ goes to deleteSafeMessage, which removes it only when it is a safe message,
        // not from a system account and not already deleted.
        IMManager.getSendStatusMessageLiveData().observeForever { msg ->
            if (msg != null && msg.direct() == Direct.SEND && msg.sendStatus() == SendStatus.READ) {
                this.deleteSafeMessage(msg)
            }
        }

        // Routes the chat layer's debug logging to LogManager, covering both the eager form and
        // the lazily built message form.
        EaseimLog.dHook = object : EaseimLog.LogHook {
            override fun d(tag: String, msg: Any?) {
                LogManager.d(tag, msg)
            }

            override fun d(tag: String, msgFun: () -> Any?) {
                LogManager.d(tag, msgFun)
            }

        }
    }

    /**
     * Lets Java callers write IM.get() and receive this same object.
     */
    @JvmStatic
    fun get() = IM

    /**
     * Opened lazily under the ID "KvStore". It holds the clean flags, which take precedence over
     * KvStore in loadHistoryMsg.
     */
    val kvCache: KVCache by lazy { KVCache.withID("KvStore") }

    val imStatusLiveData: LiveData<Pair<LoginStatus, ConnectionStatus>>
        get() = IMManager.getStatusLiveData()

    /**
     * Returns without a call for an empty name. Otherwise it logs in when the name differs from
     * lastLoginName or force is true, and IMLoginCallback receives the name and type for the
     * result.
     */
    private fun loginIM(
        type: UserType,
        loginName: String,
        password: String,
        force: Boolean = false
    ) {
        if (loginName.isEmpty()) {
            return
        }
        if (lastLoginName != loginName || force) {
            val config = IMLoginConfig.create().userName(loginName).password(password).build()
            IMManager.login(config, IMLoginCallback(loginName, type))
        }
    }

    /**
     * Credentials come from the type's uid extension. When they are missing, a Weibo type triggers
     * readLocalEasemob and the method returns without logging in. retry is passed on as force.
     */
    fun loginIM(type: UserType, retry: Boolean) {
        val info: EasemobItem? = type.uid
        if (info == null) {
            if (type.isWeibo()) {
                WeiboAccountManager.readLocalEasemob()
            }
            return
        }
        loginIM(type, info.username, info.password, retry)
    }

    /**
     * Filtering comes first, and it also deletes ignored messages from storage; the dispatcher and
     * PrivateMessageManager then get the remaining list. Notifications appear only when GlobalApp
     * has no top activity. Command handling iterates the unfiltered batch.
     */
    private val receiveListener: MessageListener = object : MessageListener {
        override fun onMessage(message: List<IMMessage>) {
            val filterMessages = filterIgnoreMessage(message)
            msgDispatcher.postMessage(filterMessages)
            PrivateMessageManager.onReceiveMessage(filterMessages)
            if (GlobalApp.sTopActivity == null) {
                showNotification(filterMessages)
            }
            message.forEach {
                globalHandleCmdMessage(it)
            }
        }
    }

    /**
     * IM 登录成功
     */
    fun onIMLoginSucceed() {
        // Removing before adding keeps a repeated successful login from registering the listener a
        // second time.
        IMManager.removeReceiveListener(receiveListener)
        IMManager.addReceiveListener(receiveListener)
        getUnreadLiveData("").removeObserver(Observer {
        })
    }

    /**
     * IM 登录失败
     */
    fun onIMLoginFailed() {
        L.d(TAG) { "im login failed" }
    }

    /**
     * Logs out of IMManager, resets the dispatcher, cancels the tracked notifications and empties
     * the id map, then detaches receiveListener so no further messages are handled.
     */
    override fun onLogout() {
        IMManager.logout()
        msgDispatcher.logout()
        cancelAllNotification()
        notificationUis.clear()
        IMManager.removeReceiveListener(receiveListener)
    }

    /**
     * Both this and auditShowFeedback return AuditPunishUtil.isAudit for the same result code.
     */
    fun isAuditMsg(result: Int): Boolean {
        return AuditPunishUtil.isAudit(result)
    }

    fun auditShowFeedback(result: Int): Boolean {
        return AuditPunishUtil.isAudit(result)
    }

    /**
     * A null message is ignored, and the call must be made on the main thread. The start time is
     * taken before submission so the stats span the whole send. The message is posted to the
     * dispatcher right after it is handed to IMManager, without waiting for the callback.
     */
    fun sendMessage(msg: IMMessage?, retry: Boolean = false) {
        if (msg != null) {
            Utils.assetMainThread()
            val sendTs = System.currentTimeMillis()
            IMManager.sendMessage(msg) { code, error ->
                Log.e(TAG, error ?: "")
                statsSendMsg(msg, retry, sendTs, code.toInt(), error)
            }
            msgDispatcher.postMessage(listOf(msg))
        }
    }

    /**
     * Stores the message locally, marked failed when asFailed is true, and posts it so views show
     * it like a sent one.
     */
    fun saveMessage(msg: IMMessage?, asFailed: Boolean) {
        if (msg != null) {
            Utils.assetMainThread()
            IMManager.saveMessage(msg, asFailed)
            msgDispatcher.postMessage(listOf(msg))
        }
    }

    /**
     * Throws IllegalArgumentException when uid fails isValid. A null text becomes an empty string.
     * When isSafe is true, the int attribute "type" is set to 29.
     */
    fun createTextMessage(text: String?, isSafe: Boolean, uid: String): IMMessage {
        if (!uid.isValid()) {
            throw IllegalArgumentException("can't send empty text msg or user id empty")

        }
        return IMManager.createTextMessage(uid, text ?: "", ChatType.CHAT).apply {
            if (isSafe) {
                saveIntAttr("type", 29)
            }
        }
    }

    /**
     * Built on createTextMessage with the body "[IMG]" and isSafe false, then "type" is set to
     * 10000 along with the URL and the dimensions as given.
     */
    fun createHttpImageMessage(uri: String, width: Int, height: Int, uid: String): IMMessage {
        if (!uid.isValid()) {
            throw IllegalArgumentException("can't send empty image msg")
        }
        return createTextMessage("[IMG]", false, uid).apply {
            saveIntAttr("type", 10000)
            saveStringAttr("image_url", uri)
            saveIntAttr("width", width)
            saveIntAttr("height", height)
        }
    }

    /**
     * Throws when url is null or uid is not valid. Unlike text messages, the safe flag is kept as
     * the boolean "safe_mode_attribute", while "type" is set to 1005.
     */
    fun createGifMessage(url: String?, tag: String = "", isSafe: Boolean, uid: String): IMMessage {
        if (url == null || uid.notValid()) {
            throw IllegalArgumentException("can't send empty gif msg")
        }
        return createTextMessage("[GIF]", false, uid).apply {
            saveIntAttr("type", 1005)
            saveStringAttr("emoji_url", url)
            saveStringAttr("tag", tag)
            saveBoolAttr("safe_mode_attribute", isSafe)
        }
    }

    /**
     * There is no uid check here.
     */
    fun createVoiceMessage(filePath: String, isSafe: Boolean, duration: Int, uid: String): IMMessage {
        // The path is wrapped as a file Uri; the file's existence is not checked here.
        val uri = Uri.fromFile(File(filePath))
        return IMManager.createVoiceMessage(uid, uri, duration, ChatType.CHAT).apply {
            // Voice messages carry type 33, and the safe flag is kept as a boolean attribute, as
            // for GIFs.
            saveIntAttr("type", 33)
            saveBoolAttr("safe_mode_attribute", isSafe)
        }
    }

    /**
     * Each audit builder calls its plain builder, stores data.result as "error_type" and then lets
     * data.saveError add its own attributes, so the plain builder's checks and exceptions still
     * apply.
     */
    fun createAuditTextMessage(
        text: String?,
        isSafe: Boolean,
        uid: String,
        data: ImCanChatInfo
    ): IMMessage {
        return createTextMessage(text, isSafe, uid).apply {
            saveIntAttr("error_type", data.result)
            data.saveError(this)
        }
    }

    fun createAuditHttpImageMessage(
        uri: String,
        width: Int,
        height: Int,
        uid: String,
        data: ImCanChatInfo
    ): IMMessage {
        // Same pattern as the text variant: the image attributes are set first, then the audit
        // fields.
        return createHttpImageMessage(uri, width, height, uid).apply {
            saveIntAttr("error_type", data.result)
            data.saveError(this)
        }
    }

    fun createAuditVoiceMessage(
        filePath: String,
        isSafe: Boolean,
        dur: Int,
        uid: String,
        data: ImCanChatInfo
    ): IMMessage {
        // Same pattern for voice messages, with no uid check, just like createVoiceMessage.
        return createVoiceMessage(filePath, isSafe, dur, uid).apply {
            saveIntAttr("error_type", data.result)
            data.saveError(this)
        }
    }

    fun createAuditGifMessage(
        url: String?,
        tag: String = "",
        isSafe: Boolean,
        uid: String,
        data: ImCanChatInfo
    ): IMMessage {
        // Same pattern for GIF messages; the null url and invalid uid checks of createGifMessage
        // still throw.
        return createGifMessage(url, tag, isSafe, uid).apply {
            saveIntAttr("error_type", data.result)
            data.saveError(this)
        }
    }

    /**
     * Builds a command message whose action is the fixed string "[SafeImageState]". No uid check
     * is done.
     */
    fun createCommandMessage(uid: String): IMMessage {
        return IMManager.createCommandMessage(uid, "[SafeImageState]", ChatType.CHAT)
    }

    /**
     * Uses the same uid check as createTextMessage. "type" is set to 1008, and the link range,
     * colour and target are copied from data as given.
     */
    fun createLinkMessage(uid: String, data: LinkTextMsg): IMMessage {
        if (!uid.isValid()) {
            throw IllegalArgumentException("can't send empty text msg or user id empty")

        }
        return IMManager.createTextMessage(uid, data.text ?: "", ChatType.CHAT).apply {
            saveIntAttr("type", 1008)
            saveIntAttr("link_start", data.linkStart)
            saveIntAttr("link_length", data.linkLength)
            saveStringAttr("link_color", data.linkColor)
            saveStringAttr("link", data.link)
        }

    }

    /**
     * The KvStore value is the default and kvCache overrides it when it holds the key. For
     * example, with KvStore true and no kvCache entry, isClean is true and comments is false, so
     * IMManager does not load from the server first. The callback is wrapped in
     * IMLoadHistoryMsgListener.
     */
    fun loadHistoryMsg(uid: String, startMsgId: String?, count: Int, callback: MessageListener) {
        //若清除过消息
        var isClean = KvStore.get(cleanPrefix + uid, false )
        isClean = kvCache.getBoolean(cleanPrefix + uid, isClean )
        //true 表示需要首次加载在线消息
        val comments = !isClean
        IMManager.loadHistoryMessages(uid, startMsgId, count, comments, IMLoadHistoryMsgListener(callback))
    }

    fun findMessageById(user: String, msgId: String) = IMManager.findMessageById(user, msgId)

    fun getLastMessage(uid: String) = IMManager.lastMessage(uid)

    /**
     * A null message is ignored. After deleting it in IMManager, a direction-specific boolean flag
     * is written on the in-memory object. Messages with another direction get no flag.
     */
    fun deleteMessage(message: IMMessage?) {
        if (message != null) {
            IMManager.deleteMessage(message)
            when (message.direct()) {
                Direct.SEND -> message.saveBoolAttr("send_delete_message_flag", true)
                Direct.RECEIVE -> message.saveBoolAttr("receive_delete_message_flag", true)
                else -> Unit
            }
        }
    }

    /**
     * Deletes only when all three hold: the message is a safe message, the sender is not a system
     * account per Constants.isSystem, and it is not already marked deleted.
     */
    fun deleteSafeMessage(message: IMMessage) {
        if (IMMsgType.isSafeMessage(message)) {
            if (!Constants.isSystem(message.userName()) && !IMMsgType.isDeletedMessage(message)) {
                deleteMessage(message)
            }
        }
    }

    fun markMessageAsRead(msg: IMMessage) {
        IMManager.makeMessageRead(msg)
    }

    /**
     * Clears the stored messages, records the clean flag in kvCache for loadHistoryMsg, then
     * removes the conversation along with its voice and photo directories.
     */
    fun cleanAllMessage(uid: String) {
        L.d(TAG, "clean $uid")
        IMManager.cleanAllMessage(uid)
        kvCache.put(cleanPrefix + uid, true)
        deleteConversation(uid)
    }

    /**
     * Removes the conversation, then the per-user voice and photo directories that createVoiceFile
     * and createPhotoDir use.
     */
    fun deleteConversation(uid: String) {
        IMManager.deleteConversation(uid)
        deleteVoiceFile(uid)
        deletePhotoDir(uid)
    }

    /**
     * An invalid or empty uid clears the unread counts of every conversation instead of one.
     */
    fun markConversationAsRead(uid: String) {
        if (uid.notValid()) {
            IMManager.cleanAllUnreadCount()
        } else {
            IMManager.cleanUnreadCount(uid)
        }
    }

    /**
     * An invalid uid returns the total unread count across conversations.
     */
    fun getUnreadCount(uid: String): Int {
        return if (uid.notValid()) {
            IMManager.getTotalUnreadCount()
        } else {
            IMManager.getUnreadCount(uid)
        }
    }

    /**
     * An invalid uid returns the total unread LiveData. onIMLoginSucceed asks for it with an empty
     * string.
     */
    fun getUnreadLiveData(uid: String): LiveData<Int> {
        return if (uid.notValid()) {
            IMManager.getTotalUnreadLiveData()
        } else {
            IMManager.getUnreadLiveData(uid)
        }
    }

    fun getSendStatusLiveData() = IMManager.getSendStatusMessageLiveData()

    fun getConversations(): List<IMConversation> {
        return IMManager.getAllConversations()
    }

    /**
     * Returns null when the per-user record directory does not exist. Otherwise it returns a file
     * named with the current milliseconds plus ".mp3", which is not created here.
     */
    fun createVoiceFile(uid: String): File? {
        val dir = Utils.getSafeFileDir(GlobalApp.getSApp(), "voices/record_$uid")
        return if (dir.exists()) File(dir, UnixTs.currentMS().toString() + ".mp3") else null
    }

    /**
     * Must use the same relative path as createVoiceFile, or old recordings stay on disk.
     */
    private fun deleteVoiceFile(uId: String) {
        Utils.safeDeleteFile(Utils.getSafeFileDir(GlobalApp.getSApp(), "voices/record_$uId"))
    }

    fun createPhotoDir(uid: String): File {
        return Utils.getSafeFileDir(GlobalApp.getSApp(), "photos/photo_$uid")
    }

    /**
     * Must use the same relative path as createPhotoDir.
     */
    private fun deletePhotoDir(uId: String) {
        Utils.safeDeleteFile(Utils.getSafeFileDir(GlobalApp.getSApp(), "photos/photo_$uId"))
    }


    /**
     * Cancels only the ids recorded in notificationUis and clears the map. The badge is cleaned
     * even when the notification service is unavailable.
     */
    fun cancelAllNotification() {
        (GlobalApp.getSApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.run {
            for (notification in notificationUis.values) {
                cancel(notification)
            }
            notificationUis.clear()
        }
        Utils.cleanBadge()
    }

    fun updateConnectionState() {
        IMManager.updateConnectionsState()
    }

    /**
     * Keeps the last marked message per user, since later entries overwrite earlier ones: A1, B1,
     * A2 yields A2 and B1. Users with an empty preview are skipped, users missing from the local
     * cache get nothing, and any exception is swallowed.
     */
    private fun showNotification(messages: List<IMMessage>) {
        val lastMessages = HashMap<String, IMMessage>()
        messages.forEach {
            if (IMMsgType.isMarkedMessage(it)) {
                lastMessages[it.userName()] = it
            }
        }
        lastMessages.values.forEach {
            val message = IMMsgType.previewMessage(GlobalApp.getSApp(), it)
            if (!TextUtils.isEmpty(message)) {
                val uId = it.userName()
                val count = getUnreadCount(uId)
                try {
                    when (currentLoginType) {
                        UserType.WEIBO -> {
                            WeiboUserManager.getLocalUser(uId)?.run {
                                val liveUid = this.liveUid
                                val nickname = this.remark ?: this.nickname ?: ""
                                updateNotification(uId, liveUid, count, nickname, message!!)
                            }
                        }
                        UserType.LIVE -> {
                            LiveUserManager.getLocalUser(uId)?.run {
                                val liveUid = this.liveUid
                                val nickname = this.remark ?: this.nickname ?: ""
                                updateNotification(uId, liveUid, count, nickname, message!!)
                            }
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * On API 26 and above, the channel is created once if absent. A notification is built only
     * when currentLoginType is LIVE. Everything is skipped when the notification service is null.
     */
    private fun updateNotification(
        uId: String,
        liveUid: String,
        count: Int,
        nickname: String,
        message: String
    ) {
        (GlobalApp.getSApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.run notificationManager@{
            val channelName = GlobalApp.getSApp().getString(R.string.social_message_new)

            //创建 channelId
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                if (getNotificationChannel("message_count_notification_channel") == null) {
                    // Android keeps a channel's settings after it is first created, so edits here
                    // only reach devices that do not have the channel yet.
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val channel =
                        NotificationChannel("message_count_notification_channel", channelName, importance).apply {
                            enableVibration(true)
                            enableLights(true)
                            setShowBadge(true) //显示 Badge
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                setAllowBubbles(true)
                            }
                            setSound(null, null) //不要声音
                            setImportance(NotificationManager.IMPORTANCE_HIGH)
                        }
                    // Register the channel with the system
                    createNotificationChannel(channel)
                }
            }
            val builder = NotificationCompat.Builder(GlobalApp.getSApp(), "message_count_notification_channel")


            when (currentLoginType) {
                UserType.LIVE -> {
                    val intent = LiveChatActivity.getLauncherIntent(GlobalApp.getSApp(), uId, liveUid)
                    try {
                        // The user id's hash is the request code, so each user gets a separate
                        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras for the same
                        // user.
                        val requestCode = uId.hashCode()
                        // The push tracking hooks wrap PendingIntent.getActivity before and after,
                        // with the same arguments, so analytics can link the intent to the
                        // notification.
                        PushAutoTrackHelper.hookIntentGetActivity(
                            GlobalApp.getSApp(),
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val pendingIntent = PendingIntent.getActivity(
                            GlobalApp.getSApp(), requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        PushAutoTrackHelper.hookPendingIntentGetActivity(
                            pendingIntent,
                            GlobalApp.getSApp(),
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // The text reads count in brackets before the preview: count 3 with "hi"
                        // gives "[3]hi". flags is then assigned rather than or-ed, so the built
                        // notification carries only FLAG_AUTO_CANCEL.
                        builder.setContentIntent(pendingIntent)
                            .setSmallIcon(SocialSDK.getConfig().notificationIconRes)
                            .setContentTitle(nickname)
                            .setContentText(String.format(Locale.getDefault(), "[%d]%s", count, message))
                            .setAutoCancel(false)
                            .setNumber(count)
                            .build().run {
                                flags = Notification.FLAG_AUTO_CANCEL
                                Utils.setBadge(this, count)
                                // A user who already has an id is updated in place. A new user
                                // takes size + 1; with two users stored, the next gets id 3.
                                var id = notificationUis[uId]
                                if (id != null) {
                                    notify(id, this)
                                    PushAutoTrackHelper.onNotify(this@notificationManager, id, this)
                                } else {
                                    id = notificationUis.size + 1
                                    notificationUis[uId] = id
                                    notify(id, this)
                                    PushAutoTrackHelper.onNotify(this@notificationManager, id, this)
                                }
                            }
                    } catch (throwable: Throwable) {
                        // Failures are printed and tracked as a custom error with this class as
                        // the source, so one user's failure does not stop the others.
                        throwable.printStackTrace()
                        val obj = SaData().apply {
                            this.putString(SaCol.SOURCE, "com.lorrelix.social.xjfad.im.IM")
                            this.putString(SaCol.ERROR_MESSAGE, throwable.message)
                        }
                        SaUtils.track(SaPage.CustomErrorMsg, obj)
                    }
                }
                UserType.WEIBO -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called from the sendMessage callback. A non-numeric receiver name is reported as 0, and
     * retries are sent as "resend_msg" instead of "send_msg". Any JSON or reporting exception is
     * swallowed.
     */
    internal fun statsSendMsg(
        msg: IMMessage,
        retry: Boolean,
        startTs: Long,
        ret: Int,
        error: String?
    ) {
        try {
            val obj = JSONObject()
            obj.put("im_send_uid", AccountManager.get().uid)
            obj.put("im_receive_uid", msg.userName().toIntOrNull() ?: 0)
            obj.put("im_msg_type", msg.msgType().name)
            obj.put("im_msg_id", msg.msgId())
            obj.put("im_network", Utils.getNetworkType(GlobalApp.getSApp()))
            obj.put("im_start_ts", startTs)
            obj.put("im_end_ts", System.currentTimeMillis())
            obj.put("im_result", ret)
            obj.put("im_error", error)
            obj.put("im_is_safe_mode", IMMsgType.isSafeMessage(msg))
            obj.put("im_custom_type", IMMsgType.getType(msg))
            obj.put("im_channel", msg.channel().name)
            SensorsManager.get().reportEvent(if (retry) "resend_msg" else "send_msg", obj)
        } catch (t: Exception) {
        }

    }

    /**
     * A positive numeric name such as "123" is sent as im_login_uid 123. "0", negative numbers or
     * non-numeric names such as "abc" are sent as im_login_name.
     */
    internal fun statsLogin(username: String, channel: Channel, result: Int, msg: String?) {
        try {
            val obj = JSONObject()
            username.toIntOrNull()?.let {
                if (it > 0) {
                    obj.put("im_login_uid", it)
                } else {
                    obj.put("im_login_name", username)
                }
            } ?: obj.put("im_login_name", username)
            obj.put("im_network", Utils.getNetworkType(GlobalApp.getSApp()))
            obj.put("im_result", result)
            obj.put("im_channel", channel.name)
            obj.put("im_error", msg)
            SensorsManager.get().reportEvent("login_event", obj)
        } catch (t: Exception) {
        }

    }

    /**
     * Null or empty input returns a new empty list. Otherwise it works on a copy, so the caller's
     * list is untouched, and each ignored message is removed from the copy and deleted from
     * storage.
     */
    internal fun filterIgnoreMessage(msgs: List<IMMessage>?): List<IMMessage> {
        msgs?.let {
            if (msgs.isNotEmpty()) {
                val temp = ArrayList(msgs)
                val iter = temp.iterator()
                while (iter.hasNext()) {
                    val msg = iter.next()
                    if (IMMsgType.isIgnoreMessage(msg)) {
                        iter.remove()
                        deleteMessage(msg)
                    }
                }
                return temp
            }
        }
        return ArrayList()
    }

    /**
     * The command handlers checked for every incoming message; it holds just RequestFriendHandler.
     */
    private val cmdMsgHandlers: List<CmdMsgHandler> = listOf(
        RequestFriendHandler
    )

    /**
     * Keeps the handlers whose supportMsgType accepts the message's custom type. When at least one
     * matches, they are passed with the message to the two-argument globalHandleCmdMessage on the
     * main dispatcher.
     */
    private fun globalHandleCmdMessage(msg: IMMessage) {
        val handlers = cmdMsgHandlers.filter { it.supportMsgType(IMMsgType.getType(msg)) }
        if (handlers.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                globalHandleCmdMessage(handlers, msg)
            }
        }
    }
}
