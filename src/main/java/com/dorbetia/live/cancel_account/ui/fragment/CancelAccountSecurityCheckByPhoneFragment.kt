/*
 * Verifies the account's phone number with an SMS code as one security check during account
 * cancellation. Sending a code goes through accountViewModel. A successful send starts a countdown
 * that rewrites the send button's label. Confirming calls viewModel.verify and forwards its result
 * to the listener. refreshViewState keeps both buttons and the clear icon consistent, and every
 * text change, countdown tick and failed or completed request calls it. The base onCreate must
 * have parsed auditType before onViewCreated, because initViews and countryCode read it.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.library.R
import com.dorbetia.resource.R as ResourceR
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.colorStateList
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.cancel_account.viewmodel.CancelAccountViewModel
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.setting.databinding.FragmentCancelAccountByPhoneBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CancelAccountSecurityCheckByPhoneFragment : BaseCancelAccountSecurityCheckFragment() {
    private lateinit var binding: FragmentCancelAccountByPhoneBinding
    private val viewModel by lazy {
        ViewModelProvider(this)[CancelAccountViewModel::class.java]
    }
    private val accountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * Starts as an empty CompositeDisposable, so onDestroyView and the isDisposed check in
     * realCountDown work before any countdown exists. After a send it holds the interval
     * subscription.
     */
    private var disposable: Disposable = CompositeDisposable()
    /**
     * Cleared on the first countdown tick that still has time left. It chooses between the "get
     * code" and "resend" labels once the countdown ends.
     */
    private var firstCountDown: Boolean = true

    // Falls back to the flavor's default country code when the audit data has none
    private inline val countryCode: Int
        get() = auditType.countryCode.toIntOrNull()
            ?: if (DevConstants.FLAVOR == Flavor.QazLive) 7 else 86

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCancelAccountByPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
        observe()
    }

    override fun onDestroyView() {
        // Runs before super while binding views still exist. Disposing stops countdown ticks that
        // would otherwise write to a destroyed binding.
        KeyboardUtils.hideSoftInput(binding.inputVerifyCode)
        disposable.dispose()
        super.onDestroyView()
    }

    private fun initViews(): FragmentCancelAccountByPhoneBinding {
        // A known mobile is locked read-only. A recommended mobile is only prefilled and stays
        // editable.
        if(auditType.mobile.isNotEmpty()) {
            binding.inputPhoneNumber.setText(auditType.mobile)
            binding.inputPhoneNumber.isEnabled = false
            binding.inputPhoneNumber.setTextColor(getColorGlobal(R.color.T_600))
        } else if (auditType.recommendMobile.isNotEmpty()){
            binding.inputPhoneNumber.setText(auditType.recommendMobile)
        }

        binding.btnSendVerifyCode.setTextColor(
            colorStateList(getColorGlobal(R.color.T_brand_1), Color.parseColor("#d4d3da"))
        )

        binding.inputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshViewState()
            }
        })
        binding.inputVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshViewState()
            }
        })
        // The keyboard send action or Enter triggers a send only if the button is enabled, so
        // nothing is sent mid-countdown. Returning true consumes the event.
        binding.inputPhoneNumber.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || event != null
                && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                refreshViewState()
                if (binding.btnSendVerifyCode.isEnabled) {
                    binding.btnSendVerifyCode.performClick()
                }
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        // Sets the initial button states for any prefilled number.
        refreshViewState()
        return binding
    }

    private fun bind(): FragmentCancelAccountByPhoneBinding {
        binding.btnConfirm.setAntiShakeListener {
            // The listener is notified on every press, before validation.
            listener?.onConfitmClick()
            val sCode = binding.inputVerifyCode.text.toString()
            val sPhone = binding.inputPhoneNumber.text.toString()

            if (sCode.isEmpty()) {
                Toasty.showShort(ResourceR.string.live2_login_please_input_phone_number)
                return@setAntiShakeListener
            }

            if (sPhone.isEmpty()) {
                Toasty.showShort(ResourceR.string.live2_login_please_input_phone_number)
                return@setAntiShakeListener
            }

            KeyboardUtils.hideSoftInput(binding.inputVerifyCode)
            // Empty fields stop the request. Otherwise verify receives the derived country code
            // and the audit's ucAppid.
            viewModel.verify(countryCode, sPhone, sCode, auditType.ucAppid)
        }

        binding.btnSendVerifyCode.setAntiShakeListener {
            val sPhone: String = binding.inputPhoneNumber.text.toString()

            if (sPhone.isEmpty()) {
                Toasty.showShort(ResourceR.string.live2_login_please_input_phone_number)
                return@setAntiShakeListener
            }

            // The button disables itself in onStart, and countDown runs only on success.
            accountViewModel.sendVerificationCode(sPhone, countryCode)
        }
        binding.ivPhoneNumberClear.setOnClickListener {
            // Clearing the text fires the watcher, so refreshViewState hides the icon and disables
            // both buttons.
            binding.inputPhoneNumber.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return binding
    }

    private fun observe(): FragmentCancelAccountByPhoneBinding {
        // One dialog instance is shared by both requests. The tag only names the request that
        // showed it.
        val commonLoadingDialog = CommonLoadingDialog()
        val dealLoading = { isLoading: Boolean, tag: String ->
            if (isLoading) {
                commonLoadingDialog.show(childFragmentManager, tag)
            } else {
                commonLoadingDialog.dismiss()
            }
        }
        accountViewModel.verifyCodeLiveData.observeState(this) {
            onLoading {
                dealLoading(it, "verifyCodeLiveData")
            }
            onStart {
                // Blocks repeat sends while the request runs. On error, refreshViewState
                // re-enables the button because its label is still an idle string.
                binding.btnSendVerifyCode.isEnabled = false
            }

            onSuccess {
                countDown()
            }

            onError {
                refreshViewState()
                // The toast depends on connectivity: the send-failure text when online, and a
                // different tip when offline.
                if (NetworkUtils.isConnected()) {
                    Toasty.showShort(ResourceR.string.live_login_phone_code_send_fail)
                } else {
                    Toasty.showShort(ResourceR.string.live_login_phone_code_error_tip5)
                }
            }
        }

        viewModel.verifyLiveData.observeState(this) {
            onLoading {
                dealLoading(it, "verifyLiveData")
            }

            onStart {
                // Confirm stays disabled during the request and is re-evaluated from the fields on
                // completion.
                binding.btnConfirm.isEnabled = false
            }

            onComplete {
                refreshViewState()
            }

            onSuccess {
                // The key from a successful verify goes to the listener. Errors are not shown here
                // but passed on unchanged.
                listener?.onSuccess(it.cancelAccountKey)
            }

            onError {
                listener?.onError(it)
            }
        }
        return binding
    }

    /**
     * 发送验证码倒计时
     */
    private fun countDown(): FragmentCancelAccountByPhoneBinding {
        // Focuses the code field with the keyboard, then starts the countdown of
        // VERIFY_CODE_COUNTDOWN seconds.
        KeyboardUtils.showSoftInput(binding.inputVerifyCode)
        realCountDown(VERIFY_CODE_COUNTDOWN)
        return binding
    }

    internal fun refreshViewState(): FragmentCancelAccountByPhoneBinding {
        // Send is enabled only when a number is present and the label equals one of the three idle
        // strings. During a countdown the label is numeric, for example "42s", so send stays
        // disabled.
        binding.btnConfirm.isEnabled = binding.inputPhoneNumber.text.toString().isNotNullOrEmpty()
                && binding.inputVerifyCode.text.toString().isNotNullOrEmpty()
        binding.btnSendVerifyCode.isEnabled = binding.inputPhoneNumber.text.toString()
            .isNotNullOrEmpty() && arrayOf(
            getString(ResourceR.string.live2_login_get_verify_code),
            getString(ResourceR.string.live2_login_get_verify_code_overseas),
            getString(ResourceR.string.live2_login_resend_verify_code2)
        ).contains(
            binding.btnSendVerifyCode.text.toString()
        )
        when (DevConstants.FLAVOR) {
            // QazLive never shows the clear icon. Other flavors show it only while the number
            // field has text.
            Flavor.QazLive -> binding.ivPhoneNumberClear.visibility = View.GONE
            else -> binding.ivPhoneNumberClear.visibility =
                if (binding.inputPhoneNumber.text.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        }
        return binding
    }

    private fun realCountDown(timeInSecond: Long): FragmentCancelAccountByPhoneBinding {
        // Disposes any earlier countdown, so a resend restarts the timer instead of running two
        // timers on the same label.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        // The interval emits 0, 1, 2 and so on, starting at once. take(1 + 60) keeps 61 ticks,
        // numbered 0 to 60. Ticks 0 to 59 show the remaining 60 down to 1 seconds, and tick 60
        // restores an idle label. For example, tick 15 shows "45s".
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(1 + timeInSecond)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tick 0 already clears firstCountDown, so with a positive countdown the label
                // restored here is the resend text.
                if (it >= timeInSecond) {
                    binding.btnSendVerifyCode.setText(
                        if (firstCountDown) {
                            if (DevConstants.FLAVOR == Flavor.QazLive)
                                ResourceR.string.live2_login_get_verify_code_overseas
                            else
                                ResourceR.string.live2_login_get_verify_code
                        } else ResourceR.string.live2_login_resend_verify_code2
                    )
                } else {
                    firstCountDown = false
                    // QazLive fills the {second} placeholder of a localized template with the
                    // remaining seconds. Other flavors show a bare "Ns".
                    if (DevConstants.FLAVOR == Flavor.QazLive) {
                        binding.btnSendVerifyCode
                            .setText(
                                ResourceR.string.live2_login_resend_verify_code.getString2(
                                    "{second}" to timeInSecond - it,
                                )
                            )
                    } else {
                        binding.btnSendVerifyCode
                            .setText("${timeInSecond - it}s")
                    }
                }
                // Refreshing on every tick keeps send disabled while the label is numeric and
                // re-enables it once an idle label returns.
                refreshViewState()
            }
        return binding
    }

    companion object {
        // 验证码等待时间
        const val VERIFY_CODE_COUNTDOWN: Long = 60
    }

}
