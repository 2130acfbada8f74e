/*
 * Posts form data straight to a given host, bypassing the base URL, and returns the raw response
 * body as a string.
 */
package com.dorbetia.live.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.live.http.FullBody

interface NodeJsApi {

    /**
     * Retrofit fills path placeholders by name, so argument order does not matter. With encoded =
     * true, values go in unescaped, which lets path carry slashes. Null room_id, serverHost or
     * is_streamer fields are left out.
     */
    @FormUrlEncoded
    @POST("http://{host}/websocket/{path}/{msgId}/")
    @FullBody
    suspend fun ws(
        @Path(value = "host", encoded = true) host: String,
        @Path(value = "msgId", encoded = true) msgId: Int,
        @Path(value = "path", encoded = true) path: String,
        @Field("data") data: String,
        @Field("room_id") roomId: Int?,
        @Field("serverHost") serverHost: String?,
        @Field("is_streamer") isStreamer: Boolean?,
    ): String

    @FormUrlEncoded
    @POST("http://{host}/__d__/{path}")
    @FullBody
    suspend fun normal(
        @Path(value = "host", encoded = true) host: String,
        @Path(value = "path", encoded = true) path: String,
        @Field("data") data: String,
    ): String
}
