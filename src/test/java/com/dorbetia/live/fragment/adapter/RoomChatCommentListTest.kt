package com.dorbetia.live.fragment.adapter

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.NobleMountItem
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.socket.BaseEnter
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.EntryChannelAction
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.socket.WebSocketResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomChatCommentListTest {
    @Before
    fun setUp() {
        // The same build values App.attachBaseContext sets.
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
    }

    private fun adapter(isAnchor: Boolean = false): SocketMessageAdapterKt {
        val app = RuntimeEnvironment.getApplication()
        return SocketMessageAdapterKt(RecyclerView(app), app, 1, 0, isAnchor, isAudienceLink = { false })
    }

    /**
     * Parses a frame the way the room socket listener does: the body's data as the message
     * class, with the envelope msgId when the data carries none.
     */
    private fun <T : BaseSocketData> parse(frame: String, type: Class<T>): T {
        val gson = GsonHelper.getGson()
        val result = gson.fromJson(frame, WebSocketResult::class.java)
        return gson.fromJson(result.body?.data ?: "", type).apply {
            if (msgId <= 0) msgId = result.msgId
        }
    }

    private fun comment(frame: String) = parse(frame, Comment::class.java)

    private fun enter(accountId: String) =
        parse("""{"msg_id":10006,"body":{"data":"{\"id\":\"$accountId\"}"}}""", BaseEnter::class.java)

    @Test
    fun commentsFromTheSocketAreListedInOrderAndAnOfficialOneAsANotice() {
        val first = comment("""{"msg_id":10002,"body":{"data":"{\"id\":\"a1\",\"comment\":\"hello\",\"is_float\":true}"}}""")
        val second = comment("""{"msg_id":10002,"body":{"data":"{\"id\":\"a2\",\"comment\":\"666\",\"is_official\":true}"}}""")
        assertEquals("a1", first.accountId)
        assertEquals("hello", first.comment)
        assertTrue(first.isFloat)
        val adapter = adapter()
        adapter.add(first)
        adapter.add(second)
        assertEquals(2, adapter.itemCount)
        assertSame(first, adapter.getItem(0))
        assertEquals(SocketMessageAdapterKt.COMMENT, adapter.getItemViewType(0))
        assertEquals(SocketMessageAdapterKt.NOTICE, adapter.getItemViewType(1))
    }

    @Test
    fun aGiftComboUpdatesItsRowOnlyWithAHigherCount() {
        val adapter = adapter()
        fun gift(combo: Int) = GiftMsg("a1", 5).apply { comboId = 9L; this.combo = combo }
        val two = gift(2)
        adapter.add(two)
        adapter.add(Comment("a2", "hi"))
        val five = gift(5)
        adapter.add(five)
        adapter.add(gift(3))
        assertEquals(2, adapter.itemCount)
        assertSame(five, adapter.getItem(0))
        assertEquals(SocketMessageAdapterKt.GIFT, adapter.getItemViewType(0))
    }

    @Test
    fun anotherViewersEnterRowIsReplacedByTheNextMessageExceptForTheAnchor() {
        val viewer = adapter()
        val c1 = Comment("a1", "hi")
        viewer.add(c1)
        viewer.add(enter("a2"))
        val e2 = enter("a3")
        viewer.add(e2)
        assertEquals(2, viewer.itemCount)
        assertSame(e2, viewer.getItem(1))
        val c2 = Comment("a4", "yo")
        viewer.add(c2)
        assertEquals(2, viewer.itemCount)
        assertSame(c2, viewer.getItem(1))

        val anchor = adapter(isAnchor = true)
        anchor.add(enter("a2"))
        anchor.add(enter("a3"))
        anchor.add(Comment("a4", "yo"))
        assertEquals(3, anchor.itemCount)
    }

    private fun entryList(): RecyclerView {
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        return RecyclerView(room).apply {
            layoutManager = LinearLayoutManager(room)
            adapter = SocketEntryAdapter(room, 1)
            room.setContentView(this)
        }
    }

    /** One frame: the rows are laid out and their first draw starts their scroll. */
    private fun frame(list: RecyclerView) {
        val size = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 320, 320)
        list.viewTreeObserver.dispatchOnPreDraw()
    }

    @Test
    fun entryEffectsStillScrollingWhenTheirRowsLeaveAreStopped() {
        val list = entryList()
        val entries = list.adapter as SocketEntryAdapter
        entries.add(EntryChannelAction())
        entries.add(EntryChannelAction())
        frame(list)
        assertEquals(2, entries.maps.size)
        list.adapter = null
        assertTrue(entries.maps.values.none { it.isRunning })
    }

    @Test
    fun anEntryEffectAfterAnEndedOneIsListedAlone() {
        val list = entryList()
        val entries = list.adapter as SocketEntryAdapter
        entries.add(EntryChannelAction())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, entries.itemCount)
        entries.add(EntryChannelAction())
        frame(list)
        assertEquals(1, list.childCount)
    }

    @Test
    fun aNobleEntryPlaysItsMountAsItScrollsIn() {
        val list = entryList()
        val entries = list.adapter as SocketEntryAdapter
        val played = mutableListOf<String>()
        entries.onNobleEntryListener = object : SocketEntryAdapter.OnNobleEntryListener {
            override fun onEnter(mount: NobleMountItem) { played.add(mount.svga) }
            override fun onLeft() {}
        }
        entries.add(EntryChannelAction())
        entries.add(EntryChannelAction().apply { isNoble = true; mount = NobleMountItem("", "Dragon", "dragon.svga") })
        frame(list)
        assertEquals(listOf("dragon.svga"), played)
    }
}
