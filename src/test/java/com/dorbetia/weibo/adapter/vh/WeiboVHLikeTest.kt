package com.dorbetia.weibo.adapter.vh

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.IncludeItemWeiboBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A feed row's like: once the like animation is over the row shows the Liked picture, and the next tap unlikes.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WeiboVHLikeTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aLikeShowsLikedEvenWithoutItsAnimationAndTheNextTapUnlikes() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        )
        val binding = IncludeItemWeiboBinding.inflate(LayoutInflater.from(context))
        val vh = WeiboVH(binding.root, binding)
        vh.callback = object : WeiboVH.Callback {
            // the server's answer: the state before the tap
            override fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit) = callback(info.isLiked)
            override fun onClickComment(info: WeiboInfo) {}
            override fun onClickFollow(info: WeiboInfo) {}
            override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {}
            override fun onClickImg(info: WeiboInfo) {}
        }
        val info = WeiboInfo()
        vh.bind(0, info)
        assertEquals(R.drawable.ic_weibo_like, shadowOf(binding.ivLike.drawable).createdFromResId)

        binding.ivLike.performClick()
        // the parser answers on the main thread from its worker
        for (i in 0 until 100) {
            if (!binding.svgaLike.isVisible) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(binding.svgaLike.isVisible)
        assertTrue(binding.ivLike.isVisible)
        assertEquals(R.drawable.ic_weibo_liked, shadowOf(binding.ivLike.drawable).createdFromResId)
        assertEquals("1", binding.tvLikeCount.text.toString())

        Thread.sleep(600) // past the tap's 500 ms anti-shake
        binding.ivLike.performClick()
        assertFalse(info.isLiked)
        assertEquals(R.drawable.ic_weibo_like, shadowOf(binding.ivLike.drawable).createdFromResId)
        assertEquals("0", binding.tvLikeCount.text.toString())
    }
}
