package com.dorbetia.anim.mask

import android.app.Application
import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.qgame.animplayer.PointRect
import com.tencent.qgame.animplayer.mix.RenderInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A mask given to the animation view's config is made on the video's frames and placed where they say. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfiguredMaskOnFramesTest {
    @Test
    fun aConfiguredMaskShowsAtItsPlaceOnTheFrames() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        parent.layout(0, 0, 1000, 2000)
        // as MaskAnimView.config makes it
        val mask = MaskView(parent, "avatar", "", android.R.drawable.star_on, false, true)
        val frame = RenderInfo("avatar", 1, Size(500, 500), PointRect(100, 100, 50, 50), Size(50, 50), 0f)
        repeat(2) {
            mask.updateMask(frame)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val view = mask.view as ImageView
        assertEquals(1f, view.alpha)
        assertEquals(100, view.layoutParams.width)
        assertEquals(view, parent.getChildAt(0))
    }
}
