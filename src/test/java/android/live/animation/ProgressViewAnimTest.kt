package android.live.animation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The bar draws before a value or a layout, redraws on a new value, and grows to its progress when animated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressViewAnimTest {
    private fun pixelAt(view: ProgressView, x: Int): Int {
        val bitmap = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(x, 5)
    }

    @Test
    fun theAnimatedBarReachesItsProgress() {
        val view = ProgressView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 10)
        view.setColor("#FF0000")
        view.setProgress(120)
        view.setDuration(300)

        view.startAnim()
        // the animation starts the bar again from 0
        assertEquals(0, pixelAt(view, 10))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(Color.RED, pixelAt(view, 110))
        assertEquals(0, pixelAt(view, 130))
    }

    @Test
    fun theBarDrawsBeforeAnyValueIsSet() {
        val view = ProgressView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 10)
        assertEquals(0, pixelAt(view, 10))
    }

    @Test
    fun aNewValueRedrawsTheBar() {
        val view = ProgressView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 10)
        view.setColor("#FF0000")
        pixelAt(view, 10)

        view.setProgress(50)

        assertTrue(view.isDirty)
    }

    @Test
    fun aValueSetBeforeLayoutShowsOnceLaidOut() {
        val view = ProgressView(RuntimeEnvironment.getApplication())
        view.setColor("#FF0000")
        view.setProgress(50)
        view.layout(0, 0, 200, 10)
        assertEquals(Color.RED, pixelAt(view, 10))
    }
}
