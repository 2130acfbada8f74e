/*
 * Drives a screen that verifies a phone number by SMS code and then adds, changes or removes it on
 * the account, with the mode read from the launching intent. The mode picks one of the view setups
 * and later picks which view model call the action button makes. Text watchers restyle the send
 * and action buttons as the phone field reaches 11 characters and the code field 6. Tapping send
 * asks RealPersonViewModel for a code and starts a 60-second countdown on the send button. Results
 * arrive through the view model's LiveData observers, which update the stored user info, post an
 * AuthPhoneChangeEvent and close the screen; a successful delete reopens this screen in modify
 * mode.
 */
package com.dorbetia.live.home.profile.auth

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.app.R as AppR
import com.dorbetia.live.app.databinding.ActivityAuthPhoneChangeBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.push.viewmodel.RealPersonViewModel
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 手机号认证，修改认证手机号
 *
 * */
class AuthPhoneChangeActivity: RTLSupportActivity() {

    /**
     * Intent keys and mode values; TYPE_AUTH, TYPE_MODIFY and TYPE_DELETE are matched in initView
     * and in the action button's when block.
     */
    companion object {
        /** 修改类型 1 添加， 2 修改， 3 删除*/
        const val KET_CHANGE_TYPE = "changeType"
        const val KEY_PHONE = "phone"
        const val TYPE_AUTH = 1
        const val TYPE_MODIFY = 2
        const val TYPE_DELETE = 3
    }

    /**
     * Mode of this instance, read from the intent in initView; it defaults to TYPE_AUTH when the
     * extra is absent.
     */
    var type = TYPE_AUTH
    /**
     * Number passed in by the caller; when set, it is sent to the server instead of whatever the
     * phone field shows.
     */
    var phone: String? = null
    /**
     * Created lazily on first use, so the observers registered in observe and the click handlers
     * share one view model instance.
     */
    private val realPersonViewModel by lazy { ViewModelProvider(this).get(RealPersonViewModel::class.java)}

    private val openId by lazy { DataJavaModule.getUserInfo().openid}
    private val token by lazy { DataJavaModule.getUserInfo().token}
    private val binding: ActivityAuthPhoneChangeBinding by lazy { ActivityAuthPhoneChangeBinding.inflate(layoutInflater) }
    private var countDownDisposable: Disposable? = null

    /**
     * Selects the send button label when the countdown is reset: "get code" before any send,
     * "resend" afterwards.
     */
    private var firstCountDown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.live_auth_phone_title)
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        type = intent.getIntExtra(KET_CHANGE_TYPE, TYPE_AUTH)
        // An empty extra is stored as null, so the click handlers fall back to the text typed into
        // the phone field.
        this.phone = if(TextUtils.isEmpty(intent.getStringExtra(KEY_PHONE))) null else intent.getStringExtra(KEY_PHONE)

        when(type) {
            TYPE_AUTH -> updateAuthView()
            TYPE_MODIFY -> updateModifyAuthView()
            TYPE_DELETE -> updateDeleteAuthView()
        }

    }

    private fun bindListener() {
        binding.etPhone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Only the background changes here; the send button's enabled state is controlled
                // by updateCodeView.
                binding.btSendCode.setBackgroundResource(if(checkPhone()) AppR.drawable.shape_violet_btn_enable else AppR.drawable.shape_violet_btn_disable)
                binding.btAction.setBackgroundResource(if(checkCode() && checkPhone()) AppR.drawable.shape_violet_btn_enable else AppR.drawable.shape_violet_btn_disable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                binding.btAction.setBackgroundResource(if(checkCode() && checkPhone()) AppR.drawable.shape_violet_btn_enable else AppR.drawable.shape_violet_btn_disable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.btSendCode.setOnClickListener {
            if (!checkPhone()) {
                Toasty.showShort(R.string.live_auth_toast_set_phone)
                return@setOnClickListener
            }
            val phoneNum = binding.etPhone.text.toString().trim()
            // In delete mode the field holds a masked number, so the unmasked number from the
            // intent is used instead.
            realPersonViewModel.sendCode(if (phone != null) phone!! else phoneNum)
            // The countdown starts straight away, without waiting for the send result; a failed
            // send resets it through the send-code observer.
            countDown()
        }

        binding.btAction.setOnClickListener {
            if (!checkPhone()) {
                Toasty.showShort(R.string.live_auth_toast_set_phone)
                return@setOnClickListener
            }
            if (!checkCode()) {
                Toasty.showShort(R.string.live_auth_toast_set_code)
                return@setOnClickListener
            }
            val phoneNum = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            // Every mode sends the intent number when present, otherwise the trimmed field text,
            // together with the trimmed code.
            when (type) {
                TYPE_AUTH -> {
                    realPersonViewModel.addMobile(if(phone != null) phone!! else phoneNum, code)
                }
                TYPE_MODIFY -> {
                    realPersonViewModel.modifyMobile(if (phone != null) phone!! else phoneNum, code)
                }
                TYPE_DELETE -> {
                    realPersonViewModel.deleteMobile(if (phone != null) phone!! else phoneNum, code)
                }
            }
        }

    }

    private fun observe() {
        realPersonViewModel.getSendCodeLiveData().observe(this, DefaultObserver {
            // A failed send stops the countdown and re-enables the send button right away.
            if (!it) {
                updateCodeView(0)
                return@DefaultObserver
            }
            Toasty.showShort(R.string.live_auth_send_code_success)
        })

        realPersonViewModel.getAddMobileLiveData().observe(this, DefaultObserver {
            // The view model delivers a pair of a success flag and the phone number; failure is
            // silent here and the screen stays open.
            val isSuccess = it.first as Boolean
            val phoneNum = it.second as String
            if (isSuccess) {
                Toasty.showShort(R.string.live_auth_toast_add_success)
                onMobileAuthSuccess(phoneNum)
                finish()
            }
        })

        // After a successful delete, a new instance opens in modify mode with no phone extra, so
        // the user types a new number there.
        realPersonViewModel.getDeleteMobileLiveData().observe(this, DefaultObserver {
            val isSuccess = it.first as Boolean
            if (isSuccess) {
                val intent = Intent(this@AuthPhoneChangeActivity, AuthPhoneChangeActivity::class.java)
                intent.putExtra(KET_CHANGE_TYPE, TYPE_MODIFY)
                ActivityUtils.startActivity(intent)
                finish()
            }
        })

        // Unlike add, this screen finishes after both success and failure, showing a matching
        // toast.
        realPersonViewModel.getModifyMobileLiveData().observe(this, DefaultObserver {
            val isSuccess = it.first as Boolean
            val phone = it.second as String
            if (isSuccess) {
                Toasty.showShort(R.string.live_auth_toast_modify_success)
                onMobileAuthSuccess(phone)
            } else {
                Toasty.showShort(R.string.live_auth_toast_modify_failed)
            }
            finish()
        })
    }

    /**
     * Writes the new number into the cached user info, saves it through AccountManager and posts
     * AuthPhoneChangeEvent so subscribers can refresh.
     */
    private fun onMobileAuthSuccess(phone: String) {
        val userInfo = DataJavaModule.getUserInfo()
        userInfo.authMobile = phone
        AccountManager.saveUserInfo(userInfo)
        EventBus.getDefault().post(AuthPhoneChangeEvent(phone))
    }

    /**
     * Only the trimmed length is tested, not that the characters are digits; a masked value like
     * "123****8901" is also 11 characters and passes.
     */
    private fun checkPhone(): Boolean {
        val phone = binding.etPhone.text.toString().trim()
        if (phone.length != 11) { return false }
        return true
    }

    /**
     * Valid only when the trimmed code is exactly 6 characters long.
     */
    private fun checkCode(): Boolean {
        val code = binding.etCode.text.toString().trim()
        if (code.length != 6) { return false }
        return true
    }

    /**
     * Returns the auth title for TYPE_AUTH and the change title for the other two modes.
     */
    private fun getTitleStr(): String {
        return if (type == TYPE_AUTH) getString(R.string.live_auth_phone_title) else getString(R.string.live_auth_phone_change_title)
    }

    private fun updateAuthView() {
        setTitle(R.string.live_auth_phone_title)
        binding.tvDescTop.visibility = View.INVISIBLE
        binding.btAction.text = getString(R.string.live_bt_auth)
    }

    /**
     * The phone field shows the masked intent number and cannot be focused by touch, and the send
     * button is styled enabled because no typing is needed.
     */
    private fun updateDeleteAuthView() {
        setTitle(R.string.live_auth_phone_change_title)
        binding.tvDescTop.visibility = View.VISIBLE
        binding.tvDescTop.text = getString(R.string.live_auth_delete_and_reauth)
        binding.etPhone.isFocusableInTouchMode = false
        binding.etPhone.setText(hidePhoneNum(phone))
        binding.layoutQq.visibility = View.VISIBLE
        binding.btSendCode.setBackgroundResource(AppR.drawable.shape_violet_btn_enable)

        binding.btAction.text = getString(R.string.live_auth_bt_next)
    }

    private fun updateModifyAuthView() {
        setTitle(R.string.live_auth_phone_change_title)
        binding.tvDescTop.visibility = View.VISIBLE
        binding.tvDescTop.text = getString(R.string.live_auth_reauth)
        binding.btAction.text = getString(R.string.live_bt_modify_auth)
    }

    /**
     * Clearing firstCountDown here means the button reads "resend" whenever the countdown later
     * resets.
     */
    private fun countDown() {
        firstCountDown = false
        // A new timer starts only when none is running, so repeated sends cannot stack several
        // intervals.
        if (countDownDisposable == null || (countDownDisposable != null && countDownDisposable!!.isDisposed)) {
            // interval emits 0 at once and then one tick per second, so the button shows 60s, 59s,
            // and so on; on tick 60 the value reaches 0 and updateCodeView disposes the timer.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateCodeView(60 - it)
                }
        }
    }

    /**
     * A time of 0 stops the timer and re-enables the button; any other value shows the remaining
     * seconds and keeps it disabled.
     */
    private fun updateCodeView(time: Long) = binding.apply {
        if (time == 0L) {
            countDownDisposable?.dispose()
            btSendCode.setBackgroundResource(AppR.drawable.shape_violet_btn_enable)
            btSendCode.text = getString(if (firstCountDown) R.string.live2_login_get_verify_code else R.string.live2_login_resend_verify_code2)
            btSendCode.isEnabled = true
        } else {
            btSendCode.setBackgroundResource(AppR.drawable.shape_violet_btn_disable)
            btSendCode.text =  "${time}s"
            btSendCode.isEnabled = false
        }
    }

    /**
     * Keeps the first three digits and everything from index 7, for example "12345678901" becomes
     * "123****8901"; null or empty input returns an empty string.
     */
    fun hidePhoneNum(phone : String?): String {
        var result = ""
        if (phone != null && phone != "") {
            result = phone.substring(0, 3) + "****" + phone.substring(7)
        }
        return result
    }

    /**
     * Disposing the timer stops further ticks from updating the button after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        countDownDisposable?.dispose()
        super.onDestroy()
    }

}
