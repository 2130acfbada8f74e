package com.dorbetia.live.home.profile.settings

import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.kz.R

/**
 * Hides the loading dialog after a third-party file upload and reports success.
 */
internal class GeneralSettingsUploadDone(val activity: GeneralSettingsActivity, val success: Boolean) : () -> Unit {
    /**
     * Dismisses the dialog whether or not the upload succeeded; only success shows a toast.
     */
    override fun invoke() {
        activity.loadingDialog.dismiss()
        if (success) {
            toast(R.string.live_upload_success)
        }
    }
}
