package com.dorbetia.live.home.feeds

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.web.WebWrap
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web feeds card releases its pages when the card scrolls off the home list. When it comes back, the pages are
 * rebuilt (as FeedsCardVH.onResume does) and the web page shows again in a live web view.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedsWebCardBackOnScreenTest {
    @Test
    fun aWebCardShowsItsPageAgainAfterScrollingBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity)
        activity.setContentView(pager)
        val adapter = LiveFeedsCardAdapter(null)
        pager.adapter = adapter
        adapter.setItemList(listOf(FeedAdContent().apply { type = FeedAdContent.TYPE.H5; url = "https://example.com/card" }))
        shadowOf(Looper.getMainLooper()).idle()

        adapter.onDestroy()
        adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()

        val page = pager.getChildAt(0) as FrameLayout
        assertNotNull((page.tag as WebWrap).contentView)
    }
}
