/*
 * Carries the outcome of a noble purchase, FAIL or SUCCESS, through an event bus.
 */
package com.dorbetia.honour.noble.event

import com.dorbetia.live.base.bean.NobleBaseInfoItem

class BuyNobleEvent (val payId : Int, val roomId: Int? = 0, val status: Int, val nobleInfo: NobleBaseInfoItem) {
    companion object {
        const val FAIL = 0
        const val SUCCESS = 1
    }
}
