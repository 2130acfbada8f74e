/*
 * Forwards payment SDK results to the owning BuyDiamonPayHolder after attaching the pay info and
 * order, hiding progress, then tracking the outcome. On success it may trigger an order query with
 * the total diamond count.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.pay.bean.buy.PayWayItem
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.lorrelix.pay.sdk.library.utils.Logger

class BuyDiamonPayHolderSdkPayListener(
    private val payInfo: PayInfoItem,
    private val orderItem: OrderItem,
    private val holder: BuyDiamonPayHolder
) : PayResultListener {
    override fun onResult(result: PayResult) {
        // These are set before forwarding so the holder's listener sees which package and order
        // the result belongs to.
        result.payInfo = payInfo
        result.orderItem = orderItem
        holder.cancelProgress()
        holder.payResultListener.onResult(result)

        if (result.resultCode == 0) {
            //支付成功，计算要显示的钻石数量
            var diamonds = payInfo.diamonds
            holder.mBuyDiamondItem?.let {
                // Example: 100 diamonds with an extra of 20 gives 120 for the order query.
                diamonds += it.extra
            }

            if (holder.isShowSuccessDialog) {
                // 支付成功
                holder.orderViewModel.rechargeQueryOrder(orderItem.appOrder, diamonds)
            }
            holder.saTrack("success", payInfo, result.msg)
        } else {
            holder.saTrack("error_${result.resultCode}_${result.errorCode}", payInfo, result.msg)
            Logger.error(result.msg)
        }
    }

    override fun onPayFail(payWay: PayWayItem) {
        holder.cancelProgress()
        holder.payResultListener.onPayFail(payWay)
    }
}
