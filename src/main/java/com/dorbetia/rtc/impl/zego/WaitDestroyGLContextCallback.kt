/*
 * Runnable that clears ZegoRtcImpl.videoFilterByProcess.onStopCallback and then resumes the
 * suspended coroutine with Unit once GL context teardown completes.
 */
package com.dorbetia.rtc.impl.zego

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * 等待GL上下文销毁完成的回调：清除ZegoRtcImpl.videoFilterByProcess的onStopCallback，并恢复挂起的协程
 */
class WaitDestroyGLContextCallback(
    private val cont: Continuation<Unit>
) : Runnable {
    override fun run() {
        ZegoRtcImpl.videoFilterByProcess.onStopCallback = null
        cont.resumeWith(Result.success(Unit))
    }
}
