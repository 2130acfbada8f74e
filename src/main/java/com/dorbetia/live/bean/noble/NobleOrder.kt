/*
 * Noble purchase order: adds a pay id and a room id to OrderItem's fields.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.bean.buy.OrderItem

class NobleOrder : OrderItem() {
    var payId = 0
    var roomId = 0
}
