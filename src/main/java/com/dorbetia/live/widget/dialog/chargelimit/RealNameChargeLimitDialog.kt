/*
 * Shows a message dialog that cannot be cancelled by touching outside it and that sends the user
 * to the auth center. It closes itself when a RpAuthStatusEvent arrives on EventBus. It registers
 * with EventBus in initView and unregisters in onDestroyView.
 */
package com.dorbetia.live.widget.dialog.chargelimit

import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import android.os.Bundle
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.pay.impl.databinding.DialogChargeLimitRealnameBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealNameChargeLimitDialog : BaseDialogFragment() {
    override fun getLayoutResId() = R.layout.dialog_charge_limit_realname
    private val binding get() = DialogChargeLimitRealnameBinding.bind(requireView())

    override fun initView() {
        EventBus.getDefault().register(this)
        dialog?.setCanceledOnTouchOutside(false)
        val msg = arguments?.getString("msg")
        binding.tvContent.text = msg
    }

    override fun bindListener() {
        binding.btAuth.setOnClickListener {
            // The service lookup may return null; then the tap does nothing and the dialog stays
            // open.
            ServiceProviders.getService(IAppUiService::class.java)?.toAuthCenter()
            // 去实名认证
        }
        binding.btCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        // Any status event closes the dialog; the content of the event is not read.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Uses the same "msg" key that initView reads.
         */
        fun create(msg: String): RealNameChargeLimitDialog {
            val dialog = RealNameChargeLimitDialog()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }
    }
}
