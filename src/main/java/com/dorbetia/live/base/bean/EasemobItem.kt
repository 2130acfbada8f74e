package com.dorbetia.live.base.bean

/**
 * The IM (Easemob) login of an account.
 */
class EasemobItem {
    var username: String = ""
    var password: String = ""

    /**
     * An empty user name, or "0", means the account has no IM login.
     */
    val isValid: Boolean
        get() = username.isNotEmpty() && username != "0"

    override fun toString(): String = "EasemobItem(username=$username)"
}
