/*
 * Gson-mapped pair of role flags; guild reads the guild_president field, and both default to
 * false.
 */
package com.dorbetia.live.push.bean.profit

import com.google.gson.annotations.SerializedName

class LiveGiftSalaryRoleRsp {
    @SerializedName("broker")
    var broker = false
    @SerializedName("guild_president")
    var guild = false
}
