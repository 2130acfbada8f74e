/*
 * Lazily formats the key set of the started task map. The outer brackets wrap the set's own, so
 * two keys print as "[[a, b]]".
 */
package com.dorbetia.live.base.widget.animview.svga

import com.liulishuo.okdownload.DownloadTask

private class StartedTaskMapMessage(
    private val startedTaskMap: Map<String, DownloadTask>
) : () -> Any {
    override fun invoke() = "getStartedRemainingLength: startedTaskMap=[${startedTaskMap.keys}]"
}
