/*
 * Decodes the image at the given path, if the file exists, and hands it to TRTC as the picture
 * shown while video is muted; a null or missing path passes null.
 */
package com.dorbetia.rtc.impl.tencent

import android.graphics.BitmapFactory
import java.io.File

internal fun TrtcRtcEngine.applyDummyCaptureImagePath(filePath: String?) {
    val mainBitmap = filePath?.let {
        if (File(it).exists()) {
            BitmapFactory.decodeFile(it)
        } else {
            null
        }
    }
    getTrtcCloud().setVideoMuteImage(mainBitmap, 5)
}
