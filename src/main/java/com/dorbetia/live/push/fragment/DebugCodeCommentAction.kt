/*
 * Turns a debug label into calls to debugger.comment(): one call, three calls a second apart, or
 * an endless stream; any other label does nothing, and each sleep blocks the calling thread.
 */
package com.dorbetia.live.push.fragment

class DebugCodeCommentAction(
    private val text: CharSequence,
    private val debugger: LivePushFragmentDebugger
) : () -> Unit {
    override fun invoke() {
        when (text) {
            "1个发言" -> {
                debugger.comment()
            }
            "多个发言" -> {
                repeat(3) {
                    debugger.comment()
                    Thread.sleep(1000)
                }
            }
            "循环" -> {
                // Has no exit condition, so it ends only if Thread.sleep throws, such as when the
                // thread is interrupted.
                while (true) {
                    debugger.comment()
                    Thread.sleep(400)
                }
            }
        }
    }
}
