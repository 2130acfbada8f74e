package com.dorbetia.album

import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import com.dorbetia.album.activity.AlbumActivity
import com.dorbetia.album.bean.Album
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.config.GlobalConfig
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.manager.SelectImageManager
import com.dorbetia.weibo.helper.ImageSelectorHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageSelectorSelectionLimitTest {
    private fun image(id: Long) = ImageInfo(id, Uri.parse("content://media/external/images/media/$id"))

    @Test
    fun theAlbumOpensWithTheRequestLimitAndReturnsTheSelectionInOrder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ImageSelector.initConfig(GlobalConfig.Builder().apply { imageEngine = ImageSelectorHelper.glideImageEngine }.create())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var returned: List<ImageInfo>? = null
        ImageSelector.create(activity)
            .requestConfig(RequestConfig.Builder().apply { maxNum = 2 }.create())
            .forResult(object : OnResultCallback {
                override fun onResult(result: List<ImageInfo>) { returned = result }
                override fun onCancel() {}
            })
        assertEquals(AlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        assertTrue(SelectImageManager.select(image(1)))
        assertTrue(SelectImageManager.select(image(2)))
        // The third pick goes over maxNum = 2 and is refused.
        assertFalse(SelectImageManager.select(image(3)))
        assertTrue(SelectImageManager.unselect(image(1)))
        assertTrue(SelectImageManager.select(image(3)))
        assertEquals(1, SelectImageManager.indexOf(image(3)))

        AlbumManager.onFinish(false)
        assertEquals(listOf(image(2), image(3)), returned)
        assertTrue(SelectImageManager.getResult().isEmpty())
    }

    @Test
    fun theAllAlbumShowsNoCameraTileWhenTheRequestTurnsItOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ImageSelector.initConfig(GlobalConfig.Builder().apply { imageEngine = ImageSelectorHelper.glideImageEngine }.create())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageSelector.create(activity)
            .requestConfig(RequestConfig.Builder().apply { isAddCamera = false }.create())
            .forResult(object : OnResultCallback {
                override fun onResult(result: List<ImageInfo>) {}
                override fun onCancel() {}
            })
        val all = Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "all", 0)
        // The grid of the all album is this list; the camera tile is the entry with id -1.
        assertTrue(AlbumManager.loadAlbumMedia(activity, all).none { it.id == -1L })
        AlbumManager.onFinish(true)
    }
}
