/*
 * Implements the login service. It opens the login activity in a WeChat or phone variant, either
 * directly or for a result, and registers router actions that reach these flows. The init block
 * runs at construction and fills RouterHolder.actionMap for login, login for result, the WeChat
 * login variants and logout reporting. toLogin and toLoginForResult choose the variant from the
 * soft-keyboard check and the stored login type. Every route handler returns true, whether or not
 * an activity was started.
 */
package com.dorbetia.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.ILoginService
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil
import com.dorbetia.login.activity.LiveWechatLoginActivity
import com.dorbetia.login.utils.LoginSaDataUtil
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils

class LoginServiceImpl : ILoginService {
    companion object {
        private const val TAG = "LoginDeepLink"
    }

    /**
     * Starts LiveWechatLoginActivity with only the origin extra and no login type extra.
     */
    fun toWechatLogin(context: Context, from: String?) {
        context.startActivity(Intent(context, LiveWechatLoginActivity::class.java).apply {
            putExtra("extra_from", from)
        })
    }

    fun toWechatLoginForResult(activity: Activity, requestCode: Int, from: String?) {
        activity.startActivityForResult(
            Intent(activity, LiveWechatLoginActivity::class.java).apply {
                putExtra("extra_from", from)
            }, requestCode
        )
    }

    /**
     * Same activity as the WeChat path; it differs from toWechatLogin only by the extra_login_type
     * value of 1.
     */
    fun toPhoneLogin(context: Context, from: String?) {
        context.startActivity(Intent(context, LiveWechatLoginActivity::class.java).apply {
            putExtra("extra_login_type", 1)
            putExtra("extra_from", from)
        })
    }

    fun toPhoneLoginForResult(activity: Activity, requestCode: Int, from: String?) {
        activity.startActivityForResult(
            Intent(activity, LiveWechatLoginActivity::class.java).apply {
                putExtra("extra_login_type", 1)
                putExtra("extra_from", from)
            }, requestCode
        )
    }

    init {
        // A null context makes this route a no-op that still reports the action as handled.
        RouterHolder.actionMap["/login"] = { context, state ->
            context?.also {
                toLogin(it, state.getString("from"))
            }
            true
        }
        RouterHolder.actionMap["/loginForResult"] = { context, state ->
            val activity = ActivityUtils.getActivityByContext(context!!)
            activity?.also {
                toLoginForResult(it, state.getInt("requestCode"), state.getString("from"))
            }
            true
        }
        RouterHolder.actionMap["/wechatLogin"] = { context, state ->
            context?.also {
                toWechatLogin(it, state.getString("from"))
            }
            true
        }
        RouterHolder.actionMap["/wechatLoginForResult"] = { context, state ->
            val activity = ActivityUtils.getActivityByContext(context!!)
            activity?.also {
                toWechatLoginForResult(it, state.getInt("requestCode"), state.getString("from"))
            }
            true
        }
        // Ignores both context and state and only reports the logout.
        RouterHolder.actionMap["/reportLogout"] = { _, _ ->
            LoginSaDataUtil.reportLogout()
            true
        }
    }

    override fun onInit() {
        super.onInit()
    }

    /**
     * Public entry that takes no context: it uses the top activity and does nothing when there is
     * none.
     */
    override fun toLogin(from: String) {
        val activity = ZpActivityUtils.getTopActivity()
        activity?.also {
            toLogin(it, from)
        }
    }

    private fun toLogin(context: Context, from: String?) {
        // The soft-keyboard check overrides the stored login type and always picks the WeChat
        // flow. Otherwise, login type 1 or 2 picks phone login; for example, type 2 opens the
        // activity with extra_login_type 1. Any other type falls back to WeChat.
        if (KeyboardLanguageUtil.isSoftkeyboard()) {
            toWechatLogin(context, from)
        } else {
            when(AccountManager.getLoginType()) {
                1, 2 -> toPhoneLogin(context, from)
                else -> toWechatLogin(context, from)
            }
        }
    }

    /**
     * Makes the same choice as the private toLogin but starts the activity for a result with
     * requestCode, so the caller's onActivityResult receives the outcome.
     */
    fun toLoginForResult(activity: Activity, requestCode: Int, from: String?)  {
        if (KeyboardLanguageUtil.isSoftkeyboard()) {
            toWechatLoginForResult(activity, requestCode, from)
        } else {
            when(AccountManager.getLoginType()) {
                1, 2 -> toPhoneLoginForResult(activity, requestCode, from)
                else -> toWechatLoginForResult(activity, requestCode, from)
            }
        }
    }

}
