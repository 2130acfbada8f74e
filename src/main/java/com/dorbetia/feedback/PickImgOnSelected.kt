/*
 * Shows the loading view, turns a picked Uri into a File on the IO dispatcher, adds that file to
 * the feedback adapter, and then hides the loading view again.
 */
package com.dorbetia.feedback

import android.net.Uri
import android.view.View
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.setting.R
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun FeedBackActivity.loadPickedImage(mimeType: String, extension: String, uri: Uri) {
    val loading: View = findViewById(R.id.loading)
    loading.visibility = View.VISIBLE
    var file: File? = null
    withContext(Dispatchers.IO) {
        file = uri.ensureToFile()
    }
    val image = file
    // The activity may have closed during the IO step, so the file is added only while it is still
    // alive and the conversion gave a file.
    if (ActivityUtils.isActivityAlive(this) && image != null) {
        adapter?.addPhotoOrVideo(image.path, mimeType, extension)
    }
    loading.visibility = View.GONE
}
