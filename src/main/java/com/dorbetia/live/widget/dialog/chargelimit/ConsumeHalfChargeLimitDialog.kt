/*
 * Shows a dialog that cannot be cancelled by touching outside it, for checking a phone number with
 * a verification code. The user enters a phone number or gets it prefilled, then asks for a code.
 * Typing a complete code starts the check through ChargeLimitViewModel. Asking for a code starts a
 * 60-second countdown on the send button, and a failed send ends the countdown early. The view
 * model's two LiveData results decide what happens next: a successful check dismisses the dialog,
 * and a failed one clears the code field.
 */
package com.dorbetia.live.widget.dialog.chargelimit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.viewmodel.ChargeLimitViewModel
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.dorbetia.pay.impl.databinding.DialogChargeLimitConsumeHalfBinding
import java.util.concurrent.TimeUnit

class ConsumeHalfChargeLimitDialog : BaseDialogFragment() {
    override fun getLayoutResId() = R.layout.dialog_charge_limit_consume_half
    /**
     * Each access binds again from requireView(), so these view getters work only between view
     * creation and onDestroyView.
     */
    private val binding get() = DialogChargeLimitConsumeHalfBinding.bind(requireView())
    private val tv_content get() = binding.tvContent
    private val tv_cancel get() = binding.tvCancel
    private val et_phone get() = binding.etPhone
    private val et_code get() = binding.etCode
    private val bt_send_code get() = binding.btSendCode
    private val chargeLimitViewModel by lazy {
        ViewModelProvider(this).get(ChargeLimitViewModel::class.java)
    }
    /**
     * Request kind read from the arguments. 2031 is the default, and it selects check mode 5; any
     * other value selects 6.
     */
    private var type = 2031
    /**
     * Running countdown subscription. Null or disposed means no timer is active, and countDown()
     * checks this so it never starts a second timer.
     */
    private var countDownDisposable: Disposable? = null

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        type = arguments?.getInt(KEY_CODE) ?: 2031
        val msg = arguments?.getString(KEY_MSG)
        tv_content.text = msg
        // Prefills the phone from the stored authPhone value and picks the send button background
        // by whether that value passes the length check.
        val authPhone = MMKVUtils.getInstance().getString("authPhone")
        if (authPhone != null) {
            et_phone.setText(authPhone)
            bt_send_code.setBackgroundResource(if (checkPhone()) R.drawable.shape_consume_half_code_bt_enable else R.drawable.shape_consume_half_code_bt_disable)
        }
    }

    override fun bindListener() {
        tv_cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        bt_send_code.setOnClickListener {
            // The countdown starts before the request so the button locks at once; a failed send
            // unlocks it through sendCodeLiveData.
            if (!checkPhone()) return@setOnClickListener
            countDown()
            val phone = et_phone.text.toString().trim()
            chargeLimitViewModel.sendCode(phone)
        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                bt_send_code.setBackgroundResource(if (checkPhone()) R.drawable.shape_consume_half_code_bt_enable else R.drawable.shape_consume_half_code_bt_disable)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The check runs by itself as soon as the trimmed code reaches exactly 6
                // characters, with no submit step. A phone of the wrong length shows a toast
                // instead.
                if (checkCode()) {
                    if (!checkPhone()) {
                        ToastUtils.showShort("请输入正确的手机号")
                        return
                    }
                    val phone = et_phone.text.toString().trim()
                    val code = et_code.text.toString().trim()
                    if (type == 2031) {
                        chargeLimitViewModel.checkPhone(phone, code, 5)
                    } else {
                        chargeLimitViewModel.checkPhone(phone, code, 6)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun observe() {
        super.observe()
        // Only failure is handled here: updateCodeView(0) stops the countdown and enables the
        // button again so the user can retry at once.
        chargeLimitViewModel.sendCodeLiveData.observe(this, DefaultObserver { success ->
            if (!success) {
                updateCodeView(0)
            }
        })
        chargeLimitViewModel.checkPhoneLiveData.observe(this, DefaultObserver { success ->
            if (success) {
                toast(R.string.live_charge_limit_toast_auth_success)
                dismissAllowingStateLoss()
            } else {
                // Clearing the code calls afterTextChanged again with length 0, which fails
                // checkCode, so no second check is sent.
                et_code.setText("")
            }
        })
    }

    private fun checkPhone(): Boolean {
        // Only the trimmed length is tested, so any 11 characters pass.
        return et_phone.text.toString().trim().length == 11
    }

    private fun checkCode(): Boolean {
        return et_code.text.toString().trim().length == 6
    }

    /**
     * A time of 0 is the idle state and also disposes the timer; both the end of the countdown and
     * a failed send stop it this way. Any other value shows the seconds left and disables the
     * button.
     */
    private fun updateCodeView(time: Long) {
        if (time == 0L) {
            countDownDisposable?.dispose()
            bt_send_code.setBackgroundResource(R.drawable.shape_consume_half_code_bt_enable)
            bt_send_code.text = "获取验证码"
            bt_send_code.isEnabled = true
        } else {
            bt_send_code.setBackgroundResource(R.drawable.shape_consume_half_code_bt_disable)
            bt_send_code.text = "${time}S"
            bt_send_code.isEnabled = false
        }
    }

    private fun countDown() {
        val disposable = countDownDisposable
        if (disposable == null || disposable.isDisposed) {
            // interval emits 0, 1, 2, … once a second starting immediately, so the label reads
            // 60S, 59S, … At it = 60 the value is 0, which resets the button and disposes this
            // subscription.
            countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateCodeView(60 - it)
                }
        }
    }

    override fun onDestroyView() {
        // Disposing here keeps later ticks from touching views that have been destroyed.
        countDownDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val KEY_MSG = "msg"
        const val KEY_CODE = "code"
        /**
         * Stores the message and request code in the arguments that initView reads back.
         */
        fun create(code: Int, msg: String): ConsumeHalfChargeLimitDialog {
            val dialog = ConsumeHalfChargeLimitDialog()
            val bundle = Bundle()
            bundle.putString(KEY_MSG, msg)
            bundle.putInt(KEY_CODE, code)
            dialog.arguments = bundle
            return dialog
        }
    }
}
