/*
 * Shows the recharge-policy checkbox and linked policy text, keeping the checked state only in
 * RechargeManager's persisted flag. The check image is set from that flag at construction and on
 * each toggle, and isChecked reads and writes the flag directly, so every instance shares one
 * value. The title uses the formatted policy resource, or a locally built variant when
 * MultiLanguage.isKz() is true.
 */
package com.dorbetia.live.base.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ViewRechargePolicyBinding
import com.dorbetia.live.base.ext.getRtl
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.widget.span.UrlSpan

class RechargePolicyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout to this view. This initialiser runs before the
     * init block because property initialisers and init blocks run in declaration order.
     */
    private val binding: ViewRechargePolicyBinding = ViewRechargePolicyBinding.inflate(LayoutInflater.from(context), this)

    init {
        initViews()
    }

    private fun initViews() {
        updateCheckStatus(RechargeManager.isPayPolicyChecked())
        binding.ivCheck.setOnClickListener {
            // The toggle reads the stored flag rather than the image, so it follows whatever
            // another instance last wrote.
            val newChecked = !RechargeManager.isPayPolicyChecked()
            updateCheckStatus(newChecked)
            RechargeManager.setPayPolicyChecked(newChecked)
        }
        val policyText = RechargeManager.handleRechargePolicy(R.string.live2_recharge_policy)
        binding.tvTitle.text = if (MultiLanguage.isKz()) {
            getPolicyTextForSahna()
        } else {
            policyText
        }
    }

    var isChecked: Boolean
        get() = RechargeManager.isPayPolicyChecked()
        set(value) {
            // The setter updates the image first and then persists the value; the getter never
            // consults the image.
            updateCheckStatus(value)
            RechargeManager.setPayPolicyChecked(value)
        }

    private fun updateCheckStatus(isCheck: Boolean) {
        binding.ivCheck.setImageResource(if (isCheck) R.drawable.pay_privacy_bg_select else R.drawable.pay_privacy_bg_unselect)
    }

    /**
     * 获取充值协议 sahna需求
     */
    @SuppressLint("ResourceAsColor")
    private fun getPolicyTextForSahna(): SpannableString {
        val rechargeAgreement = getString(R.string.live2_recharge_agreement)
        // The span is located using the getRtl result, because that transformed string is what
        // gets concatenated below.
        val rechargeSafeTips = getString(R.string.live2_recharge_safe_tips).getRtl()
        val colorAccent = Color.parseColor("#8E57FD")
        // [充值安全提示]和[隐私政策]
        val spanText = SpannableString(
            rechargeSafeTips + "جانە" + rechargeAgreement + "وقىپ شىقتىم جانە قوسىلدىم"
        )
        val agreementIndex = spanText.indexOf(rechargeAgreement)
        spanText.setSpan(
            UrlSpan(RechargeManager.getRechargeAgreement(), colorAccent),
            agreementIndex, agreementIndex + rechargeAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tipIndex = spanText.indexOf(rechargeSafeTips)
        spanText.setSpan(
            UrlSpan(RechargeManager.getRechargeSafeTips(), colorAccent),
            tipIndex, tipIndex + rechargeSafeTips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }
}
