/*
 * Shows a non-cancelable dialog with a policy update's title and body, and styles each placeholder
 * text found in the body as a colored link that opens its URL in a web page. The companion show()
 * stores the model in the arguments and sets the agree callback. onViewCreated reads the model
 * back and dismisses the dialog if the model is missing or both title and body are empty.
 * Otherwise it binds the views. Tapping agree dismisses the dialog and then runs the callback.
 */
package com.dorbetia.live.home.policy

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dorbetia.base.library.R
import com.dorbetia.live.app.databinding.DialogPrivacyPolicyUpdateBinding
import com.dorbetia.live.app.policy.NoLineClickSpan
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.web.WebHelper

/**
 * 隐私策略更新说明弹窗
 */
class PrivacyPolicyUpdateDialogFragment : BaseDialogFragment() {
    private val viewBinding by viewBinding<DialogPrivacyPolicyUpdateBinding>()

    /**
     * Held only in this field, not in the arguments, so a dialog recreated by the system has it
     * null and tapping agree then only dismisses.
     */
    var onAgreeCallback: (() -> Unit)? = null

    /**
     * Returns 0 because the view comes from the binding returned in onCreateView, not from a
     * layout id.
     */
    override fun getLayoutResId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user can leave only through the agree button; back presses and outside taps are
        // ignored.
        setCancelable(false)
        val model = arguments?.getParcelable<PolicyUpdateModel>(KEY_MODEL)
        if (model == null) {
            dismissAllowingStateLoss()
            return
        }

        val title = model.title ?: ""
        val content = buildContent(requireContext(), model)
        if (title.isEmpty() && content.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.apply {
            tvTitle.text = title
            tvContent.text = content
            // Without this movement method the click spans set in buildContent would not receive
            // taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvAgree.setOnClickListener {
                dismissAllowingStateLoss()
                onAgreeCallback?.invoke()
            }
        }
    }

    private fun buildContent(context: Context, model: PolicyUpdateModel): CharSequence {
        val content = model.content ?: ""
        val contentBuilder = SpannableStringBuilder(content)
        model.placeholder?.forEach { placeholder ->
            val holder = placeholder.text ?: ""
            val link = placeholder.link ?: ""
            if (holder.isNotEmpty() && link.isNotEmpty()) {
                var find = 0
                // Matches are found left to right and do not overlap; e.g. holder "ab" in "abab"
                // styles 0..2 and 2..4, then find becomes 4, which is outside the indices and ends
                // the loop.
                while (find in content.indices) {
                    find = content.indexOf(holder, find)
                    if (find < 0) break
                    val start = find
                    val end = find + holder.length
                    // The next search starts at the end of the match just styled.
                    find = end
                    if (start < 0 || end > contentBuilder.length) {
                        continue
                    }

                    // Two spans cover the same range: this one handles the tap, the next sets the
                    // main color.
                    contentBuilder.setSpan(object : NoLineClickSpan() {
                        override fun onClick(widget: View) {
                            WebHelper.openWebActivity(widget.context, link)
                        }
                    }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    contentBuilder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.live_main_color)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return contentBuilder
    }

    override fun bindListener() {}

    companion object {
        private const val KEY_MODEL = "MODEL"
        fun show(context: Context, policyUpdateModel: PolicyUpdateModel, agreeCallback: () -> Unit) {
            val dialog = PrivacyPolicyUpdateDialogFragment()
            dialog.arguments = bundleOf(KEY_MODEL to policyUpdateModel)
            dialog.onAgreeCallback = agreeCallback
            dialog.show(
                context,
                PrivacyPolicyUpdateDialogFragment::class.java.simpleName
            )
        }
    }
}
