/*
 * Pairs two nullable lists of TaskIconItem, one for tasks and one for widgets.
 */
package com.dorbetia.live.bean

data class StreamerTask(var tasks: List<TaskIconItem>?, var widgets: List<TaskIconItem>?)
