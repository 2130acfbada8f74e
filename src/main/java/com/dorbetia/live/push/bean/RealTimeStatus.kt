/*
 * Holds a live status snapshot; Gson maps snake_case keys such as follower_count and pk_status
 * onto these camelCase fields.
 */
package com.dorbetia.live.push.bean

import com.google.gson.annotations.SerializedName

data class RealTimeStatus(
    var income: Int,
    @SerializedName("follower_count")
    var followerCount: Int,
    var status: Int,
    @SerializedName("call_status")
    var callStatus: Int,
    @SerializedName("pk_status")
    var pkStatus: Int
)
