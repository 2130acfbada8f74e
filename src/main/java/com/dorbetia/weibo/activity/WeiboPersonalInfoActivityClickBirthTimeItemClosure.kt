/*
 * Date-picker callback that sends a new birth date to the account view model, but only when the
 * picked year is allowed and the date differs from the current one.
 */
package com.dorbetia.weibo.activity

import java.util.Locale

internal class WeiboPersonalInfoActivityClickBirthTimeItemClosure(
    private val year: Int,
    private val birthTime: String,
    private val activity: WeiboPersonalInfoActivity
) : (Int, Int, Int) -> Unit {
    override fun invoke(actionYear: Int, month: Int, day: Int) {
        // Only years before `year` are accepted
        if (year <= actionYear) {
            return
        }
        // E.g. 1990, 3, 7 gives "1990-03-07"; Locale.US keeps Latin digits whatever the device
        // locale is.
        val dateString = String.format(Locale.US, "%d-%02d-%02d", actionYear, month, day)
        if (dateString != birthTime) {
            activity.viewBinding.layoutRefresh.isRefreshing = true
            activity.accountViewModel.modify(dateString)
        }
    }
}
