/*
 * Image-load callback that stores the loaded bitmap in one of the dialog's two caches and then
 * resumes the suspended caller with that bitmap or an error.
 */
package com.dorbetia.music.share

import android.graphics.Bitmap
import com.dorbetia.live.base.wechat.ImageCallback
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 图片加载回调：缓存位图并恢复等待中的加载
 */
class MusicShareDialogLoadImageBitmapClosure2x1(
    private val origin: Boolean,
    private val dialog: MusicShareDialog,
    private val continuation: Continuation<Bitmap>,
    private val url: AtomicReference<String?>
) : ImageCallback {
    override fun invoke(bitmap: Bitmap?) {
        // origin picks the cache: true fills cacheMusicOrigin, false fills cacheMusicThumb.
        if (origin) {
            dialog.cacheMusicOrigin = bitmap
        } else {
            dialog.cacheMusicThumb = bitmap
        }
        // A null result still overwrites the chosen cache with null before the caller resumes with
        // an exception naming the url held at that moment.
        if (bitmap == null) {
            continuation.resumeWithException(NullPointerException("Bitmap is null for url: ${url.get()}"))
            return
        }
        continuation.resume(bitmap)
    }
}
