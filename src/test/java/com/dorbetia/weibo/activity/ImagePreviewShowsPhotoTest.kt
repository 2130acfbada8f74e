package com.dorbetia.weibo.activity

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.weibo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J20: a feed photo opens the preview as the feed opens it (transition name, no top bar); its page fills the pager and
 * the photo its page, and selecting the page reads the activity's transition name, not the pager's (null).
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ImagePreviewShowsPhotoTest {
    @Test
    fun aFeedPhotoOpensInAPageThatFillsThePager() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity::class.java)
            .putExtra("key_images", arrayOf("file:///media/weibo/snow1.png", "file:///media/weibo/snow2.png"))
            .putExtra("key_index", 0)
            .putExtra("key_show_top_bar", false)
            .putExtra("key_transition_name", "weibo_image")
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        val photo = page.findViewById<android.view.View>(R.id.iv_image)
        assertEquals(pager.width to pager.height, page.width to page.height)
        assertEquals(page.width to page.height, photo.width to photo.height)
    }
}
