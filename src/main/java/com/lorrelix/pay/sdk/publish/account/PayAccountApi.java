/*
 * Declares the account service's Retrofit endpoints, each returning an unexecuted Call. Thirteen
 * of the fourteen methods post a URL-encoded form with the same four fields, a, s, t and d, which
 * AccountClient fills with its app id, the sign, the api type and the signed JSON. Those thirteen
 * differ only in path and response body type. uploadIcon instead posts multipart parts and returns
 * a ServerResponse with no type argument.
 */
package com.lorrelix.pay.sdk.publish.account;

import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Package-private, so only classes in this package, such as AccountClient, can use it. Paths begin
 * with "/", so Retrofit resolves them from the host root of the base URL.
 */
interface PayAccountApi {

    /**
     * The int t field is sent as its decimal text, for example 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("/api/account/retrieve_password/")
    Call<ServerResponse<NoneRspMsg>> retrievePassword(@Field("a") String appId,
                                                      @Field("s") String sign,
                                                      @Field("t") int type,
                                                      @Field("d") String data);

    /**
     * A List of MultipartBody.Part is added part by part as given, so part names and filenames
     * come from AccountClient.uploadIcon.
     */
    @Multipart
    @POST("/api/account/upload_icon/")
    Call<ServerResponse> uploadIcon(@Part List<MultipartBody.Part> parts);

    /**
     * Old and new passwords travel only inside the d field, not as separate form fields.
     */
    @FormUrlEncoded
    @POST("/api/account/modify_password/")
    Call<ServerResponse<NoneRspMsg>> modifyPassword(@Field("a") String appId,
                                                      @Field("s") String sign,
                                                      @Field("t") int type,
                                                      @Field("d") String data);
    @FormUrlEncoded
    @POST("/api/account/get_account_info/")
    Call<ServerResponse<UserCommRsp>> getAccountInfo(@Field("a") String appId,
                                                     @Field("s") String sign,
                                                     @Field("t") int type,
                                                     @Field("d") String data);
    /**
     * The response body type is UserCommRsp here, while endpoints that send back no data use
     * NoneRspMsg.
     */
    @FormUrlEncoded
    @POST("/api/account/account_login/")
    Call<ServerResponse<UserCommRsp>> accountLogin(@Field("a") String appId,
                                                   @Field("s") String sign,
                                                   @Field("t") int type,
                                                   @Field("d") String data);
    @FormUrlEncoded
    @POST("/api/account/mobile_login/")
    Call<ServerResponse<UserCommRsp>> mobileLogin(@Field("a") String appId,
                                                   @Field("s") String sign,
                @Field("t") int type,
                @Field("d") String data);

    /**
     * Field names are single letters, so every form endpoint must keep exactly these four names to
     * match what AccountClient sends.
     */
    @FormUrlEncoded
    @POST("/api/account/update_new_mobile/")
    Call<ServerResponse<NoneRspMsg>> updateNewMobile(@Field("a") String appId,
                                                  @Field("s") String sign,
                                                  @Field("t") int type,
                                                  @Field("d") String data);
    /**
     * Takes the same four fields as the others; the country code travels inside d.
     */
    @FormUrlEncoded
    @POST("/api/account/send_verification_code/")
    Call<ServerResponse<NoneRspMsg>> sendVerificationCode(@Field("a") String appId,
                                                     @Field("s") String sign,
                                                     @Field("t") int type,
                                                     @Field("d") String data);
    @FormUrlEncoded
    @POST("/api/account/update_account_info/")
    Call<ServerResponse<NoneRspMsg>> updateAccountInfo(@Field("a") String appId,
                                                     @Field("s") String sign,
                                                     @Field("t") int type,
                                                     @Field("d") String data);
    @FormUrlEncoded
    @POST("/api/account/register_account/")
    Call<ServerResponse<UserCommRsp>> registerAccount(@Field("a") String appId,
                                                      @Field("s") String sign,
                                                      @Field("t") int type,
                                                      @Field("d") String data);
    /**
     * The same four fields are sent even though the request carries no caller-supplied values.
     */
    @FormUrlEncoded
    @POST("/api/account/fast_login/")
    Call<ServerResponse<UserCommRsp>> fastLogin(@Field("a") String appId,
                                                @Field("s") String sign,
                                                @Field("t") int type,
                                                @Field("d") String data);

    /**
     * Returns NoneRspMsg, so a caller reads only the ServerResponse wrapper to learn the outcome.
     */
    @FormUrlEncoded
    @POST("/api/account/check_token/")
    Call<ServerResponse<NoneRspMsg>> checkToken(@Field("a") String appId,
                                                @Field("s") String sign,
                                                @Field("t") int type,
                                                @Field("d") String data);

    @FormUrlEncoded
    @POST("/api/account/bind_mobile/")
    Call<ServerResponse<NoneRspMsg>> bindMobile(@Field("a") String appId,
                                               @Field("s") String sign,
                                               @Field("t") int type,
                                               @Field("d") String data);

    /**
     * Here a holds the calling client's app id, while the target app id, ts and caller-supplied
     * sign travel inside d.
     */
    @FormUrlEncoded
    @POST("/api/account/token_login/")
    Call<ServerResponse<UserCommRsp>> tokenLogin(@Field("a") String appId,
                                                @Field("s") String sign,
                                                @Field("t") int type,
                                                @Field("d") String data);
}
