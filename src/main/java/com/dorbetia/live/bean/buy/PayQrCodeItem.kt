package com.dorbetia.live.bean.buy

import com.google.gson.annotations.SerializedName

/**
 * 支付二维码
 */
class PayQrCodeItem {
    /**
     * 支付订单id
     */
    @SerializedName("prepay_id")
    var prepayId = ""

    /**
     * 支付链接
     */
    @SerializedName("code_url")
    var codeUrl = ""
}
