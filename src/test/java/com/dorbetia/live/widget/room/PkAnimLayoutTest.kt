package com.dorbetia.live.widget.room

import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Cancelling the PK start animation hides its layout again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PkAnimLayoutTest {
    @Test
    fun cancellingTheStartAnimationHidesItsLayout() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        val layout = PkAnimLayout(ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))
        layout.showStartAnim(object : AnimatorListenerAdapter() {})
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.VISIBLE, layout.binding.layoutStartAnim.visibility)

        layout.cancel()

        assertEquals(View.GONE, layout.binding.layoutStartAnim.visibility)
    }
}
