package com.dorbetia.live.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.dorbetia.live.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A head stretched by pulling down springs back to its height when the finger lifts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElasticPullNestScrollViewTest {
    @Test
    fun theHeadSpringsBackOnRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val head = View(activity).apply { id = R.id.head_view }
        val scroll = ElasticPullNestScrollView(activity).apply {
            addView(LinearLayout(activity).apply { addView(head, LinearLayout.LayoutParams(100, 100)) })
        }
        activity.setContentView(scroll)
        shadowOf(Looper.getMainLooper()).idle()
        val touch = { action: Int, y: Float ->
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50f, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(MotionEvent.ACTION_DOWN, 10f)
        listOf(30f, 70f, 110f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        assertEquals(140, head.height)

        touch(MotionEvent.ACTION_UP, 110f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(100, head.height)
    }
}
