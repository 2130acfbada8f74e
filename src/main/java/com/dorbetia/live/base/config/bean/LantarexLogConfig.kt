/*
 * Holds one reporting-interval setting, which defaults to 20 seconds.
 */
package com.dorbetia.live.base.config.bean

class LantarexLogConfig {
    val postIntervalSeconds = 20 // 接口上报周期 s
}
