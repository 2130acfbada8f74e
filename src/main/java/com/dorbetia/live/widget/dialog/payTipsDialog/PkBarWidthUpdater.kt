/*
 * Sizes the blue part of the dialog's PK bar to thisScore's share of the combined score. As a
 * no-argument function, invoke just calls updatePkBar. Views are read through requireView, so it
 * must run only while the dialog's view exists and after the bar has been measured.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.dorbetia.live.R
import com.dorbetia.live.bean.call.LivePkRecordItem
import kotlin.jvm.internal.Lambda

internal class PkBarWidthUpdater(private val pk: LivePkRecordItem, private val dialog: PayNoticeDialogA) : Lambda<Unit>(0), (() -> Unit) {

    override fun invoke() {
        updatePkBar()
    }

    fun updatePkBar() {
        if (pk.thisScore == 0 && pk.thatScore == 0) {
            // both scores are zero: split the pk bar evenly
            dialog.requireView().findViewById<FrameLayout>(R.id.layout_pk_blue).run {
                layoutParams.width = (dialog.requireView().findViewById<RelativeLayout>(R.id.layout_pk).width * 0.5).toInt()
            }
        } else {
            // The share is clamped to 10–90%, so scores 3 and 1 give 0.75 while 0 and 5 give 0.1.
            val percent = (pk.thisScore / (pk.thisScore + pk.thatScore).toFloat()).coerceAtLeast(0.1f).coerceAtMost(0.9f)
            dialog.requireView().findViewById<FrameLayout>(R.id.layout_pk_blue).run {
                layoutParams.width = (dialog.requireView().findViewById<RelativeLayout>(R.id.layout_pk).width * percent).toInt()
            }
        }
        // Reassigning layoutParams makes the view apply the new width.
        dialog.requireView().findViewById<FrameLayout>(R.id.layout_pk_blue).layoutParams = dialog.requireView().findViewById<FrameLayout>(R.id.layout_pk_blue).layoutParams
        dialog.requireView().findViewById<RelativeLayout>(R.id.layout_pk).requestLayout()
    }
}
