/*
 * When a share target app is missing, this shows a short toast that names the app, mapping an
 * integer app code to a display name.
 */
package com.dorbetia.music.share

import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2

class MusicShareDialogNotInstallCallback(
    private val dialog: MusicShareDialog
) : (Int) -> Unit {

    override fun invoke(appCode: Int) {
        try {
            // Codes 0 to 2 use localized names from the dialog's resources and codes 3 to 7 use
            // fixed brand names. Any other code returns without a toast.
            val appName = when (appCode) {
                0 -> dialog.getString(R.string.share_wechat)
                1 -> dialog.getString(R.string.share_qq)
                2 -> dialog.getString(R.string.share_sina)
                3 -> "Facebook"
                4 -> "Whatsapp"
                5 -> "Instagram"
                6 -> "Telegram"
                7 -> "Twitter"
                else -> return
            }
            // The {shareAppName} placeholder in the toast string is replaced by the resolved name.
            Toasty.showShort(getString2(R.string.share_no_install_toast,
                "{shareAppName}" to appName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
