/*
 * Shows a dialog with a caller-supplied message and two buttons, and it does not close on an
 * outside touch: one button opens the auth center through IAppUiService, the other dismisses.
 * create stores the message in the arguments under "msg" and initView reads it back, so an
 * instance built without create shows empty text.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.impl.R

class AdultChargeLimitDialog : BaseDialogFragment() {
    private val viewBinding by FragmentViewBindingDelegate(this, AdultChargeLimitDialogViewBindingFactory(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_adult
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        val msg = arguments?.getString("msg")
        viewBinding.tvContent.text = msg
    }

    override fun bindListener() {
        viewBinding.btModify.setOnClickListener {
            // getService may return null, in which case the tap does nothing; the dialog is not
            // dismissed after navigating either.
            ServiceProviders.getService(IAppUiService::class.java)?.toAuthCenter()
        }
        viewBinding.btCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun create(msg: String): AdultChargeLimitDialog {
            return AdultChargeLimitDialog().apply {
                arguments = Bundle().apply {
                    putString("msg", msg)
                }
            }
        }
    }
}
