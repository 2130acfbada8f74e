/*
 * Success callback for loading withdrawal accounts: it hides the loading indicator, then fills the
 * account list from the returned binding type.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType

internal class AccountsLoadedHandler(
    private val activity: WechatWithdrawActivity
) : (StreamerWithdrawBindingType) -> Unit {
    override fun invoke(bindingType: StreamerWithdrawBindingType) {
        activity.hideLoading()
        // This runs after the indicator is hidden, so the list is filled even while the loading
        // view is being dismissed.
        activity.initAccountItems(bindingType)
    }
}
