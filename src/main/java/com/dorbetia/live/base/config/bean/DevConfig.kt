/*
 * Holds one Gson-mapped developer value, warning_strict_dp_scale, whose constructor default is 2f.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

data class DevConfig(
    @SerializedName("warning_strict_dp_scale")
    var warningStrictDpScale: Float = 2f,
)
