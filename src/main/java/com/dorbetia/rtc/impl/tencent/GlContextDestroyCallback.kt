/*
 * Resumes a suspended coroutine when the GL context is destroyed, first clearing itself from the
 * listener so the listener will not call it again.
 */
package com.dorbetia.rtc.impl.tencent

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GlContextDestroyCallback(
    private val processListener: TrtcVideoProcessListener,
    private val cont: CancellableContinuation<Unit>
) : () -> Unit {
    override fun invoke() {
        processListener.onGLContextDestroyCallback = null
        cont.resume(Unit)
    }
}
