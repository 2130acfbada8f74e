/*
 * Holds one page of income items with a mutable offset and month.
 */
package com.dorbetia.live.bean.profit

class GuildStreamerStateRecordRsp(
    val items: List<GuildStreamerIncomeItem>,
    var offset:Int = 0,
    var month:String = ""
)
