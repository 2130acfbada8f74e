package com.lorrelix.social.weibo

import com.dorbetia.comm.ZpServerResult
import com.lorrelix.social.live.EasemobCardRsp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.live.http.FullBody

/**
 * Form-encoded POST. Retrofit sends the usernames field once for each list element.
 */
interface  WeiboApi {
    @FullBody
    @POST("/api/im/easemob_card/")
    @FormUrlEncoded
    suspend fun easemobCard(
        @Field(value = "usernames") uids: List<String>,
        @Field(value = "user_type") userType: Int,
    ): ZpServerResult<EasemobCardRsp>
}
