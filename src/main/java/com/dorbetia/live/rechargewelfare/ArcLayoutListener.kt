/*
 * Runs the dialog's updateArc once for the view after its next layout pass, then stops listening.
 */
package com.dorbetia.live.rechargewelfare

import android.view.View
import android.view.ViewTreeObserver

class ArcLayoutListener(private val view: View, private val dialog: RechargeWelfareDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dialog.updateArc(view)
    }
}
