package com.dorbetia.live.programmes.adapter

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.bean.ScheduleList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The programmes page's schedule row drops a show at its end time, also after the row was recycled and bound again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgrammesScheduleVHTest {
    private val now = (TimestampUtils.getTimestamp() / 1000).toInt()

    @Before
    fun flavor() = DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")

    private fun show(id: Int, end: Int) = LiveShow(id, "t$id", "s$id", now - 60, end, "", "", null, null, "", false,
        LiveShowItem(id, 1, "t$id", "s$id", now - 60, end, "", null, null, "100$id", true))

    @Test
    fun aRecycledScheduleBoundAgainStillDropsItsEndedShow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val page = ProgrammesAdapter(activity)
        page.addDatas(listOf(ScheduleList(listOf(show(1, now + 30), show(2, now + 3600)), "Tonight", 1)), true)
        val row = page.onCreateViewHolder(FrameLayout(activity), R.layout.item_programmes_play_list) as ProgrammesScheduleVH
        page.onBindViewHolder(row, 0)
        // scrolled away and back: the list recycles the row and binds it to the same schedule
        page.onViewRecycled(row)
        page.onBindViewHolder(row, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(1, row.binding.rvPlayList.adapter!!.itemCount)
    }
}
