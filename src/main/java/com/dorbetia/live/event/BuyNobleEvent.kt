/*
 * Carries a noble purchase result: pay id, room (default 0), status (SUCCESS 1, FAIL 0), noble
 * item.
 */
package com.dorbetia.live.event

import com.dorbetia.live.base.bean.NobleBaseInfoItem

class BuyNobleEvent (val payId:Int, val roomId: Int? = 0,
                     val status: Int,
                     val nobleInfo: NobleBaseInfoItem) {
    companion object{
        const val SUCCESS = 1
        const val FAIL = 0
    }
}
