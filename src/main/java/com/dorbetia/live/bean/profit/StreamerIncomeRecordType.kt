/*
 * Lists the streamer income record filters by server type code, with ALL as 0.
 */
package com.dorbetia.live.bean.profit

enum class StreamerIncomeRecordType(val type: Int) {
    ALL(0),
    GIFT_SETTLE(1),
    NOBLE_SETTLE(2),
    ACTIVITY_SETTLE(3),
    ONSTREAM(4),
    PARTY_GIFT(5),
    PARTY_GIFT_SHARE(6),
    NOBLE_INCOME(7),
    ACTIVITY_INCOME(8),
}
