/*
 * Reports figures for the current process: its PSS memory in MB, its CPU share parsed from the
 * shell `top` command, its remaining heap headroom, and the device battery state taken from the
 * sticky battery broadcast. A CPU reading runs getCpuValue → getCpu → one of two `top` parsers
 * chosen by SDK level. Both parsers use CPU_CMD_INDEX to find the %CPU column in whitespace-split
 * rows. Every call reads the application Context from BaseUtils when it is used.
 */
package com.dorbetia.live.base.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.os.Process
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ShellUtils
import java.text.NumberFormat

object PerformanceUtils {
    private const val TAG = "PerformanceUtils"

    private val TOP_O_FIELDS: String = "PID,USER,%CPU,%MEM,ARGS"
    private val TOP_O_FIELDS_SIZE: Int = TOP_O_FIELDS.split(",").size

    /**
     * Column position of %CPU within the -o field list, here 2; a value of -1 would make getCpu
     * return an empty string.
     */
    private var CPU_CMD_INDEX: Int = TOP_O_FIELDS.split(",").indexOfFirst {
        it.contains("CPU", ignoreCase = true)
    }

    private val context: Context get() = BaseUtils.getContext()

    /**
     * 当前application 占用内存（PSS，单位MB）
     */
    fun getMemory(): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var retnum = 0f
        try {
            var memorySize = 0f
            // Above API 28 the process's own MemoryInfo is filled in directly; older levels query
            // ActivityManager for the current pid and take the first result.
            val memoryInfo: Debug.MemoryInfo? = if (android.os.Build.VERSION.SDK_INT > 28) {
                Debug.MemoryInfo().apply { Debug.getMemoryInfo(this) }
            } else {
                activityManager.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))
                    ?.getOrNull(0)
            }
            memoryInfo?.run {
                // totalPss is in KB, so 51200 becomes 50 MB; a negative value, a null info or any
                // throwable leaves the result at 0.
                if (totalPss >= 0) {
                    memorySize = totalPss / 1024f
                }
            }
            retnum = memorySize
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return retnum.toInt()
    }

    private fun getCPUData(): String {
        val shellCmdResult =
            ShellUtils.execCmd("top -o ${TOP_O_FIELDS} -n 1 | grep ${Process.myPid()}", false)
        val shellCmdContent = shellCmdResult.successMsg
        // Fallback returned when the output is empty or has too few columns for the index.
        var result = "0.5%"
        try {
            val array = shellCmdContent.trim().split("\\s+".toRegex())
            result = array[CPU_CMD_INDEX]
        } catch (e: Throwable) {
        }
        return result
    }

    fun getCpuValue(): Int {
        val str = getCpu()
        if (str.isEmpty()) {
            return -1
        }
        var result = -1
        try {
            // Only a whole number before the % parses, e.g. "15%" gives 15; anything else gives
            // -1.
            result = str.removeSuffix("%").toIntOrNull() ?: -1
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * get cpu percent
     */
    fun getCpu(): String {
        // 找不到CPU对应的字段，直接返回空
        if (CPU_CMD_INDEX == -1) {
            return ""
        }
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getCpuDataForO()
        } else {
            getCPUData()
        }
    }

    /**
     * Android O 及以上版本：按进程 id 取 top 数据，累加本应用各行的 CPU 占用
     */
    private fun getCpuDataForO(): String {
        return try {
            // -p limits top to this pid and -n 1 takes a single sample; rows are then kept only if
            // they mention the package name.
            val cmd = "top -o $TOP_O_FIELDS -p ${Process.myPid()} -n 1 | grep ${context.packageName} | grep -v grep"
            val shellCmdResult = ShellUtils.execCmd(cmd, false)
            val shellCmdContent = shellCmdResult.successMsg
            val splitTrim = shellCmdContent.split("\n").filter {
                it.contains(context.packageName)
            }.map { it.trim() }
            var totalCpu = 0f
            splitTrim.forEach {
                val array = it.trim().split("\\s+".toRegex())
                // When a row splits into more tokens than the five requested fields, the index
                // shifts right by the surplus, e.g. 7 tokens read index 2 + 2 = 4.
                val cpuValue = array[
                    CPU_CMD_INDEX + (array.size - TOP_O_FIELDS_SIZE).coerceAtLeast(
                        0
                    )
                ].trim().toFloatOrNull()
                // Turns top's per-core percentage into a fraction of all cores: 60 on 4 cores adds
                // 0.15, which the percent formatter shows as "15%".
                cpuValue?.run { totalCpu += (this / Runtime.getRuntime().availableProcessors()/100) }
            }
            NumberFormat.getPercentInstance().format(totalCpu)
        } catch (e: Throwable) {
            ""
        }
    }

    fun getAppAvailableMemory(): Int {
        val maxMemory = Runtime.getRuntime().maxMemory()//内存上限
        val totalMemory = Runtime.getRuntime().totalMemory()//当前已获得内存
        val freeMemory = Runtime.getRuntime().freeMemory()//当前空闲内存
        // Heap headroom in MB: the unused part of the limit plus the free space already claimed,
        // e.g. 256 − 100 + 20 = 176.
        var result = (maxMemory - totalMemory + freeMemory) / (1024.0F * 1024.0F)
        return result.toInt()
    }

    data class BatteryStatus(
        val isCharging: Boolean,
        val chargePluged: Int,
        val batteryPercent: Int,
    ) {
        fun getChargePluggedName(): String = when (chargePluged) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AcCharge"
            BatteryManager.BATTERY_PLUGGED_USB -> "UsbCharge"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WirelessCharge"
            else -> ""
        }
    }

    /**
     * 获取电池信息
     */
    fun getBatteryInfo(): BatteryStatus? {
        // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
        // intent, or null if there is none, which makes the whole result null.
        val batteryIntent = ContextCompat.registerReceiver(
            context,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        return batteryIntent?.let { intent ->
            // Are we charging / charged?
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging: Boolean =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

            // How are we charging?
            val chargePlugged: Int = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            // 电池百分比
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Level is scaled by the reported scale, so level 45 of scale 100 gives 45.
            val percentage: Float = level * 100f / scale.toFloat()
            BatteryStatus(isCharging, chargePlugged, percentage.toInt())
        }
    }
}
