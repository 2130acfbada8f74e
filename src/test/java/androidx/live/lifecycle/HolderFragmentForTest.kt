package androidx.live.lifecycle

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A screen asks for its holder twice with one tag before the first add has run: both get the one holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolderFragmentForTest {
    @Test
    fun secondCallBeforeTheAddRunsGetsTheSameHolder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val first = HolderFragment.holderFragmentFor(activity, object : HolderFragment.Callback() {}, "same")
        val second = HolderFragment.holderFragmentFor(activity, object : HolderFragment.Callback() {}, "same")
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(first, second)
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HolderFragment })
    }
}
