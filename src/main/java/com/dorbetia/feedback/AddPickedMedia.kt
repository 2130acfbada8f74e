/*
 * Copies a picked media Uri into a local file off the main thread, then adds it to the feedback
 * adapter while a loading view is shown.
 */
package com.dorbetia.feedback

import android.net.Uri
import android.view.View
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.setting.R
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加选中的媒体文件
 */
internal suspend fun FeedBackActivity.addPickedMedia(
    mimeType: String,
    extension: String,
    uri: Uri
) {
    val loading: View = findViewById(R.id.loading)
    loading.visibility = View.VISIBLE
    // The conversion runs on the IO dispatcher, and a null result means nothing is added.
    val file = withContext(Dispatchers.IO) { uri.ensureToFile() }
    // The activity may have closed while this was suspended, so the adapter is touched only if it
    // is still alive.
    if (ActivityUtils.isActivityAlive(this) && file != null) {
        adapter?.addPhotoOrVideo(file.path, mimeType, extension)
    }
    loading.visibility = View.GONE
}
