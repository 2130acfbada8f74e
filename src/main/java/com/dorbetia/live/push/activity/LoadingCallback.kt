/*
 * Maps a request's loading flag onto a shared dialog: true shows it over the activity, false
 * dismisses it.
 */
package com.dorbetia.live.push.activity

import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog

class LoadingCallback(private val loading: CommonLoadingDialog,
                      private val activity: PushIntroductionActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            loading.show(activity)
        } else {
            loading.dismiss()
        }
    }
}
