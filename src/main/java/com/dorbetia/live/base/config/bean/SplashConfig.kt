/*
 * Splash settings from JSON; the splash stays closed, with interval 0, unless the JSON sets them.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class SplashConfig {
    @SerializedName("interval_time")
    var intervalTime = 0
    var open = false
}
