/*
 * Plain mutable holder for an sid, a push_url and an integer timeout, none checked or defaulted.
 */
package com.dorbetia.live.bean.call

class S2aAudienceAcceptItem(
    var sid: String,
    var push_url:String,
    var timeout:Int
)
