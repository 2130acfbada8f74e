/*
 * Declares a Retrofit service with one call that form-posts a uuid, a purpose and a file list to
 * the upload-token endpoint.
 */
package com.lorrelix.social.xjfad.model.qiniu

import com.dorbetia.live.base.bean.upload.UploadFile
import com.lorrelix.social.xjfad.api.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.live.http.FullBody

interface QiniuApi {
    @FormUrlEncoded
    @POST("/api/sys/upload_token/")
    @FullBody
    suspend fun getUploadToken(
        @Field("uuid") uuid: String,
        @Field("purpose") purpose: String,
        @Field("files") files: List<UploadFile>
    ): ApiResult<QiniuToken>
}
