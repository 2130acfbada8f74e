/*
 * Runs a phone-number and SMS-code login screen. Tapping the countdown text asks AccountViewModel
 * to send a code, and a successful send starts a 60-second timer. The send time is saved in MMKV,
 * so reopening the screen resumes the timer. Once both fields are valid, login starts on its own;
 * the returned openid and token go through LoginBridge.updateToken, whose UserInfo result closes
 * the activity with RESULT_OK. layoutLogin.isEnabled blocks duplicate submits while a request is
 * pending, and the EventBus registration lasts from onCreate to onDestroy.
 */
package com.dorbetia.login.activity

import android.graphics.Color
import android.live.text.SimpleTextChangeListener
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.GetWxId
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.login.RevokeCancelAccountEvent
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.open3.Open3Error
import com.dorbetia.live.base.open3.getErrorTipFromOpen3Error
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.text.StringUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.login.databinding.ActivityLivePhoneCodeBinding
import com.dorbetia.login.utils.LoginSaDataUtil
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePhoneCodeActivity : LiveBaseLoginActivity() {

    private lateinit var accountViewModel: AccountViewModel

    companion object {
        /**
         * Seconds in a fresh countdown; realCountDown takes MAX_COUNT + 1 ticks, valued 0 through
         * 60.
         */
        private const val MAX_COUNT = 60L
    }

    /**
     * Set by sendVerifyCode and cleared in both verifyCodeLiveData branches, so taps while a send
     * request is in flight are ignored.
     */
    internal var isSendingVerifyCode = false
    /**
     * Only countDown sets this, after a successful send in this instance; from then on
     * onBackPressed asks before leaving.
     */
    private var verifyCodeSend = false

    internal val uiDelegate by lazy { UiDelegateImpl(this) }
    /**
     * Holds the last phone number and the last send time, which outlive this activity instance.
     */
    private val sp by lazy { MMKVUtils.getInstance("LivePhoneCode") }
    /**
     * Starts as an empty CompositeDisposable so dispose calls in onDestroy and realCountDown work
     * before any timer exists; each timer subscription replaces it.
     */
    private var disposable: Disposable = CompositeDisposable()

    /**
     * Taken from "extra_from" and passed to every login result report; stays empty when the extra
     * is absent.
     */
    private var from = ""

    //手机号
    private val phoneNum: String
        get() = binding.etPhone.text.toString()

    //验证码
    private val code: String
        get() = binding.etVerify.text.toString()

    private val binding by lazy {
        ActivityLivePhoneCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //处理刘海屏，顶部适配
        if (isFullScreen()) {
            // In full-screen mode the spacer takes the status bar height so content starts below
            // the notch area.
            val layoutParams = binding.vSpace.layoutParams
            layoutParams.height = BarUtils.getStatusBarHeight()
            binding.vSpace.layoutParams = layoutParams
        }
        //用哪里登录的
        intent.getStringExtra("extra_from")?.let {
            from = it
        }

        // Must come before initView, because initView can reach checkAndLogin and thus
        // accountViewModel.mobileLogin when a saved number and a valid code are already present.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        initView()
        bind()
        observe()

        // Needed for onRevokeCancelAccountEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        hideSoftInput()
        // Stops the countdown so no tick touches views after destruction.
        disposable.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun hideSoftInput() = binding.apply {
        if (etPhone.hasFocus()) {
            //隐藏手机号键盘
            KeyboardUtils.hideSoftInput(etPhone)
        } else if (etVerify.hasFocus()) {
            //隐藏验证码键盘
            KeyboardUtils.hideSoftInput(etVerify)
        }
    }

    override fun onBackPressed() {
        // Only onPositive2 leaves the screen; onNegative2 is a no-op, so that button keeps the
        // user here.
        if (verifyCodeSend) {
            //发送了验证码，后退时弹窗
            DorbetiaDialog.Builder(
                context = this,
                content = getString(R.string.live_login_phone_code_back_confirm),
                positiveText = getString(R.string.live_base_cancel),
                negativeText = getString(R.string.live_base_ok),
                onNegative2 = { _, _ -> },
                onPositive2 = { _, _ ->
                    LoginSaDataUtil.reportLoginPageClick("验证码退出弹窗#点击确定")
                    super.onBackPressed()
                },
            ).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 界面初始化元素
     */
    private fun initView() = binding.apply {
        // Sizes scale from a 360-wide design; on a 1080 px screen the login button becomes
        // 1080/360*284 = 852 by 150, with radius 75, giving fully rounded ends.
        layoutLogin.layoutParams.width = (getScreenWidth() / 360f * 284).toInt()
        layoutLogin.layoutParams.height = (getScreenWidth() / 360f * 50f).toInt()
        layoutLogin.radius = (layoutLogin.layoutParams.height / 2).toFloat()
        clPhoneNum.layoutParams.width = (getScreenWidth() / 360f * 288f).toInt()
        clPhoneNum.layoutParams.height = (getScreenWidth() / 360f * 50f).toInt()
        clVerifyCode.layoutParams.width = (getScreenWidth() / 360f * 288f).toInt()
        clVerifyCode.layoutParams.height = (getScreenWidth() / 360f * 50f).toInt()
        // Prefills the number checkAndLogin stored on the last attempt.
        val phone = sp.getString("key_login_phone_num_last", "")
        if (phone.isNotNullOrEmpty()) {
            etPhone.setText(phone)
        }
        KeyboardUtils.showSoftInput(etPhone)
        // Runs both change handlers once so the clear icon, typefaces and button color match any
        // prefilled text.
        onPhoneNumChange()
        onCodeChange()
        LoginBackgroundUtil.getBackgroundFile()?.let {
            Glide.with(this@LivePhoneCodeActivity)
                .load(it)
                .into(ivBackgroud)
        }

        if (MultiLanguage.language == Language.ZH) {
            tvTitle.setTextSize(29.0f)
        }
        TypeFaceHelper.getCurrentTitleTypeface()?.let { tvTitle.setTypeface(it) }
        val currentTime = System.currentTimeMillis()
        val lastSendTime = sp.getLong("key_login_verify_send_time", 0L)
        val diffTime = currentTime - lastSendTime
        // Resumes an unfinished timer: sent 15.8 s ago gives diffTime 15800, and integer division
        // gives 15, so it counts from 45. If nothing was ever sent, lastSendTime is 0 and no
        // countdown starts.
        if (diffTime < 60 * 1000) {
            //如果距离上次发送时间小于60s，则开始倒计时
            realCountDown((60 - diffTime / 1000))
        }
        tvCountDown.setTextSize(if (getScreenWidth() >= 1080) 12f else 11f)
    }

    private fun bind() = binding.apply {
        // The countdown text doubles as the send button; realCountDown makes it unclickable while
        // ticking.
        tvCountDown.setOnClickListener {
            if (isPhoneNumReady()) {
                val currentTime = System.currentTimeMillis()
                val lastSendTime = sp.getLong("key_login_verify_send_time", 0L)
                // Uses the same 60 s window as initView, checked against the stored time rather
                // than the timer.
                if (currentTime - lastSendTime < 60 * 1000) {
                    Toasty.showShort(R.string.live_phone_login_wait_to_retry)
                } else {
                    sendVerifyCode()
                    LoginSaDataUtil.reportLoginPageClick("获取验证码")
                }
            } else {
                Toasty.showShort(R.string.live_phone_login_hint)
            }
        }

        etPhone.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun afterTextChanged(s: Editable) {
                onPhoneNumChange()
            }
        })

        etVerify.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun afterTextChanged(s: Editable) {
                onCodeChange()
            }
        })

        // Enter in the code field submits through the same guard as the button.
        etVerify.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                checkAndLogin()
                true
            } else {
                false
            }
        }

        ivClearNum.setOnClickListener {
            etPhone.setText("")
        }

        layoutLogin.setOnClickListener {
            checkAndLogin()
            LoginSaDataUtil.reportLoginPageClick("选择验证码登录")
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 检测条件后登录
     */
    private fun checkAndLogin() {
        // login sets isEnabled to false and the error observers set it back, so a pending request
        // blocks repeats, including the automatic call from onCodeChange.
        if (isReady() && binding.layoutLogin.isEnabled) {
            //隐藏键盘
            hideSoftInput()
            // Saved before the request, so the number is prefilled next time whatever the result.
            sp.put("key_login_phone_num_last", phoneNum)
            login(phoneNum, code)
        }
    }

    /**
     * 登录
     */
    private fun login(phoneNum: String, code: String) {
        binding.apply {
            layoutLogin?.isEnabled = false
        }
        uiDelegate.show()
        accountViewModel.mobileLogin(phoneNumber = phoneNum, validationCode = code)
    }

    /**
     * 请求事件监听
     */
    private fun observe() {
        // Success starts the timer and stores the send time; failure makes resend available again
        // and picks the message by connectivity.
        accountViewModel.verifyCodeLiveData.observeState(this) {
            onSuccess {
                isSendingVerifyCode = false
                uiDelegate.cancel()
                countDown()
            }
            onError {
                isSendingVerifyCode = false
                uiDelegate.cancel()
                enableResend()
                if (NetworkUtils.isConnected()) {
                    Toasty.showShort(R.string.live_login_phone_code_send_fail)
                } else {
                    Toasty.showShort(R.string.live_login_phone_code_error_tip5)
                }
                AuditPunishUtil.login(it)
            }
        }

        accountViewModel.mobileLoginLiveData.observe(this, DefaultObserver<GetWxId> {
            uiDelegate.cancel()
            // After a successful login, clearing the send time means the next visit starts without
            // a countdown.
            sp.removeKey("key_login_verify_send_time")
            // The login response carries only openid and token; updateToken completes the session.
            updateToken(it.openid, it.token)
        })

        // Server errors are mapped from their code through Open3Error; other errors get a generic
        // message unless the network is down.
        accountViewModel.mobileLoginLiveData.errorLiveData.observe(this) {
            binding.layoutLogin.isEnabled = true
            uiDelegate.cancel()
            if (!NetworkUtils.isConnected()) {
                Toasty.showShort(R.string.live_login_phone_code_error_tip5)
            } else if (it is ServerException) {
                val errorMsg = Open3Error.getErrorTipFromOpen3Error(context, it.code)
                Toasty.showShort(errorMsg)
            } else {
                Toasty.showShort(R.string.live_login_phone_code_fail)
            }
            LoginSaDataUtil.reportLoginResult(1, AccountManager.getLoginType(), false, it.message
                    ?: "", from)
        }
    }

    /**
     * 验证码改变
     */
    private fun onCodeChange() = binding.apply {
        adjustTypeFace(etVerify)
        if (isReady()) {
            // With a valid number, typing the sixth code digit submits without tapping the button.
            layoutLogin.setCardBackgroundColor(ContextCompat.getColor(context, com.dorbetia.base.library.R.color.live_main_color))
            checkAndLogin()
        } else {
            layoutLogin.setCardBackgroundColor(Color.parseColor("#C8B9FF"))
        }
    }

    /**
     * 手机号改变
     */
    private fun onPhoneNumChange() = binding.apply {
        adjustTypeFace(etPhone)
        if (phoneNum.isEmpty()) {
            ivClearNum.visibility = View.INVISIBLE
        } else {
            ivClearNum.visibility = View.VISIBLE
        }
        if (isReady()) {
            layoutLogin.setCardBackgroundColor(ContextCompat.getColor(this@LivePhoneCodeActivity, com.dorbetia.base.library.R.color.live_main_color))
        } else {
            layoutLogin.setCardBackgroundColor(Color.parseColor("#C8B9FF"))
        }
    }

    private fun isPhoneNumReady(): Boolean {
        // Requires at least 11 characters accepted by StringUtils.isIntegerOrLong; there is no
        // upper bound, so 12 digits also pass.
        return phoneNum.length >= 11 && StringUtils.isIntegerOrLong(phoneNum)
    }

    private fun isReady(): Boolean {
        return isPhoneNumReady()
                && code.length >= 6 && StringUtils.isIntegerOrLong(code)
    }

    private fun sendVerifyCode() {
        if (isSendingVerifyCode) return
        isSendingVerifyCode = true
        uiDelegate.show()
        accountViewModel.sendVerificationCode(phoneNum, 86)
    }

    /**
     * Both callers use the default type of 1; oldLoginType is read before the update so reports
     * show the prior type.
     */
    private fun updateToken(openid: String, token: String, type: Int = 1) {
        val oldLoginType = AccountManager.getLoginType()
        val data = LoginBridge.updateToken(
            openid, token, type
        )
        // Success tries to finish the screen and reports success.
        data.observe(this, DefaultObserver<UserInfo> {
            onLoginSuccess(type)
            LoginSaDataUtil.reportLoginResult(type, oldLoginType, true, "", from)
        })
        data.errorLiveData.observe(this, DefaultObserver<Throwable> {
            LoginSaDataUtil.reportLoginResult(type, oldLoginType, false, it.message
                    ?: "", from)
            // Re-enables the login button after a failed token update so the user can retry.
            binding.layoutLogin?.isEnabled = true
        })
    }

    /**
     * Stays true until a tick shows a number; enableResend uses it to choose between the "get
     * code" and "resend" texts.
     */
    private var firstCountDown = true

    internal fun countDown() {
        verifyCodeSend = true
        //验证码倒计时60s
        KeyboardUtils.showSoftInput(binding.etVerify)
        val currentTime = System.currentTimeMillis()
        // Stored so initView and the send button can enforce the 60 s window after the activity is
        // recreated.
        sp.put("key_login_verify_send_time", currentTime)
        realCountDown(MAX_COUNT)
    }

    private fun realCountDown(maxCount: Long) = binding.apply {
        // Disposes any running timer so only one countdown updates the text.
        if (!disposable.isDisposed) disposable.dispose()
        tvCountDown.setClickable(false)
        tvCountDown.setTextSize(16.0f)
        tvCountDown.setTextColor(Color.parseColor("#4A000000"))
        TypeFaceHelper.getCurrentNumberTypeface()?.let { tvCountDown.setTypeface(it) }
        // interval emits 0 at once, then one value per second; take(maxCount + 1) ends after
        // maxCount. With maxCount 45, the text reads 45s down to 1s, and tick 45 re-enables
        // resend.
        disposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(maxCount + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= maxCount) {
                        enableResend()
                    } else {
                        firstCountDown = false
                        tvCountDown.text =
                                "${maxCount - it}s"
                    }
                }
    }

    private fun onLoginSuccess(type: Int) {
        // Finishes only if the account service reports a login; otherwise the screen stays as it
        // is.
        if (AccountServiceWrapper.get().isLogin()) {
            Toasty.showShort(R.string.live_login_phone_code_success)
            AliAuthLoginManager.instance().quitPage()
            setResult(RESULT_OK)
            finish()
        }
    }

    internal fun enableResend() = binding.apply {
        tvCountDown.setClickable(true)
        tvCountDown.setTextColor(LiveColorUtils.getMainColor())
        tvCountDown.setTextSize(12f)
        tvCountDown.text = if (firstCountDown) {
            getString(R.string.live2_login_get_verify_code)
        } else {
            getString(R.string.live2_login_resend_verify_code2)
        }
        TypeFaceHelper.getCurrentTypeface()?.let { tvCountDown.setTypeface(it) }
    }

    /**
     * Empty fields use the regular typeface for the hint; fields with text switch to the number
     * typeface.
     */
    private fun adjustTypeFace(editText: EditText) {
        val content = editText.text
        if (content.isEmpty()) {
            TypeFaceHelper.getCurrentTypeface()?.let { editText.setTypeface(it) }
        } else {
            TypeFaceHelper.getCurrentNumberTypeface()?.let { editText.setTypeface(it) }
        }
    }

    /**
     * POSTING delivers on the poster's thread, the mode EventBus requires for cancelEventDelivery.
     * The topmost login activity completes login with the event's credentials and stops further
     * delivery.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRevokeCancelAccountEvent(event: RevokeCancelAccountEvent) {
        if (isTopLoginActivity()) {
            updateToken(event.openid, event.token)
            EventBus.getDefault().cancelEventDelivery(event)
        }
    }
}
