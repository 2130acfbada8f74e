/*
 * Builds the tappable recharge-policy text, shows it in a confirm dialog, and stores whether the
 * pay-policy checkbox is ticked. Both text builders fetch the agreement and safe-tips labels and
 * place them in a sentence. Each builder then wraps the first occurrence of each label in a
 * UrlSpan pointing at the flavor-specific address from rechargeAgreement or rechargeSafeTips. The
 * checked flag lives in MMKV under one key, so every reader, including RechargePolicyView, sees
 * the same stored value.
 */
package com.dorbetia.pay.recharge

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.span.UrlSpan
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal

object RechargeManager {

    private const val KEY_PAY_POLICY = "key_pay_policy"

    /**
     * Re-evaluated on each read. The Sahna flavor gets its own address, and every other flavor
     * shares the other one.
     */
    val rechargeAgreement: String
        get() =
            if (DevConstants.FLAVOR == Flavor.Sahna) "https://docs.example/doc/sahna_recharge_agreement"
            else "https://docs.example/doc/live_recharge_agreement"

    val rechargeSafeTips: String
        get() =
            if (DevConstants.FLAVOR == Flavor.Sahna) "https://docs.example/doc/sahna_recharge_tips"
            else "https://docs.example/doc/live_recharge_tips"
    /**
     * 处理充值政策
     *
     * @return text to show in layout
     */
    fun handleRechargePolicy(@StringRes id: Int): SpannableString {
        // These labels serve both as template substitutions and as search keys for the span
        // positions, so the substituted text must match them exactly.
        val text1 = getStringGlobal(R.string.live2_recharge_agreement)
        val text2 = getStringGlobal(R.string.live2_recharge_safe_tips)
        // getString2 replaces the two placeholders in the given resource with the labels.
        val policyText = SpannableString(
            getString2(
                id,
                mapOf(
                    "{rechargeAgreement}" to text1,
                    "{rechargeSafeTips}" to text2
                )
            )
        )

        val styledColor = Color.parseColor("#8E57FD")

        // indexOf finds only the first occurrence, so if a label's text appears earlier in the
        // sentence, the link covers that earlier text. Example: a label found at 10 with length 6
        // is linked over [10, 16).
        val startIndexText1 = policyText.indexOf(text1)
        val startIndexText2 = policyText.indexOf(text2)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        policyText.setSpan(
            UrlSpan(
                rechargeAgreement,
                styledColor
            ), startIndexText1, startIndexText1 + text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        policyText.setSpan(
            UrlSpan(
                rechargeSafeTips,
                styledColor
            ), startIndexText2, startIndexText2 + text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return policyText
    }

    /**
     * 处理充值政策弹窗
     * @param context 上下文
     */
    fun showRechargePolicyDialog(context: Context, onConfirm: () -> Unit) {
        val buildVersion = handleRechargePolicy(R.string.live2_recharge_policy_dialog)
        // KZ_CN shows the fixed sentence built in code, and every other language shows the dialog
        // template.
        val text =
            if (MultiLanguage.language == Language.KZ_CN) getPolicyTextForSahna() else buildVersion
        // onConfirm is wired only to the positive action; nothing is passed for the negative one.
        DorbetiaDialog.Builder(
            context,
            content = text,
            positiveText = context.getString(R.string.live_confirm),
            negativeText = context.getString(R.string.live_cancel),
            onPositive2 = { _, _ ->
                onConfirm()
            }
        ).show()
    }

    /**
     * 获取哈萨克语(KZ_CN)的协议文本
     * @return 带链接的协议文本
     */
    private fun getPolicyTextForSahna(): SpannableString {
        val text1 = getStringGlobal(R.string.live2_recharge_agreement)
        val text2 = getStringGlobal(R.string.live2_recharge_safe_tips)

        val styledColor = Color.parseColor("#8E57FD")
        // Unlike the template, this sentence always puts the safe-tips label first, then the
        // agreement label, joined by fixed KZ_CN text.
        val policyText: SpannableString =
            SpannableString(text2 + "جانە" + text1 + "وقىپ شىعىپ جانە قوسىلعاننان كەيىن جالعاستى سوما قۇيساڭىز بولادى")

        val startIndexText1 = policyText.indexOf(text1)
        val startIndexText2 = policyText.indexOf(text2)
        policyText.setSpan(
            UrlSpan(
                rechargeAgreement,
                styledColor
            ), startIndexText1, startIndexText1 + text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        policyText.setSpan(
            UrlSpan(
                rechargeSafeTips,
                styledColor
            ), startIndexText2, startIndexText2 + text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return policyText
    }

    /**
     * Reads false when nothing has been stored. The setter writes straight through, so the value
     * persists across app restarts.
     */
    var isPayPolicyChecked: Boolean
        get() = MMKVUtils.getInstance().getBoolean(KEY_PAY_POLICY, false)
        set(value) {
            MMKVUtils.getInstance().put(KEY_PAY_POLICY, value)
        }
}
