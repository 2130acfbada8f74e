/*
 * Same as FansClubOpener: shows the fans club dialog with true.
 */
package com.dorbetia.live.activity

class FansClubOpener2(private val activity: LiveAccountInfoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showFansClubDialog(true)
    }
}
