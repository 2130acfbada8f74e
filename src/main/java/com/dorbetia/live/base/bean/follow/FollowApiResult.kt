/*
 * Gson-mapped server reply to a follow request.
 */
package com.dorbetia.live.base.bean.follow

import com.google.gson.annotations.SerializedName

class FollowApiResult {
    @SerializedName("is_succ")
    var isSuccess:Boolean = false
    @SerializedName("room_id")
    var roomId:Int = 0
    /**
     * Nullable, so a missing is_followed or is_my_fans stays null instead of reading as false.
     */
    @SerializedName("is_followed")
    var isFollowed:Boolean? = null
    @SerializedName("is_my_fans")
    var isMyFans:Boolean? = null
    @SerializedName("followee_nickname")
    var nickname:String = ""
}
