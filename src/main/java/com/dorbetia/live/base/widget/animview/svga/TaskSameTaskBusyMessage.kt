/*
 * Lazily produces the note that a SAME_TASK_BUSY end does not call onTaskEnd.
 */
package com.dorbetia.live.base.widget.animview.svga

private object TaskSameTaskBusyMessage : () -> Any {
    override fun invoke() = "taskEnd: SAME_TASK_BUSY, 某些原因重复执行任务，不执行onTaskEnd()"
}
