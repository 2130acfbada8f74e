/*
 * Formats a play state update log line with the state code and stream ID.
 */
package com.dorbetia.push

private class PlayStateUpdateLog(private val stateCode: Int, private val streamID: String) : () -> Any{
    override fun invoke(): Any {
        return "onPlayStateUpdate: stateCode=$stateCode, streamID=$streamID"
    }
}
