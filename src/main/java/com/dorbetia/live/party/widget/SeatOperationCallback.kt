package com.dorbetia.live.party.widget

import com.dorbetia.network.api.AccountItem

/**
 * 麦位操作
 */
interface SeatOperationCallback {
    /**
     * 触发麦位操作
     * @param seatNo 操作的麦位
     * @param account 麦位下的用户信息，可能为null
     * @param isFilm 是否静麦
     */
    fun doOperation(seatNo: Int, account: AccountItem, isFilm: Boolean)
}
