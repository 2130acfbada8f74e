/*
 * Applies a fetched SalaryStatus to the withdraw screen: stops loading, stores the status for
 * later agreement signing, shows the formatted maximum amount and enables the all-withdraw
 * control.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.profit.SalaryStatus

internal class NewWithdrawActivitySalaryObserver(private val activity: NewWithdrawActivity) :
    (SalaryStatus) -> Unit {
    override fun invoke(it: SalaryStatus) {
        activity.loading.cancel()
        activity.salaryStatus = it
        // The {num} placeholder is replaced with getMoneyText of the salary.
        activity.viewBinding.tvCanWithdrawMoney.text = R.string.live2_withdraw_money_at_most.getString2(
            "{num}" to activity.getMoneyText(it.salary),
        )
        activity.viewBinding.tvAllWithdraw.isEnabled = true
    }
}
