/*
 * Shows a payment success dialog that offers a discounted gift and can send it from the user's
 * packet. data() stores the DiscountGift as JSON in the arguments and keeps roomId in a field.
 * initView parses the gift back, puts its discount into the title and loads the reward icon. For a
 * type 1 reward, OK asks giftViewModel to send the gift, and observe() closes the dialog and posts
 * a GivePackageGiftEvent once the result arrives. Other rewards, the close button and a tap
 * outside just dismiss.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.payNoticeDialog.DiscountGift
import com.dorbetia.live.bean.payNoticeDialog.PayNotice
import com.dorbetia.live.databinding.DialogPayDialogPaySuccessDBinding
import com.dorbetia.live.event.gift.GivePackageGiftEvent
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.sawa.base.extension.getMarginLayoutParams

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus

class PaySuccessDialogD : PaySucessDialogBase() {
    private val viewBinding: DialogPayDialogPaySuccessDBinding by viewBinding()

    lateinit var discountGift: DiscountGift
    /**
     * Kept only in this field, not in arguments, so after recreation the discount gift is restored
     * but roomId is back to 0.
     */
    var roomId: Int = 0
    /**
     * Created on first use, and it reads activity and viewBinding.root. That first use has to come
     * after the dialog is attached and its view exists.
     */
    val giftViewModel: GiftViewModel by lazy {
        GiftViewModel().with(activity as FragmentActivity, UiDelegateImpl(viewBinding.root.context)) as GiftViewModel
    }

    fun data(discountGift: DiscountGift, roomId: Int): PaySuccessDialogD {
        arguments = Bundle().apply {
            // An Observable is rejected with a RuntimeException before it reaches Gson.
            if ((discountGift as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            // Written with disableHtmlGson here and read with gson in initView; as an argument,
            // the JSON survives the dialog being recreated.
            putString("discount_gift", disableHtmlGson.toJson(discountGift))
        }
        this.roomId = roomId
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int = R.layout.dialog_pay_dialog_pay_success_d
    override fun initView() {
        // When data() was never called there are no arguments, and the view is left unfilled.
        val arguments = arguments ?: return
        // The anonymous TypeToken subclass gives Gson the full DiscountGift type; the parsed
        // object is kept in the field for the click handlers.
        val discountGift: DiscountGift = gson.fromJson(arguments.getString("discount_gift", "{}"), object : TypeToken<DiscountGift>() {}.type)
        this.discountGift = discountGift
        viewBinding.item = PayNotice(
            title = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_d_title, discountGift.discount),
            content = "",
            buttonText = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_d_button_text),
            negtiveButtonText = getString(com.dorbetia.resource.R.string.live_pay_dialog_success_d_negative_button_text)
        )
        viewBinding.ivGift.loadImage(QiniuUtils.getVersionUrl(discountGift.reward.description.icon, QiniuUtils.SQUARE_200))
        viewBinding.tvCancel.visibility = View.VISIBLE
        listOf(viewBinding.tvOk, viewBinding.tvCancel).forEach {
            it.layoutParams.height = 40.dp
        }
        viewBinding.layoutContent.getMarginLayoutParams().marginEnd = 30.dp
        viewBinding.layoutContent.layoutParams = viewBinding.layoutContent.getMarginLayoutParams()
        viewBinding.layoutContent.getMarginLayoutParams().marginStart = 30.dp
        viewBinding.layoutContent.layoutParams = viewBinding.layoutContent.getMarginLayoutParams()
    }

    override fun bindListener() {
        viewBinding.tvOk.setOnClickListener {
            val reward = discountGift.reward
            // a gift reward is sent from the packet; the dialog closes once the result arrives
            if (reward.type == 1) {
                giftViewModel.givePacketGift(
                    roomId = roomId,
                    giftId = reward.rewardId,
                    count = reward.num,
                    source = "付费弹窗D"
                )
            } else {
                dismissAllowingStateLoss()
            }
        }
        // For a type 1 reward, cancel sends nothing. It posts an OpenGiftEvent for tab 3 and then
        // dismisses.
        viewBinding.tvCancel.setOnClickListener { v ->
            val reward = discountGift.reward
            if (discountGift.reward.type == 1) {
                EventBus.getDefault().post(OpenGiftEvent(tab = 3, updatePackageGift = true))
            }
            dismissAllowingStateLoss()
        }
        viewBinding.layoutClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        super.observe()
        // Bound to this dialog's lifecycle. The dialog dismisses before posting
        // GivePackageGiftEvent with the result and the same source label used in the request.
        giftViewModel.givePacketGiftLiveData.observe(this, DefaultObserver<PacketGiftResult> {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(GivePackageGiftEvent(it!!, "付费弹窗D"))
        })
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside cancels the dialog without sending the gift.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {
        const val TAG = "PaySuccessDialogD"
    }
}
