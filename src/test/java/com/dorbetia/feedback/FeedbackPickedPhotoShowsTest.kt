package com.dorbetia.feedback

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.DevicePhotos
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.setting.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J39: the feedback page's add tile opens the picker, and a photo picked from the album (a content uri) shows in the
 * list as the first cell, before the add tile.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedbackPickedPhotoShowsTest {
    @Test
    fun aPhotoPickedFromTheAlbumShowsInTheList() {
        val app = RuntimeEnvironment.getApplication()
        DevicePhotos.seed(app)
        shadowOf(app).grantPermissions(
            *app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        )
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.upload_photo_list)
        shadowOf(Looper.getMainLooper()).idle()

        list.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pick_img).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val id = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        shadowOf(activity).receiveResult(
            picker.intent, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
        )

        waitFor { list.childCount == 2 && list.getChildAt(0).findViewById<ImageView>(R.id.photo)?.drawable != null }
        assertEquals(2, list.childCount)
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.photo).drawable)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
