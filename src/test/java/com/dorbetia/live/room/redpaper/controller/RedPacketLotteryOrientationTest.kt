package com.dorbetia.live.room.redpaper.controller

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J12: after the room turns back to portrait, a room status update keeps the red packets under the video. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RedPacketLotteryOrientationTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun portraitAfterLandscapeAnchorsUnderTheVideo() {
        val fragment = LiveDetailPullFragment()
        fragment.binding = FragmentLiveDetailBinding.inflate(LayoutInflater.from(ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)))
        val controller = RedPacketLotteryController(fragment)
        controller.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT)
        controller.onConfigurationChanged(Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE)

        controller.updateRoomMode(RoomStatusCompact(roomId = 3001, isSupportLand = true))
        val params = fragment.binding.clLotteryContainer.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(fragment.binding.guideLineVideoPlayTop.id, params.topToBottom)
    }
}
