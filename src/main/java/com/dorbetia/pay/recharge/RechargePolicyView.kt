/*
 * Shows a checkbox image beside the recharge-policy sentence, whose two labels link to the
 * agreement and safe-tips addresses. The checked state is not held in the view: it is read from
 * and written to RechargeManager.isPayPolicyChecked, and updateCheckStatus only swaps the icon to
 * match. Because the stored flag is shared, two instances show the same state when created, but a
 * tap on one does not redraw the other.
 */
package com.dorbetia.pay.recharge

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.ext.getRtl
import com.dorbetia.live.base.widget.span.UrlSpan
import com.dorbetia.pay.api.databinding.ViewRechargePolicyBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * 充值政策view
 */
class RechargePolicyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's children directly to this FrameLayout.
     */
    private val binding: ViewRechargePolicyBinding =
        ViewRechargePolicyBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * Runs after binding is set, because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        initViews()
    }

    private fun initViews() {
        updateCheckStatus(RechargeManager.isPayPolicyChecked)

        binding.ivCheck.setOnClickListener {
            // The new state is taken from storage rather than the icon, so each tap flips the
            // persisted value.
            val checked = !RechargeManager.isPayPolicyChecked
            updateCheckStatus(checked)
            RechargeManager.isPayPolicyChecked = checked
        }

        // Non-KZ_CN languages use the resource template through RechargeManager.
        val buildTextView = RechargeManager.handleRechargePolicy(R.string.live2_recharge_policy)
        val text =
            if (MultiLanguage.language == Language.KZ_CN) getPolicyTextForSahna() else buildTextView
        binding.tvTitle.setText(text)
    }

    /**
     * 获取哈萨克语(KZ_CN)的协议文本
     * @return 带链接的协议文本
     */
    private fun getPolicyTextForSahna(): SpannableString {
        val text1 = getStringGlobal(R.string.live2_recharge_agreement)
        // Only the safe-tips label passes through getRtl, and the span search uses that processed
        // string, so the positions match the text placed in the sentence.
        val text2: String =
            getRtl(getStringGlobal(R.string.live2_recharge_safe_tips))

        val styledColor = Color.parseColor("#8E57FD")
        val policyText: SpannableString =
            SpannableString("${text2}جانە${text1}وقىپ شىقتىم جانە قوسىلدىم")

        val startIndexText1 = policyText.indexOf(text1)
        val startIndexText2 = policyText.indexOf(text2)
        policyText.setSpan(
            UrlSpan(RechargeManager.rechargeAgreement, styledColor),
            startIndexText1,
            startIndexText1 + text1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        policyText.setSpan(
            UrlSpan(RechargeManager.rechargeSafeTips, styledColor),
            startIndexText2,
            startIndexText2 + text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return policyText
    }

    /**
     * Setting this from code updates the icon and storage together, the same as a tap.
     */
    var isChecked: Boolean
        get() = RechargeManager.isPayPolicyChecked
        set(value) {
            updateCheckStatus(value)
            RechargeManager.isPayPolicyChecked = value
        }

    private fun updateCheckStatus(isCheck: Boolean) {
        // true maps to the selected drawable, false to the unselected one.
        val imageRes = when (isCheck) {
            true -> R.drawable.pay_privacy_bg_select
            else -> R.drawable.pay_privacy_bg_unselect
        }
        binding.ivCheck.setImageResource(imageRes)
    }
}
