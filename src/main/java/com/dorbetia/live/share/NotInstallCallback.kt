/*
 * Shows a toast telling the user that the share app picked by an integer code is not installed,
 * using a name paired with the {shareAppName} key of the shared message resource.
 */
package com.dorbetia.live.share

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

class NotInstallCallback(private val dialog: BaseDialogFragment): Function1<Int,Unit> {
    override fun invoke(appNameCode: Int) {
        // dialog.getString needs the fragment to be attached, so any exception here is printed
        // rather than allowed to crash the share flow.
        try {
            // Codes 0 to 2 take localized names from the dialog's resources, codes 3 to 7 use
            // fixed English names, and any other code shows no toast; for example 1 passes the
            // share_qq string.
            when (appNameCode) {
                0 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_wechat)))
                1 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_qq)))
                2 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_sina)))
                3 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Facebook"))
                4 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Whatsapp"))
                5 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Instagram"))
                6 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Telegram"))
                7 -> toast(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Twitter"))
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
