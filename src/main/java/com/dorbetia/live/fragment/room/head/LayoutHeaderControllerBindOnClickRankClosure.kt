/*
 * A singleton no-argument function whose invocation does nothing and returns Unit.
 */
package com.dorbetia.live.fragment.room.head

internal object LayoutHeaderControllerBindOnClickRankClosure : () -> Unit {
    override fun invoke() {
    }
}
