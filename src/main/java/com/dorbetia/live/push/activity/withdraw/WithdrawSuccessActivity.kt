/*
 * Shows a confirmation screen after a withdrawal, with the amounts and payee details passed in by
 * the caller. A caller opens it through the companion's start, which packs the arguments into
 * Intent extras. onCreate reads them back into fields and then calls initViews. initViews divides
 * each amount by 100, formats it, and shows one of two layouts, chosen by the binding type.
 */
package com.dorbetia.live.push.activity.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.databinding.ActivityWithdrawSuccessBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class WithdrawSuccessActivity : RTLSupportActivity() {

    companion object {

        /**
         * These keys must match between start and onCreate, since extras are written and read by
         * name.
         */
        private const val KEY_TYPE = "key_type"
        private const val KEY_ACCOUNT = "key_account"
        private const val KEY_NAME = "key_name"
        private const val KEY_MONEY = "key_money"
        private const val KEY_TAX_AMOUNT = "key_tax_amount" //手续费费用
        private const val KEY_ACTUAL_AMOUNT = "key_actual_amount" //真实费用

        /**
         * money, tax and actual are whole hundredths, because initViews divides each by 100 before
         * showing it.
         */
        fun start(context: Context, type: StreamerWithdrawBindingTypeEnum, account: String = "",
                  name: String = "", money: Int,tax:Int=0,actual:Int=0) {
            val intent = Intent(context, WithdrawSuccessActivity::class.java)
            // The enum goes in as a Serializable extra, and onCreate reads it back with
            // getSerializableExtra and a cast.
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_ACCOUNT, account)
            intent.putExtra(KEY_NAME, name)
            intent.putExtra(KEY_MONEY, money)
            intent.putExtra(KEY_TAX_AMOUNT, tax)
            intent.putExtra(KEY_ACTUAL_AMOUNT, actual)
            context.safeStartActivity(intent)
        }
    }

    private val viewBinding : ActivityWithdrawSuccessBinding by lazy {
        ActivityWithdrawSuccessBinding.inflate(layoutInflater)
    }

    private var actualAmount : Int = 0
    private var money : Int = 0
    private var taxAmount : Int = 0
    /**
     * WECHAT is kept only when the Activity has no intent.
     */
    private var type: StreamerWithdrawBindingTypeEnum = StreamerWithdrawBindingTypeEnum.WECHAT
    private var account: String = ""
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        intent?.let {
            // This assumes the Activity was started through start, so the type extra is present
            // for the cast.
            type = it.getSerializableExtra(KEY_TYPE) as StreamerWithdrawBindingTypeEnum
            account = it.getStringExtra(KEY_ACCOUNT) ?: ""
            name = it.getStringExtra(KEY_NAME) ?: ""
            // Any amount that is missing reads as 0 and is shown as 0.00.
            money = it.getIntExtra(KEY_MONEY, 0)
            taxAmount = it.getIntExtra(KEY_TAX_AMOUNT, 0)
            actualAmount = it.getIntExtra(KEY_ACTUAL_AMOUNT, 0)
        }
        initViews()
    }

    private fun initViews() {
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        // Always two decimals with comma grouping, and English symbols keep '.' and ',' in every
        // locale. For example, 123456 becomes 1,234.56 and 5 becomes 0.05.
        val decimalFormat = DecimalFormat("###,##0.00", decimalFormatSymbols)
        val formatMoney = decimalFormat.format(money.div(100.0))
        // Every type other than WECHAT falls to the second layout, which is the only one that
        // shows the account.
        if (type == StreamerWithdrawBindingTypeEnum.WECHAT) {
            viewBinding.layoutAlipay.visibility = View.GONE
            viewBinding.layoutWechat.visibility = View.VISIBLE
            viewBinding.tvWechatName.text = name
            viewBinding.tvWechatMoney.text = formatMoney
            viewBinding.tvTaxAmount.text= decimalFormat.format(taxAmount.div(100.0))
            viewBinding.actualAmount.text= decimalFormat.format(actualAmount.div(100.0))
        } else {
            viewBinding.layoutAlipay.visibility = View.VISIBLE
            viewBinding.layoutWechat.visibility = View.GONE
            viewBinding.tvAlipayAccount.text = account
            viewBinding.tvAlipayName.text = name
            viewBinding.tvAlipayMoney.text = formatMoney
            viewBinding.alTvTaxAmount.text= decimalFormat.format(taxAmount.div(100.0))
            viewBinding.alActualAmount.text= decimalFormat.format(actualAmount.div(100.0))
        }
        viewBinding.tvConfirm.setOnClickListener {
            finish()
        }
    }


}
