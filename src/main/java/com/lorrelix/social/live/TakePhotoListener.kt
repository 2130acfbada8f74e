/*
 * Takes a camera photo Uri, turns it into a file and moves it into the photo directory for this
 * uid. It then reads only the image size on an IO coroutine and passes file, width and height to
 * the callback on the main thread; if the file cannot be obtained or moved, the callback is never
 * called.
 */
package com.lorrelix.social.live

import android.graphics.BitmapFactory
import android.net.Uri
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ext.ensureToFile
import com.lorrelix.social.xjfad.im.IM
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TakePhotoListener(
    private val uid: String,
    private val callback: (file: File, width: Int, height: Int) -> Unit
) : TakePictureFromCameraUseCase.Listener {
    override fun onSelected(uri: Uri, mimeType: String, extension: String) {
        val file = uri.ensureToFile()
        if (file == null) {
            return
        }
        val dstFile = File(IM.get().createPhotoDir(uid).absolutePath, file.name)
        // renameTo is a move and can fail, for example across filesystems; the photo then stays at
        // its source path.
        if (!file.renameTo(dstFile)) {
            L.e("def") {
                "take picture rename file failed src=${file.absolutePath} dest=${dstFile.absolutePath}"
            }
            return
        }
        AppScope.launchIO {
            try {
                // Only read the image bounds, without decoding the pixels
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(dstFile.absolutePath, options)
                withContext(Dispatchers.Main) {
                    // If the image header could not be read, outWidth and outHeight stay at -1.
                    callback.invoke(dstFile, options.outWidth, options.outHeight)
                }
            } catch (e: Exception) {
                L.e("def") { "take picture compress error=${e.message}" }
            }
        }
    }

    /**
     * Cancelling does nothing, so the callback is not invoked.
     */
    override fun onCancel() {
    }
}
