package com.dorbetia.million

import android.view.ViewGroup
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.million.databinding.ActivityLantarexCarShowBinding
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The car show with no cars (its list request failed): a tap on the action button changes nothing.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LantarexCarShowActivityTest {
    @Test
    fun theActionOfAnEmptyCarShowDoesNothing() {
        val activity = Robolectric.buildActivity(LantarexCarShowActivity::class.java).setup().get()
        val page = ActivityLantarexCarShowBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        page.llAction.performClick()
        assertFalse(activity.isFinishing)
    }
}
