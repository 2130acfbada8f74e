/*
 * Success callback for a withdrawal: it hides the loading indicator and lets the activity react to
 * the returned result value.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum

internal class WithdrawResultHandler(
    private val activity: WechatWithdrawActivity
) : (StreamerWithdrawResultEnum) -> Unit {
    override fun invoke(resultEnum: StreamerWithdrawResultEnum) {
        // The indicator is cleared first, so a dialog or screen change from handleWithdrawResult
        // does not appear behind it.
        activity.hideLoading()
        activity.handleWithdrawResult(resultEnum)
    }
}
