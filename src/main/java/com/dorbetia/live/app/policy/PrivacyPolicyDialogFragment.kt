/*
 * Shows the privacy-policy dialog and reports taps on its agree and disagree buttons. initView
 * chooses the agreement and privacy links for the current flavor and inserts them into a localized
 * HTML string. It parses that string and turns each link into a coloured click span that opens the
 * address in an in-app web page. bindListener keeps a separate tap counter for each button and
 * passes the agree flag and the counter to listener. onStart sets the window to three quarters of
 * the screen width and, when a dev flag is set, queues a tap on agree.
 */
package com.dorbetia.live.app.policy

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.DialogPrivacyPolicyBinding
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.web.WebHelper
import com.dorbetia.sawa.base.extension.getString2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PrivacyPolicyDialogFragment : BaseDialogFragment() {

    var listener: Listener? = null
    private val binding: DialogPrivacyPolicyBinding by viewBinding()

    override fun getLayoutResId(): Int {
        return R.layout.dialog_privacy_policy
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        // Flavor is matched with no else branch, so adding a flavor stops this from compiling
        // until it has both links.
        val userAgreementUrl = when (DevConstants.FLAVOR) {
            Flavor.Live -> "https://docs.example/doc/app1_useragreement"
            Flavor.QazLive -> "https://docs-hk.example/doc/app2_user_agreement"
            Flavor.Sahna -> "https://docs.example/doc/app3_useragreement"
        }
        val privacyUrl = when (DevConstants.FLAVOR) {
            Flavor.Live -> "https://docs.example/doc/app1_privacy"
            Flavor.QazLive -> "https://docs-hk.example/doc/app2_privacy"
            Flavor.Sahna -> "https://docs.example/doc/app3_privacy"
        }
        // The map keys are the literal brace-wrapped placeholders, each paired with its value.
        val agreementHtml = getString2(
            com.dorbetia.resource.R.string.live2_privacy_policy_content,
            mapOf(
                "{app_name}" to getString(com.dorbetia.resource.R.string.badamlive_b_l),
                "{user_agreement_url}" to userAgreementUrl,
                "{privacy_url}" to privacyUrl,
            )
        )
        // The overload that takes flags exists only from API 24, so older devices use the
        // single-argument form.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(agreementHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(agreementHtml)
        }
        try {
            // Spanned is read-only, so the spans are replaced on a mutable copy.
            val spanBuilder = SpannableStringBuilder(spanned)
            val urlSpanList: Array<URLSpan> = spanBuilder.getSpans(0, spanBuilder.length, URLSpan::class.java)
            // This return leaves initView early, so the QazLive button texts and the debug
            // long-press below are not set up when there are no links.
            if (urlSpanList.isNullOrEmpty()) {
                binding.tvContent.text = spanned
                return
            }

            for (span in urlSpanList) {
                // Each new span takes the URLSpan's start, end and flags before the URLSpan is
                // removed; once removed, its positions can no longer be read.
                spanBuilder.setSpan(object : NoLineClickSpan() {
                    override fun onClick(widget: View) {
                        val context = this@PrivacyPolicyDialogFragment.context
                        // If the fragment has no context, the tap is still tracked but no page
                        // opens.
                        if (context == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                            return
                        }
                        WebHelper.openWebActivity(context, span.url)
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }

                }, spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), spanBuilder.getSpanFlags(span))
                spanBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.dorbetia.base.library.R.color.live_main_color)), spanBuilder.getSpanStart(span), spanBuilder.getSpanEnd(span), spanBuilder.getSpanFlags(span))
                spanBuilder.removeSpan(span)
            }
            // The movement method lets the TextView pass taps to the click spans.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.tvContent.text = spanBuilder

            if (DevConstants.FLAVOR == Flavor.QazLive) {
                binding.tvAgree.text = getString(com.dorbetia.resource.R.string.live_privacy_policy_agree)
                binding.tvDisagree.text = getString(com.dorbetia.resource.R.string.live_privacy_policy_disagree)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.tvContent.text = spanned
        }

        if (DevConstants.DEBUG) {
            binding.tvTitle.setOnLongClickListener {
                PrivacyPolicyDebugBuilder.Builder(it.context).show()
                true
            }
        }
    }

    /**
     * Counters start at -1, so the first tap on a button reports 0 and the second reports 1; they
     * are never reset on this instance.
     */
    private var disagreeRepeatCount = -1
    private var agreeRepeatCount = -1
    override fun bindListener() {
        // In debug builds the interval passed to setAntiShakeListener is 0, so repeated taps are
        // not filtered.
        binding.tvDisagree.setAntiShakeListener(if(DevConstants.DEBUG) 0 else 1000) {
            disagreeRepeatCount++
            listener?.onClick(agree = false, repeatCount = disagreeRepeatCount)
        }
        binding.tvAgree.setAntiShakeListener(if(DevConstants.DEBUG) 0 else 1000) {
            agreeRepeatCount++
            listener?.onClick(agree = true, repeatCount = agreeRepeatCount)
        }
    }

    override fun onStart() {
        super.onStart()
        // Division comes first: a width of 1081 gives 1081 / 4 = 270, then 270 * 3 = 810.
        dialog?.window?.setLayout(getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dev flag queues an automatic tap on agree through post instead of clicking at once.
        if (DevConstants.containsDevFlag("agreePrivacy")) {
            post {
                binding.tvAgree.performClick()
            }
        }
    }

    interface Listener {
        /**
         * repeatCount is the zero-based number of earlier accepted taps on the same button.
         */
        fun onClick(agree: Boolean, repeatCount: Int)
    }

    companion object {
        const val TAG = "PrivacyPolicyDialogFragment"

        fun newInstance(fm: FragmentManager): PrivacyPolicyDialogFragment {
            return PrivacyPolicyDialogFragment()
        }
    }
}
