package com.dorbetia.live.base.widget.animview.svga

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import java.io.File
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J52 against the server stand-in: one effect asked for into two files, together or one after the other, lands in each. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class DownloadSameUrlTwoFilesTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun oneUrlIsDownloadedIntoEachFile() {
        val url = server.server.url() + "media/effect/car.svga"
        val dir = RuntimeEnvironment.getApplication().filesDir
        val (a, b, c) = listOf("a", "b", "c").map { File(dir, "$it/car.svga") }
        DownloadUtil.download(linkedSetOf(FileInfo(a, url), FileInfo(b, url)))
        DownloadUtil.download(FileInfo(c, url))
        await { listOf(a, b, c).all { DownloadUtil.checkFileExist(it) } }
    }

    private fun await(done: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(25) }
        throw AssertionError("not done")
    }
}
