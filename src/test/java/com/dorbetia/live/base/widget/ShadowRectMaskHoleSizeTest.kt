package com.dorbetia.live.base.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShadowRectMaskHoleSizeTest {
    @Test
    fun theListenerGetsTheTargetsWidthThenHeight() {
        val context = RuntimeEnvironment.getApplication()
        val target = View(context).apply { measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY)) }
        var size = listOf<Int>()
        val mask = ShadowRectMaskView(context).apply {
            setShadowView(target)
            atLocationListener = { _, _, w, h -> size = listOf(w, h) }
        }
        mask.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
        assertEquals(listOf(120, 40), size)
    }
}
