/*
 * A one-shot layout listener: on the first layout pass it unregisters itself, then has the dialog
 * update its arc from the measured view.
 */
package com.dorbetia.pay.rechargewelfare

import android.view.ViewTreeObserver
import android.widget.FrameLayout

internal class RechargeWelfareDialogSetCurrentItemListener(private val view: FrameLayout, private val dialog: RechargeWelfareDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dialog.updateArc(view)
    }

}
