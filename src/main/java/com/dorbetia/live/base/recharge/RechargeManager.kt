/*
 * Keeps the recharge-policy consent flag in MMKV and builds the clickable policy text. Every
 * caller reads and writes one shared persisted value through KEY_PAY_POLICY. The text is built by
 * formatting a string resource with the agreement and safety-tips labels, then covering each label
 * with a UrlSpan that points to a flavor-specific link. showRechargePolicyDialog shows that text
 * in a DorbetiaDialog, whose confirm button runs the caller's callback.
 */
package com.dorbetia.live.base.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.span.UrlSpan

/**
 * 充值相关管理类
 */
object RechargeManager {

    /**
     * This is the persisted MMKV key; it reads as false (unchecked) until it is first written.
     */
    private const val KEY_PAY_POLICY = "key_pay_policy"

    /**
     * 充值协议是否勾选
     */
    fun isPayPolicyChecked() =
        MMKVUtils.getInstance().getBoolean(KEY_PAY_POLICY, false)

    /**
     * 设置充值协议勾选状态
     */
    fun setPayPolicyChecked(checked: Boolean) {
        MMKVUtils.getInstance().put(KEY_PAY_POLICY, checked)
    }

    /**
     * 获取《充值协议》url
     */
    fun getRechargeAgreement(): String {
        // Only the Sahna flavor gets the alternate document; every other flavor falls back to the
        // main one.
        val url = if (DevConstants.FLAVOR == Flavor.Sahna) {
            "https://docs.example/doc/alt_recharge_agreement"
        } else {
            "https://docs.example/doc/main_recharge_agreement"
        }
        return url
    }

    /**
     * 获取《充值安全提示》url
     */
    fun getRechargeSafeTips(): String {
        val url = if (DevConstants.FLAVOR == Flavor.Sahna) {
            "https://docs.example/doc/alt_recharge_tips"
        } else {
            "https://docs.example/doc/main_recharge_tips"
        }
        return url
    }

    //解析充值隐私协议
    fun handleRechargePolicy(policyId: Int): SpannableString {
        //充值协议
        val rechargeAgreement = getString(R.string.live2_recharge_agreement)
        //充值安全提示
        val rechargeSafeTips = getString(R.string.live2_recharge_safe_tips)
        // The policyId string, after getString2 applies the placeholder map, must contain both
        // labels, because the spans below are placed by searching for them.
        val spanText = SpannableString(
            getString2(policyId, mapOf(
                "{rechargeAgreement}" to rechargeAgreement,
                "{rechargeSafeTips}" to rechargeSafeTips
            ))
        )
        val colorAccent = Color.parseColor("#8E57FD")
        // indexOf finds the first occurrence: a 4-char label at index 10 gets a span over [10,
        // 14), and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        val agreementIndex = spanText.indexOf(rechargeAgreement)
        spanText.setSpan(UrlSpan(RechargeManager.getRechargeAgreement(), colorAccent),
            agreementIndex, agreementIndex + rechargeAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tipIndex = spanText.indexOf(rechargeSafeTips)
        spanText.setSpan(UrlSpan(RechargeManager.getRechargeSafeTips(), colorAccent),
            tipIndex, tipIndex + rechargeSafeTips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanText
    }

    //充值政策弹框
    fun showRechargePolicyDialog(context: Context, onConfirm: () -> Unit) {
        val policyText = handleRechargePolicy(R.string.live2_recharge_policy_dialog)
        DorbetiaDialog.Builder(context).apply {
            // The language check, not DevConstants.FLAVOR, decides whether the fixed variant
            // replaces the formatted resource; the links inside still follow the flavor.
            content = if (MultiLanguage.isKz()) getPolicyTextForSahna() else policyText
            positiveText = context.getString(R.string.live_confirm)
            // Only the positive button is wired to onConfirm; no handler is set for the negative
            // one.
            onPositive2 = { _, _ ->
                onConfirm.invoke()
            }
            negativeText = context.getString(R.string.live_cancel)
        }.show()
    }

    /**
     * 获取充值协议 sahna需求
     */
    @SuppressLint("ResourceAsColor")
    private fun getPolicyTextForSahna(): SpannableString {
        val rechargeAgreement = getString(R.string.live2_recharge_agreement)
        val rechargeSafeTips = getString(R.string.live2_recharge_safe_tips)
        val colorAccent = Color.parseColor("#8E57FD")
        // [充值安全提示]和[隐私政策]
        val spanText = SpannableString(
            rechargeSafeTips + "جانە" + rechargeAgreement + "وقىپ شىعىپ جانە قوسىلعاننان كەيىن جالعاستى سوما قۇيساڭىز بولادى"
        )
        // The labels are concatenated in verbatim, so indexOf locates each one without depending
        // on resource wording.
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
