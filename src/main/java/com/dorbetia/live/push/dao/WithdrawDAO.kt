package com.dorbetia.live.push.dao

import com.blankj.utilcode.util.SPUtils

class WithdrawDAO {
    private val sp = SPUtils.getInstance("withdraw")
    /**
     * Unchecked until the user's choice has been saved.
     */
    fun isProtocolCheck(): Boolean {
        return sp.getBoolean("protocol_check", false)
    }

    fun setProtocolCheck(protocolCheck: Boolean) {
        sp.put("protocol_check", protocolCheck)
    }
}
