package com.dorbetia.live.home.feeds

import android.widget.FrameLayout
import android.widget.TextView
import com.dorbetia.live.R
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A feeds card whose contents are all hidden reaches the home list with no cards. Binding it shows an empty card
 * instead of crashing the list.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedsCardEmptyBindTest {
    @Test
    fun aCardWithNoContentsBindsWithoutCrashing() {
        val vh = FeedsCardVH(FrameLayout(RuntimeEnvironment.getApplication()), null, null)
        vh.onBindView(FeedsCardVH.FeedsCard(emptyList()))
        assertEquals("", vh.itemView.findViewById<TextView>(R.id.card_title)!!.text.toString())
    }
}
