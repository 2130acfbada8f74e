/*
 * Turns a debug label into calls to debugger.enterRoom(): one call, three calls a second apart, or
 * repeating bursts; any other label does nothing, and each sleep blocks the caller.
 */
package com.dorbetia.live.push.fragment

class DebugCodeRoomAction(
    private val text: CharSequence,
    private val debugger: LivePushFragmentDebugger
) : () -> Unit {
    override fun invoke() {
        when (text) {
            "1个观众" -> {
                debugger.enterRoom()
            }
            "多个观众" -> {
                repeat(3) {
                    debugger.enterRoom()
                    Thread.sleep(1000)
                }
            }
            "循环" -> {
                while (true) {
                    Thread.sleep(1000)
                    // Each burst makes 10 calls about 1 ms apart after a one-second pause, so
                    // about 10 calls a second until a sleep throws.
                    repeat(10) {
                        Thread.sleep(1)
                        debugger.enterRoom()
                    }
                }
            }
        }
    }
}
