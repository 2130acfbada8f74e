/*
 * Reuses PayNoticeDialogC's setup under popup E labels, then replaces the message with a
 * streamer-gender-specific string that embeds the formatted normal recharge price.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.widget.TextView
import com.dorbetia.resource.R

class PayNoticeDialogE : PayNoticeDialogC() {

    override val popupId: String
        get() = "E"
    override val from: String
        get() = "付费弹窗E"

    override fun initView() {
        super.initView()
        // 根据主播性别显示不同
        val content = (if (streamer.sex == 2) {
            // 女
            R.string.live_pay_dialog_e_content_female
        } else {
            // 男
            R.string.live_pay_dialog_e_content_male
        })
        // If the view does not exist yet, the safe calls skip this, and the message set by the
        // parent stays.
        view?.findViewById<TextView>(com.dorbetia.live.R.id.tv_message)?.text = getString(
            content,
            getMoneyText(rechargeNormal.price)
        )
    }

    companion object {
        const val TAG = "PayNoticeDialogE"
    }
}
