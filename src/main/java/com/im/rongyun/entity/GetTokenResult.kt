/*
 * Gson model pairing a user id with a token; both default to empty strings.
 */
package com.im.rongyun.entity

import com.google.gson.annotations.SerializedName

class GetTokenResult {
    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("token")
    var token: String = ""
}
