package com.lorrelix.social.live

import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.network.client.HttpResult
import com.lorrelix.social.xjfad.api.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The live app's IM endpoints: user cards, the check before a message is sent, remarks,
 * visibility of conversations and the server's unread counts.
 */
interface LiveApi {
    @FormUrlEncoded
    @POST("/api/im/easemob_card/")
    suspend fun easemobCard(
        @Field("usernames") uids: List<String>,
        @Field("user_type") userType: Int,
    ): ApiResult<EasemobCardRsp>

    /**
     * Whether the message (its text, or image) may be sent to the user.
     */
    @FormUrlEncoded
    @POST("/api/im/easemob_msg_check/")
    suspend fun msgCheck(
        @Field("to_username") toLiveUid: String,
        @Field("user_type") userType: Int,
        @Field("content") content: String?,
        @Field("image") image: String?,
    ): HttpResult<EasemobMsgCheckRsp>

    @FormUrlEncoded
    @POST("/api/im/set_remark/")
    suspend fun setRemark(
        @Field("username") uid: String,
        @Field("user_type") userType: Int,
        @Field("remark") remark: String,
        @Field("wop") wop: String,
        @Field("wtk") wtk: String,
    ): ApiResult<NoneRsp>

    /**
     * Which of the usernames may be shown in the conversation list of username.
     */
    @FormUrlEncoded
    @POST("/api/im/easemob_user_type_check/")
    suspend fun userTypeCheck(
        @Field("username") username: String,
        @Field("usernames") uids: List<String>,
        @Field("user_type") userType: Int,
    ): ApiResult<ImEasemobUserTypeCheckMsg>

    @GET("/api/im/get_unread/")
    suspend fun getUnread(): ApiResult<List<EasemobUnreadItem>>

    @GET("/api/im/clean_unread/")
    suspend fun cleanUnread(@Query("user_type") userType: Int): ApiResult<NoneRsp>
}
