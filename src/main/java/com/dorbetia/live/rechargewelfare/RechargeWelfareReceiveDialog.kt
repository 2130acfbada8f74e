/*
 * Shows a recharge-welfare reminder popup with cancel, view-details and a never-show-again
 * checkbox. The received reward config passed to instance() is kept in the arguments, and only its
 * configId is read, when view details opens RechargeWelfareDialog after a login check. Toggling
 * the checkbox writes its state straight through RechargeWelfareUtil, and every view-details tap
 * reports an entrance click.
 */
package com.dorbetia.live.rechargewelfare

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogRechargeReceiveBinding

class RechargeWelfareReceiveDialog : FullScreenDialogFragment() {
    private val binding get() = mBinding as DialogRechargeReceiveBinding
    /**
     * The checkbox state starts unchecked on each new instance and is not saved, so the first tap
     * always marks never-show as true.
     */
    private var checked = false
    var data: RechargeRewardBagConfigReceivedRsp?
        get() = arguments?.getSerializable("data") as? RechargeRewardBagConfigReceivedRsp
        set(value) { arguments = Bundle().apply { putSerializable("data", value) } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogRechargeReceiveBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.llRoot.layoutParams.width = dp2px(300).coerceAtMost(getScreenWidth() - dp2px(16) * 2)

    }

    override fun bindListener() {
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
            // Dismissal happens before the login check, so the popup closes even when the user is
            // not logged in and no detail dialog opens.
            if (LiveCheckLoginUtils.checkLogin(context, "充值福利提醒弹窗#查看详情")) {
                val fManager = fragmentManager
                val dialog =
                    RechargeWelfareDialog.instance(
                        data?.configId ?: 0,
                        if (requireActivity() is LiveDetailActivity || "LivePushPlayActivity" == requireActivity().javaClass.simpleName) 1 else 0
                    )
                dialog.showAllowingStateLoss(fManager, "RechargeWelfareDialog")

            }
            // This is reported on every tap, whether or not the login check passed.
            RechargeSaDataUtil.reportRechargeGiftPopEntranceClick("福利提醒弹窗")
        }
        binding.llNotice.setOnClickListener {
            if (checked) {
                binding.ivCheck.setImageResource(R.drawable.icon_dialog_unchecked)
            } else {
                binding.ivCheck.setImageResource(R.drawable.icon_dialog_checked)
            }
            checked = !checked
            RechargeWelfareUtil.markNeverShowReceiveDialog(checked)
        }
    }

    override fun observe() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun instance(item: RechargeRewardBagConfigReceivedRsp): RechargeWelfareReceiveDialog {
            val dialog =
                RechargeWelfareReceiveDialog()
            dialog.data = item
            return dialog
        }

        const val TAG = "RechargeWelfareReceiveDialog"
    }
}
