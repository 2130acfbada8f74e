/*
 * Gson-mapped reply to a seat invite: seat sid, push URL, accept flag.
 */
package com.dorbetia.live.party.bean

import com.google.gson.annotations.SerializedName

class InviteResponseResult {
    // 上麦 sid
    var sid = ""

    @SerializedName("push_url")
    var pushUrl = ""

    var isAccept = true

}
