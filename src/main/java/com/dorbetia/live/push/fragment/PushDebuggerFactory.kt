/*
 * Factory that creates a LivePushFragmentDebugger for the given fragment on each call.
 */
package com.dorbetia.live.push.fragment

/**
 * 调试
 */
private class PushDebuggerFactory(private val fragment: LivePushFragment) : () -> LivePushFragmentDebugger {
    override fun invoke(): LivePushFragmentDebugger {
        return LivePushFragmentDebugger(fragment)
    }
}
