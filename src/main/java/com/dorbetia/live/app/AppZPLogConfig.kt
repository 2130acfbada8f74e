/*
 * Adapts ZPLog to the app by supplying directories, the file-name prefix, a write level, a
 * background scheduler, an uploader and the auto-upload rules. Apart from the constructor values,
 * every setting is read from SysProperties on each call, so backend changes apply without
 * rebuilding the config.
 */
package com.dorbetia.live.app

import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.library.zplog.upload.UploadResult
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.launchIO

import java.io.File

/**
 * 日志默认配置
 */
class AppZPLogConfig(
    private val logPath: String,
    private val cachePath: String,
    private val processName: String,
    private val inDebugMode: Boolean,
) : ZPLog.Config() {
    override fun logDirPath(): String {
        return logPath
    }

    override fun cacheDirPath(): String {
        return cachePath
    }

    override fun nameprefix(): String {
        return processName
    }

    /**
     * debug环境全部打开，否则由后台控制
     */
    override fun writeLevel(): Int {
        // Debug builds always write debug level and ignore the backend-controlled level.
        return if (inDebugMode) {
            ZPLog.Level.debug
        } else SysProperties.logWriteLevel()
    }

    /**
     * 使用我们自己的线程
     */
    override fun postTaskToThread(delay: Long, runnable: Runnable) {
        // The runnable runs on the app's IO coroutine after the given delay.
        launchIO(delay) {
            runnable.run()
        }
    }

    /**
     * 上传日志
     */
    override fun upload(file: File): UploadResult {
        // Files below the backend minimum size return UploadResult(3) without calling the upload
        // strategy.
        if (file.length() < SysProperties.logAutoUploadMinSize()) {
            return UploadResult(3)
        }
        return LogUploadStrategy.strategy().upload(file)
    }

    override fun enableAutoUpload(): Boolean {
       val logAutoUploadEnablePercent = SysProperties.logAutoUploadEnablePercent()
       // Percentage rollout by account: with 30, accountId 12345 gives 12345 % 100 = 45, and 45 <
       // 30 is false, so auto-upload stays off.
       return when (logAutoUploadEnablePercent) {
            0 -> false
            100 -> true
            else -> {
                if (isLogin()) {
                    try {
                        DataJavaModule.getUserInfo().accountId.toLong() % 100
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // An unreadable account id counts as 99, which passes only for percentages
                        // above 99.
                        99L
                    } < logAutoUploadEnablePercent
                } else {
                    false
                }
            }
        }
    }

    override fun autoUploadLevel(): Int = SysProperties.logAutoUploadLevel()

    override fun autoUploadInterval(): Long = SysProperties.logAutoUploadInterval()

    override val timeStamp: String
        get() = TimestampUtils.getTimestamp().toString()
}
