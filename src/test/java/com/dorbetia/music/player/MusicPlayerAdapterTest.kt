package com.dorbetia.music.player

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.network.api.AudioBaseItem
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In the looping pager, the same song on two laps (positions one list length apart) gets two stable ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicPlayerAdapterTest {
    @Test
    fun positionsOneLapApartHaveTheirOwnIds() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MusicPlayerFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        val adapter = MusicPlayerAdapter(fragment, MusicMenu.HOME, null, MusicPlayerEntrySource.OTHER)
        adapter.data = mutableListOf(AudioBaseItem(id = 1), AudioBaseItem(id = 2))

        // pages 0, 1 and 2 are bound together when page 1 shows
        assertNotEquals(adapter.getItemId(0), adapter.getItemId(2))
        assertTrue(adapter.containsItem(adapter.getItemId(2)))
    }
}
