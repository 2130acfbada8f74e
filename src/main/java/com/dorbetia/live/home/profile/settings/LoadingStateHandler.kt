/*
 * Maps a loading flag to the activity's loading dialog: true shows it with no background dim, and
 * false dismisses it.
 */
package com.dorbetia.live.home.profile.settings

import com.lorrelix.social.xjfad.widgets.LoadingDialog

internal class LoadingStateHandler(
    private val activity: PersonalInfoDetailsActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialog.showDialog(activity, LoadingDialogZeroDim)
        } else {
            LoadingDialog.dismissDialog(activity)
        }
    }
}
