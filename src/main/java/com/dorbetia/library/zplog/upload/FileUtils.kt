/*
 * Packs a log directory into a zip under a size limit and prunes old files. generateLogZip builds
 * the archive through zipDir and zipFile. If the result is too large, it deletes the oldest
 * entries that findRemoteOrRecentLogFile finds and then rebuilds the zip by calling itself.
 * deleteTimeoutFiles takes the newest file's time as its reference and uses deleteFiles with a
 * time filter to remove older files. Both paths remove files through delete.
 */
package com.dorbetia.library.zplog.upload

import com.dorbetia.library.zplog.ZPLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object FileUtils {
    private const val BUFF_SIZE = 1024 * 1024 // 1M Byte

    @Throws(IOException::class)
    fun zipDir(dir: File, zipFile: File?, filter: FileFilter) {
        val zipout = ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(zipFile), BUFF_SIZE
            )
        )
        zipFile(dir, zipout, "", filter)
        zipout.close()
    }

    @Throws(IOException::class)
    fun zipFile(resFile: File, zipout: ZipOutputStream, rootpath: String, filter: FileFilter) {
        var rootpath = rootpath
        // A blank rootpath (after trimming characters up to ' ') gets no separator, so only the
        // first level has no leading separator.
        rootpath = rootpath + (if (rootpath.trim { it <= ' ' }.isEmpty()) "" else File.separator) + resFile.name
        // Directories produce no entries of their own, so empty directories are left out. The
        // filter is tested only on files, so every subdirectory is walked.
        if (resFile.isDirectory) {
            val fileList = resFile.listFiles()
            fileList?.forEach { f ->
                zipFile(f, zipout, rootpath, filter)
            }
        } else {
            if (filter.accept(resFile)) {
                // The file is copied in 1 MiB chunks until read returns -1.
                val buffer = ByteArray(BUFF_SIZE)
                val inputStream = BufferedInputStream(FileInputStream(resFile), BUFF_SIZE)
                zipout.putNextEntry(ZipEntry(rootpath))
                while (true) {
                    val realSize = inputStream.read(buffer)
                    if (realSize == -1) {
                        break
                    }
                    zipout.write(buffer, 0, realSize)
                }
                inputStream.close()
                zipout.flush()
                zipout.closeEntry()
            }
        }
    }

    /**
     * 删除目录或者文件
     * @return 是否删除成功
     */
    fun delete(file: File?): Boolean {
        // A null or missing file counts as success. A directory is emptied depth-first, and the
        // walk stops at the first failure, leaving the remaining files in place. Any exception
        // returns false.
        try {
            if (file == null || !file.exists()) {
                return true
            }
            if (file.isFile) {
                ZPLog.printForTester("删除：${file.name}")
                return file.delete()
            }
            val fileList = file.listFiles()
            if (fileList != null) {
                for (sonFile in fileList) {
                    if (!delete(sonFile)) {
                        return false
                    }
                }
            }
            return file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 删除文件
     * @param file 目录/文件
     * @param filter 删除过滤器
     * @return 所有符合过滤器规则的文件是否全部删除成功
     */
    fun deleteFiles(file: File?, filter: FileFilter): Boolean {
        // Unlike delete, this keeps going after a failure and returns false at the end if any
        // delete failed. Directories themselves are never removed; only files the filter accepts
        // are deleted.
        var result = true
        if (file == null || !file.exists()) {
            return true
        }
        if (file.isFile) {
            return if (filter.accept(file)) {
                delete(file)
            } else true
        }
        val fileList = file.listFiles()
        if (fileList != null) {
            for (sonFile in fileList) {
                if (!deleteFiles(sonFile, filter)) {
                    result = false
                }
            }
        }
        return result
    }

    /**
     * 获取[remote]属性方向最远/最近的一个文件
     */
    fun findRemoteOrRecentLogFile(srcDir: File, remote: Boolean): File? {
        if (!srcDir.exists()) {
            return null
        }
        // Only direct children are compared, and these can include subdirectories.
        val fileList = srcDir.listFiles() ?: return null
        var result: File? = null
        var compareTime: Long = 0
        for (logFile in fileList) {
            try {
                val time = logFile.lastModified()
                // 0 also means no candidate yet, so a first file whose lastModified is 0 is
                // replaced by the next one.
                if (compareTime == 0L) {
                    result = logFile
                    compareTime = time
                } else {
                    if (remote) { // 找离现在最远的
                        if (time < compareTime) { // 最远
                            result = logFile
                            compareTime = time
                        }
                    } else {
                        if (time > compareTime) { // 最近
                            result = logFile
                            compareTime = time
                        }
                    }
                }
            } catch (e: Exception) {
                // An entry whose time cannot be read is deleted.
                delete(logFile)
            }
        }
        return result
    }

    /**
     * 日志打包
     * [srcDir]: 日志源文件夹
     * [zipFile]: 打包文件输出文件
     * [filter]: 打包文件过滤器
     * [limitSize]: 打包文件大小上限
     */
    fun generateLogZip(srcDir: File, zipFile: File, filter: FileFilter, limitSize: Long): Boolean {
        ZPLog.printForTester("开始打包日志")
        // Any old zip is removed first. Otherwise the parent directories are created.
        if (zipFile.exists()) {
            delete(zipFile)
        } else {
            val parentFile = zipFile.parentFile
            parentFile?.mkdirs()
        }
        try {
            zipFile.createNewFile()
            zipDir(srcDir, zipFile, filter)
        } catch (e: IOException) {
            e.printStackTrace()
            ZPLog.printForTester("日志打包失败")
            return false
        }
        val zipSize = zipFile.length()
        ZPLog.printForTester("日志打包完成：size${zipSize / 1024} kb")
        // 如果超过限制大小, 则删除最早的文件, 递归调用
        if (zipSize > limitSize) {
            // deleteSize counts source file sizes against the compressed excess. For example, with
            // an excess of 2,000,000 bytes, deleting a 1,500,000 file continues the loop, and
            // deleting a further 800,000 file (2,300,000 in total) stops it. The loop also stops
            // if no file is left or a delete fails, and then the zip is rebuilt and checked again.
            var deleteSize: Long = 0
            var remoteFile: File?
            do {
                remoteFile = findRemoteOrRecentLogFile(srcDir, true)
                deleteSize += remoteFile?.length() ?: 0
            } while (remoteFile != null && delete(remoteFile) && deleteSize < zipSize - limitSize)
            return generateLogZip(srcDir, zipFile, filter, limitSize)
        }
        return true
    }

    /**
     * 移除超时文件
     */
    fun deleteTimeoutFiles(srcDir: File, timeoutMillis: Long) {
        try {
            // The reference time is the newest child's time, not the clock. With the newest file
            // at T and a timeout of 7 days, every file under srcDir older than T minus 7 days is
            // deleted. If no file is found or its time is 0, nothing is deleted.
            val remoteFile = findRemoteOrRecentLogFile(srcDir, false)
            val recentFileTime: Long = remoteFile?.lastModified() ?: 0
            if (recentFileTime > 0) {
                deleteFiles(srcDir) { file ->
                    try {
                        file.lastModified() < recentFileTime - timeoutMillis
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
