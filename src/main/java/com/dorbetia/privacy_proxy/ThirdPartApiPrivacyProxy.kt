/*
 * Intercepts Blankj AppUtils.getAppVersionName. For this app's own package, the name is fetched
 * once and kept in a volatile field. For any other package, every call goes straight to AppUtils.
 * Logging goes through LantarexProxyUtils.e, so it happens only when proxy logging is enabled.
 */
package com.dorbetia.privacy_proxy

import com.dorbetia.live.base.utils.BaseUtils
import com.blankj.utilcode.util.AppUtils
import kotlin.jvm.JvmStatic

class ThirdPartApiPrivacyProxy {
    companion object{
        private const val TAG = "ThirdPartApiPrivacyProxy"
    }

    /**
     * 拦截并隐私处理 Blankj 的的 [AppUtils.getAppVersionName]
     */
    object BlankjProxy {
        private const val TAG = "ThirdPartApiPrivacyProxy-Blankj"

        @Volatile
        private var appVersionName: String? = null

        /**
         * 获取应用的versionName
         * 本应用的versionName只获取一次并缓存，其他应用的获取仍然获取真实数据
         */
        @JvmStatic
        fun getAppVersionName(packageName: String): String {
            val context = BaseUtils.getContext()
            // Compares with the package name from BaseUtils' context, so only the app itself takes
            // the cached branch.
            if (packageName == context.packageName) {
                // Reads the field once into a local, so the null check and the return see one
                // value.
                var appVersionName = appVersionName
                if (appVersionName == null) {
                    appVersionName = AppUtils.getAppVersionName(packageName)
                    // Caches the first fetched name. Later calls for this package skip AppUtils
                    // and do not log.
                    this.appVersionName = appVersionName
                    logMessage { "AppUtils.getAppVersionName(\"${packageName}\")=${appVersionName}. 直接调用" }
                }
                return appVersionName
            }
            // Other packages are never cached, so every call queries AppUtils again and logs.
            val versionName = AppUtils.getAppVersionName(packageName)
            logMessage { "AppUtils.getAppVersionName(\"${packageName}\")=${versionName}，获取其他应用versionName. 直接调用" }
            return versionName
        }

        private fun logMessage(msgBlock: () -> String) {
            LantarexProxyUtils.e(TAG, msgBlock)
        }
    }

    /**
     * Holds only its own tag and logger, which route through LantarexProxyUtils.e like
     * BlankjProxy.
     */
    object UmengProxy {
        private const val TAG = "ThirdPartApiPrivacyProxy-Umeng"

        private fun logMessage(msgBlock: () -> String) {
            LantarexProxyUtils.e(TAG, msgBlock)
        }
    }
}
