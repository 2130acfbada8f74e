package com.dorbetia.weibo.viewmodel

import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.weibo.helper.UploadImageHelper
import com.dorbetia.weibo.stat.WeiboReportSource
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J20 against the server stand-in: a post with a gallery photo (uploaded through the storage SDK to the stand-in) heads
 * the feed; a like and a comment reach it.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedPostLikeCommentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun aNewPostHeadsTheFeedAndTakesALikeAndAComment() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val model = WeiboViewModel()
        val app = RuntimeEnvironment.getApplication()
        val photos = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val photo = app.contentResolver.query(photos, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { it.moveToFirst(); ContentUris.withAppendedId(photos, it.getLong(0)) }
        var images: List<String>? = null
        thread { images = runBlocking { UploadImageHelper.getUploadImages(app, listOf(photo)) } }
        waitFor { images != null }

        model.sendWeibo(images!!, "Hello feed", null)
        waitFor { model.sendWeiboLiveData.value != null }
        val id = model.sendWeiboLiveData.value!!.weiboInfo!!.weiboId
        model.likeWeibo(id, false, "1002", WeiboReportSource.WEIBO_HOME)
        waitFor { model.likeWeiboLiveData.value != null }
        model.comment(id, "First!", weiboAuthorAccountId = "1002", source = WeiboReportSource.WEIBO_HOME)
        waitFor { model.commentLiveData.value != null }

        model.getHotTimeline("", 20)
        waitFor { model.hotTimelineLiveData.value != null }
        val top = model.hotTimelineLiveData.value!!.items.first()
        assertEquals("Hello feed", top.content)
        assertEquals(images, top.images)
        assertArrayEquals(app.contentResolver.openInputStream(photo)!!.use { it.readBytes() }, URL(images!!.single()).readBytes())
        assertEquals(1, top.likeCount)
        assertTrue(top.isLiked)
        assertEquals(1, top.commentCount)
        model.getWeiboComment(id, 0, 20)
        waitFor { model.commentListLiveData.value != null }
        assertEquals(listOf("First!"), model.commentListLiveData.value!!.items.map { it.comment?.content })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
