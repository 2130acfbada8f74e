/*
 * Mutable holder for an sid and a push_url, like S2aAudienceAcceptItem but without a timeout.
 */
package com.dorbetia.live.bean.call

class S2aAudienceResumeEntity(
    var sid: String,
    var push_url:String
)
