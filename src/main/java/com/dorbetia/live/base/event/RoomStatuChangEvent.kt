/*
 * Holds one immutable integer status, which is not checked against any range.
 */
package com.dorbetia.live.base.event

class RoomStatuChangEvent(val status: Int)
