/*
 * Plain data holder for a pk result code together with ttl, expire_at and now.
 */
package com.dorbetia.live.push.bean

data class LivePkResult(
    var result: Int,
    var ttl: Int,
    var expire_at: Int,
    var now: Int
)
