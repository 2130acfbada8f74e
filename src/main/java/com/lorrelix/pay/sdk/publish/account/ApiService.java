/*
 * Declares the Retrofit endpoints that BaseApi calls on the payment server. Most calls share one
 * form-encoded envelope: field a carries the app id, s the signature, t the timestamp and d the
 * JSON request body, all produced by BaseApi.buildSignedParams. Each method returns an unexecuted
 * Call, so nothing goes over the network until the caller enqueues or executes it.
 */
package com.lorrelix.pay.sdk.publish.account;

import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.BigTimeRsp;
import com.lorrelix.pay.sdk.publish.api.model.GetUnixTimeRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ListBean;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderWaitRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.PayWayInfoRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.SysTracelogRspMsg;
import com.lorrelix.pay.sdk.publish.jsuser.ItemList;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Package-private, so only classes in this package, such as BaseApi, can build clients for it
 * through ServiceFactory.
 */
interface ApiService {


    /**
     * Plain GET with no envelope or signature; BaseApi.fetchServerTime caches the ts field of the
     * reply as server time.
     */
    @GET("/api/sys/ts/")
    Call<GetUnixTimeRspMsg> getTimestamp();

    /**
     * Unlike the other signed calls, v and p send the app version code and package name as extra
     * form fields outside the signed d payload.
     */
    @FormUrlEncoded
    @POST("/api/app/config/")
    Call<ServerResponse<AppConfigRspMsg>> getAppConfig(@Field("a") String appid, @Field("s") String sign,
                                                       @Field("t") int ts, @Field("v") int v,
                                                       @Field("p") String pkgName, @Field("d") String postBody);


    @FormUrlEncoded
    @POST("/api/order/create/")
    Call<ServerResponse<OrderCreateRspMsg>> createOrder(@Field("a") String appid, @Field("s") String sign,
                                                        @Field("t") int ts,
                                                        @Field("d") String postBody);

    /**
     * Same envelope as createOrder, but the reply holds a list of pay-way entries rather than a
     * single order.
     */
    @FormUrlEncoded
    @POST("/api/order/create_v2/")
    Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> createOrderV2(@Field("a") String appid, @Field("s") String sign,
                                                                   @Field("t") int ts,
                                                                   @Field("d") String postBody);

    @FormUrlEncoded
    @POST("/api/order/wait/")
    Call<ServerResponse<OrderWaitRspMsg>> waitOrder(@Field("a") String appid, @Field("s") String sign,
                                                    @Field("t") int ts,
                                                    @Field("d") String postBody);

    @FormUrlEncoded
    @POST("/api/sys/tracelog/")
    Call<ServerResponse<SysTracelogRspMsg>> reportTraceLog(@Field("a") String appid, @Field("s") String sign,
                                                           @Field("t") int ts,
                                                           @Field("d") String postBody);

    @FormUrlEncoded
    @POST("/api/auth/add_crash/")
    Call<ServerResponse<NoneRspMsg>> addCrash(@Field("a") String appid, @Field("s") String sign,
                                              @Field("t") int ts,
                                              @Field("d") String postBody);

    @FormUrlEncoded
    @POST("/api/nav/get_nav_list/")
    Call<ServerResponse<ItemList>> getNavList(@Field("a") String appid, @Field("s") String sign,
                                              @Field("t") int ts,
                                              @Field("d") String postBody);

    @FormUrlEncoded
    @POST
    Call<ServerResponse<NoneRspMsg>> postFormMap(@Url String url, @FieldMap Map<String, Object> data);

    /**
     * Also takes a full URL; the only field sent is a, which here holds an int rather than the app
     * id.
     */
    @FormUrlEncoded
    @POST()
    Call<ServerResponse<BigTimeRsp>> getBigTime(@Url String url, @Field("a") int ts);

}
