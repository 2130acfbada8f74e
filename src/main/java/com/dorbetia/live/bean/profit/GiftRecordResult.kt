/*
 * Pairs optional record type entries with gift record items, and init assigns items from the
 * constructor.
 */
package com.dorbetia.live.bean.profit

class GiftRecordResult(
    var types: List<LiveGiftRecordTypeItem>?,
    items: List<LiveGiftRecordSimpleItem>
) {
    var items: List<LiveGiftRecordSimpleItem>

    init {
        this.items = items
    }
}
