/*
 * Sets up and runs a process-wide background logger. init derives directory paths and per-process
 * file tokens from the config, starts the upload agent, and schedules an idle-time flush and a
 * repeating auto-upload task. Each logging call picks a token, which is the temp one while an
 * upload runs, and passes the line to the instance that LogInstanceMgr returns for it. If no
 * instance comes back, the line goes to logcat when print2logcatWithoutInit is set. A read/write
 * lock makes logging and flushing wait while token setup, release or the inUploading switch runs,
 * and most public calls do nothing until init has run.
 */
package com.dorbetia.library.zplog

import android.os.Process
import android.util.Log
import com.dorbetia.library.zplog.core.LogInstanceMgr
import com.dorbetia.library.zplog.upload.LogUploadAgent
import com.dorbetia.library.zplog.upload.UploadResult
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Log in background
 */
object ZPLog {
    /**
     * [Config]
     */
    abstract class Config {

        /**
         * Current [writeLevel]
         */
        open fun writeLevel(): Int = Level.debug

        /**
         * Enable auto upload or not, default is [true]
         */
        open fun enableAutoUpload(): Boolean = true

        /**
         * Upload log if level large or equal to [autoUploadLevel]
         */
        open fun autoUploadLevel(): Int = Level.none // Don't upload as default

        /**
         * This is how often log will be upload to network
         */
        open fun autoUploadInterval() = 10 * 60 * 1000L // 10 min as default

        /**
         * Root directory of the log cache
         */
        abstract fun cacheDirPath(): String

        /**
         * Root directory of log files and zipped logs
         */
        abstract fun logDirPath(): String

        /**
         * Log file name prefix
         */
        abstract fun nameprefix(): String

        /**
         * Upload log zip files
         */
        abstract fun upload(file: File): UploadResult

        /**
         * Time stamp written with each log
         */
        abstract val timeStamp: String

        /**
         * Async in business thread
         */
        abstract fun postTaskToThread(delay: Long = 0, runnable: Runnable)
    }

    /**
     * Initialize once, later calls are ignored
     */
    fun init(config: Config, idleHandler: (() -> Unit) -> Unit) {
        // getAndSet lets only the first caller, on any thread, see false and continue, so a second
        // init never replaces the config or schedules a second upload loop.
        if (sInited.getAndSet(true)) {
            return
        }
        sConfig = config
        writeLevel = config.writeLevel()
        // Separators and dots are stripped so the prefix stays one path segment: "my.app/x"
        // becomes "myappx".
        namePrefix = config.nameprefix().replace(File.separator, "").replace(".", "")
        // With logDirPath "/data/logs" and prefix "app" on a "/" platform, this gives
        // "/data/logs/zplog/app/log", and the zip directory below becomes
        // "/data/logs/zplog/app/zip".
        logdir = "${config.logDirPath()}${File.separator}zplog${File.separator}" +
                "${namePrefix}${File.separator}log"
        cacheDir = "${config.cacheDirPath()}${File.separator}zplog${File.separator}" +
                "${namePrefix}${File.separator}cache"
        val zipDir = "${config.logDirPath()}${File.separator}zplog${File.separator}" +
                "${namePrefix}${File.separator}zip"

        setupTokens()

        LogUploadAgent.init(logdir, zipDir)
        // Each time the idle handler fires the callback, it posts a flush with isSync false to the
        // business thread, not on the caller's thread.
        idleHandler {
            config.postTaskToThread(runnable = Runnable { flush(false) })
        }

        // auto upload task
        config.postTaskToThread(
            delay = config.autoUploadInterval(),
            runnable = object : Runnable {
                override fun run() {
                    // config() is re-read when the task runs. The task posts itself again after
                    // each run, so it repeats at the configured interval.
                    if (config().enableAutoUpload()) {
                        // With the default autoUploadLevel of Level.none, upload returns false at
                        // once, yet the task below still reposts itself.
                        upload(config().autoUploadLevel())
                    }
                    config().postTaskToThread(delay = config().autoUploadInterval(), runnable = this)
                }
            }
        )
    }

    /**
     * Both lateinit fields are assigned only in init, so reading them earlier throws.
     */
    internal lateinit var logdir: String
    internal lateinit var namePrefix: String
    internal var cacheDir: String? = null
    /**
     * Null until init. Readers go through config(), which substitutes nullConfig.
     */
    private var sConfig: Config? = null
    private val sInited = AtomicBoolean(false)

    /**
     * Copied from the config once at init, so later changes to writeLevel() are not seen.
     */
    internal var writeLevel = Level.debug

    private val rwLock = ReentrantReadWriteLock()

    internal var debugToken = ""
    internal var infoToken = ""
    internal var errorToken = ""

    /**
     * 用于上传日志时创建新的日志实例。这样上传过程中的日志可以没有损失的被记录，
     * 处理文件时也不需要处理正在写入的文件
     */
    internal var tempDebugToken = ""
    internal var tempInfoToken = ""
    internal var tempErrorToken = ""

    /**
     * Written only under the write lock in upload, and read under the read lock by every logging
     * call.
     */
    internal var inUploading = false

    /**
     * The pid keeps different processes' files apart in a shared directory: pid 1234 gives
     * "_1234_debug" and "_1234_temp_debug".
     */
    private fun setupTokens() {
        runBlockInWriteLock {
            val pid = Process.myPid()
            tempDebugToken = "_${pid}_temp_debug"
            tempInfoToken = "_${pid}_temp_info"
            tempErrorToken = "_${pid}_temp_error"

            debugToken = "_${pid}_debug"
            infoToken = "_${pid}_info"
            errorToken = "_${pid}_error"
        }
    }

    /**
     * Fallback used before init. postTaskToThread drops the runnable, and upload returns a fixed
     * result without sending anything.
     */
    private val nullConfig = object : Config() {
        override fun logDirPath() = ""
        override fun cacheDirPath() = ""
        override fun nameprefix() = ""
        override fun upload(file: File) = UploadResult(3)

        override fun postTaskToThread(delay: Long, runnable: Runnable) {
        }

        override val timeStamp: String
            get() = ""
    }

    /**
     * Get config
     */
    fun config() = sConfig ?: nullConfig

    /**
     * Flush
     *
     * @param isSync Whether to flush synchronously
     */
    fun flush(isSync: Boolean) {
        if (!sInited.get()) {
            return
        }

        // The read lock lets a flush overlap logging calls but not release or the upload flag
        // switch.
        runBlockInReadLock {
            LogInstanceMgr.flush(isSync)
        }
    }

    /**
     * Release
     */
    fun release() {
        if (!sInited.get()) {
            return
        }
        // The write lock waits for in-flight logging calls first. sInited stays true, so init
        // cannot run again after release.
        runBlockInWriteLock {
            LogInstanceMgr.clear()
        }
    }

    /**
     * Open or close console output of the log instances
     */
    fun setConsoleLogOpen(open: Boolean) {
        if (!sInited.get()) {
            return
        }
        runBlockInReadLock {
            LogInstanceMgr.setConsoleLogOpen(open)
        }
    }

    internal var print2logcatWithoutInit = false

    /**
     * @param enable 开启后，只要调用了ZPLog的打印api，即使没有调用init，也会打印到控制台。
     * 请在debug模式默认开启，请勿在release模式手动开启
     */
    fun print2logcatWithoutInit(enable: Boolean) {
        print2logcatWithoutInit = enable
    }

    /**
     * Debug-Level log
     */
    fun d(logTag: String, tag: String, msg: String) {
        runBlockInReadLock {
            // While an upload runs, lines go to the temp instance, so the files being zipped are
            // not written to at the same time.
            val token = if (inUploading) tempDebugToken else debugToken
            // If no instance is returned, the elvis branch writes to logcat only when the flag is
            // set, and otherwise yields Unit.
            LogInstanceMgr.getLogInstance(token)?.d(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg
            ) ?: if (print2logcatWithoutInit) {
                Log.d("$logTag#$tag", msg)
            } else Unit
        }
    }

    /**
     * Debug-Level log
     */
    fun d(logTag: String, tag: String, msg: () -> String, throwable: Throwable? = null) {
        runBlockInReadLock {

            val token = if (inUploading) tempDebugToken else debugToken
            // The lambda runs only on the branch that actually writes, so building the message
            // costs nothing when neither an instance nor the logcat fallback is used.
            LogInstanceMgr.getLogInstance(token)?.d(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg.invoke(throwable)
            ) ?: if (print2logcatWithoutInit) {
                Log.d("$logTag#$tag", msg.invoke(throwable))
            } else Unit
        }
    }


    /**
     * Info-Level log
     */
    fun i(logTag: String, tag: String, msg: String) {
        runBlockInReadLock {
            val token = if (inUploading) tempInfoToken else infoToken
            LogInstanceMgr.getLogInstance(token)?.i(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg
            ) ?: if (print2logcatWithoutInit) {
                Log.i("$logTag#$tag", msg)
            } else Unit
        }
    }


    /**
     * Info-Level log
     */
    fun i(logTag: String, tag: String, msg: () -> String, throwable: Throwable? = null) {
        runBlockInReadLock {
            val token = if (inUploading) tempInfoToken else infoToken
            LogInstanceMgr.getLogInstance(token)?.i(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg.invoke(throwable)
            ) ?: if (print2logcatWithoutInit) {
                Log.i("$logTag#$tag", msg.invoke(throwable))
            } else Unit
        }
    }


    /**
     * Error-Level log
     */
    fun e(logTag: String, tag: String, msg: String) {
        runBlockInReadLock {
            val token = if (inUploading) tempErrorToken else errorToken
            LogInstanceMgr.getLogInstance(token)?.e(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg
            ) ?: if (print2logcatWithoutInit) {
                Log.e("$logTag#$tag", msg)
            } else Unit
        }
    }

    /**
     * Error-Level log
     */
    fun e(logTag: String, tag: String, msg: () -> String, throwable: Throwable? = null) {
        runBlockInReadLock {
            val token = if (inUploading) tempErrorToken else errorToken
            LogInstanceMgr.getLogInstance(token)?.e(
                timeStamp = timeStamp,
                tag = "$logTag#$tag",
                log = msg.invoke(throwable)
            ) ?: if (print2logcatWithoutInit) {
                Log.e("$logTag#$tag", msg.invoke(throwable))
            } else Unit
        }
    }

    /**
     * Maps the three levels to bit flags 0x1, 0x2 and 0x4. Any other value, Level.none included,
     * gives 0x6, which is the info and error bits together.
     */
    internal fun parseLevel(level: Int): Int {
        return when (level) {
            Level.debug -> 0x1
            Level.info -> 0x2
            Level.error -> 0x4
            else -> 0x6
        }
    }

    /**
     * The plain invoke() inside resolves to the function type's own member, not to this extension.
     * Any throw from the lambda or from stack-trace formatting becomes fixed text, so building a
     * message never throws into the caller. For example, {"x"} with an exception gives "x", a
     * newline, then the trace.
     */
    internal fun (() -> String).invoke(throwable: Throwable? = null): String {
        return try {
            invoke() + (if (throwable != null) "\n" + Log.getStackTraceString(throwable) else "")
        } catch (e: Throwable) {
            "msg.invoke() error"
        }
    }


    /**
     * Each read calls the current config's property again instead of caching it.
     */
    internal val timeStamp: String get() = config().timeStamp


    /**
     * 手动上传日志
     */
    fun uploadLogs(callback: ((Boolean) -> Unit)?) {
        if (!sInited.get()) {
            return
        }

        // Always uses Level.debug, so files of all three levels are picked. The callback runs on
        // the business thread with the upload result.
        config().postTaskToThread(
            delay = 0,
            runnable = Runnable {
                printForTester("特定行为触发上传")
                val upload = upload(Level.debug)
                callback?.invoke(upload)
            })
    }

    internal fun upload(level: Int): Boolean {

        // At Level.info with pid 1234, this gives "(_1234_info)|(_1234_error)". Unknown levels
        // return false before the flag is touched.
        val tokenRegex = when(level) {
            Level.debug -> "($debugToken)|($infoToken)|($errorToken)"
            Level.info -> "($infoToken)|($errorToken)"
            Level.error -> errorToken
            else -> null
        } ?: return false

        // Test-and-set under the write lock. A concurrent second upload gets false, while the
        // first sets the flag and gets null, so the let does not return. Taking the lock also
        // waits out in-flight writes to the normal files.
        runBlockInWriteLock<Boolean?> {
            if (inUploading) {
                false
            } else {
                inUploading = true
                null
            }
        }?.let { return it }

        // Names holding a temp token are excluded even if they match, so files written during this
        // upload stay for the next one.
        val upload = LogUploadAgent.uploadLogFiles {
            Regex(tokenRegex).containsMatchIn(it.name) &&
                    !it.name.contains(tempDebugToken) &&
                    !it.name.contains(tempInfoToken) &&
                    !it.name.contains(tempErrorToken)
        }

        // The timestamp is read from the config before the write lock is taken.
        val doneTimeStamp = timeStamp
        runBlockInWriteLock {
            // Clearing the flag sends later lines back to the normal instances. The "upload
            // finished" line is written inside the same lock, so it lands in the normal info file.
            inUploading = false
            LogInstanceMgr.getLogInstance(infoToken)?.i(
                timeStamp = doneTimeStamp,
                tag = "ZPLog#upload",
                log = "upload finished"
            )
        }
        return upload
    }

    /**
     * Any Exception from the block is swallowed and becomes null, the same as a block that returns
     * null. Errors from unlock are ignored.
     */
    private fun <T> runBlockInWriteLock(block: () -> T): T? {
        return try {
            rwLock.writeLock().lock()
            block.invoke()
        } catch (e: Exception) {
            null
        } finally {
            try {
                rwLock.writeLock().unlock()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same locking pattern under the read lock. Exceptions from the block are dropped and there is
     * no result.
     */
    private fun runBlockInReadLock(block: () -> Unit) {
        try {
            rwLock.readLock().lock()
            block.invoke()
        } catch (e: Exception) {
        } finally {
            try {
                rwLock.readLock().unlock()
            } catch (e: Exception) {
            }
        }
    }

    internal fun printForTester(msg: String) {
    }

    /**
     * A source-only annotation used as a namespace for level constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class Level {
        /**
         * The constants are vars. parseLevel and upload compare against their current values, so
         * changing one changes which branch a level takes. none matches no branch there.
         */
        companion object {
            var debug = 1
            var info = 2
            var error = 4
            var none = 100
        }
    }
}
