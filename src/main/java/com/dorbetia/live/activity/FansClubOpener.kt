/*
 * Callback that shows the activity's fans club dialog, passing true.
 */
package com.dorbetia.live.activity

class FansClubOpener(private val activity: LiveAccountInfoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showFansClubDialog(true)
    }
}
