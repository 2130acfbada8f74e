/*
 * Login response read by Gson: the sex-change ban flag with its message, a first-login flag, and
 * account info that defaults to an empty UserInfo.
 */
package com.dorbetia.live.base.bean.account

import com.dorbetia.live.base.bean.UserInfo
import com.google.gson.annotations.SerializedName

class AccountLoginResult {
    @SerializedName("ban_modify_sex")
    var banModifySex = false

    @SerializedName("v143x_first_login")
    var is143xFirstLogin: Boolean = false

    @SerializedName("account_info")
    var accountInfo: UserInfo = UserInfo()

    @SerializedName("ban_modify_sex_msg")
    var banModifySexMsg: String = ""
}
