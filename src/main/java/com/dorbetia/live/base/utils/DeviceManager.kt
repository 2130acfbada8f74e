package com.dorbetia.live.base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.provider.Settings
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import com.blankj.utilcode.util.Utils

object DeviceManager {

    /**
     * Cache lifetime: 300000 ms, i.e. five minutes of elapsed time.
     */
    private const val INTERVAL_TIME = 300000
    private var androidID: String? = ""
    private var initTimestamp = 0L

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(defVal: String): String {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect expiry.
        val time = SystemClock.elapsedRealtime()
        if (androidID.isNullOrEmpty().not() && time - initTimestamp < INTERVAL_TIME) {
            return androidID.orEmpty()
        }
        try {
            // An empty or null id returns defVal and leaves the cache unchanged, so the next call
            // queries again.
            val id = PrivacyProxyCall.Proxy.getString(
                    Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID
            )?.ifEmpty { null } ?: return defVal

            androidID = id
            initTimestamp = time
            return id
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return defVal
    }
}
