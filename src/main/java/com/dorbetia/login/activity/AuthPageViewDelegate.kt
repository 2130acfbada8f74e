/*
 * Adds app behaviour to the custom layout that the one-click login SDK inflates. Once the view
 * exists, it finds the running LoginAuthActivity and forces it left-to-right, while the
 * verify-code row alone follows the app's direction. It then sizes the status-bar spacer, loads
 * the background and wires three actions. Back quits the SDK page, the verify-code row opens
 * LivePhoneCodeActivity for a result on the given activity, and WeChat calls manager.wechatLogin.
 * The constructor flags decide what is visible. A posted pass then swaps fonts on the page's text.
 */
package com.dorbetia.login.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.text.StringUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.login.databinding.LayoutAuthLoginConfigBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 给闪验登录框添加业务逻辑
 *
 * @param manager AliAuthLoginManager
 * @param lastLoginByPhone 为 true 时隐藏微信登录入口
 * @param lastLoginType 用户登录方式，非 0 时隐藏“上次登录”提示
 * @param helper [PhoneNumberAuthHelper]
 * @param activity 当前上下文活动对象
 */
class AuthPageViewDelegate(
    /** 一键登录管理类 */
    private val manager: com.dorbetia.login.activity.AliAuthLoginManager,
    /** 为 true 时隐藏微信登录入口 */
    private val lastLoginByPhone: Boolean,
    /** 用户登录方式 */
    private val lastLoginType: Int,
    /** [PhoneNumberAuthHelper] */
    private val helper: PhoneNumberAuthHelper,
    /** 当前上下文活动对象 */
    private val activity: Activity
    ): AbstractPnsViewDelegate() {
    /**
     * Nothing is set up when the SDK passes a null view.
     */
    override fun onViewCreated(view: View?) {
        view?.let {
            val viewBinding = LayoutAuthLoginConfigBinding.bind(view)
            // Takes the first LoginAuthActivity in ActivityUtils' list. If there is none, the
            // direction change and the font pass below are skipped through the safe calls.
            val loginActivity = ActivityUtils.getActivityList().filterIsInstance<LoginAuthActivity>().firstOrNull()
            loginActivity?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            // The whole page is forced left-to-right first, so only this row mirrors when the app
            // runs right-to-left.
            viewBinding.llByVerifyCode.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
            if (manager.supportImmersiveStatusBar()) {
                //沉浸式状态栏时，占位高度设为状态栏高度
                val layoutParams = viewBinding.vSpace.layoutParams.apply {
                    height = BarUtils.getStatusBarHeight()
                }
                viewBinding.vSpace.layoutParams = layoutParams
            }
            //加载背景图
            LoginBackgroundUtil.getBackgroundFile()?.let { file ->
                Glide.with(it).load(file).into(viewBinding.ivBackgroud)
            }
            // The auth listener is detached before the page is closed, the same order
            // LoginTokenResultListener uses when a token request fails.
            viewBinding.ivBack.setOnClickListener { view ->
                helper.setAuthListener(null)
                helper.quitLoginPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.llByVerifyCode.setOnClickListener { view ->
                val intent = Intent(view.context, LivePhoneCodeActivity::class.java).apply {
                    putExtra("extra_from", manager.from)
                }
                // Started from the stored activity with request code 1, so the result arrives in
                // that activity's onActivityResult, not in the SDK page.
                activity.startActivityForResult(intent, 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            viewBinding.ivWechat.setOnClickListener { view ->
                manager.wechatLogin()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // lastLoginByPhone hides WeChat. Any lastLoginType other than 0 hides the last-login
            // hint.
            viewBinding.ivWechat.setVisibility(if (lastLoginByPhone) View.GONE else View.VISIBLE)
            viewBinding.tvLastLogin.setVisibility(if (lastLoginType != 0) View.GONE else View.VISIBLE)
            viewBinding.tvByVerifyCode.text = getStringGlobal(R.string.live2_phone_auth_login_other)
            viewBinding.tvLastLogin.text = getStringGlobal(R.string.live2_login_login_last_login)
            // Posted so the pass runs after onViewCreated returns, when the SDK page's own views
            // are present to be walked.
            viewBinding.root.post {
                try {
                    loginActivity?.window?.decorView?.allViews?.filter {
                        // Exact class match, so TextView subclasses such as buttons or edit fields
                        // keep their fonts.
                        it.javaClass == TextView::class.java
                    }?.toList()?.forEach {
                        val item = it as TextView
                        // Only text without Chinese characters gets the app font. Real bold or
                        // fake-bold text gets the bold variant.
                        if (!StringUtils.hasChinese(item.text.toString())) {
                            if (item.typeface?.isBold == true || item.paint.isFakeBoldText) {
                                item.typeface = TypeFaceHelper.currentBoldTypeface
                            } else {
                                item.typeface = TypeFaceHelper.currentTypeface
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any error is only printed, so a failed font pass never stops the login page.
                    e.printStackTrace()
                }
            }
        }
    }

}
