/*
 * Shows a fixed tips layout that cannot be cancelled. Its two buttons go to a platform
 * DialogInterface.OnClickListener, with this dialog as the interface: cancel as BUTTON_NEGATIVE
 * and confirm as BUTTON_POSITIVE.
 */
package com.lorrelix.social.xjfad.widgets

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BaseDialog

class ConfirmTipsDialog(context: Context, listener: DialogInterface.OnClickListener) :
    BaseDialog(context) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.social_dialog_confirm_tipster)

        // Neither button dismisses the dialog here, so the listener decides when it closes.
        findViewById<View>(R.id.cancel).setOnClickListener {
            listener.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
        findViewById<View>(R.id.confirm).setOnClickListener {
            listener.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
    }
}
