/*
 * Runs the screen where a streamer withdraws earnings to a bound payout account. onCreate inflates
 * the layout, then wires listeners, observes the view models' LiveData and fires three queries:
 * balance, bound account and protocol consent. The request button runs a chain: field checks, the
 * protocol checkbox, unsigned agreements, a confirm dialog, rebinding the account if it was
 * edited, then the withdrawal. The result observer cuts the balance and opens the success screen
 * for a result. Amounts are whole fen internally and shown as yuan. finish() keeps the user on the
 * page while the balance is below the minimum.
 */
package com.dorbetia.live.push.activity.withdraw

import android.app.Activity
import android.content.Intent
import android.live.text.SimpleTextChangeListener
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.live.lifecycle.DefaultObserver

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.isFlavorSahna
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.account.BindAlipayContent
import com.dorbetia.live.push.bean.profit.LiveAgreementStatusItem
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult
import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum
import com.dorbetia.live.push.dao.WithdrawDAO
import com.dorbetia.live.push.databinding.ActivityStreamerWithdrawBinding
import com.dorbetia.live.push.viewmodel.StreamerAccountViewModel
import com.dorbetia.live.push.viewmodel.StreamerWithdrawViewModel
import com.dorbetia.live.web.WebHelper

import java.math.BigDecimal
import kotlin.math.min

class StreamerWithdrawActivity: RTLSupportActivity() {

    companion object {
        /**
         * 余额提现成功
         */
        const val WITHDRAW_SUCCESS = Activity.RESULT_FIRST_USER
    }

    /**
     * Read fresh from the LiveData on each access, so it is null until the balance query has
     * answered. Callers either bail out on null or assume the buttons could not be used before
     * then.
     */
    private val salaryStatus: SalaryStatus?
        get() = streamerWithdrawViewModel.salaryStatusLiveData.value

    internal val streamerWithdrawViewModel by lazy {
        ViewModelProvider(this).get<StreamerWithdrawViewModel>()
            .with<StreamerWithdrawViewModel>(this, UiDelegateImpl(this))
    }

    private val accountViewModel by lazy{
        ViewModelProvider(this).get<StreamerAccountViewModel>()
                .with<StreamerAccountViewModel>(this, UiDelegateImpl(this))
    }

    /**
     * Its isProtocolCheck flag seeds the protocol checkbox on start and is set to true after a
     * successful withdrawal.
     */
    private val withdrawDAO = WithdrawDAO()

    /**
     * Account last loaded by queryBind or returned by bind. isAlipayChange compares the edited
     * fields against it, and the success screen is opened only when it is set.
     */
    private var alipayContent: BindAlipayContent? = null
    private val binding: ActivityStreamerWithdrawBinding by lazy {
        ActivityStreamerWithdrawBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bind()
        observe()
        request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the success screen's return is handled. If the remaining balance is under the
        // minimum, super.finish closes the page directly, skipping the warning dialog in the
        // overridden finish().
        when (requestCode) {
            //从提现成功界面返回
            WITHDRAW_SUCCESS -> {
                val salaryStatus = salaryStatus ?: return
                //收益未达到最低值
                if (salaryStatus.salary < salaryStatus.minSalary) {
                    super.finish()
                }
            }
        }
    }

    /**
     * Back navigation and other finish() calls land here. With no balance loaded, or a balance at
     * or above the minimum, it closes at once. Otherwise it shows a dialog where only the negative
     * button closes the page; the positive button just dismisses it and keeps the user here.
     */
    override fun finish() {
        val salaryStatus = salaryStatus ?: return super.finish()
        //收益达到最低值
        if (salaryStatus.salary >= salaryStatus.minSalary) {
            return super.finish()
        }
        //收益未达到最低值,弹提示
        mdBuilder()
            .title(getString(R.string.live_push_withdraw_not_enough_50yuan_dialog_title))
            .content(
                getString(
                    R.string.live_push_withdraw_not_enough_50yuan_dialog_content,
                    getMoneyText(salaryStatus.minSalary),
                    getMoneyText(salaryStatus.minSalary)
                )
            )
            .positiveText(getString(R.string.live_push_withdraw_not_enough_50yuan_dialog_positive_text))
            .negativeText(getString(R.string.live_push_withdraw_not_enough_50yuan_dialog_negative_text))
            .onNegative { _, _ ->
                super.finish()
            }
            .show()
    }

    private fun initViews() {
        binding.apply {
            getZPNavigationBar()?.apply {
                title(R.string.live_push_withdraw_title)
                endIcon(R.drawable.ic_common_question)
            }

            // Restores the remembered consent, then protocolOnChange syncs the icon and enables or
            // disables the request button to match.
            ivProtocol.isSelected = withdrawDAO.isProtocolCheck
            protocolOnChange()

            edtAlipayAccount.typeface =  TypeFaceHelper.getCurrentNumberTypeface()
            edtMoney.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            // The name fields cannot take focus, so they are filled only from the bound account
            // loaded in observe().
            listOf(edtAlipayAccountMyName, edtAlipayAccountFatherName).forEach { editText ->
                editText.typeface = TypeFaceHelper.getCurrentTypeface()
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
            }
        }
    }

    private fun observe() {
        // The page content stays hidden and the two buttons disabled until the first balance
        // arrives.
        streamerWithdrawViewModel.salaryStatusLiveData.observe(this as LifecycleOwner,
            DefaultObserver { salaryStatus ->
                binding.apply {
                    //显示页面
                    layout_2.visibility = View.VISIBLE
                    //可提现余额
                    tvCanWithdrawMoney.text =
                        getString(R.string.live_push_withdraw_can_withdraw_money, getMoneyText(salaryStatus.salary))

                    btnAllWithdraw.isEnabled = true
                    btnRequestWithdraw.isEnabled = true
                }
            })

        // Only the consent record for the withdraw protocol drives the checkbox; answers for other
        // names are ignored here.
        streamerWithdrawViewModel.isAgreeLiveData.observe(this as LifecycleOwner, DefaultObserver { result ->
            if(result.name == "streamer_xinpay") {
                binding.ivProtocol.isSelected = result.isAgreed
                protocolOnChange()
            }
        })

        // For the protocol name this mirrors the new consent. Any other name is a contract from
        // checkAgreements: the choice is recorded on the cached status, and the request button is
        // clicked again, so validation resumes and either shows the next unsigned contract or the
        // confirm dialog.
        streamerWithdrawViewModel.agreeResultLiveData.observe(this as LifecycleOwner, DefaultObserver<AgreeResult> { result ->
            if(result.name == "streamer_xinpay") {
                binding.ivProtocol.isSelected = result.isAgree()
                protocolOnChange()
            } else {
                salaryStatus?.sign(result.name, !result.isCancel)
                //点击立即取现按钮
                binding.btnRequestWithdraw.performClick()
            }
        })

        // On success the withdrawn fen are subtracted from the cached status in place, so later
        // reads of salaryStatus see the new balance. The caller gets it as a "salary" extra with
        // RESULT_OK. Example: 5000 minus a 1234 withdrawal leaves 3766, shown as fen2yuan of 3766.
        streamerWithdrawViewModel.withdrawResultLiveData.observe(this as LifecycleOwner,
            DefaultObserver { swre ->
                if (swre.result == StreamerWithdrawResultEnum.OK.result) {
                    //提现成功
                    withdrawDAO.isProtocolCheck = true
                    //余额
                    salaryStatus?.let { salaryStatus ->
                        salaryStatus.salary = salaryStatus.salary - swre.withdrawMoney
                        setResult(Activity.RESULT_OK, Intent().putExtra("salary", salaryStatus.salary))
                        binding.tvCanWithdrawMoney.text =
                            getString(R.string.live_push_withdraw_can_withdraw_money, getMoneyText(salaryStatus.salary))
                        //跳转提现成功页
                        alipayContent?.let { bindAlipayContent ->
                            startActivityForResult(
                                Intent(this, StreamerWithdrawSuccessActivity::class.java)
                                    .putExtra("alipay", bindAlipayContent.alipay)
                                    .putExtra("name", bindAlipayContent.name)
                                    .putExtra("salary", salaryStatus.salary)
                                    .putExtra("money", swre.withdrawMoney)
                                    .putExtra("min_salary", salaryStatus.minSalary),
                                WITHDRAW_SUCCESS
                            )
                        }
                    }
                } else {
                    //提现失败
                    toast(swre.msg)
                }
            })

        // Takes the first bound entry of type "alipay_name". The stored name is split at its first
        // space only: "A B C" puts "A" in the first name field and "B C" in the second. This is
        // the reverse of how getNewBindAlipayContent joins them.
        accountViewModel.bindInfosLiveData.observe(this as LifecycleOwner, DefaultObserver { result ->
            alipayContent = result.find { it.type == "alipay_name" }?.alipayContent
            alipayContent?.let { bindAlipayContent ->
                binding.apply {
                    edtAlipayAccount.setText(bindAlipayContent.alipay)

                    val split = bindAlipayContent.name.split(' ', limit = 2)
                    if (split.isNotEmpty()) {
                        edtAlipayAccountMyName.setText(split[0])
                    }
                    if (split.size >= 2) {
                        edtAlipayAccountFatherName.setText(split[1])
                    }
                }
            }
        })

        // A bind tagged "withdraw" came from the confirm dialog, so the withdrawal continues only
        // after the new account is saved.
        accountViewModel.bindLiveData.observe(this as LifecycleOwner, DefaultObserver { result ->
            alipayContent = result.alipayContent
            if(result.tag == "withdraw") {
                withdrawSalary()
            }
        })
    }

    private fun bind() {
        binding.apply {
            // Fills the amount field with the whole balance as yuan text; this also triggers the
            // amount watcher below.
            btnAllWithdraw.setOnClickListener view@{ v ->
                val salaryStatus = salaryStatus ?: return@view
                edtMoney.setText(getMoneyText(salaryStatus.salary))
            }

            // Both checks run before the results are combined, so the account fields and the
            // amount each show their own error in one tap.
            btnRequestWithdraw.setOnClickListener view@{ v ->
                val money = checkAlipay()
                val withdrawMoney = checkWithdrawMoney()
                if (money && withdrawMoney) {
                    if(checkProtocol()) {
                        //检查合同
                        val salaryStatus = salaryStatus!!
                        // Stops at the first unsigned contract; signing it feeds
                        // agreeResultLiveData, which clicks this button again.
                        if(!checkAgreements(salaryStatus.getAgreements())) {
                            return@view
                        }

                        //验证通过，弹窗提示
                        val newBindAlipayContent = getNewBindAlipayContent()
                        // On confirm, an edited or never-bound account is rebound first and the
                        // withdrawal follows from bindLiveData. An unchanged account withdraws
                        // directly.
                        mdBuilder()
                            .title(getString(R.string.live_push_withdraw_confirm_withdraw_dialog_title))
                            .content(
                                getString(R.string.live_push_withdraw_confirm_withdraw_dialog_content_0, false) + "\n" +
                                        getString(R.string.live_push_withdraw_confirm_withdraw_dialog_content_1, false) + ":" + newBindAlipayContent.alipay + "\n" +
                                        getString(R.string.live_push_withdraw_confirm_withdraw_dialog_content_2, false) + ":" + newBindAlipayContent.name + "\n" +
                                        getString(R.string.live_push_withdraw_confirm_withdraw_dialog_content_3, getWithdrawSalaryText(), false) + "\n\n" +
                                        getString(R.string.live_push_withdraw_confirm_withdraw_dialog_content_4, false)
                            )
                            .positiveText(getString(R.string.live_push_withdraw_confirm_withdraw_dialog_position_text))
                            .negativeText(getString(R.string.live_push_withdraw_confirm_withdraw_dialog_negative_text))
                            .onPositive { _, _ ->
                                if(isAlipayChange()) {
                                    //提现账户信息有变化，重置提现账户
                                    accountViewModel.bind("alipay_name", newBindAlipayContent, "withdraw")
                                } else {
                                    //提现账户信息无变化，直接提现
                                    withdrawSalary()
                                }
                            }
                            .show()
                    }
                } else {
                    //账号、姓名或金额校验失败
                    toast(R.string.live_push_withdraw_please_check_info)
                }
            }

            // Besides toggling the hint, the watcher normalises decimals. Each setText re-enters
            // this method, so the early returns stop work on the outdated text.
            edtMoney.addTextChangedListener(object : SimpleTextChangeListener(){
                override fun afterTextChanged(s: Editable) {
                    when {
                        s.isEmpty() -> {
                            tvEdtMoneyHint.visibility = View.VISIBLE
                        }
                        else -> {
                            tvEdtMoneyHint.visibility = View.GONE
                        }
                    }
                    when {
                        s.contains('.') -> {
                            // A leading dot gets a zero prefix: ".5" becomes "0.5", and the cursor
                            // shifts one place to stay after the same character.
                            if (s.startsWith('.')) {
                                val selectionStart = edtMoney.selectionStart
                                edtMoney.setText("0${s}")
                                edtMoney.setSelection(selectionStart + 1)
                                return
                            }
                            //小数
                            val decimal = s.toString().substringAfter('.')
                            // Digits past the second decimal are dropped: "3.456" becomes "3.45".
                            // The cursor is clamped to the shorter length.
                            if (decimal.length > 2) {
                                val integer = s.toString().substringBefore('.')
                                val selectionStart = edtMoney.selectionStart
                                val text = integer + "." + decimal.subSequence(0, 2)
                                edtMoney.setText(text)
                                edtMoney.setSelection(min(selectionStart, text.length))
                                return
                            }
                        }
                    }
                    val salaryStatus = salaryStatus ?: return
                    // Only warns when the amount exceeds the balance; the request button still
                    // relies on the other checks.
                    if(getInputMoney(0) > salaryStatus.salary) {
                        toast(R.string.live_push_withdraw_withdraw_money_cant_more_than_salary)
                    }
                }
            })

            // Strips spaces because a space separates the two name parts when joined. The setText
            // re-entry finds no space, so it does not loop.
            listOf(edtAlipayAccountMyName, edtAlipayAccountFatherName).forEach { editText ->
                editText.addTextChangedListener(object : SimpleTextChangeListener() {
                    override fun afterTextChanged(s: Editable) {
                        //姓名中不保留空格
                        val text = s.toString()
                        if (text.contains(' ')) {
                            val trimmed = text.replace(" ", "")
                            editText.setText(trimmed)
                            editText.setSelection(trimmed.length)
                        }
                    }
                })
            }

            getZPNavigationBar()?.let {
                it.endIcon { v ->
                    startActivity(Intent(v.context, StreamerWithdrawReadmeActivity::class.java))
                }
            }

            // Unchecking takes effect at once, but checking needs a second confirmation through a
            // dialog.
            ivProtocol.setOnClickListener { v ->
                val change: () -> Unit = {
                    ivProtocol.isSelected = !ivProtocol.isSelected
                    protocolOnChange()
                }
                if(!ivProtocol.isSelected) {
                    DorbetiaDialog.Builder(
                        context = v.context,
                        content = getString(R.string.live_push_withdraw_protocol_second_confirm),
                        positiveText = getString(R.string.live_ok),
                        negativeText = getString(R.string.live_cancel),
                        onPositive = { _, _ ->
                            ivProtocol.isSelected = true
                            protocolOnChange()
                        }
                    ).show()
                } else {
                    change.invoke()
                }
            }

            // The agreement page address depends on the build flavor.
            tvProtocol.setOnClickListener { v ->
                val url = if (isFlavorSahna()) "" else "https://docsvr.example/doc/user_agreement"
                WebHelper.openWebActivity(v.context, url)
            }

            //调试按钮
            btnDebug.setOnClickListener {v ->
                StreamerWithdrawDebugDialog.Builder(v.context, salaryStatus!!).show()
            }
        }
    }

    /**
     * Shows a dialog for only the first unsigned agreement and returns false. Its positive button
     * sends the signing to the view model; the answer comes back through agreeResultLiveData.
     * Returns true when every agreement is signed, including an empty list.
     */
    private fun checkAgreements(agreements: List<LiveAgreementStatusItem>): Boolean {
        for (agreement in agreements) {
            if(!agreement.isSigned) {
                //弹签署合同弹窗
                DorbetiaDialog.Builder(
                    context = this@StreamerWithdrawActivity,
                    title = agreement.title,
                    content = agreement.content,
                    positiveText = getString(R.string.ok),
                    onPositive = { _, _ ->
                        streamerWithdrawViewModel.agree(agreement.name, false)
                    }
                ).show()
                return false
            }
        }
        return true
    }

    /**
     * Also toasts a hint when the box is unchecked, so callers only need the boolean.
     */
    private fun checkProtocol(): Boolean {
        if(binding.ivProtocol.isSelected) {
            return true
        } else {
            toast(R.string.live_push_withdraw_protocol_not_check)
        }
        return false
    }

    /**
     * Shared dialog builder: title and content are aligned to the end side for right-to-left
     * layouts and use the current typeface.
     */
    private fun mdBuilder() = MaterialDialog.Builder(this)
        .contentGravity(GravityEnum.END)
        .typeface(TypeFaceHelper.getCurrentTypeface(),TypeFaceHelper.getCurrentTypeface())
        .titleGravity(GravityEnum.END)

    /**
     * 提现收益
     */
    private fun withdrawSalary() {
        // Converts the field to fen. An unparsable or zero amount sends no request.
        val inputMoney = getInputMoney(0)
        if(inputMoney > 0) {
            streamerWithdrawViewModel.withdrawSalary(inputMoney)
        }
    }

    /**
     * Raw field text for the confirm dialog, with "0" when empty.
     */
    private fun getWithdrawSalaryText(): String {
        val text = binding.edtMoney.text.toString()
        return if (text.isEmpty()) {
            "0"
        } else {
            text
        }
    }

    /**
     * Parses the yuan text and scales it to fen: "12.34" gives 1234. Any fraction of a fen is
     * truncated by toInt. Text that BigDecimal rejects, such as an empty field or a lone ".",
     * returns defaultValue.
     */
    private fun getInputMoney(defaultValue: Int): Int {
        val moneyText = binding.edtMoney.text.toString()
        try {
            val decimal = BigDecimal(moneyText).multiply(BigDecimal(100))
            return decimal.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    private fun getMoneyText(money: Int): String {
        return money.fen2yuan()
    }

    /**
     * 检查提现金额
     */
    private fun checkWithdrawMoney(): Boolean {
        // An empty field gets a toast. Otherwise an amount under 10 fen ("0.09" gives 9) gets a
        // blocking dialog; both return false.
        val text = binding.edtMoney.text.toString()
        return when {
            text.isEmpty() -> {
                toast(R.string.live_push_withdraw_please_input_correct_money)
                false
            }
            getInputMoney(0) < 10 -> {
                mdBuilder()
                    .title(getString(R.string.live_push_withdraw_confirm_withdraw_dialog_title))
                    .content(getString(R.string.live_push_withdraw_withdraw_money_cant_below_10))
                    .positiveText(getString(R.string.live_push_withdraw_dialog_positive_text))
                    .show()
                false
            }
            else -> true
        }
    }


    /**
     * 检查支付宝账号
     *
     * @return true = 填写合法
     */
    private fun checkAlipay(): Boolean {
        // Uses non-short-circuit and, so both empty fields get their error mark in one pass. The
        // second name part is optional.
        binding.apply {
            val account = edtAlipayAccount.text.toString()
            val myName = edtAlipayAccountMyName.text.toString()
            return (account.isNotEmpty().apply{
                if(!this) edtAlipayAccount.error()
            } and myName.isNotEmpty().apply{
                if(!this) edtAlipayAccountMyName.error()
            })
        }
    }



    /**
     * 是否支付宝账号信息改变
     */
    private fun isAlipayChange(): Boolean {
        // A missing cached account counts as changed, so a user who never bound one is bound
        // before the first withdrawal.
        val alipayContent = alipayContent
        return when {
            alipayContent == null -> true
            alipayContent != null -> {
                getNewBindAlipayContent().let { newBindAlipayContent ->
                    alipayContent.alipay != newBindAlipayContent.alipay || alipayContent.name != newBindAlipayContent.name
                }
            }
            else -> false
        }
    }

    /**
     * Joins the name parts with one space, or uses the first part alone when the second is empty.
     * This matches the format split in observe(), so untouched fields compare equal in
     * isAlipayChange.
     */
    private fun getNewBindAlipayContent(): BindAlipayContent {
        binding.apply {
            val alipayAccount = edtAlipayAccount.text.toString()

            val name = edtAlipayAccountMyName.text.toString()
            val fatherName = edtAlipayAccountFatherName.text.toString().let {
                if (it.isNotEmpty()) {
                    name + " " + it
                } else {
                    name
                }
            }
            return BindAlipayContent(
                alipay = alipayAccount,
                name = fatherName
            )
        }
    }

    /**
     * The three requests are independent; each reply is handled by its observer in observe().
     */
    private fun request() {
        streamerWithdrawViewModel.salaryStatus()
        accountViewModel.queryBind("alipay_name")
        streamerWithdrawViewModel.isAgree("streamer_xinpay")
    }

    /**
     * Keeps the checkbox icon and the request button's enabled state in step. Call it after every
     * change to ivProtocol.isSelected.
     */
    internal fun protocolOnChange() {
        if(binding.ivProtocol.isSelected) {
            binding.ivProtocol.setImageResource(R.drawable.live_checkbox_checked_16dp)
            binding.btnRequestWithdraw.isEnabled = true
        } else {
            binding.ivProtocol.setImageResource(R.drawable.ic_live_withdraw_protocol_checkbox_not_check)
            binding.btnRequestWithdraw.isEnabled = false
        }
    }
}
