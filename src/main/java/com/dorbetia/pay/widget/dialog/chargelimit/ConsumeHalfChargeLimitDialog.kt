/*
 * Verifies a phone number by SMS code in a dialog that also shows a caller-supplied message. The
 * phone field is prefilled from the MMKV key "authPhone". Tapping btSendCode with a valid phone
 * locks the button in a 60-second countdown and asks ChargeLimitViewModel to send a code. Typing a
 * 6-character code calls checkPhone with a value picked from the type given to create. Results
 * come back through observe: a failed send resets the button, a passed check shows a toast and
 * dismisses, and a failed check clears the code.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.viewmodel.ChargeLimitViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ConsumeHalfChargeLimitDialog : BaseDialogFragment() {
    private var countDownDisposable: Disposable? = null
    private val chargeLimitViewModel: ChargeLimitViewModel by lazy {
        ViewModelProvider(this)[ChargeLimitViewModel::class.java]
    }
    private var type = 2031
    private val viewBinding by FragmentViewBindingDelegate(this, ConsumeHalfChargeLimitDialogViewBindingFactory(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_consume_half
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        // Bundle.getInt returns 0 for a missing key when arguments exist, so the 2031 fallback
        // applies only when arguments itself is null; a 0 would then take the 6 branch below.
        type = arguments?.getInt(KEY_CODE) ?: 2031
        val msg = arguments?.getString(KEY_MSG)
        viewBinding.tvContent.text = msg
        val authPhone = MMKVUtils.getInstance().getString("authPhone")
        // The phone is prefilled only when a stored value is non-null, and the button background
        // is then set by the same 11-character rule the text watcher uses.
        authPhone?.let {
            viewBinding.etPhone.setText(authPhone)
            viewBinding.btSendCode.setBackgroundResource(if (checkPhone()) {
                R.drawable.shape_consume_half_code_bt_enable
            } else {
                R.drawable.shape_consume_half_code_bt_disable
            })
        }
    }

    override fun bindListener() {
        viewBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding.btSendCode.setOnClickListener {
            if (!checkPhone()) {
                return@setOnClickListener
            }
            // The countdown starts before the request, so the button locks at once; if sendCode
            // reports false, the sendCodeLiveData observer unlocks it.
            countDown()
            val phone = viewBinding.etPhone.text.toString().trim()
            chargeLimitViewModel.sendCode(phone)
        }

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewBinding.btSendCode.setBackgroundResource(if (checkPhone()) {
                    R.drawable.shape_consume_half_code_bt_enable
                } else {
                    R.drawable.shape_consume_half_code_bt_disable
                })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This fires only when the trimmed code is exactly 6 characters, for example on
                // typing the sixth digit; a seventh character makes the length 7 and sends
                // nothing. Type 2031 sends 5 as the third argument, and any other type sends 6.
                if (checkCode()) {
                    if (!checkPhone()) {
                        Toasty.showShort("请输入正确的手机号")
                        return
                    }
                    val phone = viewBinding.etPhone.text.toString().trim()
                    val code = viewBinding.etCode.text.toString().trim()
                    if (type == 2031) {
                        chargeLimitViewModel.checkPhone(phone, code, 5)
                    } else {
                        chargeLimitViewModel.checkPhone(phone, code, 6)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun observe() {
        super.observe()
        chargeLimitViewModel.sendCodeLiveData.observe(this, DefaultObserver<Boolean> {
            if (!it) {
                updateCodeView(0)
            }
        })
        chargeLimitViewModel.checkPhoneLiveData.observe(this, DefaultObserver<Boolean> {
            if (it) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_charge_limit_toast_auth_success)
                dismissAllowingStateLoss()
            } else {
                // Clearing the field runs afterTextChanged again with an empty code, which fails
                // checkCode, so no new request is made.
                viewBinding.etCode.setText("")
            }
        })
    }

    private fun checkPhone(): Boolean {
        val phone = viewBinding.etPhone.text.toString().trim()
        // Only the trimmed length is checked, not the characters, so any 11-character entry counts
        // as valid.
        return phone.length == 11
    }

    private fun checkCode(): Boolean {
        val code = viewBinding.etCode.text.toString().trim()
        return code.length == 6
    }

    @SuppressLint("SetTextI18n")
    private fun updateCodeView(time: Long) {
        // Zero means the countdown ended or the send failed. The subscription is disposed so that
        // countDown can start a new one, and the button is re-enabled.
        if (time == 0L) {
            countDownDisposable?.dispose()
            viewBinding.btSendCode.setBackgroundResource(R.drawable.shape_consume_half_code_bt_enable)
            viewBinding.btSendCode.text = "获取验证码"
            viewBinding.btSendCode.isEnabled = true
        } else {
            viewBinding.btSendCode.setBackgroundResource(R.drawable.shape_consume_half_code_bt_disable)
            viewBinding.btSendCode.text = "${time}S"
            viewBinding.btSendCode.isEnabled = false
        }
    }

    private fun countDown() {
        if (countDownDisposable == null || countDownDisposable?.isDisposed == true) {
            // interval emits 0, 1, 2 and so on starting at once, so the button shows 60S
            // immediately and reaches 0 after 60 seconds (60 - 60), which disposes the stream;
            // updates are delivered on the main thread.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateCodeView(60 - it)
                }
        }
    }

    override fun onDestroyView() {
        // The timer is disposed before the view goes away, so the interval stops posting updates
        // to a destroyed binding.
        countDownDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val KEY_CODE = "code"
        const val KEY_MSG = "msg"

        fun create(code: Int, msg: String): ConsumeHalfChargeLimitDialog {
            return ConsumeHalfChargeLimitDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_MSG, msg)
                    putInt(KEY_CODE, code)
                }
            }
        }
    }
}
