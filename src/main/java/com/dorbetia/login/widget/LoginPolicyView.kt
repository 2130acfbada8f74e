/*
 * Shows the login policy sentence with a tappable link over each of its two policy phrases, next
 * to a checkbox that callers can read and set. On construction the binding is inflated and
 * attached. Outside edit mode, each phrase gets a UrlSpan before the text is shown, and a tap
 * handler is set on the check area. setChecked, isChecked and setOnCheckedChangeListener all use
 * the same checkbox, so they need initView to have run outside edit mode.
 */
package com.dorbetia.login.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.dorbetia.live.base.utils.LoginPolicyUtils
import com.dorbetia.live.base.widget.span.UrlSpan
import com.dorbetia.login.databinding.ViewLiveLoginPolicyBinding
import com.dorbetia.login.utils.LoginSaDataUtil
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater

/**
 * 登录用户隐私协议
 */
class LoginPolicyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent false, so its root only joins this view through
     * the addView call in initView.
     */
    private val binding: ViewLiveLoginPolicyBinding by lazy {
        ViewLiveLoginPolicyBinding.inflate(layoutInflater, this, false)
    }
    private lateinit var checkBox: CheckBox

    init { initView() }

    private fun initView() {
        addView(binding.root)
        // In the layout editor only a placeholder title is set, and the early return leaves
        // checkBox unassigned with no spans or click handler.
        if(isInEditMode) {
            binding.tvTitle.text = "用户协议"
            return
        }

        val userAgreement = getStringGlobal(R.string.live_login_login_user_agreement)
        val privacyPolicy = getStringGlobal(R.string.live_login_login_privacy_policy)
        val policySpannable = SpannableString(getString2(R.string.live2_login_login_policy, mapOf(
                "{userAgreement}" to userAgreement,
                "{privacyPolicy}" to privacyPolicy)
        ))
        val colorPrimary = Color.parseColor("#8E57FD")
        // indexOf finds the first occurrence of the phrase in the substituted text, and the span
        // covers [index, index + length); for example, index 10 and length 4 cover characters 10
        // to 13.
        val userAgreementIndex = policySpannable.indexOf(userAgreement)
        policySpannable.setSpan(
            UrlSpan(LoginPolicyUtils.getLantarexLiveUserAgreement(),
                colorPrimary,
            ),
            userAgreementIndex,
            userAgreementIndex + userAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicyIndex = policySpannable.indexOf(privacyPolicy)
        policySpannable.setSpan(
            UrlSpan(LoginPolicyUtils.getLantarexLivePrivacy(),
                colorPrimary),
            privacyPolicyIndex,
            privacyPolicyIndex + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvTitle.text = policySpannable

        checkBox = binding.cbCheck

        // The checkbox is toggled before the report, so isChecked() already gives the new state. A
        // listener added through setOnCheckedChangeListener also fires on this toggle.
        binding.flCheck.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
            LoginSaDataUtil.reportLoginPageClick(
                if(isChecked())"协议#勾选" else "协议#取消勾选"
            )
        }
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    fun isChecked(): Boolean {
        return checkBox.isChecked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(listener)
    }
}
