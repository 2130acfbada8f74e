/*
 * Saves a bitmap to the gallery under a random UUID name and hands the result back through the
 * caller's shared reference.
 */
package com.dorbetia.live.share

import android.graphics.Bitmap
import android.net.Uri
import com.dorbetia.live.utils.ImgUtils
import com.blankj.utilcode.util.ActivityUtils
import java.util.UUID
import kotlin.jvm.internal.Ref

private fun downloadShareImage(dialog: ShareDialog, bitmap: Bitmap, downloadPair: Ref.ObjectRef<Pair<Uri, String>?>) {
    // The dialog's activity is used when present, otherwise the top activity.
    downloadPair.element = ImgUtils.saveImageToGallery(dialog.activity
            ?: ActivityUtils.getTopActivity(), bitmap, UUID.randomUUID().toString())
}
