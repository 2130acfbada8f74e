/*
 * Completes a suspended image load for the music share dialog. The bitmap is cached on the dialog
 * as the original or thumbnail image, then the waiting coroutine resumes with it or fails.
 */
package com.dorbetia.music.share

import android.graphics.Bitmap
import com.dorbetia.live.base.wechat.ImageCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class MusicShareDialogLoadImageCallback(
    private val origin: Boolean,
    private val dialog: MusicShareDialog,
    private val continuation: Continuation<Bitmap>,
    private val url: Ref.ObjectRef<String>
) : ImageCallback {
    override fun invoke(bitmap: Bitmap?) {
        if (origin) {
            dialog.cacheMusicOrigin = bitmap
        } else {
            dialog.cacheMusicThumb = bitmap
        }
        // The cache is written even for a null bitmap, which clears any earlier image. The url is
        // read from the shared reference at callback time, so the error names its latest value.
        if (bitmap == null) {
            continuation.resumeWithException(NullPointerException("Bitmap is null for url: ${url.element}"))
        } else {
            continuation.resume(bitmap)
        }
    }
}
