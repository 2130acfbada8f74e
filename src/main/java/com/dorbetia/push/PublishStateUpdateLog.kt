/*
 * Formats a publish state update log line from the state code alone.
 */
package com.dorbetia.push

private class PublishStateUpdateLog(private val stateCode: Int) : () -> Any{
    override fun invoke(): Any {
        return "onPublishStateUpdate: stateCode=$stateCode"
    }
}
