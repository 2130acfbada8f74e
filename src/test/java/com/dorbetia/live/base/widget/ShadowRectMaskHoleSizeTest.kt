package com.dorbetia.live.base.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.dorbetia.live.base.widget.shadow.ShadowRectMaskView as ShadowPackageMaskView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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

    private fun holePixel(mask: View): Int {
        mask.layout(0, 0, 100, 100)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        mask.draw(Canvas(bitmap).apply { drawColor(Color.RED) })
        return bitmap.getPixel(5, 5)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHoleShowsWhatLiesBelowTheMask() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(Color.RED, holePixel(ShadowRectMaskView(context).apply { setShadowPadding(20f, 20f) }))
        assertEquals(Color.RED, holePixel(ShadowPackageMaskView(context).apply { setShadowPadding(20f, 20f) }))
    }
}
