/*
 * Customizes the one-click phone auth page once the SDK hands over its inflated view. It binds the
 * layout and sizes the status-bar spacer and background. It wires the back, verification-code and
 * WeChat actions to the helper, host activity and manager. The constructor flags decide whether
 * the WeChat button and last-login tag are shown. After layout, a posted pass over the
 * LoginAuthActivity window swaps fonts on plain TextViews.
 */
package com.dorbetia.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.dorbetia.live.base.utils.getString
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.text.StringUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.login.R
import com.dorbetia.login.databinding.LayoutAuthLoginConfigBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class AliAuthLoginManagerAuthPageDelegate(
    private val manager: AliAuthLoginManager,
    private val lastLoginByPhone: Boolean,
    private val lastLoginType: Int,
    private val helper: PhoneNumberAuthHelper,
    private val context: Activity,
): AbstractPnsViewDelegate() {
    @SuppressLint("SetTextI18n", "WrongConstant", "DiscouragedApi")
    override fun onViewCreated(view: View?) {
        if (view != null) {
            val binding = LayoutAuthLoginConfigBinding.bind(view)
            // Takes the first LoginAuthActivity in the activity stack; if none is found, the safe
            // calls skip both the direction reset and the font pass.
            val activity = ActivityUtils.getActivityList().mapNotNull { it as? LoginAuthActivity }.firstOrNull()
            //回到默认LTR
            activity?.window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            // The whole window is forced to LTR first, so only this row follows the app's current
            // layout direction.
            binding.llByVerifyCode.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
            // With an immersive status bar the spacer height becomes the status-bar height,
            // pushing content below the bar.
            if (manager.supportImmersiveStatusBar()) {
                binding.vSpace.layoutParams = binding.vSpace.layoutParams.apply {
                    height = BarUtils.getStatusBarHeight()
                }
            }
            // A background is loaded only when a file is returned; on null the layout's own
            // background stays.
            LoginBackgroundUtil.getBackgroundFile()?.let { file ->
                Glide.with(view)
                    .load(file)
                    .into(binding.ivBackgroud)
            }
            binding.ivBack.setOnClickListener {
                // Detaches the auth listener before quitting, so the token listener is no longer
                // attached when the page closes.
                helper.setAuthListener(null)
                helper.quitLoginPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.llByVerifyCode.setOnClickListener {
                // Request code 1 means the result comes back through the host activity's
                // onActivityResult; "extra_from" carries manager.from.
                context.startActivityForResult(Intent(it.context, LivePhoneCodeActivity::class.java).apply {
                    putExtra("extra_from", manager.from)
                }, 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.ivWechat.setOnClickListener {
                manager.wechatLogin()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Shows the WeChat button only when the last login was not by phone.
            binding.ivWechat.visibility = if (lastLoginByPhone) View.GONE else View.VISIBLE
            // Shows the last-login tag only when lastLoginType is 0.
            binding.tvLastLogin.visibility = if (lastLoginType == 0) View.VISIBLE else View.GONE
            binding.tvByVerifyCode.text = getString(R.string.live2_phone_auth_login_other)
            binding.tvLastLogin.text = getString(R.string.live2_login_login_last_login)
            //将授权页中不含中文的TextView替换为当前字体
            binding.root.post {
                // Posting runs this after the current layout pass, once the SDK's own views are in
                // the window.
                try {
                    // The exact-class check skips TextView subclasses such as Button or EditText,
                    // and texts containing Chinese keep their original font.
                    activity?.window?.decorView?.allViews
                        //过滤正常的TextView
                        ?.filter { it.javaClass == TextView::class.java }
                        ?.mapNotNull { it as? TextView }
                        ?.forEach { textView ->
                            if (!StringUtils.hasChinese(textView.text.toString())) {
                                // Bold is detected from the typeface style or fake-bold paint. For
                                // example, a fake-bold "Login" label gets the current bold
                                // typeface.
                                textView.typeface = if (textView.typeface?.isBold == true || textView.paint.isFakeBoldText) {
                                    TypeFaceHelper.getCurrentBoldTypeface()
                                } else {
                                    TypeFaceHelper.getCurrentTypeface()
                                }
                            }
                        }
                } catch (t: Throwable) {
                    // Errors are printed and swallowed, so a failed font swap cannot crash the
                    // auth page.
                    t.printStackTrace()
                }
            }
        }
    }
}
