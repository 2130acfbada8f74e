/*
 * Checks whether the WeChat, QQ or Weibo client is installed by asking the package manager,
 * through the privacy proxy, for the package info of a fixed package name.
 */
package com.dorbetia.music.share

import android.content.Context
import android.content.pm.PackageManager
import com.dorbetia.privacy_proxy.PrivacyProxyCall

object AppInstallChecker {

    fun isWeChatInstalled(context: Context): Boolean {
        return checkAppInstalled(context, "com.tencent.mm")
    }

    fun isQQInstalled(context: Context): Boolean {
        return (checkAppInstalled(context, "com.tencent.mobileqq"))
    }

    fun isWeiboInstalled(context: Context): Boolean {
        return checkAppInstalled(context, "com.sina.weibo")
    }

    /**
     * 判断packageName对应的app是否已安装
     */
    private fun checkAppInstalled(context: Context, packageName: String): Boolean {
        // A found package returns normally and gives true, and only NameNotFoundException maps to
        // false, so any other exception reaches the caller.
        return try {
            PrivacyProxyCall.Proxy.getPackageInfo(context.packageManager, packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
