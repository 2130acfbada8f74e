/*
 * Routes an agreement result back to NewWithdrawActivity: the "streamer_xinpay_v2" agreement only
 * updates the agree state, while any other name records signing on the current salary status and
 * then resumes the withdraw click.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult

internal class NewWithdrawActivityAgreeResultObserver(private val activity: NewWithdrawActivity) :
    (AgreeResult) -> Unit {
    override fun invoke(it: AgreeResult) {
        if (it.name == "streamer_xinpay_v2") {
            activity.agreeAgreement(it.isAgree())
        } else {
            // If salaryStatus is still null, signing is skipped, but the withdraw click below
            // still runs.
            activity.salaryStatus?.sign(it.name, !it.isCancel)
            // A null type falls back to WECHAT.
            activity.onClickWithdraw(it.type ?: StreamerWithdrawBindingTypeEnum.WECHAT)
        }
    }
}
