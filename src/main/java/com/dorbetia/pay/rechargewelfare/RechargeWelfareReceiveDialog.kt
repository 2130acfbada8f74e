/*
 * Shows a reminder for a received recharge reward bag, built by create() from a response that is
 * kept serialized in the arguments. OK closes the dialog, checks login, then opens the welfare
 * dialog through IPayService for the config id; cancel only closes it. The "don't remind" row
 * flips a checkbox image and stores the choice through RechargeWelfareUtil, which
 * showReceiveDialog checks before showing this dialog.
 */
package com.dorbetia.pay.rechargewelfare

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.impl.databinding.DialogRechargeReceiveBinding

class RechargeWelfareReceiveDialog: FullScreenDialogFragment2<DialogRechargeReceiveBinding>() {

    /**
     * The setter replaces the whole arguments Bundle; a missing or wrongly typed value reads back
     * as null, and configId then falls back to 0.
     */
    var data: RechargeRewardBagConfigReceivedRsp?
        get() = arguments?.getSerializable("data") as? RechargeRewardBagConfigReceivedRsp
        set(value) { arguments = Bundle().apply { putSerializable("data", value) } }

    /**
     * Starts false on each new instance and is never read from storage, so the first tap always
     * stores true.
     */
    private var checked = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background keeps the default dialog background from showing behind
        // the layout.
        dialog?.window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DialogRechargeReceiveBinding {
        return DialogRechargeReceiveBinding.inflate(inflater, container, false)
    }

    override fun bindListener() {
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
            if (LiveCheckLoginUtils.checkLogin(context, "充值福利提醒弹窗#查看详情")) {
                val activity = requireActivity()
                // page is 1 when the host activity is a LivePullPage or LivePushPage, otherwise 0.
                val page = if (activity is LivePullPage ||
                    activity is LivePushPage
                ) 1 else 0

                val service = ServiceProviders.getService(IPayService::class.java)
                service?.showRechargeWelfareDialog(
                    parentFragmentManager,
                    data?.configId ?: 0,
                    page
                )
            }

            // This is reported whether or not the login check passed.
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("福利提醒弹窗")
        }

        binding.llNotice.setOnClickListener {
            if (checked) { //已选中，需要置为未选中，记录不再提醒的状态置为false
                binding.ivCheck.setImageResource(R.drawable.icon_dialog_unchecked)
            } else{
                binding.ivCheck.setImageResource(R.drawable.icon_dialog_checked)
            }
            checked = !checked
            RechargeWelfareUtil.markNeverShowReceiveDialog(checked)
        }
    }


    override fun initView() {

    }

    companion object{
        const val TAG = "RechargeWelfareReceiveDialog"

        /**
         * The data is set as a property after construction, which keeps it in the arguments.
         */
        fun create(item : RechargeRewardBagConfigReceivedRsp): RechargeWelfareReceiveDialog{
            return RechargeWelfareReceiveDialog().apply {
                data = item
            }
        }
    }
}
