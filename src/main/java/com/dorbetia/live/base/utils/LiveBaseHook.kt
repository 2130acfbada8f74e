/*
 * Holds replaceable function hooks that other modules assign so base code can reach login, live
 * rooms, the noble center, buy dialogs, push config and IM without depending on those modules.
 * Until a hook is assigned, its default runs, which does nothing or returns a fixed value. The
 * remaining helpers inspect the current activity stack through ActivityUtils, and one opens the
 * docsvr activity.
 */
package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.activity.DorbetiaDocsvrActivity
import com.dorbetia.live.base.activity.ILoginActivity
import com.dorbetia.live.base.activity.home.ILiveHomeActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.blankj.utilcode.util.ActivityUtils

object LiveBaseHook {
    /**
     * Stays null until a host assigns a concrete Constants, so callers must handle null.
     */
    var constants: Constants? = null
    val agreePrivacyLiveData = MutableLiveData<Boolean>()
    /**
     * Defaults to true, so privacy counts as agreed unless a module installs a real check.
     */
    var isAgreePrivacy: () -> Boolean = { true }
    /**
     * Returns -1 until a module installs a real width provider.
     */
    var getSaScreenWidth: () -> Int = { -1 }
    var getSaDeviceId: () -> String = { "" }
    var getSirdaxSystemUnreadCount: () -> Int = { 0 }
    var packageTime: String = ""
    var umeng: Umeng? = null
    var isVoiceCalling: () -> Boolean = { false }
    var launcherActivityClass: Class<out Activity>? = null

    @JvmStatic
    fun homeExist(): Boolean {
        // A null activity list is treated as empty, so the result is then false.
        val activityList = ActivityUtils.getActivityList() ?: emptyList()
        return activityList.any { it is ILiveHomeActivity }
    }

    var toLogin: (Context, from: String) -> Unit = { _, _ -> }

    fun isLoginExist(): Boolean {
        val activityList = ActivityUtils.getActivityList() ?: emptyList()
        return activityList.any { isLoginActivity(it) }
    }

    fun isLoginActivity(activity: Activity): Boolean {
        // The second check compares the exact class name, so a subclass of that activity would not
        // match, while any ILoginActivity implementation matches by type.
        return activity is ILoginActivity || activity.javaClass.name == "com.mobile.auth.gatewayauth.LoginAuthActivity"
    }

    /**
     * toLiveRoom only forwards here, and the default ignores both arguments.
     */
    var _toLiveRoom: (Int, String) -> Unit = { _, from -> }
    fun toLiveRoom(roomId: Int, from: String) {
        _toLiveRoom(roomId, from)
    }

    var _toNobleCenter: (Int, Int) -> Unit = {_, _ ->}
    /**
     * Both arguments default to 0 when the caller omits them.
     */
    fun toNobleCenter(roomId: Int = 0, level: Int = 0) {
        _toNobleCenter(roomId, level)
    }

    fun toLantarexDocsvr(url: String) {
        // The top activity serves as the Intent's Context, and the url travels as the "url" extra.
        val intent = Intent(ActivityUtils.getTopActivity(), DorbetiaDocsvrActivity::class.java)
            .putExtra("url", url)
        ActivityUtils.startActivity(intent)
    }

    // Must be replaced before use; the default fails on call.
    var _createBuyDialog: (from: String) -> BaseDialogFragment = { from -> null as BaseDialogFragment }
    fun createBuyDialog(from: String): BaseDialogFragment {
        return _createBuyDialog(from)
    }

    object Wechat {
        fun wechatAuthorize() {
            WeChatUtils.authorize()
        }
    }

    object LivePushHook {
        /**
         * The default discards both key and json until the push module assigns a handler.
         */
        var setConfig: (key: String, json: String
        ) -> Unit = { key: String, json: String -> }
    }

    object SocialHook {
        object IMHook {
            var loginIM: (type: UserType, retry: Boolean) -> Unit = { type, _ -> }
            /**
             * The default hands back a fresh LiveData with no value, so observers see nothing
             * until a real source is installed.
             */
            var getUnreadLiveData: (uid: String)-> LiveData<Int> = { uid -> MutableLiveData<Int>() }
        }
        object MessageRingManagerHook {
            var ringForMessage: (type: UserType, useOriginalRing: Boolean)-> Unit = { type, _ -> }
        }

        /**
         * The IM session of the social module, read by the social API interceptors. Until the
         * social provider installs its own, there is no session: logged out, empty key.
         */
        var getAccount: () -> SessionAccount = { SessionAccount(false, "") }

        data class SessionAccount(
            val isLogin: Boolean,
            val sessionKey: String,
        )
    }
    interface Umeng {
        fun onPause(activity: Activity)
        fun onResume(activity: Activity)
    }
    abstract class Constants {
        companion object {
            /**
             * DEBUG lives in the companion, so one flag is shared by every Constants subclass.
             */
            var DEBUG = false
        }

        abstract fun getString(key: String, value: String): String?
        abstract fun getAndroidID(defVal: String?): String?
        abstract fun getPackageName(): String

        /**
         * Package of the app the soft keyboard was typing into; the live app itself has none, so
         * a keyboard host overrides this.
         */
        open val outerAppPackageName: String? get() = null
    }
}
