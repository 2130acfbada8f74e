/*
 * Builds a two-item debug dialog whose taps log an Android ID read either through
 * DeviceManager.getAndroidID or through PrivacyProxyCall's getString for
 * Settings.Secure.ANDROID_ID. Constructing a Builder wires up the items and callback at once, so
 * the only further call needed is show.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.privacy_proxy.PrivacyProxyCall

class AndroidIdDebugDialog {
    companion object {
        private const val TAG = "AndroidIdDebugDialog"
    }

    class Builder (val context: Context) {
        val builder = MaterialDialog.Builder(context)

        init {
            // The callback picks its branch by comparing the tapped item's label text, so a label
            // renamed here must also be renamed in the comparisons below. A tap whose text matches
            // neither branch does nothing.
            builder.items(
                "DeviceManager.getAndroidID",
                "Settings.Secure.getString(ANDROID_ID)",
            ).itemsCallback { _, _, _, text ->
                if (text == "DeviceManager.getAndroidID") {
                    LogManager.d(TAG) {
                        "DeviceManager.getAndroidID: ${DeviceManager.getAndroidID("def")}"
                    }
                } else if (text == "Settings.Secure.getString(ANDROID_ID)") {
                    LogManager.d(TAG) {
                        "Settings.Secure.getString(ANDROID_ID): ${
                            PrivacyProxyCall.Proxy.getString(
                                context.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        }"
                    }
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
