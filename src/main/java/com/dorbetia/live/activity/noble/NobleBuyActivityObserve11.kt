/*
 * Handles the payment result for a noble purchase started from NobleBuyActivity. On success it
 * posts a BuyNobleEvent over EventBus, tracks a success analytics event, sets RESULT_OK and closes
 * the activity. On any other result code it tracks the error code and shows a failure dialog, and
 * the activity stays open.
 */
package com.dorbetia.live.activity.noble

import android.app.Activity
import com.dorbetia.honour.noble.bean.NobleOrder
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.buy.PayWayItem
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import org.greenrobot.eventbus.EventBus

private class NobleBuyActivityObserve11 internal constructor(
    private val order: NobleOrder,
    private val activity: NobleBuyActivity,
    private val saData: SaData
) : PayResultListener {
    override fun onResult(result: PayResult) {
        // Only resultCode 0 counts as success; every other value takes the failure branch.
        if (result.resultCode == 0) {
            EventBus.getDefault().post(
                BuyNobleEvent(
                    order.payId,
                    order.roomId,
                    1,
                    activity.nobleInfo
                )
            )
            // The same SaData instance is changed for each result, so its RESULT column holds
            // whichever outcome arrived last.
            saData.putString(SaCol.RESULT, "success")
            SaUtils.track(SaPage.PayVipClick, saData)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            saData.putString(SaCol.RESULT, result.errorCode.toString())
            SaUtils.track(SaPage.PayVipClick, saData)
            DorbetiaDialog.Builder(
                activity.context,
                activity.getString(R.string.live_pay_fail),
                result.msg,
                null,
                activity.getString(R.string.live_ok)
            ).show()
        }
    }

    override fun onPayFail(payWay: PayWayItem) {

    }
}
