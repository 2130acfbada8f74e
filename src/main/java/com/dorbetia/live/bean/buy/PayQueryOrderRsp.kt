/*
 * Holds an order-query reply: dialog title, content, follow-up link and a diamond count.
 */
package com.dorbetia.live.bean.buy

import com.google.gson.annotations.SerializedName

class PayQueryOrderRsp {
    /**
     * 弹窗标题
     */
    @SerializedName("title")
    var title = ""

    /**
     * 弹窗内容
     */
    @SerializedName("content")
    var content = ""

    /**
     * 跳转链接
     */
    @SerializedName("more_link")
    var moreLink = ""
    var diamond = 0
}
