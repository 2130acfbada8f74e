/*
 * Shows a dialog that tells the user to finish real-name verification before recharging, with the
 * message passed as the "msg" argument. The dialog is registered with the default EventBus from
 * initView until onDestroyView, so it listens for RpVerifyEvent only while its view exists and
 * closes itself when verification succeeds. Touching outside does not close it; only the cancel
 * button or a successful verification does.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.event.RpVerifyEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.impl.databinding.DialogChargeLimitRealnameBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 实名后才可以充值
 */
class RealNameChargeLimitDialog : BaseDialogFragment() {

    private val viewBinding: DialogChargeLimitRealnameBinding by viewBinding()

    companion object {
        // The text travels in the fragment arguments rather than a constructor parameter, so it
        // survives when the system recreates the fragment.
        fun create(msg: String): RealNameChargeLimitDialog {
            val dialog = RealNameChargeLimitDialog()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_realname
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.tvContent.text = arguments?.getString("msg")
    }

    override fun bindListener() {
        viewBinding.btAuth.setOnClickListener {
            // If no IAppUiService is registered, the safe call makes the click do nothing.
            ServiceProviders.getService(IAppUiService::class.java)?.toAuthCenter()
        }
        viewBinding.btCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // Unregistering here matches the registration in initView, so events cannot reach the
        // dialog after its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpVerifyEvent(rpVerifyEvent: RpVerifyEvent) {
        if (rpVerifyEvent.success) {
            // The state-loss variant avoids an exception if the event arrives after the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }
}
