/*
 * Styles a buy button when invoked: if clickable, it shows the owner's pay-info price in the
 * confirm text on a colored background; otherwise the plain buy label on gray.
 */
package com.dorbetia.live.widget.dialog

import android.graphics.Color
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.widget.FontTextView

internal class BuyDialogSetBtnClickable(val clickable: Boolean,val owner: BuyDialogKt,val btn: FontTextView): () -> Unit {
    override fun invoke() {
        if (clickable) {
            val s = owner.getString(R.string.live_buy_confirm_amount)
            // A missing pay info or price falls back to 0 before fen2yuan runs.
            val price = (owner.mPayInfo?.price ?: 0).fen2yuan()
            val format = java.lang.String.format(s, price)
            btn.text=(format)
            btn.setBackgroundResource(R.drawable.shape_734eff_corner_40dp)
            btn.setTextColor(Color.WHITE)
        } else {
            btn.setText(R.string.live_buy)
            btn.setBackgroundResource(R.drawable.shape_gray_half_circle)
            btn.setTextColor(Color.WHITE)
        }
    }

}
