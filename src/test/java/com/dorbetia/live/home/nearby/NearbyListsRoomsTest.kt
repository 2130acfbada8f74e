package com.dorbetia.live.home.nearby

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorbetia.resource.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.home.LiveHomeActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J29: with location allowed, the home's Nearby tab asks the server for the rooms near the device and lists them. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class NearbyListsRoomsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theNearbyTabListsLiveRooms() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(LiveHomeActivity::class.java).setup().get()
        val tab = home.getString(R.string.live_home_category_nearby)
        waitFor { tab in texts(home.window.decorView) }
        clickText(home.window.decorView, tab)
        waitFor { nearby(home.supportFragmentManager)?.view?.let { "u1's evening stage" in texts(it) } == true }
        assertTrue(texts(nearby(home.supportFragmentManager)!!.requireView()).containsAll(listOf("u1's evening stage", "Film night with u4")))
    }

    private fun nearby(fm: FragmentManager): Fragment? =
        fm.fragments.firstOrNull { it is LiveNearbyFragment } ?: fm.fragments.firstNotNullOfOrNull { nearby(it.childFragmentManager) }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun clickText(v: View, text: String): Boolean =
        if (v is TextView && v.text.toString() == text) v.performClick()
        else v is ViewGroup && (0 until v.childCount).any { clickText(v.getChildAt(it), text) }

    /** Lets the server answer and the main looper's clock move along (the pager scrolls to the tab). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
