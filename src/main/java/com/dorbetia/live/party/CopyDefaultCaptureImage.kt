/*
 * Makes sure the bundled default capture image exists as a file in app storage, then stores its
 * absolute path in AbsPartyController.defaultImagePath. An existing file is reused without
 * copying. Any failure is only logged and leaves the path unset by this call.
 */
package com.dorbetia.live.party

import com.dorbetia.android.GlobalContext
import com.dorbetia.library.log.L
import java.io.File
import java.io.FileOutputStream

internal fun copyDefaultCaptureImage() {
    try {
        val file = File(GlobalContext.get().filesDir, "default_capture_image.png")
        if (file.exists()) {
            AbsPartyController.defaultImagePath = file.absolutePath
            return
        }
        val open = GlobalContext.get().assets.open("default_capture_image.png")
        open.use { input ->
            try {
                FileOutputStream(file).use {
                    input.copyTo(it)
                }
            } catch (e: Exception) {
                // Deletes a partially written file so the exists check above does not later reuse
                // it as if it were complete.
                file.delete()
                throw e
            }
        }
        AbsPartyController.defaultImagePath = file.absolutePath
    } catch (e: Exception) {
        L.e("AbsPartyManager") { "copyImage error: ${e.message}" }
    }
}
