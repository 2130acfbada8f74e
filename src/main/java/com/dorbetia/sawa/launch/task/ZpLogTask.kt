/*
 * Sets up ZPLog once per process. Outside the main process it only turns on logcat printing. In
 * the main process it supplies a Config whose paths, levels and upload behaviour come from a
 * five-field, comma-separated system property. Each helper re-reads and splits that property and
 * falls back to a fixed default when the field count is not five or parsing throws. Uploads are
 * filtered by file size and by a per-user percentage before being handed to LogUploadStrategy,
 * which is initialized after ZPLog.
 */
package com.dorbetia.sawa.launch.task

import android.app.Application
import android.os.Looper
import android.util.Log
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.IdleHandlerTimeout
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.toIntOrDefault
import com.dorbetia.comm.toLongOrDefault
import com.dorbetia.library.log.L
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.library.zplog.upload.UploadResult
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.log.ZPLogHandler
import com.dorbetia.sawa.log.upload.LogUploadStrategy
import java.io.File
import kotlinx.coroutines.delay

object ZpLogTask {
    private const val TAG = "ZpLogTask"

    fun zpLogInit() {
        // 保证只初始化一次
        if (!isInit.compareAndSet(false, true)) {
            return
        }
        if (!Utils.isMainProcess()) {
            ZPLog.print2logcatWithoutInit(DevConstants.DEBUG)
            Log.d(TAG, "zpLogInit: 非主进程")
            return
        }
        val context: Application = GlobalContext.get()
        // Prefers external app storage for log files and falls back to internal files; if both are
        // null, the method returns without initializing ZPLog.
        val logPath: String =
            context.getExternalFilesDir(null)?.path ?: (context.filesDir?.path ?: return)
        val cachePath = context.filesDir.path
        val processName = Utils.getProcessName() ?: "badamlive"
        val inDebugMode = DevConstants.DEBUG_PACKAGE
        ZPLog.init(object : ZPLog.Config() {
            override fun logDirPath(): String = logPath

            override fun cacheDirPath(): String = cachePath

            override fun nameprefix(): String = processName

            override fun writeLevel(): Int =
                if (inDebugMode) ZPLog.Level.debug else logWriteLevel()

            // Delayed work runs on an IO coroutine, and any exception is printed rather than
            // rethrown.
            override fun postTaskToThread(delay: Long, runnable: Runnable) {
                AppScope.launchIO {
                    try {
                        delay(delay)
                        runnable.run()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun upload(file: File): UploadResult {
                // Files below the configured minimum size (2048 bytes by default) are not passed
                // to the upload strategy and get result code 3 instead.
                if (file.length() < logAutoUploadMinSize()) {
                    return UploadResult(3)
                }
                return LogUploadStrategy.strategy().upload(file)
            }

            // zplog 的日志时间戳
            override val timeStamp: String get() = TimestampUtils.getTimestamp().toString()

            // 当前用户是否命中自动上传日志配置
            override fun enableAutoUpload(): Boolean {
                // Example: with percent 75, user ID 1234 gives 1234 % 100 = 34, which is below 75,
                // so this user uploads; ID 1290 gives 90 and does not. A missing or unparsable ID
                // becomes 0 and disables upload.
                return when (val percent = logAutoUploadEnablePercent()) {
                    0 -> false
                    100 -> true
                    else -> { // 百分比，如 75 则表示 75%的用户可自动上传
                        val userId = AccountServiceWrapper.get().getLiveAccountID()
                            .toIntOrDefault(0)
                        if (userId != 0) {
                            userId % 100 < percent // 一个用户一直被有则有，不会抖动
                        } else {
                            false
                        }
                    }
                }
            }

            override fun autoUploadLevel(): Int = logAutoUploadLevel()

            override fun autoUploadInterval(): Long = logAutoUploadInterval()
        }) { idleTask ->
            Looper.myQueue().addIdleHandler(IdleHandlerTimeout { idleTask() })
        }
        // Console output is switched off after init, and output from L reaches ZPLog through the
        // added ZPLogHandler.
        ZPLog.setConsoleLogOpen(false)
        L.addLogHandler(ZPLogHandler())
        LogUploadStrategy.init(context)
    }

    /**
     * 日志自动上传命中比例 0-100
     */
    internal fun logAutoUploadEnablePercent(): Int {
        return try {
            // Expected fields, in order: enable percent, upload interval in ms, minimum file size
            // in bytes, upload level, write level. Any other field count uses the defaults.
            val config = SysProperties.logAutoUploadConfig.get().split(',')
            // Field 0: a value such as 150 is capped to 100, and an unparsable value gives 0.
            if (config.size == 5) {
                // 最大值为 100
                config[0].toIntOrDefault(0).coerceAtMost(100)
            } else {
                0 // 不自动上传
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 日志自动上传最小间隔，单位：毫秒
     */
    internal fun logAutoUploadInterval(): Long {
        return try {
            val config = SysProperties.logAutoUploadConfig.get().split(',')
            if (config.size == 5) {
                // Field 1 defaults to five minutes (300000 ms) when it cannot be parsed.
                config[1].toLongOrDefault(5 * 60 * 1000L) // 单位：毫秒
            } else {
                5 * 60 * 1000L // 5 分钟上传一次
            }
        } catch (e: Exception) {
            e.printStackTrace()
            5 * 60 * 1000L
        }
    }

    internal fun logAutoUploadMinSize(): Long {
        return try {
            val config = SysProperties.logAutoUploadConfig.get().split(',')
            if (config.size == 5) {
                // Field 2 defaults to 2048 bytes.
                config[2].toLongOrDefault(2 * 1024L)
            } else {
                2 * 1024L // 不上传小于 2k的文件
            }
        } catch (e: Exception) {
            e.printStackTrace()
            2 * 1024L
        }
    }

    /**
     * 自动上传的日志级别，即该级别及更上面的都支持自动上传
     */
    internal fun logAutoUploadLevel(): Int {
        return try {
            val config = SysProperties.logAutoUploadConfig.get().split(',')
            if (config.size == 5) {
                val level = config[3].toIntOrDefault(ZPLog.Level.error)
                // Snaps any number onto one of three levels: at or below debug maps to debug, at
                // or below info maps to info, and anything higher maps to error.
                return when {
                    level <= ZPLog.Level.debug -> ZPLog.Level.debug
                    level <= ZPLog.Level.info -> ZPLog.Level.info
                    else -> ZPLog.Level.error
                }
            } else {
                ZPLog.Level.error // error 级别自动上传
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZPLog.Level.error
        }
    }

    /**
     * 需要写入的日级别，即该级别更上面的写入，下面的不写入
     */
    internal fun logWriteLevel(): Int {
        return try {
            val config = SysProperties.logAutoUploadConfig.get().split(',')
            if (config.size == 5) {
                val level = config[4].toIntOrDefault(ZPLog.Level.info)
                // Uses the same snapping as logAutoUploadLevel but reads field 4 with info as the
                // default. In debug packages, writeLevel does not call this and writes at debug.
                return when {
                    level <= ZPLog.Level.debug -> ZPLog.Level.debug
                    level <= ZPLog.Level.info -> ZPLog.Level.info
                    else -> ZPLog.Level.error
                }
            } else {
                ZPLog.Level.info // 默认写入 info 级别
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZPLog.Level.info
        }
    }
}
