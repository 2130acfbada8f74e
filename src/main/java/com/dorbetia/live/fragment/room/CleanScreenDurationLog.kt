/*
 * Builds a debug log line with the clean-screen animation's video duration and its start and end
 * values.
 */
package com.dorbetia.live.fragment.room

internal class CleanScreenDurationLog(
    private val mp4Duration: Long,
    private val start: Int,
    private val end: Int,
) : () -> Any? {
    override fun invoke(): Any =
        "startCleanScreenAnim: mp4Duration=${mp4Duration}, start=$start, end=$end"
}
