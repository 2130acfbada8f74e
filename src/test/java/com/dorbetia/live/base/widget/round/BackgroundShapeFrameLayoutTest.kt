package com.dorbetia.live.base.widget.round

import android.app.Application
import android.graphics.drawable.GradientDrawable
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A uniform radius clamped to a small size comes back when the view grows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundShapeFrameLayoutTest {
    @Test
    fun theRequestedRadiusReturnsWhenTheViewGrows() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        val view = BackgroundShapeFrameLayout(RuntimeEnvironment.getApplication())
        view.setRadius(100f)
        view.layout(0, 0, 80, 40)
        assertEquals(20f, (view.background as GradientDrawable).cornerRadius)

        view.layout(0, 0, 300, 300)

        assertEquals(100f, (view.background as GradientDrawable).cornerRadius)
    }
}
