/*
 * Re-triggers the activity's request whenever a new salary value arrives.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

internal class RefreshRequestHandler(
    private val activity: WechatWithdrawActivity
) : (Int) -> Unit {
    /**
     * The salary value is not used; every emission just starts a new request.
     */
    override fun invoke(@Suppress("unused") salary: Int) {
        activity.request()
    }
}
