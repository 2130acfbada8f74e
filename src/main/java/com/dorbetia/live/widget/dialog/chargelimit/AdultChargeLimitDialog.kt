/*
 * Shows a dialog that cannot be closed by tapping outside it, with a message handed in through
 * create(). create() stores the text in the fragment arguments under "msg", and initView() reads
 * it back into the content view. One button asks the app UI service to open the auth center; the
 * other dismisses the dialog.
 */
package com.dorbetia.live.widget.dialog.chargelimit

import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import android.os.Bundle
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.FontButton
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

class AdultChargeLimitDialog : BaseDialogFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_adult
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        // If the fragment was built without create(), there are no arguments and the text is set
        // to null.
        val msg = arguments?.getString("msg")
        requireView().findViewById<FontTextView>(R.id.tv_content).text = msg
    }

    override fun bindListener() {
        requireView().findViewById<FontButton>(R.id.bt_modify).setOnClickListener {
            // When no IAppUiService is registered, the safe call does nothing and the dialog stays
            // open.
            ServiceProviders.getService(IAppUiService::class.java)?.toAuthCenter()
        }
        requireView().findViewById<FontButton>(R.id.bt_cancel).setOnClickListener {
            // dismissAllowingStateLoss() does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(msg: String): AdultChargeLimitDialog {
            val dialog = AdultChargeLimitDialog()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }
    }
}
