/*
 * Gson-mapped withdrawal status with amounts, counts, texts and agreements. Agreements are read
 * through getAgreements, which maps null to an empty list, so isAllSigned and sign need no null
 * checks.
 */
package com.dorbetia.live.push.bean.profit

import com.google.gson.annotations.SerializedName

open class SalaryStatus {
    /**
     *true :允许提现
     *false：不允许提现
     */
    var enabled = false

    /**
     * 钻石
     * 返回为可提现钻石数量
     */
    var gemstones = 0

    /**
     * 活跃钻石
     */
    @SerializedName("active_gemstones")
    var gemstonesAct = 0

    /**
     * 贵族钻石
     */
    @SerializedName("noble_gemstones")
    var gemstonesNoble = 0

    /**
     * 美元价值
     */
    var salary = 0

    @SerializedName("min_salary")
    var minSalary = 0

    /**
     * 已提现次数
     */
    @SerializedName("withdraw_times")
    var withdrawTimes = 0

    /**
     * 总共可提现次数
     */
    @SerializedName("total_times")
    var totalTimes = 0

    /**
     * 额外提现文案
     */
    var tips = ""

    /**
     * 每月发工资日期
     */
    var days = listOf<Int>()

    /**
     * 底部提现提示文案
     */
    var msg = ""

    /**
     * 今日工资额外获得内容
     */
    @SerializedName("extra_rewards")
    var extraRewards: List<LiveSalaryExtraReward>? = null

    /**
     * Nullable since the JSON may hold null here.
     */
    @SerializedName("agreement")
    internal val agreements: List<LiveAgreementStatusItem>? = listOf()

    fun getAgreements(): List<LiveAgreementStatusItem> = agreements ?: emptyList()

    /**
     * An empty or null list counts as all signed.
     */
    fun isAllSigned() = getAgreements().all { it.isSigned } // 是否已经签订

    fun sign(name: String, signed: Boolean) {
        //签署了某个协议
        getAgreements().filter { it.name == name }.forEach {
            // Updates items in place; every item with a matching name changes, and an unknown name
            // changes nothing.
            it.isSigned = signed;
        }
    }
}
