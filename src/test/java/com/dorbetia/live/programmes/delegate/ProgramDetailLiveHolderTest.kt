package com.dorbetia.live.programmes.delegate

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.adapter.ProgramDetailAdapter
import com.dorbetia.live.programmes.bean.LiveShowItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J35: a show of the programme page's live section leaves it at its end time and stays out when the section is bound again; it is drawn as playing between its times. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramDetailLiveHolderTest {
    private val now = (TimestampUtils.getTimestamp() / 1000).toInt()

    @Before
    fun flavor() = DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")

    private fun show(id: Int, end: Int) = LiveShowItem(id, 1, "t$id", "s$id", now - 60, end, "", null, null, "100$id", true)

    @Test
    fun anEndedShowLeavesTheSectionAndStaysOut() {
        val section = ProgramDetailLiveItem(listOf(show(1, now + 30), show(2, now + 3600)), "Tonight", true)
        val parent = ProgramDetailAdapter().apply { items = listOf(section) }
        val holder = ProgramDetailLiveHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val shows = holder.itemView.findViewById<RecyclerView>(R.id.rv_program_live).adapter!!
        holder.setup(section, parent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(1, shows.itemCount)
        // another section's end redraws the outer list, which binds this section again
        holder.setup(section, parent)
        assertEquals(1, shows.itemCount)
    }

    @Test
    fun aRecycledSectionBoundAgainStillDropsItsEndedShow() {
        val section = ProgramDetailLiveItem(listOf(show(1, now + 30), show(2, now + 3600)), "Tonight", true)
        val parent = ProgramDetailAdapter().apply { items = listOf(section) }
        val holder = ProgramDetailLiveHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val shows = holder.itemView.findViewById<RecyclerView>(R.id.rv_program_live).adapter!!
        holder.setup(section, parent)
        // scrolled away and back: the list recycles the row and binds it to the same section
        ProgramDetailLiveDelegate(parent).onViewRecycled(holder)
        holder.setup(section, parent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(1, shows.itemCount)
    }

    @Test
    fun aStreamingShowWithinItsTimesIsPlaying() {
        val holder = ProgramDetailLiveItemHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        assertEquals(true, holder.isPlaying(show(2, now + 3600)))
    }
}
