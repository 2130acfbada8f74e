/*
 * Collects an Alipay account and completes a salary withdrawal whose amount, in cents, arrives in
 * the launching intent. On start it queries the bound Alipay account and fills the form from the
 * first one returned. Confirming either binds the typed account and then withdraws with the
 * returned id, or withdraws directly when the stored account is unchanged. The loading view's
 * visibility is the shared busy flag: each request shows it, each final result hides it, and
 * confirm taps are ignored while it is visible. A successful withdrawal returns the amount to the
 * caller as RESULT_OK and opens the success screen.
 */
package com.dorbetia.live.push.activity.withdraw

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.ProfitActivity
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingAccount
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.push.databinding.ActivityAlipayWithdrawBinding
import com.dorbetia.network.api.LiveGiftStreamerWithdrawSalaryV2RspMsg
import com.dorbetia.network.api.StreamerWithdrawResultEnum
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AlipayWithdrawActivity: RTLSupportActivity() {
    companion object {
        const val KEY_WITHDRAW_MONEY = "key_withdraw_money"
        /**
         * Builds the launch intent with withdrawMoney in cents, since the display divides it by
         * 100; the same key carries the amount back in the result intent.
         */
        fun getIntent(context: Context, withdrawMoney: Int): Intent {
            return Intent(context, AlipayWithdrawActivity::class.java).apply {
                putExtra(KEY_WITHDRAW_MONEY, withdrawMoney)
            }
        }
    }
    private var withdrawMoney: Int = 0
    private val viewBinding: ActivityAlipayWithdrawBinding by viewBinding()
    private val viewModel by viewModels<WithdrawViewModel>()
    /**
     * Holds the first account returned by the binding query; it stays null when the query fails or
     * returns no accounts, and confirm then does nothing.
     */
    private var curAccount: StreamerWithdrawBindingAccount? = null
    /**
     * Holds the account text captured by checkInputAlipay at confirm time; the bind request and
     * the copy made after binding succeeds both reuse it.
     */
    private var inputAlipayAccount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        withdrawMoney = intent?.getIntExtra(KEY_WITHDRAW_MONEY, 0) ?: 0
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        zpNavigationBar?.title(com.dorbetia.resource.R.string.live2_alipay_withdraw)
        viewBinding.edtAlipayAccount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        // Both name fields are made non-focusable, so they only show the name split from the bound
        // account and cannot be edited.
        for (editText in listOf(viewBinding.edtAlipayAccountMyName, viewBinding.edtAlipayAccountFatherName)) {
            editText.typeface = TypeFaceHelper.getCurrentTypeface()
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
        }
        // Locale.ENGLISH keeps comma grouping and a dot decimal on every device locale; for
        // example, 123456 cents shows as 1,234.56 and 5 shows as 0.05.
        viewBinding.tvWithdrawMoney.text = DecimalFormat("###,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(withdrawMoney / 100.0)
        // Confirm starts disabled because the account field is empty until the binding query fills
        // it or the user types.
        disableConfirm()
    }

    private fun bind() {
        viewBinding.edtAlipayAccount.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) {
                    disableConfirm()
                    return
                }
                enableConfirm()
            }

        })
        viewBinding.tvConfirm.setOnClickListener {
            // A visible loading view means a request is in flight, so repeated taps do not send
            // duplicate bind or withdraw calls.
            if (isLoading()) return@setOnClickListener
            onClickConfirm()
        }
    }

    private fun onClickConfirm() {
        val curAccount = curAccount ?: return
        if (!checkInputAlipay()) return
        showLoading()
        // An id of 0 or an edited account number means the typed account has no binding yet, so it
        // is bound first and the bind observer then starts the withdrawal. The stored name is sent
        // because the name fields are read-only.
        if (curAccount.id == 0 || inputAlipayAccount != curAccount.account) {
            viewModel.bindWithdrawAccount(
                StreamerWithdrawBindingTypeEnum.ALIPAY,
                curAccount.name,
                inputAlipayAccount,
                null
            )
        } else {
            viewModel.withdrawSalary(curAccount.id, withdrawMoney)
        }
    }

    private fun observe() {
        viewModel.withdrawBindTypesLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                if (it.accounts.isNotEmpty()) {
                    val account = it.accounts[0]
                    curAccount = account
                    viewBinding.edtAlipayAccount.setText(account.account)
                    // limit = 2 splits only at the first space, so "A B C" gives "A" and "B C"; a
                    // name without spaces fills only the first field.
                    val names = account.name.split(' ', limit = 2)
                    if (names.isNotEmpty()) {
                        viewBinding.edtAlipayAccountMyName.setText(names[0])
                    }
                    if (names.size >= 2) {
                        viewBinding.edtAlipayAccountFatherName.setText(names[1])
                    }
                }
            }
            onError {
                hideLoading()
            }
        }
        viewModel.bindAccountResultLiveData.observeState(this) {
            onSuccess {
                // The bind result is the new account id. Storing it with the typed account lets a
                // second confirm with the same text withdraw directly, and the loading view stays
                // visible across both requests.
                curAccount = curAccount?.copy(id = it, account = inputAlipayAccount)
                viewModel.withdrawSalary(it, withdrawMoney)
            }
            onError {
                hideLoading()
                Toasty.showShort(com.dorbetia.resource.R.string.live2_withdraw_bind_fail)
            }
        }
        viewModel.withdrawResultLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                handleWithdrawResult(it)
            }
            onError {
                hideLoading()
                AuditPunishUtil.withdrawSalary(it)
            }
        }
    }

    private fun handleWithdrawResult(it: LiveGiftStreamerWithdrawSalaryV2RspMsg) {
        // On success the amount goes back through the result intent so the caller can deduct it
        // locally, this screen closes, and the profit screen's refresh event is set.
        if (it.result == StreamerWithdrawResultEnum.OK) {
            val data = Intent()
            data.putExtra(KEY_WITHDRAW_MONEY, withdrawMoney)
            setResult(Activity.RESULT_OK, data)
            finish()
            WithdrawSuccessActivity.start(
                context = this,
                type = StreamerWithdrawBindingTypeEnum.ALIPAY,
                account = curAccount?.account ?: "",
                name = curAccount?.name ?: "",
                money = withdrawMoney,
                tax = it.taxAmount,
                actual = it.amount
            )
            ProfitActivity.refreshEvent.value = true
        } else {
            // Any non-OK result shows the server message and keeps the form open for another try.
            Toasty.showShort(it.msg)
        }
    }

    private fun request() {
        showLoading()
        viewModel.queryWithdrawBinding(StreamerWithdrawBindingTypeEnum.ALIPAY)
    }

    private fun disableConfirm() {
        viewBinding.tvConfirm.isEnabled = false
        viewBinding.tvConfirm.setBackgroundResource(R.drawable.shape_withdraw_confirm_disable)
        viewBinding.tvConfirm.setTextColor(ContextCompat.getColor(this, com.dorbetia.base.library.R.color.white_tran_05))
    }

    private fun enableConfirm() {
        viewBinding.tvConfirm.isEnabled = true
        viewBinding.tvConfirm.setBackgroundResource(R.drawable.shape_withdraw_confirm_enable)
        viewBinding.tvConfirm.setTextColor(Color.WHITE)
    }

    /**
     * Both fields are checked before returning, so every empty one is flagged at once. The account
     * text is stored even when the check fails, but onClickConfirm stops on a false result.
     */
    private fun checkInputAlipay(): Boolean {
        val inputAlipayAccount = viewBinding.edtAlipayAccount.text.toString()
        val inputAlipayName = viewBinding.edtAlipayAccountMyName.text.toString()

        if (inputAlipayAccount.isEmpty()) {
            viewBinding.edtAlipayAccount.error()
        }
        this.inputAlipayAccount = inputAlipayAccount

        if (inputAlipayName.isEmpty()) {
            viewBinding.edtAlipayAccountMyName.error()
        }
        return inputAlipayAccount.isNotEmpty() && inputAlipayName.isNotEmpty()
    }

    private fun isLoading(): Boolean {
        return viewBinding.loading.visibility == View.VISIBLE
    }

    private fun showLoading() {
        viewBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        viewBinding.loading.visibility = View.GONE
    }
}
