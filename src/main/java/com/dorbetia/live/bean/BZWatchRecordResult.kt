/*
 * Keeps watch records by key with the paging state of a load; the map is copied on construction.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.room.entity.LiveWatchRecord

class BZWatchRecordResult(map: Map<String, List<LiveWatchRecord>>, var offset: Int, var limit: Int, var isRefresh: Boolean) {
    var map: HashMap<String, List<LiveWatchRecord>> = HashMap(map)
}
