package com.dorbetia.library.zplog.upload

import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A log zip over the server's limit is made again from fewer logs, and the making ends. */
class LogZipOverLimitTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test(timeout = 5000)
    fun logsInAFolderOverTheLimitEndTheZipping() {
        val logs = dir.newFolder("log")
        File(logs, "old").mkdirs()
        File(logs, "old/a.xlog").writeBytes(Random(1).nextBytes(64 * 1024))
        val zip = File(dir.root, "zip/log_1.zip")

        assertTrue(FileUtils.generateLogZip(logs, zip, { true }, 1024))
        assertTrue(zip.length() <= 1024)
    }
}
