/*
 * Carries seat permission flags under snake_case JSON keys, plus a mutable type and an open flag.
 */
package com.dorbetia.live.party.bean.result

import com.google.gson.annotations.SerializedName

data class SetSeatConfigAllowResult(
    /** 是否开启付费麦位 */
    @SerializedName("is_member_open")
    val isMemberOpen: Boolean,

    /** 当前用户是否无权限打开麦位 */
    @SerializedName("is_user_no_auth")
    val isUserNoAuth: Boolean,

    var type: Int,
    var isOpen: Boolean = false,
) {
    /**
     * Constants for type, which is a plain Int and so also accepts other values.
     */
    object Type {
        const val CAMERA = 1
        const val MIC = 2
    }
}
