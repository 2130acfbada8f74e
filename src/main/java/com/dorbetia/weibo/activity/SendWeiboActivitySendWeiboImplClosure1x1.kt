/*
 * Runs in a coroutine and hands the captured images, content and coordinates to the activity's
 * send step, adding the activity's location as read when invoked.
 */
package com.dorbetia.weibo.activity

import kotlinx.coroutines.CoroutineScope

internal class SendWeiboActivitySendWeiboImplClosure1x1(
    private val activity: SendWeiboActivity,
    private val images: List<String>,
    private val content: String,
    private val longitude: String,
    private val latitude: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onSendWeibo(images, content, activity.location, longitude, latitude)
    }
}
