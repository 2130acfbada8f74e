/*
 * Declares the Retrofit endpoints that carry the Weibo user type to the IM server. Each method
 * posts a form-encoded body and suspends until it returns a ZpServerResult that wraps its typed
 * reply. Every call sends a user_type number next to the usernames or the message data. List
 * parameters go through @Field, which adds one field per element. The methods share no state and
 * need no call order.
 */
package com.lorrelix.social.weibo

import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.network.bean.NoneRsp
import com.lorrelix.social.live.EasemobCardRsp
import com.lorrelix.social.live.EasemobMsgCheckRsp
import com.lorrelix.social.live.ImEasemobUserTypeCheckMsg

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.live.http.FullBody

/**
 * WeiboModel builds the only instance shown, through WeiboRetrofit().proxy, and passes
 * UserType.WEIBO.type as userType on every call.
 */
interface  WeiboApi {
    /**
     * The reply's item is read by callers as a map keyed by username, so a username the server
     * does not know is simply missing from that map.
     */
    @FullBody
    @POST("/api/im/easemob_card/")
    @FormUrlEncoded
    suspend fun easemobCard(
        @Field(value = "usernames") uids: List<String>,
        @Field(value = "user_type") userType: Int,
    ): ZpServerResult<EasemobCardRsp>

    /**
     * Whether the message (its text, or image) may be sent to the user.
     */
    @FullBody
    @POST("/api/im/easemob_msg_check/")
    @FormUrlEncoded
    suspend fun msgCheck(
        @Field(value = "to_username") uid: String,
        @Field(value = "user_type") userType: Int,
        @Field(value = "content") content: String?,
        @Field(value = "image") image: String?,
    ): ZpServerResult<EasemobMsgCheckRsp>

    /**
     * Which of the usernames may be shown in the conversation list of username.
     */
    @FullBody
    @POST("/api/im/easemob_user_type_check/")
    @FormUrlEncoded
    suspend fun userTypeCheck(
        @Field(value = "username") username: String,
        @Field(value = "usernames") uids: List<String>,
        @Field(value = "user_type") userType: Int,
    ): ZpServerResult<ImEasemobUserTypeCheckMsg>

    /**
     * Sets the remark shown for the user.
     */
    @FullBody
    @POST("/api/im/set_remark/")
    @FormUrlEncoded
    suspend fun setRemark(
        @Field(value = "username") uid: String,
        @Field(value = "user_type") userType: Int,
        @Field(value = "remark") remark: String,
    ): ZpServerResult<NoneRsp>
}
