/*
 * Stores the protocol_check flag in the SPUtils store named withdraw. It reads false until it is
 * set.
 */
package com.dorbetia.live.push.dao

import com.blankj.utilcode.util.SPUtils

class WithdrawDAO {
    private val sp = SPUtils.getInstance("withdraw")
    var isProtocolCheck: Boolean
        get() = sp.getBoolean("protocol_check", false)
        set(protocolCheck) {
            sp.put("protocol_check", protocolCheck)
        }
}
