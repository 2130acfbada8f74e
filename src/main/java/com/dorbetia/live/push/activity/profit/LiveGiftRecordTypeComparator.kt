/*
 * Orders items by their type, ascending; both elements must be LiveGiftRecordTypeItem, or the cast
 * throws.
 */
package com.dorbetia.live.push.activity.profit

import com.dorbetia.live.bean.profit.LiveGiftRecordTypeItem

/**
 * 按 type 升序比较
 */
class LiveGiftRecordTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as LiveGiftRecordTypeItem).type, (o2 as LiveGiftRecordTypeItem).type)
    }
}
