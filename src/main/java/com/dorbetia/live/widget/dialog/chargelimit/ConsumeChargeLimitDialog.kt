/*
 * Shows a message that was passed to create() in a dialog that cannot be closed by tapping outside
 * it, with a single button that closes it. The text travels through the fragment arguments under
 * the "msg" key, which initView() reads back.
 */
package com.dorbetia.live.widget.dialog.chargelimit

import android.os.Bundle
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.FontButton
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

class ConsumeChargeLimitDialog: BaseDialogFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.dialog_charge_limit_consume
    }

    override fun initView() {
        dialog?.setCanceledOnTouchOutside(false)
        // If create() was not used, there are no arguments and the content text is set to null.
        val msg = arguments?.getString("msg")
        requireView().findViewById<FontTextView>(R.id.tv_content).text = msg
    }

    override fun bindListener() {
        requireView().findViewById<FontButton>(R.id.bt_sure).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(msg: String): ConsumeChargeLimitDialog {
            val dialog = ConsumeChargeLimitDialog()
            val bundle = Bundle()
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }
    }
}
