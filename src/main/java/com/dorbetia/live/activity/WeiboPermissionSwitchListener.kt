/*
 * Switch callback that passes the new on/off state to the account view model's
 * modifyWeiboPermission.
 */
package com.dorbetia.live.activity

class WeiboPermissionSwitchListener(
    private val activity: ProfileActivity,
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        activity.accountViewModel.modifyWeiboPermission(isOn)
    }
}
