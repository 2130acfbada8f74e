/*
 * Like payload where assigning newId in code also copies the value into the inherited accountId.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class Like : BaseSocketData() {

    @SerializedName("new_id")
    var newId = ""
        set(value) {
            field = value
            accountId = value
        }
}
