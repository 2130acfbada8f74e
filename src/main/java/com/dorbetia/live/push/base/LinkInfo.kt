/*
 * Mutable stream link data; every field starts as an empty string or zero.
 */
package com.dorbetia.live.push.base

class LinkInfo {
    var streamId: String = ""
    var token: String = ""
    var pushUid: Int = 0
    var uid: Int = 0
    var roomId: Int = 0
}
