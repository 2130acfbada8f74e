/*
 * Wraps one native logger instance: the constructor fills an XLogConfig, passes it to
 * newXlogInstance and keeps the returned handle in mLogInstancePtr. Every public method checks
 * that handle against -1 and does nothing once release() has run. The level helpers v through f
 * all go through the private log(), which cleans the tag and message before calling logWrite2. The
 * companion's init loads the native libraries when the JniLog class is first initialized, so they
 * are loaded before any instance makes an external call.
 */
package com.dorbetia.library.zplog.core

class JniLog(
    level: Int,
    cacheDir: String,        // 缓存目录
    logDir: String,          // 日志保存的目录
    private val namePrefix: String, // 日志文件名前缀
    encrypt: Boolean = false,// 是否加密日志
    compress: Boolean = false // 日志是否压缩
) {

    companion object {
        // 对应jni层的 c++ 定义
        const val AppednerModeAsync = 0
        const val AppednerModeSync = 1

        /**
         * Levels rise from 0 (verbose) to 6 (none), and the constructor passes its level argument
         * through unchanged, so callers should use these values.
         */
        const val LEVEL_VERBOSE = 0
        const val LEVEL_DEBUG = 1
        const val LEVEL_INFO = 2
        const val LEVEL_WARNING = 3
        const val LEVEL_ERROR = 4
        const val LEVEL_FATAL = 5
        const val LEVEL_NONE = 6

        /**
         * 压缩算法
         */
        const val ZLIB_MODE = 0
        const val ZSTD_MODE = 1
        const val NONE_MODE = 2

        /**
         * c++_shared is loaded before zplog, so it is already present when zplog is loaded.
         */
        init {
            System.loadLibrary("c++_shared")
            System.loadLibrary("zplog")
        }
    }

    /**
     * Fields the constructor does not set keep these defaults when the object reaches native code;
     * for example, compresslevel stays 0.
     */
    class XLogConfig {
        var level = LEVEL_INFO
        var mode = 0
        var cachedir: String? = null
        var cachedays = 0
        var logdir: String? = null
        var nameprefix: String? = null
        var compresslevel = 0
        var compressmode = NONE_MODE
        var pubkey: String = ""
    }

    /**
     * -1 means there is no native instance. It holds this value before creation and after
     * release(), and it also stays -1 if newXlogInstance returns -1.
     */
    private var mLogInstancePtr: Long = -1

    /**
     * The constructor always uses async mode and cachedays 0. With compress true it picks
     * ZLIB_MODE, never ZSTD_MODE, and encrypt only chooses which pubkey string goes into the
     * config.
     */
    init {
        val config = XLogConfig()
        config.level = level
        config.mode = AppednerModeAsync
        config.logdir = logDir
        config.nameprefix = namePrefix
        config.compressmode = if (compress) ZLIB_MODE else NONE_MODE
        if (encrypt) {
            config.pubkey = "f9e1bff9a7241f0243f0ed2578ceccae29197eebc66ed6cf56456163743eaf5633e4592cc466b9bdcaf6899d727fad7e9de6d47587b83312c4664b75e2c4365f"
        } else {
            config.pubkey = ""
        }
        config.cachedir = cacheDir
        config.cachedays = 0
        mLogInstancePtr = newXlogInstance(config) // 得到jni结构体指针
    }

    /**
     * The native release is keyed on namePrefix rather than on the handle. Resetting the handle
     * afterwards turns repeated release() calls and any later logging into no-ops.
     */
    fun release() {
        if (mLogInstancePtr == -1L) {
            return
        }
        releaseXlogInstance(namePrefix) // 释放实例
        mLogInstancePtr = -1
    }

    /**
     * The helpers take (timeStamp, tag, log) and reorder the arguments into log()'s (level, tag,
     * timeStamp, log).
     */
    fun v(timeStamp: String, tag: String, log: String) {
        log(LEVEL_VERBOSE, tag, timeStamp, log)
    }

    fun d(timeStamp: String, tag: String, log: String) {
        log(LEVEL_DEBUG, tag, timeStamp, log)
    }

    fun i(timeStamp: String, tag: String, log: String) {
        log(LEVEL_INFO, tag, timeStamp, log)
    }

    fun w(timeStamp: String, tag: String, log: String) {
        log(LEVEL_WARNING, tag, timeStamp, log)
    }

    fun e(timeStamp: String, tag: String, log: String) {
        log(LEVEL_ERROR, tag, timeStamp, log)
    }

    fun f(timeStamp: String, tag: String, log: String) {
        log(LEVEL_FATAL, tag, timeStamp, log)
    }

    /**
     * filename is passed empty, and line, pid, tid and maintid are passed as zeros. Any exception
     * is printed and swallowed, so a failed write never reaches the caller.
     */
    private fun log(level: Int, tag: String, timeStamp: String, log: String) {
        if (mLogInstancePtr == -1L) {
            return
        }
        try {
            // 时间戳通过 funcname 字段传入
            logWrite2(mLogInstancePtr, level, replaceMidSquare(tag), "", timeStamp, 0, 0, 0, 0, replaceNextLine(log))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tag brackets become parentheses, for example "[net]" becomes "(net)".
     */
    private fun replaceMidSquare(input: String): String {
        var output = input
        output = output.replace("[", "(")
        output = output.replace("]", ")")
        return output
    }

    /**
     * Each "\n" becomes a space, so "a\nb" is written as "a b". Carriage returns are left as they
     * are.
     */
    private fun replaceNextLine(input: String): String {
        var output = input
        output = output.replace("\n", " ")
        return output
    }

    /**
     * The inner call resolves by signature to the external (Long, Boolean) overload, not back to
     * this method.
     */
    fun appenderFlush(isSync: Boolean) {
        if (mLogInstancePtr == -1L) {
            return
        }
        appenderFlush(mLogInstancePtr, isSync)
    }

    fun setConsoleLogOpen(isOpen: Boolean) {
        if (mLogInstancePtr == -1L) {
            return
        }
        setConsoleLogOpen(mLogInstancePtr, isOpen)
    }

    fun setMaxFileSize(maxSize: Long) {
        if (mLogInstancePtr == -1L) {
            return
        }
        setMaxFileSize(mLogInstancePtr, maxSize)
    }

    /**
     * Unlike release(), this leaves mLogInstancePtr unchanged.
     */
    fun nativeCloseLogFile() {
        if (mLogInstancePtr == -1L) {
            return
        }
        closeLogFile(mLogInstancePtr)
    }


    // ---------------------> JNI <----------------------------------------

    external fun getXlogInstance(nameprefix: String?): Long

    external fun newXlogInstance(logConfig: XLogConfig?): Long

    external fun releaseXlogInstance(nameprefix: String?)

    external fun logWrite2( //写日志
        logInstancePtr: Long, level: Int, tag: String?, filename: String?,
        funcname: String?, line: Int, pid: Int, tid: Long, maintid: Long, log: String?
    )

    external fun getLogLevel(logInstancePtr: Long): Int

    external fun setAppenderMode(logInstancePtr: Long, mode: Int)

    external fun appenderOpen(logConfig: XLogConfig?)

    external fun appenderClose()

    external fun appenderFlush(logInstancePtr: Long, isSync: Boolean) //刷日志

    external fun setConsoleLogOpen(logInstancePtr: Long, isOpen: Boolean)

    external fun setMaxFileSize(logInstancePtr: Long, maxSize: Long)

    external fun setMaxAliveTime(logInstancePtr: Long, aliveSeconds: Long)

    external fun closeLogFile(logInstancePtr: Long)

}
