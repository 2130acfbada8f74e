/*
 * Shows a full-width payment success dialog that lists the recharge rewards handed in through
 * data(). initView fills a PayNotice with fixed success strings, passes the rewards to setRewards
 * with the SUCCESS theme, and narrows the content with 30dp margins on both sides. The OK button
 * posts an OpenGiftEvent when any reward has type 1 and then dismisses. The close button and a tap
 * outside dismiss without posting anything.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.bean.payNoticeDialog.PayNotice
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.dorbetia.live.databinding.DialogPayDialogPaySuccessBBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.pay.PayResult
import com.dorbetia.sawa.base.extension.getMarginLayoutParams

import org.greenrobot.eventbus.EventBus

class PaySuccessDialogB : PayNoticeDialogBBase() {
    private val viewBinding: DialogPayDialogPaySuccessBBinding by viewBinding()
    override val popupId: String = ""
    override val from: String = ""
    override val isShowSuccessDialog = false

    override fun onPayResult(result: PayResult) {

    }

    /**
     * Set only through data(), which must run before the view is built. It is held only in a
     * field, not in arguments, so a recreated dialog without it closes itself.
     */
    lateinit var rechargeExtra: RechargeExtra
    fun data(rechargeExtra: RechargeExtra): PaySuccessDialogB {
        this.rechargeExtra = rechargeExtra
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The width setting runs in onCreate, before onCreateView builds the view.
        setDialogMatchWidth()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so the inflater and container arguments go
        // unused.
        return viewBinding.root
    }

    override fun getLayoutResId(): Int = R.layout.dialog_pay_dialog_pay_success_b
    override fun initView() {
        // Returning here also keeps setRewards from reading the unset field, which would throw
        // UninitializedPropertyAccessException.
        if (!::rechargeExtra.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.item = PayNotice(
            title = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_b_title),
            content = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_b_content),
            buttonText = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_b_button_text)
        )
        setRewards(viewBinding.rvGifts, rechargeExtra.rewards, theme = SUCCESS)
        // Each margin change is followed by assigning layoutParams, whose setter makes the view
        // request a new layout with the 30dp margin.
        viewBinding.layoutContent.getMarginLayoutParams().marginEnd = 30.dp
        viewBinding.layoutContent.layoutParams = viewBinding.layoutContent.getMarginLayoutParams()
        viewBinding.layoutContent.getMarginLayoutParams().marginStart = 30.dp
        viewBinding.layoutContent.layoutParams = viewBinding.layoutContent.getMarginLayoutParams()
        viewBinding.tvOk.layoutParams.height = 40.dp
    }

    override fun setBtnClickable(clickable: Boolean) {
    }

    override fun bindListener() {
        viewBinding.tvOk.setOnClickListener {
            // a gift reward opens the gift panel before closing
            if (::rechargeExtra.isInitialized && rechargeExtra.rewards.any { it.type == 1 }) {
                EventBus.getDefault().post(OpenGiftEvent(tab = 3, updatePackageGift = true))
            }
            dismissAllowingStateLoss()
        }
        viewBinding.layoutClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside the dialog cancels it, as the close button does.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
    companion object {
        const val TAG = "PaySuccessDialogB"
    }
}
