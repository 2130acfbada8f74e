package com.dorbetia.live.link.living

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.R
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallRoomItem
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.network.api.LiveCallModeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** J8: a call that goes from two seats to three with the same streams connected shows the three-seat layout. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LinkLayoutFollowsCallModeTest {
    private fun state(mode: LiveCallModeEnum) = LiveCallState(modeValue = mode.value, applyRoomId = 2002, seats = listOf(
        LiveCallRoomItem(roomId = 2001, pullUrl = "rtmp://pull.example/live/s2001", statusValue = CallStatusEnum.CONNECTING.value),
        LiveCallRoomItem(roomId = 2002, pullUrl = "rtmp://pull.example/live/s2002", statusValue = CallStatusEnum.CONNECTING.value)))

    @Test
    fun aCallGoingToThreeSeatsShowsTheThreeSeatLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = LivingLinkLayout(activity)
        activity.setContentView(layout)
        layout.setState(2001, state(LiveCallModeEnum.MODE_TWO))
        layout.setState(2001, state(LiveCallModeEnum.MODE_THREE))
        assertEquals(View.GONE, layout.findViewById<View>(R.id.layout2).visibility)
        assertEquals(View.VISIBLE, layout.findViewById<View>(R.id.layout3).visibility)
    }
}
