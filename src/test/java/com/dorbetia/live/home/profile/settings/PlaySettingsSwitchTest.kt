package com.dorbetia.live.home.profile.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.music.mediasession.PlaySettingManager
import com.dorbetia.live.base.design.widget.LiveSwitch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J38: tapping the parallel-play switch on the play settings page stores the setting and turns the switch on. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PlaySettingsSwitchTest {
    @Test
    fun tappingTheParallelPlaySwitchStoresTheSetting() {
        assertFalse(PlaySettingManager.isParallelPlayEnabled)
        val activity = Robolectric.buildActivity(PlaySettingsActivity::class.java).create().start().get()
        val list = activity.findViewById<RecyclerView>(com.dorbetia.live.app.R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val switch = list.getChildAt(1)!!.findViewById<LiveSwitch>(com.dorbetia.live.R.id.lantarex_switch)!!
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PlaySettingManager.isParallelPlayEnabled)
        assertTrue(switch.isChecked)
    }
}
