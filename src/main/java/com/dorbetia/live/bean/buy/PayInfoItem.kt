/*
 * Describes one payable item: id, price, diamonds and bonus diamonds, an optional gift set and
 * coupon id, a direct-buy flag, and a type saying where it came from, server by default.
 * toJsonString and toJSON both emit only id, price and diamonds, so items that differ only in
 * type, bonus, gift set or coupon serialize the same. toString also shows type, gift set and
 * bonus.
 */
package com.dorbetia.live.bean.buy

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * 支付商品
 * @param type 支付类型
 */
class PayInfoItem(
    var type: PayInfoType = PayInfoType.SERVER
) {
    /**
     * 商品id
     */
    @SerializedName("id")
    var id = 0

    /**
     * 商品价格
     */
    @SerializedName("price")
    var price = 0

    /**
     * 商品可以兑换的钻石数
     */
    @SerializedName("diamonds")
    var diamonds = 0

    /**
     * 赠送的钻石
     */
    @SerializedName("extra_diamonds")
    var extra = 0

    @SerializedName("gift_set_item")
    var giftSet: GiftSetItem? = null

    /**
     * 优惠券ID
     */
    var couponId: String? = null

    var buyDirectly = false

    fun toJsonString(): String {
        return "{\"id\":$id,\"price\":$price,\"diamonds\":$diamonds}"
    }

    fun toJSON(): JSONObject {
        return JSONObject().also {
            it.put("id", id)
            it.put("price", price)
            it.put("diamonds", diamonds)
        }
    }

    /**
     * A null giftSet prints as {null} inside the nested braces.
     */
    override fun toString(): String {
        return "{" +
                "\"id\":" + id +
                ",\"price\":" + price +
                ",\"diamonds\":" + diamonds +
                ", \"type\":" + type.name +
                ", \"gift_set_item\":{" + giftSet +
                "}" +
                ",extra:\"" + extra + '"'.toString() +
                '}'.toString()
    }
}
