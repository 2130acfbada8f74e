/*
 * On any error, only dismisses the activity's loading indicator; the throwable itself is not used.
 */
package com.dorbetia.live.push.activity.withdraw

internal class NewWithdrawActivityErrorObserver(private val activity: NewWithdrawActivity) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.loading.cancel()
    }
}
