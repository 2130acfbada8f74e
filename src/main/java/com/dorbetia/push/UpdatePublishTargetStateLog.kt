/*
 * Formats a publish target state update log line with the error code and stream ID.
 */
package com.dorbetia.push

private class UpdatePublishTargetStateLog(private val errCode: Int, private val streamID: String) : () -> Any{
    override fun invoke(): Any {
        return "onUpdatePublishTargetState: errCode=$errCode, streamID=$streamID"
    }
}
