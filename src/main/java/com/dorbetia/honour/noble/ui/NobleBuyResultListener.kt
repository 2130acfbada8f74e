/*
 * Turns a payment result into the outcome of a noble purchase. On success it posts a SUCCESS
 * BuyNobleEvent built from the order and the activity's noble info, tracks the PayVipClick page
 * with result "success", then closes the activity with RESULT_OK. On any other code it tracks the
 * error code and shows a failure dialog, and the activity stays open.
 */
package com.dorbetia.honour.noble.ui

import android.app.Activity

import com.dorbetia.honour.noble.bean.NobleOrder
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils

import org.greenrobot.eventbus.EventBus

class NobleBuyResultListener(
    private val order: NobleOrder,
    private val activity: NobleBuyActivity,
    private val saData: SaData
) : PayResultListener {
    override fun onResult(result: PayResult) {
        // A result code of 0 means the payment went through
        if (result.resultCode == 0) {
            EventBus.getDefault()
                .post(BuyNobleEvent(order.payId, order.roomId, BuyNobleEvent.SUCCESS, activity.nobleInfo))
            saData.putString(SaCol.RESULT, "success")
            SaUtils.track(SaPage.PayVipClick, saData)
            // RESULT_OK is set before finish so that a caller that started this screen for a
            // result receives it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // The tracked result holds the error code, while the dialog shows the message.
            saData.putString(SaCol.RESULT, "${result.errorCode}")
            SaUtils.track(SaPage.PayVipClick, saData)
            DorbetiaDialog.Builder(
                activity.context,
                title = activity.getString(R.string.live_pay_fail),
                content = result.msg,
                positiveText = activity.getString(R.string.live_ok)
            ).show()
        }
    }

    /**
     * This method is empty, so a failure reported for a pay way brings no tracking or dialog from
     * this listener.
     */
    override fun onPayFail(payWay: PayWayItem) {
    }
}
