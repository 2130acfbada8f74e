/*
 * Holds the two call-permission conditions read by Gson from JSON; a missing key leaves the field
 * at 0.
 */
package com.dorbetia.live.bean.call

import com.google.gson.annotations.SerializedName

class LiveCallSettingResult {

    /**
     * 被随机匹配条件
     */
    @SerializedName("match_condition")
    var matchCondition: Int = 0

    /**
     * 被一对一视频条件
     */
    @SerializedName("called_condition")
    var calledCondition: Int = 0

}
