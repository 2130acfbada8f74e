package com.dorbetia.live.base.apm

import java.util.Random

/**
 * apm数据采集的抽样策略
 *
 * 需要采集10%的写10, sample 就是0.1, 1%的写1, sample就是0.01，以此类推
 */
object ApmSampleStrategy {

    /**
     * 是否采样上报apm
     * @param percent 取值范围0-100，表示采样率为 [percent/100]
     * 0时，表示不上报
     * 100时，表示上报
     * @return true为抽样规则中，否则不中
     */
    fun isPicked(percent: Int): Boolean {
        if (percent <= 0) {
            return false
        }
        if (percent >= 100) {
            return true
        }
        // nextFloat is in [0,1). With percent 10, only draws below 0.1 pass, about 10% of calls.
        return Random().nextFloat() < percent.toFloat() / 100F
    }
}
