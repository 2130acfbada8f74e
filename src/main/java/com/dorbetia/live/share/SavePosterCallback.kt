/*
 * Saves a rendered poster bitmap to the gallery, stores the result on the dialog as downloadPair,
 * and confirms with a toast.
 */
package com.dorbetia.live.share

import android.graphics.Bitmap

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.utils.ImgUtils
import com.blankj.utilcode.util.ActivityUtils

class SavePosterCallback(private val dialog: ImageShareDialog) : Function1<Bitmap, Unit> {
    /**
     * The file name is the image URL's hash code, so the same URL always gives the same name; the
     * top activity is used when the dialog has none.
     */
    override fun invoke(bitmap: Bitmap) {
        //保存图片到本地
        dialog.downloadPair = ImgUtils.saveImageToGallery(
            dialog.activity ?: ActivityUtils.getTopActivity(),
            bitmap,
            dialog.imageUrl.hashCode().toString()
        )
        toast(dialog.getString(R.string.save_poster_success))
    }
}
