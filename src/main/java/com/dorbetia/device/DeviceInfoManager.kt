/*
 * Gathers hardware facts about the running device: system properties read through CommandUtil, the
 * sensor count, feature flags from the package manager, a root and Xposed check, and a cached
 * low-memory flag. getDeviceInfo calls each single getter and packs the results into a DeviceInfo.
 * The property getters return null when the lookup fails.
 */
package com.dorbetia.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import com.dorbetia.android.GlobalContext
import com.dorbetia.device.bean.DeviceInfo
import com.dorbetia.device.bean.SecurityCheck
import com.dorbetia.device.protector.CommandUtil
import com.dorbetia.device.protector.EasyProtectorLib
import com.dorbetia.live.base.utils.BaseUtils

/**
 * <pre>
 *     desc   : 硬件设备相关信息
 * </pre>
 */
object DeviceInfoManager {

    /**
     * Computed on first access and then cached. The threshold is 1.3 GiB, about 1,395,864,000
     * bytes, so a device reporting 1 GiB total RAM counts as very low and one reporting 2 GiB does
     * not.
     */
    val isVeryLowMemory: Boolean by lazy {
        // If the service is missing or is not an ActivityManager, the device is treated as not low
        // on memory.
        val manager = GlobalContext.get().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return@lazy false
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        info.totalMem < 1.3F * 1024 * 1024 * 1024
    }

    /**
     * This is a custom getter, so the context is fetched from BaseUtils on every use rather than
     * stored.
     */
    private val appContext: Context
        get() = BaseUtils.getContext()

    /**
     * The arguments are positional and must follow DeviceInfo's constructor order. Every call
     * reads all values again.
     */
    fun getDeviceInfo(): DeviceInfo = DeviceInfo(
        getHardware(),
        getBuildFlavor(),
        getModel(),
        getManufacturer(),
        getBoard(),
        getPlatform(),
        getBaseband(),
        getSensorNumber(),
        getSupportFlash(),
        getSupportCamera(),
        getSupportBluetooth(),
        getSupportLightSensor(),
    )

    /**
     * Any Throwable from either check yields null, so null means the check could not run, not a
     * result.
     */
    fun getSecurityCheck(): SecurityCheck? {
        return try {
            SecurityCheck(
                EasyProtectorLib.checkIsRoot(),
                EasyProtectorLib.checkIsXposedExist(),
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
    fun getHardware(): String? = getSysProperty("ro.hardware")
    fun getBuildFlavor(): String? = getSysProperty("ro.build.flavor")
    fun getModel(): String? = getSysProperty("ro.product.model")
    fun getManufacturer(): String? = getSysProperty("ro.product.manufacturer")
    fun getBoard(): String? = getSysProperty("ro.product.board")
    fun getPlatform(): String? = getSysProperty("ro.board.platform")
    fun getBaseband(): String? = getSysProperty("gsm.version.baseband")

    /**
     * 获取传感器数量
     */
    fun getSensorNumber(): Int = (appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getSensorList(Sensor.TYPE_ALL).size
    /**
     * 支持闪光灯的判断
     */
    fun getSupportFlash() = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    /**
     * 是否支持相机
     */
    fun getSupportCamera() = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

    /**
     * [PackageManager.FEATURE_BLUETOOTH]
     *  判断是否支持蓝牙
     */
    fun getSupportBluetooth() = appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
    /**
     * 判断是否有光线传感器
     */
    fun getSupportLightSensor(): Boolean = (appContext
        .getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        .getDefaultSensor(Sensor.TYPE_LIGHT) != null

    /**
     * 获取系统属性
     */
    private fun getSysProperty(name: String): String? {
        return CommandUtil.getProperty(name)
    }
}
