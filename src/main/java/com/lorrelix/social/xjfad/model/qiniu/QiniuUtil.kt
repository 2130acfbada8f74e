/*
 * Uploads one local file to Qiniu storage. The path is first turned into a file, and the server
 * API is asked for upload tokens for that file, the device ID and the purpose. The first token
 * entry that has a body is then used for a blocking put. The method returns that entry on success
 * and null at every failure point.
 */
package com.lorrelix.social.xjfad.model.qiniu

import android.net.Uri
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.LiveBaseHook
import com.qiniu.android.storage.UploadManager
import com.lorrelix.social.live.Logger
import com.lorrelix.social.xjfad.api.safeRequest
import java.io.File

object QiniuUtil {
    private val uploadManager = UploadManager()
    private val sysApi by lazy { ZvodRetrofit().proxy(QiniuApi::class.java) }

    suspend fun upload(
        purpose: String,
        localPath: String
    ): UploadTokens? {
        // If the path cannot be turned into a file, the method returns null before any network
        // request is made.
        val file = Uri.fromFile(File(localPath)).ensureToFile() ?: return null
        val files = arrayListOf(UploadFile(file))
        val deviceId = LiveBaseHook.constants?.getAndroidID("") ?: ""
        val rsp = safeRequest {
            sysApi.getUploadToken(deviceId, purpose, files)
        }
        if (rsp.success) {
            // Only the first entry with a non-null body is used. An empty list, or one where every
            // body is null, leaves tokens null and ends in the null return.
            val tokens = rsp.data?.tokens?.filter { it.body != null }?.firstOrNull()
            if (tokens != null) {
                val token = tokens.body!!
                // syncPut blocks the calling thread until the upload finishes and returns a
                // response info whose isOK decides the result.
                val info = uploadManager.syncPut(
                    localPath,
                    token.key,
                    token.token,
                    null
                )
                Logger.d("info:" + info.isOK + ", " + info + ", " + token + ", " + localPath)
                return if (!info.isOK) {
                    null
                } else tokens
            }
        }
        return null
    }
}
