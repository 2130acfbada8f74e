package com.dorbetia.live.home.hot.delegate

import com.dorbetia.live.bean.resource.IndexResourceItem

/**
 * One programme of the hot page's programme row; size is the number of programmes in the row,
 * which sizes the items.
 */
class ProgramIndexItem(
    val data: IndexResourceItem,
    var size: Int = 0,
)
