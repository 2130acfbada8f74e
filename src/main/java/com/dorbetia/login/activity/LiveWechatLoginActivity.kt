/*
 * Runs the login screen, which offers WeChat and phone sign-in behind a privacy-policy checkbox; a
 * tap goes straight to login when the box is ticked, or else shows an agreement dialog whose
 * confirm ticks it and carries on. WeChat authorization replies arrive through EventBus as
 * BaseResp, their code is turned into an openid and token by AccountViewModel, and updateToken
 * passes these to LoginBridge before onLoginSuccess posts LoginSuccessEvent, sets RESULT_OK and
 * finishes. Phone login uses the AliAuthLoginManager one-tap page when it is supported, or else
 * opens LivePhoneCodeActivity for a result that onActivityResult handles. The isShowing and
 * isAliAuthShowing flags decide when the EventBus handlers ignore events, and the activity is
 * registered on the default bus from onCreate until onDestroy.
 */
package com.dorbetia.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.event.AppEvent
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.Constants
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.LoginCancelEvent
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.event.login.RevokeCancelAccountEvent
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.ext.setMessage
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.span.UrlSpan
import com.dorbetia.login.databinding.ActivityLiveWechatLoginBinding
import com.dorbetia.login.event.WechatLoginEvent
import com.dorbetia.login.utils.LoginSaDataUtil
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorbetia.resource.R

class LiveWechatLoginActivity : LiveBaseLoginActivity() {
    companion object {
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_LOGIN_TYPE = "extra_login_type"
        /**
         * Used for both LivePhoneCodeActivity launches; onActivityResult does not check it.
         */
        const val REQUEST_PHONE_CODE = 1

        /**
         * Compared with AccountManager.getLoginType() and passed to login and updateToken; the
         * value 2 is also handled as a phone login in initView and onLoginSuccess.
         */
        const val WECHAT = 0
        const val PHONE = 1
    }

    /**
     * True only between onResume and onPause.
     */
    private var isShowing = false
    /**
     * Set true when the one-tap auth page opens, and cleared by that page's close callback and on
     * every onResume.
     */
    private var isAliAuthShowing = false

    private val uiDelegate: UiDelegateImpl by lazy { UiDelegateImpl(this) }
    private val accounViewModel: AccountViewModel by lazy { ViewModelProvider(this).get(
        AccountViewModel::class.java) }

    private var from: String = ""

    private val binding by lazy {
        ActivityLiveWechatLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // Initialised here so that toPhoneLogin can later ask isSupport and request a token.
        AliAuthLoginManager.instance().init()
        from = intent.getStringExtra(EXTRA_FROM) ?: ""
        initView()
        bind()
        observe()
        LoginSaDataUtil.reportLogin(from)
        L.i(TAG) {
            "onCreate"
        }
    }

    override fun onPause() {
        isShowing = false
        super.onPause()
    }

    override fun onResume() {
        isAliAuthShowing = false
        isShowing = true
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The close button also comes here, so both back and close are reported as a cancel with
        // result -1 and the current stored login type.
        LoginSaDataUtil.reportLoginResult(-1, AccountManager.getLoginType(), false, "取消登录", from)
    }

    private fun initView() = binding.apply {
        // 登录
        listOf(wechatLogin, phoneLogin).forEach {
            // Sizes the buttons against a 360-unit-wide design: on a 1080 px screen the width is
            // 1080/360*288 = 864 and the height is 150, so a radius of 75 gives pill-shaped ends.
            it.layoutParams.width = (getScreenWidth() / 360f * 288).toInt()
            it.layoutParams.height = (getScreenWidth() / 360f * 50).toInt()
            it.setRadius((it.layoutParams.height / 2).toFloat())
        }
        //  最后一次登录
        when (AccountManager.getLoginType()) {
            // A stored type of 0 shows the WeChat "last login" badge, 1 or 2 show the phone badge,
            // and any other value hides both.
            WECHAT -> {
                binding.tvLastPhotoLogin.toGone()
                binding.tvLastWechatLogin.toVisible()
            }
            PHONE, 2 -> {
                binding.tvLastPhotoLogin.toVisible()
                binding.tvLastWechatLogin.toGone()
            }
            else -> {
                binding.tvLastPhotoLogin.toGone()
                binding.tvLastWechatLogin.toGone()
            }
        }

        // Saves the checkbox state on every change, including the setChecked(true) made from the
        // agreement dialog.
        layoutPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            LoginSPUtil.setPolicyAccept(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
        // 设置背景
        LoginBackgroundUtil.getBackgroundFile()?.let {
          // The custom background is loaded only when getBackgroundFile returns a file; otherwise
          // the layout's own background stays.
          Glide.with(this@LiveWechatLoginActivity).load(it).into(ivBackgroud)
        }

    }

    override fun onDestroy() {
        // Leaving without a login, whether by back, close or finish, tells subscribers that the
        // login was cancelled.
        if (!AccountServiceWrapper.get().isLogin()) {
            EventBus.getDefault().post(LoginCancelEvent())
        }
        EventBus.getDefault().unregister(this)
        // Dismisses any progress UI that is still showing before the activity goes away.
        uiDelegate.cancel()
        super.onDestroy()
    }

    private fun bind() = binding.apply {
        val brandColor = ContextCompat.getColor(getContext(), com.dorbetia.base.library.R.color.T_brand_1)
        // Builds the agreement text once per bind; the app name is put in as plain text, and the
        // two document names become links in the brand color.
        val tisTips = getString2(R.string.live2_login_login_privacy_tip,
            Replacement("{AppName}", getString(R.string.badamlive_b_l)),
            Replacement(
                oldValue = "{userAgreement}",
                newValue = getString(R.string.live2_cancel_account_notice_user_agreement),
                spans = listOf(UrlSpan(Constants.USER_AGREEMENT_URL, brandColor))),
            Replacement(
                oldValue = "{privacyPolicy}",
                newValue = getString(R.string.live2_cancel_account_notice_privacy_policy),
                spans = listOf(UrlSpan(Constants.PRIVACY_URL, brandColor))))


        wechatLogin.setOnClickListener {
            // Read at tap time, so the click report logs whether the box was ticked before any
            // dialog, even if the user agrees afterwards.
            val checked = layoutPolicy.isChecked()
            if (checked) {
                login(WECHAT)
            } else {
                DorbetiaDialog.Builder(this@LiveWechatLoginActivity, contentSpan = tisTips,
                    positiveText = getString(R.string.live2_login_agree),
                    negativeText = getString(R.string.live2_cancel_short),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog,
                            which: DialogAction
                        ) {
                            // Ticks the box for the user, saves the acceptance, and then continues
                            // with the login that was tapped.
                            layoutPolicy.setChecked(true)
                            LoginSPUtil.setPolicyAccept(true)
                            login(WECHAT)
                            LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击确认")
                        }
                    },
                    onNegative = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog,
                            which: DialogAction
                        ) {
                        }
                    }).show()

            }
            // The label depends on whether the WeChat "last login" badge is visible, which
            // initView set from the stored login type.
            LoginSaDataUtil.reportLoginPageClick(
                if (binding.tvLastWechatLogin.isVisible) "选择微信登录(上次)" else "选择微信登录",
                checked
            )

            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Works like the WeChat handler, except that it calls login(PHONE) and uses a fixed report
        // label.
        phoneLogin.setOnClickListener {
            val checked = layoutPolicy.isChecked()
            if (checked) {
                login(PHONE)
            } else {
                DorbetiaDialog.Builder(
                    this@LiveWechatLoginActivity,
                    contentSpan = tisTips,
                    positiveText = getString(R.string.live2_login_agree),
                    negativeText = getString(R.string.live2_cancel_short),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog,
                            which: DialogAction
                        ) {
                            layoutPolicy.setChecked(true)
                            LoginSPUtil.setPolicyAccept(true)
                            login(PHONE)
                            LoginSaDataUtil.reportLoginPageClick("协议弹窗#点击确认")
                        }
                    },
                    onNegative = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog,
                            which: DialogAction
                        ) {
                        }
                    }
                ).show()
            }
            LoginSaDataUtil.reportLoginPageClick(
                "选择手机登录",
                checked
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    private fun observe() {
        // A successful id lookup provides the openid and token that complete the WeChat login.
        accounViewModel.getWxIdLiveData.observe(this, DefaultObserver {
            updateToken(it.openid, it.token)
        })
        // On failure the progress UI is dismissed, the error goes to AuditPunishUtil, and the
        // endpoint path is added to its message before the result is reported with type 0.
        accounViewModel.getWxIdLiveData.errorLiveData.observe(this, DefaultObserver {
            uiDelegate.cancel()
            AuditPunishUtil.login(it)
            it.setMessage(it.message + ", /api/account/wx_login/")
            LoginSaDataUtil.reportLoginResult(0, AccountManager.getLoginType(), false, it.message ?: "", from)
        })
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun login(type: Int) {
        // PHONE starts the phone flow; any other value starts WeChat authorization, whose reply
        // comes back later in onBaseResp.
        if (type == PHONE) {
            toPhoneLogin()
        } else {
            LiveBaseHook.Wechat.wechatAuthorize()
        }
    }

    /**
     * Acts only when the account service reports a login; otherwise it just dismisses the progress
     * UI, and the activity stays open.
     */
    private fun onLoginSuccess(type: Int) {
        uiDelegate.cancel()
        L.d(TAG) {
            "onLoginSuccess type=$type, isLogin=${AccountServiceWrapper.get().isLogin()}"
        }
        if (AccountServiceWrapper.get().isLogin()) {
            when (type) {
                WECHAT -> Toasty.showShort(R.string.live_login_wechat_login_success)
                // Types 1 and 2 share the phone toast; any other non-WeChat type gets no toast but
                // still finishes with RESULT_OK.
                1, 2 -> Toasty.showShort(R.string.live_login_phone_code_success)
            }
            EventBus.getDefault().post(LoginSuccessEvent(from))

            AppEventManager.emit(AppEvent.OnLogin)
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }

    /**
     * 使用 openid 获取 token
     */
    private fun updateToken(openid: String?, token: String?, type: Int = WECHAT) {
        // Read before LoginBridge.updateToken runs, so the report carries the login type stored
        // before this call.
        val loginType = AccountManager.getLoginType()
        val data = LoginBridge.updateToken(openid.orEmpty(), token.orEmpty(), type)
        // Each call adds observers to the LiveData returned by this call only; success finishes
        // the activity and reports success, while an error only dismisses the progress UI and
        // reports.
        data.observe(this, DefaultObserver {
            onLoginSuccess(type)
            LoginSaDataUtil.reportLoginResult(type, loginType, true, "", from)
        })
        data.errorLiveData.observe(this, DefaultObserver {
            uiDelegate.cancel()
            LoginSaDataUtil.reportLoginResult(type, loginType, false, it.message ?: "", from)
        })
    }

    /**
     * 去手机号登录
     */
    private fun toPhoneLogin() {
        // Falls back to the SMS code screen when one-tap auth is not available.
        if (!AliAuthLoginManager.instance().isSupport()) {
            startActivityForResult(
                Intent(this@LiveWechatLoginActivity, LivePhoneCodeActivity::class.java).apply {putExtra(EXTRA_FROM, from) },
                REQUEST_PHONE_CODE)
            return
        }

        AliAuthLoginManager.instance().configAuthPage(this)
        // The progress UI stays until the auth page opens (first callback) or a failure is
        // reported (second callback).
        uiDelegate.show()
        AliAuthLoginManager.instance().getLoginToken(this, from,{
            isAliAuthShowing = true
            uiDelegate.cancel()
        }, { code, message ->
            uiDelegate.cancel()
            // A false code falls back to the SMS code screen; a true code shows the failure toast
            // unless the message equals the one value checked here.
            if (!code) {
                startActivityForResult(
                    Intent(this@LiveWechatLoginActivity, LivePhoneCodeActivity::class.java).apply {putExtra(EXTRA_FROM, from) },
                    REQUEST_PHONE_CODE)
            }else if (message != "700000"){
                Toasty.showShort(R.string.live_phone_auth_fail)
            }
        }, {
            // Called when the auth page closes, so the EventBus handlers stop being blocked.
            isAliAuthShowing = false
        })
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLoginEvent(event: WechatLoginEvent) {
        // Returns early only when the activity is not resumed and the auth page is showing; in any
        // other state the event is handled, even in the background.
        if (!isShowing && isAliAuthShowing) return
        uiDelegate.cancel()
        L.d(TAG) {
            if ((event as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "onWechatLoginEvent:${disableHtmlGson.toJson(event)}"
        }
        // Any status other than 0 counts as failure; on 0 the openid and token go through
        // updateToken as a WeChat login.
        if (event.status != 0) {
            Toasty.showShort(R.string.live_login_wechat_login_fail)
        } else {
           updateToken(event.openid, event.token)
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseResp(resp: BaseResp) {
        if (!isShowing && isAliAuthShowing) return
        // Only SendAuth replies are handled; an empty code dismisses the progress UI, and a
        // non-empty one starts the id lookup whose result observe() handles.
        if (resp is SendAuth.Resp) {
            if (resp.code.isNullOrEmpty()) {
                uiDelegate.cancel()
            } else {
                uiDelegate.show()
                // Requires LiveBaseHook.constants to be set, because the !! throws if it is null;
                // a null Android ID becomes an empty string.
                val androidID = LiveBaseHook.constants!!.getAndroidID("") ?: ""
                accounViewModel.getWxId(WeChatUtils.appId, androidID, resp.code)
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRevokeCancelAccountEvent(event: RevokeCancelAccountEvent) {
        // Uses POSTING mode because EventBus permits cancelEventDelivery only from a POSTING
        // handler; when this is the top login activity, lower-priority subscribers do not get the
        // event.
        if (isTopLoginActivity()) {
            // 恢复账号页面
            updateToken(event.openid, event.token)
            EventBus.getDefault().cancelEventDelivery(event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns only when the result is not OK and no one is logged in; an OK result finishes
        // the activity even without a login, and an existing login finishes it whatever the result
        // is.
        if (resultCode != RESULT_OK && !AccountServiceWrapper.get().isLogin()) return
        EventBus.getDefault().post(LoginSuccessEvent(from))
        AppEventManager.emit(AppEvent.OnLogin)
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }
}
