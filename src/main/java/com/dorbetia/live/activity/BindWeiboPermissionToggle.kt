/*
 * Passes the switch's boolean straight to the account view model's weibo permission update.
 */
package com.dorbetia.live.activity

class BindWeiboPermissionToggle(private val activity: LiveAccountInfoActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        activity.accountViewModel.modifyWeiboPermission(enabled)
    }
}
