/*
 * Supplies the pay-success layout to a PayNoticeDialogBase subclass, sets the success-dialog flag
 * to false and an empty from value, and leaves the result, button-state and tracking hooks empty;
 * onCreate then calls setDialogMatchWidth after the base setup.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.os.Bundle
import com.dorbetia.live.R
import com.dorbetia.pay.PayResult

abstract class PaySucessDialogBase : PayNoticeDialogBase() {
    //是否展示成功的弹窗
    override val isShowSuccessDialog: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pay_dialog_pay_success_ac
    }

    override val from: String
        get() = ""

    override fun onPayResult(result: PayResult) {
    }

    override fun setBtnClickable(clickable: Boolean) {
    }

    override fun saTrack(result: PayResult) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogMatchWidth()
    }
}
