/*
 * Lets a streamer enter a withdrawal amount and pick Alipay or WeChat, then hands the amount in
 * cents to the matching withdrawal screen. On start it loads the salary balance and the tax
 * agreement status. Before launching a channel, checkWithdrawMoney requires the tax agreement,
 * every listed contract signed, and an amount within the balance and the limits. Signing the tax
 * agreement may open a web page; onResume then polls the status and, once it is signed, retries
 * the channel stored in lastSelectType. A channel screen that reports a withdrawn amount reduces
 * the balance and closes this screen.
 */
package com.dorbetia.live.push.activity.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.activity.withdraw.wechat.WechatWithdrawActivity
import com.dorbetia.live.push.bean.profit.LiveAgreementStatusItem
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.databinding.ActivityNewWithdrawBinding
import com.dorbetia.live.web.WebHelper
import com.dorbetia.network.api.TaxFilingAgreementStatusEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.webank.testcloud.FaDaDaWebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.min

/**
 * 新的主播提现页面
 */
class NewWithdrawActivity : RTLSupportActivity() {
    companion object {

        fun start(context: Context) {
            context.safeStartActivity(Intent(context, NewWithdrawActivity::class.java))
        }

        // 每次提现最大金额，单位分
        private const val MAX_WITHDRAW_COUNT = 50000000
    }
    internal val viewBinding by viewBinding<ActivityNewWithdrawBinding>()
    private val withdrawViewModel: WithdrawViewModel by viewModels()
    /**
     * Loading overlay for the initial salary query only; the agreement coroutines use
     * getOnLoadingAction instead.
     */
    internal val loading = UiDelegateImpl(this)
    /**
     * Holds the balance and contract list from the server. It is null until the salary query
     * succeeds, and while null the balance counts as 0 and the contract check is skipped.
     */
    internal var salaryStatus: SalaryStatus? = null

    private var isAgreeTaxAgreement: Boolean = false // 是否同意税务协议
    /**
     * Set just before opening the signing page, so that returning to this screen makes onResume
     * start one polling run; onResume then clears it.
     */
    private var isSkipAgreementPage = false // 是否跳转了税务协议页面
    /**
     * Channel of the most recent withdraw attempt, recorded even when the checks fail, so the flow
     * can resume after signing.
     */
    private var lastSelectType: StreamerWithdrawBindingTypeEnum? = null

    /**
     * Counts the status polls in the current run and also sets the next delay, which is this count
     * times 2 seconds.
     */
    private var queryStatusTimes = 0

    /**
     * The result extra is the amount in cents stored under the Alipay screen's KEY_WITHDRAW_MONEY
     * string. A cancelled screen or missing extra yields 0 and leaves the balance alone.
     */
    private val alipayWithdrawLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        val reduceSalary = result.data?.getIntExtra("key_withdraw_money", 0) ?: 0
        if (reduceSalary > 0) {
            updateSalary(reduceSalary)
        }
    }

    /**
     * Reads the amount under the same key as the Alipay launcher, with the same rule that 0
     * changes nothing.
     */
    private val wechatWithdrawLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        val reduceSalary = result.data?.getIntExtra("key_withdraw_money", 0) ?: 0
        if (reduceSalary > 0) {
            updateSalary(reduceSalary)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        zpNavigationBar?.apply {
            title(R.string.live2_withdraw_title)
            endIcon(R.drawable.ic_common_question)
        }
        // Shows 0 until the salary query replaces it.
        viewBinding.tvCanWithdrawMoney.text = getString2(R.string.live2_withdraw_money_at_most,
            "{num}" to 0)
        viewBinding.edtMoney.typeface = TypeFaceHelper.getCurrentNumberTypeface()

        // Turning off long press and text selection removes the copy and paste menu from the
        // amount field.
        viewBinding.edtMoney.isLongClickable = false
        viewBinding.edtMoney.setTextIsSelectable(false)
        // When the WeChat entrance is hidden, the Alipay row gets a 32dp top margin. The params
        // object is edited and then reassigned so the new margin is laid out.
        if (!SysProperties.wechatWithdrawConfig.get().isShowEntrance()) {
            viewBinding.layoutWechat.visibility = View.GONE
            val layoutAlipay = viewBinding.layoutAlipay
            (layoutAlipay.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = getDp(32)
            }.also { layoutAlipay.layoutParams = it }
        }
        // Both channel rows start disabled because the amount field starts empty; the text watcher
        // enables them once anything is typed.
        disableWithdraw()
    }

    private fun bind() {
        zpNavigationBar?.endIcon { v ->
            startActivity(Intent(this, StreamerWithdrawReadmeActivity::class.java))
        }
        viewBinding.tvAllWithdraw.setOnClickListener {
            onClickAllWithdraw()
        }
        viewBinding.edtMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Non-empty text only enables the rows; checkWithdrawMoney checks the amount
                // against the balance and the limits on tap.
                val isEmpty = s.isNullOrEmpty()
                viewBinding.tvEdtMoneyHint.visibility = if (isEmpty) View.VISIBLE else View.GONE
                if (isEmpty) {
                    disableWithdraw()
                } else {
                    enableWithdraw()
                }
                // onInputChanged may call setText, which re-enters this watcher with the corrected
                // text; the loop ends once the text needs no further change.
                onInputChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 同意协议
        viewBinding.ivProtocol.setOnClickListener {
            // 没有同意协议，弹窗提醒
            if (!isAgreeTaxAgreement) {
                // Once the agreement is accepted, tapping the check mark does nothing, so it
                // cannot be unchecked here.
                showXinPayAgreementDialog()
            }
        }
        // 查看协议
        viewBinding.tvProtocol.setOnClickListener { view ->
            val url = if (DevConstants.FLAVOR == Flavor.Sahna) {
                "https://docs.example/doc/xinbao_user_agreement_sahna"
            } else {
                "https://docs.example/doc/xinbao_user_agreement"
            }
            WebHelper.openWebActivity(view.context, url)
        }
        viewBinding.layoutWechat.setOnClickListener {
            onClickWechat()
        }
        viewBinding.layoutAlipay.setOnClickListener {
            onClickAlipay()
        }
    }

    /**
     * 禁用提现按钮
     */
    private fun disableWithdraw() {
        viewBinding.layoutWechat.apply {
            isEnabled = false
            alpha = 0.5f
        }
        viewBinding.layoutAlipay.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    /**
     * 启用提现按钮
     */
    private fun enableWithdraw() {
        viewBinding.layoutWechat.apply {
            isEnabled = true
            alpha = 1f
        }
        viewBinding.layoutAlipay.apply {
            isEnabled = true
            alpha = 1f
        }
    }

    /**
     * 更新余额
     * @param reduceSalary 提现消耗的余额，单位：分
     */
    private fun updateSalary(reduceSalary: Int) {
        // 清空输入框
        viewBinding.edtMoney.setText("")
        // Skipped when the salary query never succeeded; finish still runs, so a reported
        // withdrawal always closes this screen.
        salaryStatus?.apply {
            // 更新本地保存的余额
            salary -= reduceSalary
            // 更新页面
            viewBinding.tvCanWithdrawMoney.text = getString2(R.string.live2_withdraw_money_at_most,
                "{num}" to getMoneyText(salary))
        }
        // 关闭页面
        finish()
    }

    private fun observe() {
        // 获取提现金额
        withdrawViewModel.salaryStatusLiveData.observeState(this) {
            onSuccess {
                loading.cancel()
                salaryStatus = it
                viewBinding.tvCanWithdrawMoney.text = getString2(R.string.live2_withdraw_money_at_most,
                    "{num}" to getMoneyText(it.salary))
                // Enabled only here, once a balance is available to copy into the field.
                viewBinding.tvAllWithdraw.isEnabled = true
            }
            onError {
                loading.cancel()
            }
        }
        // 同意税务协议
        withdrawViewModel.taxAgreementStatusLiveData.observeState(this) {
            // Only SIGNED checks the box; any other status sets it unchecked.
            onSuccess { tfase ->
                agreeAgreement(tfase == TaxFilingAgreementStatusEnum.SIGNED)
            }
        }
        // 签署协议结果
        withdrawViewModel.signContractResultLiveData.observeState(this) {
            onSuccess { signResult ->
                salaryStatus?.sign(signResult.name, !signResult.isCancel)
                val type = signResult.type ?: StreamerWithdrawBindingTypeEnum.WECHAT
                onClickWithdraw(type)
            }
        }
    }

    private fun onClickAllWithdraw() {
        // 提现所有金额
        salaryStatus?.apply {
            // Worked case: 123456789 cents formats as 1234567.89. Its integer part has seven
            // digits, so only the last six are kept, giving 234567.89, which fits the six-digit
            // integer limit of onInputChanged.
            var text = getMoneyText(salary)
            val subBefore = text.substringBefore(".")
            if (subBefore.length > 6) {
                val subAfter = text.substringAfter(".", "")
                text = if (subAfter.isEmpty()) {
                    subBefore.substring(subBefore.length-6, subBefore.length)
                } else {
                    subBefore.substring(subBefore.length-6, subBefore.length)+"."+subAfter
                }
            }
            viewBinding.edtMoney.setText(text)
            // Moves the cursor to the end so further typing appends.
            viewBinding.edtMoney.setSelection(text.length)
        }
    }

    /**
     * Converts cents to a two-decimal string with a dot separator, for example 1050 to 10.50.
     */
    internal fun getMoneyText(money: Int): String {
        return String.format(Locale.ENGLISH, "%.2f", money * 1.0 / 100)
    }

    private fun onClickAlipay() {
        val canWithdraw = checkWithdrawMoney(StreamerWithdrawBindingTypeEnum.ALIPAY)
        if (canWithdraw) {
            // Passes the amount in cents, already checked against the balance and the limits.
            alipayWithdrawLauncher.launch(AlipayWithdrawActivity.getIntent(
                this,
                getInputMoney()
            ))
        }
    }

    private fun onClickWechat() {
        val canWithdraw = checkWithdrawMoney(StreamerWithdrawBindingTypeEnum.WECHAT)
        if (canWithdraw) {
            wechatWithdrawLauncher.launch(WechatWithdrawActivity.getIntent(
                this,
                getInputMoney()
            ))
        }
    }

    // 检查提现金额错误
    private fun checkWithdrawMoney(type: StreamerWithdrawBindingTypeEnum): Boolean {
        // Recorded before any check, so a tax-agreement signing started from here can resume with
        // this channel.
        lastSelectType = type

        // 检查税务协议
        if (!isAgreeTaxAgreement) {
            showXinPayAgreementDialog()
            return false
        }

        // 检查已签协议
        salaryStatus?.agreements?.also { agreements ->
            if (!checkAgreements(agreements, type)) {
                return false
            }
        }

        if ("${viewBinding.edtMoney.text}".isEmpty()) {
            showTipDialog(getString(R.string.live2_withdraw_input_hint))
            return false
        }

        val inputMoney = getInputMoney()
        // Limits are in cents: 10 is 0.10 and the cap of 50000000 is 500000.00. For example, input
        // 0.09 gives 9 and is rejected here.
        if (inputMoney < 10) {
            showTipDialog(getString(R.string.live_push_withdraw_withdraw_money_cant_below_10))
            return false
        }
        // With no loaded balance the limit is 0, so any amount fails here.
        if (inputMoney > (salaryStatus?.salary ?: 0)) {
            showTipDialog(getString(R.string.live2_withdraw_input_money_limit))
            return false
        }
        if (inputMoney > MAX_WITHDRAW_COUNT) {
            showTipDialog(getString(R.string.live2_withdraw_maximum_limit_tips))
            return false
        }
        return true
    }

    /**
     * Runs the full check chain again for the channel; this resumes the flow after a contract or
     * the tax agreement is signed.
     */
    internal fun onClickWithdraw(type: StreamerWithdrawBindingTypeEnum) {
        if (type == StreamerWithdrawBindingTypeEnum.ALIPAY) {
            onClickAlipay()
        } else {
            onClickWechat()
        }
    }

    /**
     * 设置协议勾选
     */
    internal fun agreeAgreement(agree: Boolean) {
        // checkWithdrawMoney reads this flag, not the icon.
        isAgreeTaxAgreement = agree
        if (agree) {
            viewBinding.ivProtocol.setImageResource(com.dorbetia.live.push.R.drawable.ic_withdraw_protocol_checked)
        } else {
            viewBinding.ivProtocol.setImageResource(com.dorbetia.live.push.R.drawable.ic_withdraw_protocol_unchecked)
        }
    }

    private fun request() {
        loading.show()
        withdrawViewModel.getSalaryStatus()
        withdrawViewModel.getAgreementStatus()
    }

    override fun onResume() {
        super.onResume()
        // Only a return from the signing page starts polling. The counter is reset so the first
        // query runs without delay.
        if (isSkipAgreementPage) {
            isSkipAgreementPage = false
            queryStatusTimes = 0
            queryXinPayAgreementStatus()
        }
    }

    /**
     * 轮询税务协议签署状态，每次查询的间隔递增 2s
     */
    private fun queryXinPayAgreementStatus() {
        lifecycleScope.launch {
            getOnLoadingAction().invoke(true)
            while (isActive) {
                // Delays are 0, 2, 4, 6 seconds and so on, because the counter grows by one each
                // round.
                delay((queryStatusTimes) * 2_000L)

                queryStatusTimes++
                val state = withdrawViewModel.syncQueryAgreementStatus()
                L.d("fix_error") { "queryXinPayAgreementStatus state=$state, times=$queryStatusTimes" }
                // A null result or SIGNING keeps polling until lifecycleScope cancels the
                // coroutine with the activity; any other status ends the loop.
                if (state != null && state != TaxFilingAgreementStatusEnum.SIGNING) {
                    if (state == TaxFilingAgreementStatusEnum.SIGNED) {
                        getOnLoadingAction().invoke(false)
                        agreeAgreement(true)
                        // Resumes the withdrawal the user tried before signing; with no recorded
                        // channel, nothing is launched.
                        lastSelectType?.let { onClickWithdraw(it) }
                    } else {
                        // Other final statuses only hide the loading indicator and leave the
                        // agreement flag unchanged.
                        getOnLoadingAction().invoke(false)
                    }
                    break
                }
            }
        }
    }

    /**
     * 税务协议弹窗
     */
    private fun showXinPayAgreementDialog() {
        val appName = getString(R.string.badamlive_b_l)
        val agreement = getString(R.string.live2_tax_agreement_link_title)
        val detail = getString2(
            R.string.live2_tax_agreement_detail2,
            "{AppName}" to appName, "{agreement}" to agreement
        )
        val spannableString = SpannableStringBuilder(detail)
        // indexOf gives -1 when the translated text lacks the title, and the spans then start at
        // 0.
        val linkStart = detail.indexOf(agreement)
        val start = if (linkStart in 0..detail.length) linkStart else 0
        // The clickable span and the brand color cover the same range, so the agreement title is
        // both clickable and brand-colored.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = if (DevConstants.FLAVOR == Flavor.Sahna) {
                    "https://docs.example/doc/xinbao_user_agreement_sahna"
                } else {
                    "https://docs.example/doc/xinbao_user_agreement"
                }
                WebHelper.openWebActivity(this@NewWithdrawActivity, url)
            }
        }, start, (start + agreement.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Text Color
        val colorBrand1 = getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1)
        spannableString.setSpan(
            ForegroundColorSpan(colorBrand1),
            start,
            (start + agreement.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Only the positive button has an action: it submits the tax agreement.
        DorbetiaDialog.Builder(
            this,
            getString(R.string.live2_tax_agreement_title),
            "",
            spannableString,
            getString(R.string.live_decoration_confirm),
            getString(R.string.live_cancel),
            onPositive = { _, _ ->
                signTaxAgreement()
            }
        ).show()
    }

    /**
     * 提交税务协议
     */
    private fun signTaxAgreement() {
        lifecycleScope.launch {
            try {
                getOnLoadingAction().invoke(true)
                // A null result leaves the state unchanged. A completed filing checks the box,
                // while an unfinished one opens the returned auth page and sets the flag that
                // starts polling in onResume.
                val result = withdrawViewModel.taxFilingAgreement()
                result?.apply {
                    if (isTaxFilingAgreement) {
                        agreeAgreement(true)
                    } else {
                        if (authUrl.isNotEmpty()) {
                            isSkipAgreementPage = true
                            FaDaDaWebViewActivity.start(this@NewWithdrawActivity, authUrl)
                        }
                    }
                }
            } finally {
                // finally hides the loading indicator even when the request throws; the later poll
                // shows its own indicator.
                getOnLoadingAction().invoke(false)
            }
        }
    }

    /**
     * 检查协议是否签署
     * @return true: 协议检查通过; false 协议检查不通过
     */
    private fun checkAgreements(
        agreements: List<LiveAgreementStatusItem>,
        type: StreamerWithdrawBindingTypeEnum
    ): Boolean {
        // Stops at the first unsigned contract, so each withdraw attempt prompts for at most one
        // contract; an empty list passes.
        agreements.forEach {
            if (!it.isSigned) {
                DorbetiaDialog.Builder(
                    context = this@NewWithdrawActivity,
                    title = it.title,
                    content = it.content,
                    onPositive = { _, _ ->
                        withdrawViewModel.signContractAgreement(it.name, false, type)
                    },
                    positiveText = getString(R.string.live_decoration_confirm)
                ) .show()
                return false
            }
        }
        return true
    }

    /**
     * 限制输入的字符
     */
    private fun onInputChanged(input: String) {
        // Empty text needs no fix, because the watcher has already disabled the rows.
        if (input.isEmpty()) {
            return
        }
        if (input.contains(".")) {
            // A leading dot gets a 0 prefix, so .5 becomes 0.5, and the cursor moves one place
            // right to stay after the same character.
            if (input.startsWith(".")) {
                val index = viewBinding.edtMoney.selectionStart
                val text = "${"0"}$input"
                viewBinding.edtMoney.setText(text)
                viewBinding.edtMoney.setSelection(min(index + 1, text.length))
                return
            }
            val decimal = input.substringAfter(".")
            // More than two decimals are cut to two, so 12.345 becomes 12.34 and the amount never
            // holds fractions of a cent.
            if (decimal.length > 2) {
                val index = viewBinding.edtMoney.selectionStart
                val interger = input.substringBefore(".")
                val text = "${interger}.${decimal.substring(0, 2)}"
                viewBinding.edtMoney.setText(text)
                viewBinding.edtMoney.setSelection(min(index, text.length))
                return
            }
        }
        val interger = input.substringBefore(".")
        // The integer part keeps only its first six digits, so 1234567.5 becomes 123456.5 and the
        // largest entry is 999999.99.
        if (interger.length > 6) {
            val index = viewBinding.edtMoney.selectionStart
            val decimal = input.substringAfter(".","")
            val text = if (decimal.isEmpty()) {
                interger.substring(0, 6)
            } else {
                "${interger.substring(0, 6)}.$decimal"
            }
            viewBinding.edtMoney.setText(text)
            viewBinding.edtMoney.setSelection(min(index, text.length))
        }
    }

    private fun getInputMoney(): Int {
        val inputText = viewBinding.edtMoney.text?.toString() ?: ""
        return try {
            // For example, 12.34 gives 1234, while empty or unparsable text throws and yields 0.
            // toInt drops any fraction left over.
            BigDecimal(inputText).multiply(BigDecimal(100)).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Single-button notice shown for each amount check that fails.
     */
    private fun showTipDialog(msg: String) {
        DorbetiaDialog.Builder(
            context = this@NewWithdrawActivity,
            content = msg,
            positiveText = getString(R.string.live_decoration_confirm)
        ).show()
    }
}
