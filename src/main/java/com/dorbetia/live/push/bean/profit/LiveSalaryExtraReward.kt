/*
 * One entry of SalaryStatus.extraRewards: a title and a message, empty by default.
 */
package com.dorbetia.live.push.bean.profit

class LiveSalaryExtraReward {
    /**
     * 标题
     */
    var title: String = ""

    /**
     * 提示
     */
    var message: String = ""
}
