/*
 * Uploads the selected image URIs in a coroutine and returns UploadImageHelper's list of strings.
 */
package com.dorbetia.weibo.activity

import android.net.Uri
import com.dorbetia.weibo.helper.UploadImageHelper
import kotlinx.coroutines.CoroutineScope

internal class SendWeiboActivitySendWeiboImplJobClosure1x1(
    private val activity: SendWeiboActivity,
    private val imageUris: List<Uri>,
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> {
        return try {
            UploadImageHelper.getUploadImages(activity, imageUris)
        }catch (e: Exception){
            emptyList()
        }
    }
}
