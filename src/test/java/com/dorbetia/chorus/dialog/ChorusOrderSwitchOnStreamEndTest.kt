package com.dorbetia.chorus.dialog

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.live.app.helper.KVCacheImpl
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.bean.ChorusMusicServerStatus
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J11: a new order from the server is held while the stream still plays another singer's song, and is
 * taken as the current song when that song's stream reports its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChorusOrderSwitchOnStreamEndTest {
    @Test
    fun theNextOrderWaitsForThePlayingSongToEnd() {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        // as the app's start does: the key-value store behind the dev switches
        UniversalHook.setGetKVCache { KVCacheImpl(it) }
        val manager = SingleChorusStatusManager
        // another singer's order 1 is on the stream
        manager._chorusStatusFlow.value =
            ChorusMusicStatus(musicInfo = ChorusMusicServerStatus(orderId = 1, singerUid = "a").toMusicInfo())
        manager._progressFlow.value = ChorusSEIData(1, 5000L, isEnd = false, isPause = false, ntp = 0L)

        runBlocking {
            val job = launch { manager.observeRoomStatus() }
            repeat(3) { yield() }
            RoomStatusDAO.getInstance(manager.roomId).chorusStatusFlow.value =
                ChorusMusicServerStatus(orderId = 2, singerUid = "b", musicName = "next")
            repeat(3) { yield() }
            job.cancel()
        }
        assertEquals(1, manager.chorusStatusFlow.value.musicInfo.orderId)

        manager.onSEIInfoChange("""{"orderId":1,"progress":9000,"isEnd":true,"isPause":false,"ntp":0}""", 0)
        assertEquals(2, manager.chorusStatusFlow.value.musicInfo.orderId)
        assertEquals("next", manager.chorusStatusFlow.value.musicInfo.musicName)
        assertEquals(0, manager.chorusProgressFlow.value.orderId)
    }
}
