/*
 * Saves a bitmap to the gallery and stores the returned Uri and String pair in the caller's
 * ObjectRef for later use.
 */
package com.dorbetia.live.share

import android.graphics.Bitmap
import android.net.Uri

import com.dorbetia.live.utils.ImgUtils
import com.blankj.utilcode.util.ActivityUtils

import java.util.UUID

import kotlin.Pair
import kotlin.jvm.internal.Ref

internal fun saveShareBitmap(downloadPair: Ref.ObjectRef<Pair<Uri, String>>, shareDialog: ShareDialog, bitmap:Bitmap) {
    // Falls back to the top activity when the dialog has no activity; a random UUID gives each
    // saved image a distinct name.
    downloadPair.element = ImgUtils.saveImageToGallery(shareDialog.activity ?: ActivityUtils.getTopActivity(),  bitmap, UUID.randomUUID().toString())
}
