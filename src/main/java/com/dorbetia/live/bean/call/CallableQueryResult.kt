/*
 * Holds one page of call targets with its paging offset, list type and search keyword.
 */
package com.dorbetia.live.bean.call

class CallableQueryResult(
    var offset: Int,
    var list: List<CallTargetItem>?,
    var type: Int,
    var keyword: String = ""
)
