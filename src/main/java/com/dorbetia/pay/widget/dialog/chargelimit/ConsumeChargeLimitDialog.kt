/*
 * Shows a single-button notice dialog. create stores the message under "msg" in the arguments,
 * initView shows it in tvContent and stops outside touches from closing the dialog, and btSure
 * dismisses. The binding is inflated through ConsumeChargeLimitDialogViewBindingFactory, and its
 * root is what onCreateView returns.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.impl.R

class ConsumeChargeLimitDialog : BaseDialogFragment() {
    private val viewBinding by FragmentViewBindingDelegate(this, ConsumeChargeLimitDialogViewBindingFactory(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_consume
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        val msg = arguments?.getString("msg")
        viewBinding.tvContent.text = msg
    }

    override fun bindListener() {
        viewBinding.btSure.setOnClickListener {
            // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved
            // its state, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun create(msg: String): ConsumeChargeLimitDialog {
            return ConsumeChargeLimitDialog().apply {
                arguments = Bundle().apply {
                    putString("msg", msg)
                }
            }
        }
    }
}
