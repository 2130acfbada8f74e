/*
 * Shows a full-screen dialog after a successful recharge, with a localized message holding the
 * diamond count and followed by a diamond icon. show() creates the dialog, stores the count and
 * displays it. initView reads the count back to build the spanned text, and bindListener closes
 * the dialog when OK is tapped.
 */
package com.dorbetia.pay.rechargewelfare

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.pay.impl.databinding.DialogRechargeSuccessBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getDrawable

/**
 * Diamond count comes only from show(), which keeps it in the fragment's arguments, so a dialog
 * the system recreates shows it too.
 */
class RechargeSuccessDialog: FullScreenDialogFragment() {

    /**
     * The setter replaces the whole arguments Bundle, so any argument set earlier is dropped; with
     * no arguments, the getter yields 0.
     */
    private var diamondCnt: Int
        get() = arguments?.getInt("diamondCnt") ?: 0
        set(value) { arguments = Bundle().apply { putInt("diamondCnt", value) } }

    private val viewBinding: DialogRechargeSuccessBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return viewBinding.root
    }

    override fun initView() {

        // The width is 300dp, capped at the screen width minus a 16dp margin on each side; for
        // example, a 320dp-wide screen gives 288dp.
        viewBinding.llRoot.layoutParams.width = 300.getDp().coerceAtMost(getScreenWidth() - 16.getDp() * 2)
        // 设置消息内容
        val stringBuilder = getString(R.string.live_recharge_success_content, diamondCnt) + " @ "
        // The appended " @ " is a three-character placeholder that the image span covers exactly;
        // indexOf takes the first match, so the localized text must not already contain " @ ".
        val diamondIndex = stringBuilder.indexOf(" @ ")
        val message = SpannableString(stringBuilder)
        val diamondDrawable = getDrawable(R.drawable.live_diamond_icon_new)
        // The bounds must be set before the drawable is wrapped, because the image span draws it
        // at those bounds, here an 18dp square.
        diamondDrawable.setBounds(0, 0, 18.getDp(), 18.getDp())
        val imageSpan = CenterAlignImageSpan(diamondDrawable)
        message.setSpan(imageSpan, diamondIndex, diamondIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        viewBinding.tvMessage.text = message
    }

    override fun bindListener() {
        viewBinding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object{
        fun show(fragmentManager: FragmentManager, diamond: Int): RechargeSuccessDialog{
            val rechargeSuccessDialog = RechargeSuccessDialog()
            rechargeSuccessDialog.diamondCnt = diamond
            rechargeSuccessDialog.showAllowingStateLoss(fragmentManager, "RechargeSuccessDialog")
            return rechargeSuccessDialog
        }
    }
}
