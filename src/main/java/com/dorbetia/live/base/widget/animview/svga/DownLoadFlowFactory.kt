/*
 * Creates a new DownLoadResult shared flow on each call. The default arguments give it no replay
 * and no extra buffer.
 */
package com.dorbetia.live.base.widget.animview.svga

import kotlinx.coroutines.flow.MutableSharedFlow

private object DownLoadFlowFactory : () -> MutableSharedFlow<DownLoadResult> {
    override fun invoke() = MutableSharedFlow<DownLoadResult>()
}
