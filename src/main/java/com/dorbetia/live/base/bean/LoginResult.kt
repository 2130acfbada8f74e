/*
 * Gson fills these from a login response, mapping the JSON key open_id onto openid.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

class LoginResult {
    @SerializedName("open_id")
    var openid: String = ""

    var token: String = ""
}
