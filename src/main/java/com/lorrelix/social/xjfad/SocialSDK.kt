package com.lorrelix.social.xjfad

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.ActivityUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.lorrelix.social.ChooseResult
import com.lorrelix.social.GlobalRtlSupportUtil
import com.lorrelix.social.SirdaxCallback
import com.lorrelix.social.base.BaseUtils
import com.lorrelix.social.base.ext.isValid
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.LiveChatActivity
import com.lorrelix.social.live.LiveConversationFragment
import com.lorrelix.social.live.MsgData
import com.lorrelix.social.xjfad.api.AccountInfo
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.ui.conversation.dialog.LiveRoomCvDialog
import com.lorrelix.social.xjfad.ui.conversation.setting.LiveMessageSettingFragment
import com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The social (private chat) module's entry for the host app: set-up, the social account's login and
 * logout, IM state and unread counts, and the pages it opens.
 */
object SocialSDK {
    /**
     * Set by initApp, before anything else of the module runs.
     */
    lateinit var config: SDKConfig
        @JvmName("currentConfig") get
        @JvmName("setCurrentConfig") set

    @JvmStatic
    fun getConfig(): SDKConfig = config

    /**
     * What the host does for the module; null until the host sets it.
     */
    @JvmField
    var sirdaxCallback: SirdaxCallback? = null

    @JvmStatic
    fun getSirdaxCallback(): SirdaxCallback? = sirdaxCallback

    @JvmStatic
    fun setSirdaxCallback(callback: SirdaxCallback?) {
        sirdaxCallback = callback
    }

    @JvmStatic
    fun initApp(app: Application, config: SDKConfig) {
        this.config = config
        BaseUtils.init(app)
        GlobalApp.initApp(app)
    }

    /**
     * Starts the module's app-wide parts (activity tracking, IM, message ring). The account is
     * restored by AccountManager.init, which the host runs first.
     */
    @JvmStatic
    fun init(app: Application) {
        GlobalApp.init()
    }

    @JvmStatic
    fun setRtlDirection(layoutDirection: Int) {
        GlobalRtlSupportUtil.layoutDirection = layoutDirection
    }

    /**
     * Logs the social account in with the host account's token; the callback gets the server's
     * code (0 is success), its message and the account.
     */
    @JvmStatic
    fun login(token: String, openId: String, callback: (Int, String?, AccountInfo?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = AccountManager.loginByAuth(token, openId)
            callback(result.result, result.message, result.data)
        }
    }

    /**
     * Logs the social account (and IM) out on the main thread; the callback tells whether it
     * happened.
     */
    @JvmStatic
    fun logout(callback: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            callback(AccountManager.cleanPushAndLogout())
        }
    }

    /**
     * Opens the host's login page; from names the entry for the host's statistics.
     */
    @JvmStatic
    fun liveLogin(from: String) {
        val context = ActivityUtils.getTopActivity() ?: GlobalApp.getSApp()
        LiveBaseHook.toLogin(context, from)
    }

    @JvmStatic
    fun updateAccountInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            AccountManager.updateAccountInfo()
        }
    }

    val imStateLiveData: LiveData<Pair<LoginStatus, ConnectionStatus>>
        @JvmName("imStateLiveData") get() = IM.get().imStatusLiveData

    /**
     * Unread count over all conversations.
     */
    val unreadCount: LiveData<Int>
        @JvmName("unreadCountLiveData") get() = IM.get().getUnreadLiveData("")

    @JvmStatic
    fun getUnreadCount(): LiveData<Int> = unreadCount

    /**
     * Unread messages of the system accounts.
     */
    @JvmStatic
    fun getSystemUnreadCount(): Int = Constants.SYSTEM_ACCOUNTS_UID.sumOf { IM.get().getUnreadCount(it) }

    /**
     * Opens the chat with a user, by IM name (easeId) or else by social id; msgType and msgData
     * are a message to send once the chat is open.
     */
    @JvmStatic
    fun enterChatPage(activity: Activity, sirdaxId: Int, easeId: String, liveId: String, msgType: String?, msgData: MsgData?) {
        val uid = if (easeId.isValid()) easeId else sirdaxId.toString()
        if (!uid.isValid()) return
        activity.startActivity(LiveChatActivity.getLauncherIntent(activity, uid, liveId, msgType, msgData))
    }

    @JvmStatic
    fun enterMessageSettingPage(activity: Activity) {
        FragmentContainerActivity.start(activity, LiveMessageSettingFragment::class.java.name)
    }

    @JvmStatic
    fun createConversationsPage(): Fragment? = LiveConversationFragment.newInstance()

    /**
     * The conversation list over a live room; without an anchor the dialog shows no anchor card.
     */
    @JvmStatic
    fun showLiveRoomCvDialog(fm: FragmentManager, heightPercent: Float, minHeight: Float, anchor: LiveRoomCvDialog.AnchorInfo?) {
        val dialog = if (anchor != null) {
            LiveRoomCvDialog.newInstance(heightPercent, minHeight, anchor)
        } else {
            LiveRoomCvDialog().apply {
                arguments = android.os.Bundle().apply {
                    putFloat("heightPercent", heightPercent)
                    putFloat("minHeight", minHeight)
                }
            }
        }
        dialog.show(fm, "LiveRoomCvDialog")
    }

    /**
     * Asks the host where a picture comes from; NONE when there is no host callback or the user
     * chose nothing.
     */
    suspend fun choosePicture(activity: FragmentActivity): ChooseResult {
        val callback = sirdaxCallback ?: return ChooseResult.NONE
        return suspendCancellableCoroutine { continuation ->
            callback.choosePicture(activity) { result ->
                if (continuation.isActive) continuation.resume(result)
            }
        }
    }
}
