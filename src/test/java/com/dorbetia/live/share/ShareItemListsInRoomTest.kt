package com.dorbetia.live.share

import android.app.Application
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J28: the room share dialog's first line gives the streamer and the audience different WeChat ids (separate
 * report scenes), and the second line of each dialog kind carries its own entries in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareItemListsInRoomTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun roleAndDialogKindPickTheShareEntries() {
        val anchor = ShareItem.getShareItemListInRoom(isAnchor = true).map { it.shareId }
        val audience = ShareItem.getShareItemListInRoom(isAnchor = false).map { it.shareId }
        assertEquals(listOf(ShareId.WECHAT_STREAMER, ShareId.WECHAT_LINE, ShareId.QQ, ShareId.QQ_ZONE, ShareId.SINA), anchor)
        assertEquals(ShareId.WECHAT_AUDIENCE, audience[0])
        assertEquals(anchor.drop(1), audience.drop(1))
        assertTrue(ShareId.WECHAT_STREAMER.endsWith("_sahna"))
        assertEquals(9, ShareId.idSceneMap[ShareId.WECHAT_AUDIENCE])
        assertEquals(10, ShareId.idSceneMap[ShareId.WECHAT_STREAMER])

        assertEquals(listOf(ShareId.POSTER, ShareId.CONTACT, ShareId.COPY_LINK, ShareId.MORE),
            ShareItem.getShareItemListLine2().map { it.shareId })
        assertEquals(listOf(ShareId.CONTACT, ShareId.SAVE_POSTER, ShareId.MORE),
            ShareItem.getShareItemListPosterLine2().map { it.shareId })
        assertEquals(ShareId.REPORT, ShareItem.getShareItemListImageLine2().last().shareId)
        assertTrue(ShareItem.getShareItemListLine2().all { it.shareName.isNotEmpty() })
    }
}
