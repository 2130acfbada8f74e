/*
 * Carries is_bind_succ as isBindSuccess, which stays false when the key is missing.
 */
package com.dorbetia.live.push.bean.starhunt

import com.google.gson.annotations.SerializedName

class StarHuntBindResult {
    @SerializedName("is_bind_succ")
    var isBindSuccess = false
}
