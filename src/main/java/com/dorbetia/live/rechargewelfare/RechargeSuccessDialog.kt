/*
 * Shows a full-screen confirmation after a recharge, with a message that gives the diamond count
 * followed by a diamond icon. show() stores the count in the arguments and shows the dialog. The
 * base class then calls onViewBinding for the layout, initView to size the card and fill the
 * message, and bindListener so that OK dismisses the dialog.
 */
package com.dorbetia.live.rechargewelfare

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getDrawable
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogRechargeSuccessBinding
import com.dorbetia.live.extension.getDp

class RechargeSuccessDialog : FullScreenDialogFragment() {
    private val binding get() = mBinding as DialogRechargeSuccessBinding

    // Set by show() before the dialog is shown and kept in the arguments, so initView reads the
    // final count, also in a dialog the system recreates; it defaults to 0.
    private var diamondCnt: Int
        get() = arguments?.getInt("diamondCnt") ?: 0
        set(value) { arguments = Bundle().apply { putInt("diamondCnt", value) } }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogRechargeSuccessBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The card is 300dp wide but never wider than the screen minus 16dp on each side; on a
        // 320dp screen it becomes 288dp.
        binding.llRoot.layoutParams.width = dp2px(300).coerceAtMost(getScreenWidth() - dp2px(16) * 2)
        // " @ " marks where the diamond icon is drawn
        val content = getString(R.string.live_recharge_success_content, diamondCnt) + " @ "
        val length = content.indexOf(" @ ")
        val spanText = SpannableString(content)
        val diamond = getDrawable(R.drawable.live_diamond_icon_new)
        // Gives the icon an 18dp square size; without bounds the drawable keeps zero-size bounds
        // and the span would draw nothing.
        diamond?.setBounds(0, 0, getDp(18), getDp(18))
        val span =
            diamond?.let { CenterAlignImageSpan(it) }
        span?.let {
            // The span covers the three marker characters, so the icon replaces them; if the
            // drawable is missing, no span is set and the marker text itself stays visible.
            spanText.setSpan(it, length, length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvMessage.text = spanText
    }

    override fun bindListener() {
        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(diamond: Int, manager: FragmentManager): RechargeSuccessDialog {
            val dialog = RechargeSuccessDialog()
            dialog.diamondCnt = diamond
            dialog.showAllowingStateLoss(manager, "RechargeSuccessDialog")
            return dialog
        }
    }
}
