/*
 * Wraps a fixed string as a lambda that returns the same text each time.
 */
package com.dorbetia.live.fragment.search

class RoomLogMessage(private val text: String) : () -> Any? {
    override fun invoke() = text
}
