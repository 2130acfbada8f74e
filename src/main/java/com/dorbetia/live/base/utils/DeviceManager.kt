package com.dorbetia.live.base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.sys.DeviceInfoRsp
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import com.blankj.utilcode.util.Utils

object DeviceManager {

    /**
     * Cache lifetime: 300000 ms, i.e. five minutes of elapsed time.
     */
    private const val INTERVAL_TIME = 300000
    private var androidID: String? = ""
    private var initTimestamp = 0L

    private val _deviceInfoLiveData = MutableLiveData<DeviceInfoRsp>()

    /**
     * What the server knows about this device (new device, first day), once
     * SysViewModel.getDeviceInfo has an answer; no value before that.
     */
    val deviceInfoLiveData: LiveData<DeviceInfoRsp>
        get() = _deviceInfoLiveData

    /**
     * Called with the server's device info; may be called from any thread.
     */
    @JvmStatic
    fun onDeviceInfoRsp(rsp: DeviceInfoRsp) {
        _deviceInfoLiveData.postValue(rsp)
    }

    /**
     * Whether today is the device's first day with the app, or null while the server has not
     * answered yet.
     */
    @JvmStatic
    fun isFirstDay(): Boolean? = _deviceInfoLiveData.value?.isFirstDay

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
