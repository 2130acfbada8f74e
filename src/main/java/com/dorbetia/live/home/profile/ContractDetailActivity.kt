/*
 * Shows one contract's details and offers copying its number, opening its file as a web page, and
 * a contact button. onCreate sets the content view, reads the Parcelable "contract" extra, fills
 * the views in initView, then wires the clicks in bindListener. The activity must be launched with
 * that extra, since initView dereferences it with !!.
 */
package com.dorbetia.live.home.profile

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ActivityContractDetailBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.home.bean.LiveContract
import com.dorbetia.live.web.WebHelper

class ContractDetailActivity : RTLSupportActivity() {

    private val binding by lazy { ActivityContractDetailBinding.inflate(layoutInflater) }
    /**
     * Kept as a field so the click handlers set in bindListener can read it after initView; it is
     * null only when the launching intent had no "contract" extra.
     */
    private var contract: LiveContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        contract = intent.getParcelableExtra("contract")
        initView()
        bindListener()
        observe()
    }

    private fun initView() = binding.apply {
        setTitle(com.dorbetia.resource.R.string.live_contract_title)

        // A non-null local shadows the field, so a launch without the extra throws here.
        val contract = contract!!
        // One flag picks both the text color and the background shape, so enabled and disabled
        // contracts differ in both.
        val statusEnable = contract.statusEnable

        tvStatus.text = contract.statusStr
        tvStatus.setTextColor(ContextCompat.getColor(context, if (statusEnable) R.color.live_contract_enable_color else R.color.live_contract_disable_color))
        tvStatus.setBackgroundResource(if (statusEnable) R.drawable.shape_contract_status_enable else R.drawable.shape_contract_status_disable)
        tvNo.text = contract.no
        tvEffectTime.text = contract.effectTime
        tvGift.text = contract.giftPer
        tvOther.text = contract.baseSalaryStr
        tvUserId.text = contract.buid
        tvRealName.text = contract.name
        tvIdCard.text = contract.idCard
    }

    private fun bindListener() = binding.apply {
        btContract.setOnClickListener {
            Utils.joinQQGroup(LiveAppIdConstants.qq.group0.code)
        }
        btCopy.setOnClickListener {
            ClipboardUtils.copyText(contract?.no)
            Toasty.showShort(com.dorbetia.resource.R.string.live_copy_success)
        }
        llCheckContract.setOnClickListener {
            contract?.let {
                // TextUtils.isEmpty is true for null or empty, so a contract without a file shows
                // a toast instead of opening a web page.
                if (!TextUtils.isEmpty(it.file)) {
                    WebHelper.openWebActivity(this@ContractDetailActivity, it.file)
                } else {
                    Toasty.showShort(com.dorbetia.resource.R.string.live_contract_toast_not_detail)
                }
            }
        }
    }

    private fun observe() {

    }

}
