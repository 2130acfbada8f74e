/*
 * Pairs a list of ids with an integer code cs; the companion names codes 0 to 3 as NONE, CALL, PK
 * and PARTY.
 */
package com.dorbetia.live.bean.socket

data class HomeCallStatus(val ids: List<Int>, val cs: Int) {

    companion object {
        const val NONE = 0
        const val CALL = 1
        const val PK = 2
        const val PARTY = 3
    }
}
