/*
 * An abstract payment prompt dialog that sends analytics events for its lifecycle: a show event
 * when the view is created, a back event on back key release, click events that subclasses
 * trigger, and a success event after a paid result. Subclasses supply popupId and assign content.
 * Assigning content also writes a type tag and conditions into the inherited payExtra. Every event
 * carries popupId, plus conditions and last pay time whenever content has stat.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeContentBase
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.teledata.SaUtils

abstract class PayNoticeDialog : PayNoticeDialogBase() {
    protected abstract val popupId: String

    protected var content: PayNoticeContentBase? = null
        set(value) {
            field = value
            // Runs on every assignment, including null. For example, popupId "A" gives the type
            // "PayDialog-A". Conditions are written only when the new content has stat.
            payExtra.put("type", "PayDialog-${popupId}")
            content?.stat?.let {
                payExtra.put("conditions", it.conditions)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog width is set to match its parent.
        setDialogMatchWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an empty popupId the show event is skipped, but the back, click and success events
        // are still sent.
        if (popupId.isNotEmpty()) {
            SaUtils.track(SaPage.liveroom_pay_popup_show, SaData()
                .putString(SaCol.POPUP_ID, popupId)
                .apply {
                    content?.stat?.let {
                        putString(SaCol.CONDITIONS, it.conditions)
                        putString(SaCol.LAST_PAY_TIME, it.lastPayTime)
                    }
                }
            )
        }
        // Only ACTION_UP is tracked, so one press logs once instead of on both down and up.
        // Returning false leaves the key unconsumed, so the back press still gets default
        // handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                SaUtils.track(SaPage.liveroom_pay_popup_back, SaData()
                    .putString(SaCol.POPUP_ID, popupId)
                    .apply {
                        content?.stat?.let {
                            putString(SaCol.CONDITIONS, it.conditions)
                            putString(SaCol.LAST_PAY_TIME, it.lastPayTime)
                        }
                    }
                )
            }
            false
        }
    }

    protected fun click(result: String) {
        SaUtils.track(SaPage.liveroom_pay_popup_click, SaData()
            .putString(SaCol.POPUP_ID, popupId)
            .putString(SaCol.RESULT, result)
            .apply {
                content?.stat?.let {
                    putString(SaCol.CONDITIONS, it.conditions)
                    putString(SaCol.LAST_PAY_TIME, it.lastPayTime)
                }
            }
        )
    }

    override fun saTrack(result: PayResult) {
        val payResult = result.resultCode
        // Only resultCode 0 is reported, and a result with no payWay is also dropped.
        if (payResult != 0) return
        val payWay: PayWayItem = result.payWay ?: return

        // Pay types other than these two are sent as an empty string.
        val condition = when (payWay.type) {
            ISelectPayWay.PayWay.WE_CHAT_PAY -> "微信支付"
            ISelectPayWay.PayWay.ALI_PAY -> "支付宝"
            else -> ""
        }
        // The amount falls back to 0 when payInfo is null.
        SaUtils.track(SaPage.liveroom_pay_popup_success, SaData()
            .putString(SaCol.POPUP_ID, popupId)
            .putString(SaCol.ORDER_ID, result.orderId)
            .putInt(SaCol.NUMBER, result.payInfo?.price ?: 0)
            .putString(SaCol.TYPE, condition)
            .apply {
                content?.stat?.let {
                    putString(SaCol.CONDITIONS, it.conditions)
                    putString(SaCol.LAST_PAY_TIME, it.lastPayTime)
                }
            }
        )
    }
}
