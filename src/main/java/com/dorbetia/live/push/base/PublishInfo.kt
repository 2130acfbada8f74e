/*
 * Mutable publish settings; token, channel and uid start null, while the other fields start empty
 * or zero.
 */
package com.dorbetia.live.push.base

class PublishInfo {
    var streamId: String = ""
    var pushUrl: String = ""
    var title: String = ""
    var token: String? = null
    var channel: String? = null
    var roomId: Int = 0
    var uid: Int? = null
}
