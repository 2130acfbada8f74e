package com.dorbetia.android.utils

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * File helpers of this library; the work is done by utilcode's [FileUtils].
 */
object ZpFileUtils {
    /** Deletes a file, or a directory with all it holds; true when nothing is left. */
    @JvmStatic
    fun delete(file: File?): Boolean = FileUtils.delete(file)

    @JvmStatic
    fun delete(filePath: String?): Boolean = FileUtils.delete(filePath)

    /** Deletes everything inside [dir] and keeps [dir] itself. */
    @JvmStatic
    fun deleteAllInDir(dir: File?): Boolean = FileUtils.deleteAllInDir(dir)

    /** MD5 of the file's content as upper-case hex, "" when it can't be read. */
    @JvmStatic
    fun getFileMD5ToString(file: File?): String = FileUtils.getFileMD5ToString(file)
}
