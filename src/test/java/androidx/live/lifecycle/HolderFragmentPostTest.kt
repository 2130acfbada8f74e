package androidx.live.lifecycle

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Blocks posted to a screen's holder fragment each run once, also when a second comes before the first ran. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolderFragmentPostTest {
    @Test
    fun twoBlocksPostedTogetherBothRun() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = HolderFragment.holderFragmentFor(activity, object : HolderFragment.Callback() {}, "post")
        shadowOf(Looper.getMainLooper()).idle()

        val ran = mutableListOf<String>()
        holder.post { ran += "first" }
        holder.post { ran += "second" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), ran)
    }
}
