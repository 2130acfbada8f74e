package com.dorbetia.weibo.ui.selectPoi

import android.location.Location
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.LocationResult
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J20 against the server stand-in: a place keyword typed again after clearing the field finds its place again. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class SelectPoiKeywordSearchTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun theSameKeywordTypedAgainAfterClearingFindsItsPlace() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SelectPoiKeywordFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.locationLiveData.value = LocationResult(Location("gps").apply { latitude = 43.24; longitude = 76.89 }, false)
        val field = fragment.requireView().findViewById<EditText>(R.id.etSearch)
        val list = fragment.requireView().findViewById<LoadMoreRecyclerView>(R.id.recyclerView)
        val places = { (list.adapter as LoadMoreAdapterWrapper).adapter.itemCount }

        field.setText("arena")
        waitFor { places() == 1 }
        assertEquals(1, places())
        field.setText("")
        waitFor { places() == 0 }
        assertEquals(0, places())
        field.setText("arena")
        waitFor { places() == 1 }
        assertEquals(1, places())
    }

    private fun waitFor(done: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
