package com.dorbetia.live.base.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object ZipFileUtil {

    /**
     * Packs the files (not directories) into zipFile, each under its own name.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun zip(files: Collection<File>, zipFile: File) {
        zipFile.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zipFile).buffered()).use { out ->
            files.filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    /**
     * Unpacks sourceFile into the directory targetFile, keeping the entries' paths.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unZip(sourceFile: File, targetFile: File) {
        targetFile.mkdirs()
        val root = targetFile.canonicalPath + File.separator
        ZipInputStream(FileInputStream(sourceFile).buffered()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val out = File(targetFile, entry.name)
                if (!out.canonicalPath.startsWith(root)) {
                    throw IOException("zip entry outside target: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { input.copyTo(it) }
                }
                input.closeEntry()
            }
        }
    }
}
