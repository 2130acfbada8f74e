/*
 * Holds the social tab settings in memory, backed by a key-value cache. init loads the cached open
 * flag and new-device flag and parses the strategy from SysProperties, so it must run before the
 * in-memory fields reflect the cache. preInit saves the new-device flag once device info arrives.
 * showGuide marks the guide as shown and stores the open flag as true.
 */
package com.dorbetia.live.home.social

import androidx.lifecycle.observeOnce

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.MMKVUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SocialManager {

    private const val TAG = "SocialManager"
    private const val KEY_OPEN_SOCIAL = "key_open_social"
    private const val KEY_IS_NEW_DEVICE = "key_is_new_device"
    private const val KEY_SHOW_GUIDE = "key_show_guide"

    /**
     * 本地缓存
     */
    private val kvCache by lazy { MMKVUtils.getInstance() }

    /** 上次打开状态：本地缓存状态 */
    private var lastOpen = false

    /** 当前是否是新设备 */
    private var isNewDevice = false

    @Deprecated("open一直关闭")
    const val open = false

    private var strategy = Strategy.Default

    enum class Strategy {
        Default, //使用后台下发
        Open,    //设置为打开
        Close    //设置为关闭
    }

    fun init() {
        lastOpen = kvCache.getBoolean(KEY_OPEN_SOCIAL, false)
        isNewDevice = kvCache.getBoolean(KEY_IS_NEW_DEVICE, false)
        val openSocialStrategy = SysProperties.openSocialStrategy.get()
        // Matching is case-insensitive on the enum name, so "open" or "OPEN" gives Open; any other
        // value falls back to Default.
        strategy = when {
            Strategy.Open.toString()
                .equals(openSocialStrategy, ignoreCase = true) -> Strategy.Open
            Strategy.Close.toString()
                .equals(openSocialStrategy, ignoreCase = true) -> Strategy.Close
            else -> Strategy.Default
        }
        // Only an explicit Open or Close overwrites the cached open flag with false; Default
        // leaves the stored value alone.
        if (strategy != Strategy.Default) {
            saveOpenSocial(false)
        }
    }

    fun preInit(): Job = AppScope.mainScope.launch {
        DeviceManager.deviceInfoLiveData.observeOnce { rsp ->
            L.d(TAG) { "preInit: deviceInfoLiveData.onChanged: $rsp" }
            saveIsNewDevice(rsp.isNew)
        }
    }

    /**
     * 判断是否需要引导打开Tab
     */
    fun isShowGuide(): Boolean {
        kvCache.getBoolean(KEY_SHOW_GUIDE, false)
        return false
    }

    fun showGuide() {
        kvCache.put(KEY_SHOW_GUIDE, true)
        saveOpenSocial(true)
    }

    private fun saveOpenSocial(open: Boolean) {
        kvCache.put(KEY_OPEN_SOCIAL, open)
    }

    /**
     * Writes memory and cache together, so the field and a later init agree.
     */
    internal fun saveIsNewDevice(isNewDevice: Boolean) {
        this.isNewDevice = isNewDevice
        kvCache.put(KEY_IS_NEW_DEVICE, isNewDevice)
    }
}
