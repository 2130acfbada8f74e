/*
 * Random match window whose start and end times stay raw strings, empty by default.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class RandomMatchInfo {
    @SerializedName("match_start_time")
    var matchStartTime: String = ""
    @SerializedName("match_end_time")
    var matchEndTime: String = ""
}
