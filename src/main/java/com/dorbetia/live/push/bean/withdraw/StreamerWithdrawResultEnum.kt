/*
 * Defines the fixed withdrawal outcomes as shared companion instances. Each one pairs a numeric
 * result code with a message. OK is 1, and the other outcomes run from 2 to 10.
 */
package com.dorbetia.live.push.bean.withdraw

/**
 * 用户提现的结果定义
 */
class StreamerWithdrawResultEnum constructor(val result: Int, val msg: String) {
    /**
     * Defaults to zero and is not set by the constructor. On a companion value it is stored on
     * that one shared object.
     */
    var withdrawMoney = 0

    companion object {
        val OK = StreamerWithdrawResultEnum(1, "提现申请成功")
        val NO_BANK_CARD = StreamerWithdrawResultEnum(2, "未绑定银行卡")
        val HAS_BEEN_WITHDRAW = StreamerWithdrawResultEnum(3, "这个月已经提现过了")
        val SALARY_TOO_LESS = StreamerWithdrawResultEnum(4, "可提现金额未达到提现门槛")
        val NOT_RIGHT_TIME = StreamerWithdrawResultEnum(5, "今天不可以提现")
        val NOT_UNSIGNED_STREAMER = StreamerWithdrawResultEnum(6, "不是主播或签约主播,不可提现")
        val NO_CHANCE = StreamerWithdrawResultEnum(7, "当月的可提现机会已经用完")
        val NO_ALIPAY = StreamerWithdrawResultEnum(8, "未绑定支付宝和姓名")
        val WRONG_ALIPAY = StreamerWithdrawResultEnum(9, "绑定的支付宝和姓名对应不上")
        val ACC_OCUPIED = StreamerWithdrawResultEnum(10, "收款方登录号有多个支付宝账号，无法确认唯一收款账号")
    }
}
