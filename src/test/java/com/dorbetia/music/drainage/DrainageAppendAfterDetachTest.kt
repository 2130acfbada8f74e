package com.dorbetia.music.drainage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.network.api.AudioGuildItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J26: after five rooms were shown and the player was left, rooms appended later still show. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h800dp")
class DrainageAppendAfterDetachTest {
    private fun rooms(ids: IntRange) = ids.map { AudioGuildItem(roomId = it, text = "room $it", typeValue = 1) }

    @Test
    fun roomsAppendedAfterTheLayoutWasDetachedAreShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = MusicDrainageLayout(activity)
        activity.setContentView(layout)
        assertEquals(5, layout.maxSize)
        layout.setData(AudioGuildResult(rooms(1..5), ignoreStatus = false))
        shadowOf(Looper.getMainLooper()).idle()
        (layout.parent as ViewGroup).removeView(layout)

        layout.setData(AudioGuildResult(rooms(6..7), ignoreStatus = true))
        shadowOf(Looper.getMainLooper()).idle()
        val slots = layout.getChildAt(0) as ViewGroup
        val shown = (0 until slots.childCount).map { slots.getChildAt(it) }
            .filterIsInstance<MusicDrainageView>().filter { it.visibility == View.VISIBLE }
        assertEquals(listOf("room 6", "room 7"), shown.mapNotNull { it.item?.text }.sorted())
    }
}
