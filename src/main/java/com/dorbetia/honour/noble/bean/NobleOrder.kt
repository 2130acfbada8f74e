/*
 * An order item for a noble purchase, adding a pay id and a room id.
 */
package com.dorbetia.honour.noble.bean

import com.dorbetia.live.base.bean.pay.OrderItem

class NobleOrder : OrderItem() {
    /**
     * noblePayInfoId
     */
    var payId = 0

    var roomId = 0
}
