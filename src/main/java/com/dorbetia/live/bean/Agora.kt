/*
 * Holds Gson-mapped channel credentials, reading the JSON key push_uid into pushUid.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

class Agora {
    var uid = 0
    var channel: String = ""
    var token: String = ""

    @SerializedName("push_uid")
    var pushUid = 0

    /**
     * Returns false for null; otherwise compares uid, channel and token, ignoring pushUid.
     */
    fun equal(agora: Agora?): Boolean{
        return agora?.let {
           uid == agora.uid && channel == agora.channel && token == agora.token
        }?: run {
            false
        }
    }
}
