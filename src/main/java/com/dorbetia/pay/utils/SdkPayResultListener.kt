/*
 * Forwards SDK pay callbacks to BuyDiamonPayHolder after tagging the result with its pay info and
 * order, and stops the holder's progress indicator first.
 */
package com.dorbetia.pay.utils

import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.bean.buy.PayWayItem
import com.lorrelix.pay.sdk.library.utils.Logger

/**
 * sdk支付回调相关处理
 */
class SdkPayResultListener(
    private val payInfo: PayInfoItem,
    private val orderItem: OrderItem,
    private val holder: BuyDiamonPayHolder
) : PayResultListener {

    override fun onResult(result: PayResult) {
        result.payInfo = payInfo
        result.orderItem = orderItem
        holder.cancelProgress()
        holder.payResultListener.onResult(result)
        // Result code 0 counts as success. The holder's mBuyDiamondItem extra is added to the
        // diamonds, so 100 plus an extra of 10 queries the order for 110.
        if (result.resultCode == 0) {
            var diamonds = payInfo.diamonds
            holder.mBuyDiamondItem?.let { buyDiamond ->
                diamonds += buyDiamond.extra
            }
            if (holder.isShowSuccessDialog) {
                holder.orderViewModel.rechargeQueryOrder(orderItem.appOrder, diamonds)
            }
            holder.saTrack("success", payInfo, result.msg)
        } else {
            // The failure tracking label joins both codes, so resultCode 1 and errorCode 7 give
            // error_1_7.
            holder.saTrack("error_" + result.resultCode + "_" + result.errorCode, payInfo, result.msg)
            Logger.error(result.msg)
        }
    }

    override fun onPayFail(payWay: PayWayItem) {
        holder.cancelProgress()
        holder.payResultListener.onPayFail(payWay)
    }
}
