/*
 * Declares the upload-token endpoint, a form POST that sends a uuid, a purpose and the files to
 * upload and is answered with a list of UploadTokens.
 */
package com.dorbetia.weibo.api

import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.live.http.Data

/**
 * 系统工具接口
 */
interface SysApi {
    @POST("/api/sys/upload_token/")
    @Data(value = "tokens")
    @FormUrlEncoded
    suspend fun getUploadToken(@Field("uuid") uuid: String, @Field("purpose") purpose: String, @Field("files") files: List<UploadFile>): List<UploadTokens>
}
