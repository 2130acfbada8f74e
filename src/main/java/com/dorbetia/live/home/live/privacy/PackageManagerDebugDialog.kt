/*
 * Builds a one-item debug dialog that, when tapped, queries installed packages, applications and
 * modules through PrivacyProxyCall with flags 0 and logs each list as JSON. All three queries
 * finish before any of the three log calls runs. The Builder sets everything up in its
 * initializer, and show displays the dialog.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context
import android.os.Build
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.privacy_proxy.PrivacyProxyCall

/**
 * 点击按钮，输出 PackageManager 多个方法执行结果数据
 */
internal class PackageManagerDebugDialog {
    companion object {
        private const val TAG = "PackageManagerDebugDialog"
    }

    class Builder (val context: Context) {
        val builder = MaterialDialog.Builder(context)

        init {
            builder.items("getInstallPackages").itemsCallback { _, _, _, text ->
                if (text == "getInstallPackages") {
                    // The application context's PackageManager is the one passed to all three
                    // queries.
                    val packageManager = context.applicationContext.packageManager
                    val getInstalledPackagesList = PrivacyProxyCall.Proxy.getInstalledPackages(
                        manager = packageManager,
                        flags = 0,
                    )
                    val getInstalledApplicationsList = PrivacyProxyCall.Proxy.getInstalledApplications(
                        manager = packageManager,
                        flags = 0,
                    )
                    // getInstalledModules exists only from API 29 (Q). On older devices the value
                    // is an empty list, so the third log line is still written.
                    val getInstalledModulesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 (Q) or later
                        PrivacyProxyCall.Proxy.getInstalledModules(
                            manager = packageManager,
                            flags = 0,
                        )
                    } else {
                        emptyList()
                    }

                    LogManager.d(TAG) { "getInstalledPackages: ${getInstalledPackagesList.toJson()}" }
                    LogManager.d(TAG) { "getInstalledApplications: ${getInstalledApplicationsList.toJson()}" }
                    LogManager.d(TAG) { "getInstalledModules: ${getInstalledModulesList.toJson()}" }
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
