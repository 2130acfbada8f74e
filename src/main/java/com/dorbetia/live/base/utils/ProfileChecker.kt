/*
 * Rates the device as low, mid or high end from four readings: total RAM, the highest CPU clock,
 * the CPU core count and the shorter screen side. judgeDeviceLevel runs one judge function per
 * reading. Each compares its value with a mid and an advanced threshold, logs the outcome and
 * returns 1, 2 or 3. RAM, clock and core count are cached in the object's fields after the first
 * positive read, so later calls skip the system service and system files. A read that fails leaves
 * 0 or -1 and is tried again on the next call.
 */
package com.dorbetia.live.base.utils

import android.app.ActivityManager
import android.content.Context
import com.dorbetia.library.log.L
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 获取手机cpu、分辨率等信息，对手机能力进行分级
 */
object ProfileChecker {
    private const val DEVICE_LEVEL_LOW = 1
    private const val DEVICE_LEVEL_MID = 2
    private const val DEVICE_LEVEL_HIGH = 3
    /**
     * Marks a cached value that is not yet known; getCPUMaxFreqKHz and getNumberOfCPUCores keep it
     * when nothing could be read.
     */
    private const val DEVICE_INFO_UNKNOWN = -1
    const val TAG = "ProfileChecker"

    /**
     * Zero means not read yet; getTotalMemory only caches a positive value.
     */
    private var ram : Long = 0 //内存大小，byte
    /**
     * These public thresholds are only the defaults of judgeDeviceLevel, so changing them affects
     * later calls that leave the matching argument out.
     */
    var sProfileMidMem = 3500 //中端机内存大小
    var sProfileAdvMem = 5500 //高端机内存大小
    var sProfileMidHz = 1400 //中端机CPU频率
    var sProfileAdvHz = 2000 //高端机CPU频率
    var sProfileMidCore = 4 //中端机CPU个数
    var sProfileAdvCore = 8 //高端机CPU个数
    var sProfileMidWidth = 720 //中端机屏幕宽度
    var sProfileAdvWidth = 1080 //高端机屏幕宽度


    /**
     * Holds the largest value found across all cores, not the value of one core.
     */
    private var cpuMaxFreq = -1 //CPU最大频率，单位：kHZ
    private var cpuCores = -1 //CPU核心数

    /**
     * 判断手机设备分级，返回1代表低端、2代表中端、3代表高端;
     * 分级逻辑：
     *          分别按内存、cpu频率、CPU核数、屏幕宽度各自分级，
     *          任一项为低端则为低端，全部为高端则为高端，否则为中端
     * @param context
     * @param midMem 中端机内存阈值，MB
     * @param advMem 高端机内存阈值，MB
     * @param midHz 中端机CPU频率，MHz
     * @param advHz 高端机CPU频率，MHz
     * @param midCores 中端机CPU核数
     * @param advCores 高端机CPU核数
     * @param midWidth 中端机屏幕宽度
     * @param advWidth 高端机屏幕宽度
     * @return 手机等级，1:低端；2:中端；3：高端
     */
    fun judgeDeviceLevel(
            context: Context,
            midMem: Int = sProfileMidMem,
            advMem: Int = sProfileAdvMem,
            midHz: Int = sProfileMidHz,
            advHz: Int = sProfileAdvHz,
            midCores: Int = sProfileMidCore,
            advCores: Int = sProfileAdvCore,
            midWidth: Int = sProfileMidWidth,
            advWidth: Int = sProfileAdvWidth
    ): Int {
        // Each judge returns LOW when value < mid, HIGH when value >= adv, and MID otherwise.
        val memDeviceLevel = judgeMemory(context, midMem, advMem) //内存，MB
        val hzDeviceLevel = judgeCPU(midHz, advHz) //cpu频率
        val coreDeviceLevel = judgeCPUCores(midCores, advCores) //cpu核心数，
        val widthDeviceLevel = judgeScreenWidth(midWidth, advWidth) //显示器分辨率宽度

        // Example: memory HIGH, clock HIGH, cores MID, width HIGH gives MID; a single LOW gives
        // LOW whatever the rest.
        val deviceLevel = if (widthDeviceLevel == DEVICE_LEVEL_LOW || hzDeviceLevel == DEVICE_LEVEL_LOW
                || memDeviceLevel == DEVICE_LEVEL_LOW || coreDeviceLevel == DEVICE_LEVEL_LOW
        ) {
            DEVICE_LEVEL_LOW
        } else if (widthDeviceLevel == DEVICE_LEVEL_HIGH && hzDeviceLevel == DEVICE_LEVEL_HIGH
                && memDeviceLevel == DEVICE_LEVEL_HIGH && coreDeviceLevel == DEVICE_LEVEL_HIGH
        ) {
            DEVICE_LEVEL_HIGH
        } else {
            DEVICE_LEVEL_MID
        }

        return deviceLevel
    }

    fun getTotalMemory(context: Context): Long {
        if (ram > 0) {
            return ram
        }
        val memoryInfo = ActivityManager.MemoryInfo()
        // If the service is missing, memoryInfo.totalMem keeps its default of 0, so ram stays 0
        // and the next call asks again.
        var activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        activityManager?.getMemoryInfo(memoryInfo)
        ram = memoryInfo.totalMem
        return ram
    }

    /**
     * 获取cpu频率，kHz
     */
    fun getCPUMaxFreqKHz(): Int {
        // After an IOException the cache holds -1, so this check lets the next call read again.
        if (cpuMaxFreq != DEVICE_INFO_UNKNOWN && cpuMaxFreq > 0) {
            return cpuMaxFreq
        }
        try {
            // Reads each core's cpuinfo_max_freq file and keeps the largest; a missing or
            // unreadable file is skipped.
            val numberOfCores = getNumberOfCPUCores()
            for (i in 0 until numberOfCores) {
                val filename = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"
                val cpuInfoMaxFreqFile = File(filename)
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    val buffer = ByteArray(128)
                    val stream = FileInputStream(cpuInfoMaxFreqFile)
                    try {
                        // The file holds decimal kHz followed by a newline; only the leading
                        // digits are parsed. If there are none, toInt throws on the empty string,
                        // the catch below swallows it and the core is skipped.
                        stream.read(buffer)
                        var endIndex = 0
                        //Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex].toInt()) && endIndex < buffer.size) {
                            endIndex++
                        }
                        val str = String(buffer, 0, endIndex, Charsets.UTF_8)
                        val freqBound = str.toInt()
                        if (freqBound > cpuMaxFreq) {
                            cpuMaxFreq = freqBound
                        }
                    } catch (e: NumberFormatException) {
                    } finally {
                        stream.close()
                    }
                }
            }
            // Only when no per-core file gave a value does this fall back to /proc/cpuinfo.
            if (cpuMaxFreq != DEVICE_INFO_UNKNOWN) {
                return cpuMaxFreq
            }

            var s = "/proc/cpuinfo"
            var fis = FileInputStream(s)
            fis.use {
                // The cpuinfo line is in MHz, so it is scaled to kHz. If the line is absent, -1 *
                // 1000 = -1000 is not greater than -1, and the cache stays unknown.
                val psuedoMax: Int = parseFileForValue("cpu MHz", fis) * 1000
                if (psuedoMax > cpuMaxFreq) {
                    cpuMaxFreq = psuedoMax
                }
            }
        } catch (e: IOException) {
            cpuMaxFreq = DEVICE_INFO_UNKNOWN
        }

        return cpuMaxFreq
    }

    fun getNumberOfCPUCores(): Int {
        if (cpuCores != DEVICE_INFO_UNKNOWN && cpuCores > 0) {
            return cpuCores
        }
        try {
            // Tries the "possible" range, then the "present" range, then counts the cpuN entries
            // in the directory.
            cpuCores = getCoresFromFileInfo("/sys/devices/system/cpu/possible")
            if (cpuCores == DEVICE_INFO_UNKNOWN) {
                cpuCores = getCoresFromFileInfo("/sys/devices/system/cpu/present")
            }
            if (cpuCores == DEVICE_INFO_UNKNOWN) {
                // Entries such as cpufreq or cpuidle fail the digits-only check. If listFiles
                // returns null, the count is unknown.
                cpuCores = File("/sys/devices/system/cpu/").listFiles(object : FileFilter {
                    override fun accept(pathname: File?): Boolean {
                        if (pathname != null) {
                            //Check if filename is "cpu", followed only by digits
                            if (pathname.name.startsWith("cpu")) {
                                for (i in 3 until pathname.name.length) {
                                    if (!Character.isDigit(pathname.name[i])) {
                                        return false
                                    }
                                }
                                return true
                            }
                        }
                        return false
                    }
                })?.size ?: DEVICE_INFO_UNKNOWN
            }
        } catch (e: SecurityException) {
            // A SecurityException or NullPointerException from the file access leaves the count
            // unknown.
            cpuCores = DEVICE_INFO_UNKNOWN
        } catch (e: NullPointerException) {
            cpuCores = DEVICE_INFO_UNKNOWN
        }
        return cpuCores
    }

    private fun getCoresFromFileInfo(fileLocation: String): Int {
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(fileLocation)
            val buf = BufferedReader(InputStreamReader(inputStream))
            // Only the first line is read; the range files hold a single line.
            val line = buf.readLine()
            buf.close()
            return getCoresFromFileString(line)
        } catch (e: IOException) {
            return DEVICE_INFO_UNKNOWN
        } finally {
            try {
                inputStream?.close();
            } catch (e: IOException) {
            }
        }
    }

    private fun getCoresFromFileString(str: String?): Int {
        // Only the form "0-N" is accepted, so "0-7" gives 7 + 1 = 8. Any other form, such as "0"
        // or "0-3,5", returns unknown.
        if (str != null && str.matches(Regex("0-[\\d]+$"))) {
            return str.substring(2).toInt() + 1
        }
        return DEVICE_INFO_UNKNOWN
    }

    /**
     * Reads at most 1024 bytes in one call; text beyond that is never searched, and an empty read
     * returns -1.
     */
    private fun parseFileForValue(textToMatch: String, stream: FileInputStream): Int {
        val buffer = ByteArray(1024)
        try {
            val length = stream.read(buffer)
            var i = 0
            while (i < length) {
                // A match is tried only at the start of the buffer or right after a newline, so
                // the key must begin a line.
                if (buffer[i] == '\n'.toByte() || i == 0) {
                    if (buffer[i] == '\n'.toByte()) i++
                    for (j in i until length) {
                        val matchIndex = j - i
                        if (buffer[j] != textToMatch[matchIndex].toByte()) break
                        if (matchIndex == textToMatch.length - 1) {
                            // j is the last character of the key; the value is taken from what
                            // follows it.
                            return extractValue(buffer, j)
                        }
                    }
                }
                i++
            }
        } catch (e: IOException) {
        } catch (e: NumberFormatException) {
        }
        return -1
    }

    /**
     * Scans forward for the first run of digits on the same line; reaching a newline first gives
     * -1. For "cpu MHz : 1804.000" it returns 1804, stopping at the dot.
     */
    private fun extractValue(buffer: ByteArray, ind: Int): Int {
        var index = ind
        while (index < buffer.size) {
            if (buffer[index] == '\n'.toByte()) {
                return -1
            }
            if (Character.isDigit(buffer[index].toInt())) {
                val start = index
                index++
                while (index < buffer.size && Character.isDigit(buffer[index].toInt())) {
                    index++
                }
                val str = String(buffer, start, index - start, Charsets.UTF_8)
                return str.toInt()
            }
            index++
        }
        return -1
    }

    private fun judgeMemory(context: Context, lowMem: Int, advMem: Int): Int {
        // Converts bytes to MiB. A 4096 MiB device falls between the defaults 3500 and 5500 and is
        // rated MID.
        val ram = getTotalMemory(context) / 1024 / 1024
        val ramLevel = if(ram < lowMem)
            DEVICE_LEVEL_LOW
        else if (ram >= advMem)
            DEVICE_LEVEL_HIGH
        else
            DEVICE_LEVEL_MID;
        L.i(TAG) { "内存等级:$ramLevel, ram:$ram" }
        return ramLevel
    }

    private fun judgeCPUCores(lowCores: Int, advCores: Int): Int {
        // An unknown count of -1 is below any positive threshold, so a failed read rates LOW; 6
        // cores with 4 and 8 rate MID.
        val cores = ProfileChecker.getNumberOfCPUCores();
        val realCores = if (cores < lowCores)
            DEVICE_LEVEL_LOW
        else if (cores >= advCores)
            DEVICE_LEVEL_HIGH
        else
            DEVICE_LEVEL_MID;
        L.i(TAG) { "cpu核数等级:$realCores, cores:$cores" }
        return realCores
    }

    private fun judgeScreenWidth(lowWidth: Int, advWidth: Int): Int {
        // Uses the shorter side so that rotation does not matter: 1080 x 2400 gives 1080, which is
        // HIGH with the default 1080.
        val straightScreenWidth = getScreenHeight().coerceAtMost(getScreenWidth())
        val screenWidth = if (straightScreenWidth < lowWidth)
            DEVICE_LEVEL_LOW
        else if (straightScreenWidth >= advWidth)
            DEVICE_LEVEL_HIGH
        else
            DEVICE_LEVEL_MID;
        L.i(TAG) { "分辨率等级:$screenWidth, screenWidth:$straightScreenWidth" }
        return screenWidth
    }

    private fun judgeCPU(lowHz: Int, advHz: Int): Int {
        // kHz to MHz: 2400000 gives 2400 and is HIGH with the default 2000. An unknown -1 becomes
        // 0 and rates LOW.
        val freq = getCPUMaxFreqKHz() / 1000
        val cpuFreq = if(freq < lowHz)
            DEVICE_LEVEL_LOW
        else if (freq >= advHz)
            DEVICE_LEVEL_HIGH
        else
            DEVICE_LEVEL_MID;
        L.i(TAG) { "cpu等级:$cpuFreq, freqMHz:$freq" }
        return cpuFreq
    }
}
