/*
 * Lazily formats the note that a waiting entry's new priority is unchanged or lower, so nothing is
 * done.
 */
package com.dorbetia.live.base.widget.animview.svga

private class PriorityUnchangedMessage(
    private val waiting: FileInfo,
    private val priority: Int
) : () -> Any {
    override fun invoke() = "downloadOrSetPriority: " +
            "[waitingInfo.priority == ${waiting.priority}, priority=$priority], 优先级没变化or更低，不处理"
}
