package com.dorbetia.live.home.view

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home guide overlay of a user with no live room has no tip to show, so it goes away at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveHomeGuideViewTest {
    @Before
    fun setUp() {
        // as App.attachBaseContext/onCreate do
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun withoutALiveRoomTheOverlayIsGoneAndHomeGoesOn() {
        LiveDAO.titleCover = LiveRoomTitleCoverRspMsg(roomId = 0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = false
        val guide = LiveHomeGuideView(activity)
        guide.listener = object : LiveHomeGuideView.Listener {
            override fun onDismiss() {
                dismissed = true
            }
        }
        guide.show(activity)
        // the full-screen overlay does not stay over home, and home is told to go on with its dialogs
        assertNull(guide.parent)
        assertTrue(dismissed)
    }
}
