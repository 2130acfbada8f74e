/*
 * Sends the stored images and text with whatever point of interest is selected when run.
 */
package com.dorbetia.weibo.ui.sendWeibo

class SendWeiboRunner(
    private val activity: SendWeiboActivity,
    private val images: List<String>,
    private val content: String,
) {
    fun run() {
        activity.onSendWeibo(images, content, activity.selectedPoi)
    }
}
