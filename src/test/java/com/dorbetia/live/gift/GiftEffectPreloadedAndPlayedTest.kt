package com.dorbetia.live.gift

import android.app.Activity
import android.os.Environment
import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.widget.anim.AnimImageView
import com.dorbetia.live.widget.anim.AnimManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * J52 against the server stand-in: the room's gift preload downloads the effects of the gifts that have one (the
 * Sports car's SVGA, the Crown's MP4), and the room's effect player plays each to its end without an error.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class GiftEffectPreloadedAndPlayedTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun preloadedEffectsPlayToTheirEnd() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the download folder is the app's own
        GiftViewModel().preloadGifts(2001)
        val car = GiftDownloadUtils.getGiftAnimFile(3, GiftAnimType.SVGA, server.server.url() + "media/effect/car.svga")!!
        val crown = GiftDownloadUtils.getGiftAnimFile(5, GiftAnimType.MP4, server.server.url() + "media/effect/crown.mp4")!!
        await { DownloadUtil.checkFileExist(car) && DownloadUtil.checkFileExist(crown) }

        val room = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((file, type) in listOf(car to GiftAnimType.SVGA, crown to GiftAnimType.MP4)) {
            val events = mutableListOf<String>()
            val view = AnimImageView(room)
            room.setContentView(view) // on screen, as in the room
            val player = AnimManager(view)
            player.listener = object : AnimManager.Listener {
                override fun onStart() { events += "start" }
                override fun onFinish(errorCode: Int) { events += "finish $errorCode" }
            }
            player.play(file, type, null)
            await { events.any { it.startsWith("finish") } }
            assertEquals("$type", listOf("start", "finish ${AnimManager.Listener.CODE_NORMAL}"), events)
        }
    }

    private fun await(done: () -> Boolean) {
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(25) }
        throw AssertionError("not done")
    }
}
