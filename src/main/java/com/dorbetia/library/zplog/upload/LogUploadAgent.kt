/*
 * Compresses the log directory into a zip file, passes the zip to the uploader from
 * `ZPLog.config()`, and retries failed uploads. It also keeps the log directory within age and
 * size limits. `init` must run before any other call, because both directories are `lateinit`.
 * `uploadLogFiles` and `cleanFiles` share `fileLock`, so cleanup cannot overlap an upload. An
 * upload flows from `zipAndContinue` to `realUploadAndRetry`, which either recurses for a retry or
 * ends by clearing the `inUploading` flag.
 */
package com.dorbetia.library.zplog.upload

import com.dorbetia.library.zplog.ZPLog
import java.io.File
import java.io.FileFilter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 日志上传：将日志文件压缩后上传，失败时按次数重试，并负责清理日志目录空间
 */
object LogUploadAgent {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; `reduceToLimit` deletes entries until the folder is at
     * or below this.
     */
    private const val MAX_FOLDER_SIZE: Long = 20 * 1024 * 1024 //日志文件空间限制， 20m
    /**
     * Default zip size limit of 8,388,608 bytes; a too-large response replaces it with the
     * server's `limit`.
     */
    private const val MAX_FILE_SIZE: Long = 8 * 1024 * 1024 //压缩包大小限制

    private const val MAX_RETRY_COUNT = 3

    private val inUploading = AtomicBoolean(false)
    private val fileLock = Any()

    /**
     * 日志文件存放父文件夹
     */
    private lateinit var logFileDir: File

    /**
     * 日志文件压缩包
     */
    private lateinit var zipFileDir: File

    /**
     * Reset to 3 at the start of each upload, which allows up to four upload attempts: 3→2→1→0,
     * then give up.
     */
    private var retryCnt = 3

    /**
     * 毫秒 10 * 86400 * 1000ms /每秒
     */
    private const val MAX_ALIVE_TIME: Long = 10 * 86400 * 1000

    /**
     * Required first; otherwise reading `logFileDir` or `zipFileDir` throws.
     */
    fun init(logDirPath: String, logZipDirPath: String) {
        logFileDir = File(logDirPath)
        zipFileDir = File(logZipDirPath)
    }

    /**
     * 外部调用接口：上传日志文件
     * @return false:当前已经开始了上传/false:日志为空/true:succ
     */
    fun uploadLogFiles(filter: FileFilter): Boolean = synchronized(fileLock) {
        //一次只能有一次上传在运行
        if (inUploading.getAndSet(true)) return false
        // The upload runs while `fileLock` is held, so zipping, uploading and every retry happen
        // on the caller's thread.
        retryCnt = MAX_RETRY_COUNT //重置重试次数

        //先进行压缩
        val zipFileName = "log_" + System.currentTimeMillis() + ".zip"
        // The timestamp name keeps a new zip from colliding with an earlier one in `zipFileDir`.
        val zipFile = File(zipFileDir, zipFileName)
        return zipAndContinue(zipFile, filter)
    }

    fun lookupFiles(filter: FileFilter) {
        // The boolean from `accept` is discarded, so only side effects of the filter matter.
        logFileDir.listFiles()?.forEach { filter.accept(it) }
    }

    //打包其实自带一个大小，默认应该完全够用
    private fun zipAndContinue(zipFile: File, filter: FileFilter,limitSize:Long = MAX_FILE_SIZE): Boolean {
        val files = logFileDir.listFiles()
        // A null listing (missing or unreadable directory) is treated like an empty one.
        if (files == null || files.isEmpty()) {
            markUploadFinish()
            return false //文件夹空了 无需上传
        }
        // Both a true return and an existing file are required before uploading.
        if (FileUtils.generateLogZip(logFileDir, zipFile, filter,limitSize) && zipFile.exists()) {
            return realUploadAndRetry(zipFile, filter) //上传 有失败会重试
        }
        markUploadFinish() //失败
        return false
    }

    /**
     * 真正上传
     */
    private fun realUploadAndRetry(file: File, filter: FileFilter): Boolean {
        ZPLog.printForTester("开始上传...")
        val uploadResult = ZPLog.config().upload(file)
        when (uploadResult.code) {
            UploadResult.CODE_SUCCESS -> {
                //上传成功
                ZPLog.printForTester("日志上传成功")
                //删除日志原文件夹下的文件
                if (FileUtils.deleteFiles(logFileDir, filter)) {
                    ZPLog.printForTester("成功删除已上传的日志原文件")
                } else {
                    ZPLog.printForTester("日志原文件删除失败")
                }


                //删除日志压缩包
                if (FileUtils.delete(zipFileDir)) {
                    ZPLog.printForTester("成功删除压缩包")
                } else {
                    ZPLog.printForTester("压缩包删除失败")
                }
                //上传成功-重置
                markUploadFinish()
                return true
            }
            // On cancel, only the zip folder is removed; the source logs stay for a later upload.
            UploadResult.CODE_CANCEL -> {
                //主动取消，重置状态，释放磁盘空间
                ZPLog.printForTester("日志上传失败 reason:主动取消")
                //删除日志压缩包
                if (FileUtils.delete(zipFileDir)) {
                    ZPLog.printForTester("成功删除压缩包")
                } else {
                    ZPLog.printForTester("压缩包删除失败")
                }
                //取消-重置
                markUploadFinish()
                return false
            }
            // Falls through to the retry block, which rebuilds the zip using the server-supplied
            // `limit`.
            UploadResult.CODE_FAIL_TOO_LARGE -> {
                //失败，因为文件太大了，重新生成压缩包上传
                ZPLog.printForTester("日志上传失败 reason:文件太大")
            }
            else -> {
                ZPLog.printForTester("日志上传失败 reason:通用失败")
            }
        }
        // A too-large failure re-zips with the new limit; any other failure re-sends the same zip.
        if (retryCnt > 0) {
            retryCnt--
            //需要重试
            return if (uploadResult.code == UploadResult.CODE_FAIL_TOO_LARGE) {
                //压缩包大小相关的重试
                zipAndContinue(file, filter, uploadResult.limit)
            } else {
                //因为发生了其他重试
                realUploadAndRetry(file, filter)
            }
        } else {
            //重试次数用完，需要释放磁盘空间，重置状态
            //删除日志压缩包
            if (FileUtils.delete(zipFileDir)) {
                ZPLog.printForTester("成功删除压缩包")
            } else {
                ZPLog.printForTester("压缩包删除失败")
            }

            markUploadFinish() //失败
            return false
        }
    }

    private fun markUploadFinish() {
        inUploading.set(false)
    }

    /**
     * 计算文件夹大小（递归）
     */
    private fun calculateFolderSize(folder: File): Long {
        // A folder holding a 3 KB file and a subfolder with a 5 KB file yields 8 KB; a null
        // listing counts as 0.
        return folder.listFiles()
            ?.sumOf { file -> if (file.isFile) file.length() else calculateFolderSize(file) }
            ?: 0L
    }

    /**
     * 操作文件夹内容，直至它在限定范围内
     */
    private fun reduceToLimit() {
        if (!logFileDir.exists()) return

        //如果文件夹大小超过 [MAX_FOLDER_SIZE]
        val folderSize = calculateFolderSize(logFileDir)
        ZPLog.printForTester("日志空间：size ${folderSize / 1024} kb")
        // One entry is deleted per call, then the size is recomputed recursively.
        if (folderSize > MAX_FOLDER_SIZE) {
            //删除一个文件，这里也支持删除文件夹
            FileUtils.delete(
                FileUtils.findRemoteOrRecentLogFile(
                    logFileDir,
                    true
                )
            )

            //递归，直至目录达到限定范围
            reduceToLimit()
        }
    }

    /**
     * Order matters: zips are removed first, then files older than 10 days (864,000,000 ms), then
     * the size cap is applied to what remains.
     */
    fun cleanFiles() = synchronized(fileLock) {
        //清理压缩包文件夹（上传失败要释放磁盘空间）
        FileUtils.delete(zipFileDir)
        //清理原日志文件夹
        FileUtils.deleteTimeoutFiles(logFileDir, MAX_ALIVE_TIME)
        //日志文件只预留20M空间
        reduceToLimit()
    }
}
