/*
 * Wraps one audiences response together with the paging and filter arguments of its request, which
 * the caller sets after construction.
 */
package com.dorbetia.live.bean

import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveRoomAudiencesRspMsg

data class AudiencesResult(
        val rsp: LiveRoomAudiencesRspMsg = LiveRoomAudiencesRspMsg()
) {
    // 是否是获取全部数据(在线+离线)
    var isAll = false
    // 本次请求的 offset
    var offset = 0
    // 本次请求的 limit
    var limit = 0
    // 本次请求的 aids
    var aids: List<String> = ArrayList()

    /**
     * Online accounts come first, then offline ones; each read builds a new list.
     */
    val allAccounts: List<AccountItem>
        get() = rsp.onlines + rsp.offlineDatas
    override fun toString(): String {
        return rsp.toString()
    }
}
