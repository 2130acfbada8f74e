/*
 * Holds one process-wide mutable flag that any caller can set or read.
 */
package com.dorbetia.live.widget.room

object RoomPlayerViewControl {
    /** 是否禁止绘制 */
    var disableDraw: Boolean = false
}
