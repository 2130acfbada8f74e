/*
 * Flips the selected state of the protocol ImageView, then calls protocolOnChange on the activity,
 * which runs after the new state is set.
 */
package com.dorbetia.live.push.activity.withdraw

import android.widget.ImageView

import com.dorbetia.live.push.R

class ProtocolToggleAction(private val activity: StreamerWithdrawActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageView>(R.id.iv_protocol).isSelected =
            !activity.findViewById<ImageView>(R.id.iv_protocol).isSelected
        activity.protocolOnChange()
    }
}
