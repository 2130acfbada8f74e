/*
 * Declares the Retrofit suspend endpoints for cars: 3D model configs, the cars shown in a room,
 * all cars, owned cars, switching the car in use, and posting a comment. List calls carry
 * @ListData with a field name, and the rest return one response object.
 */
package com.dorbetia.million.api

import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.million.bean.CarConfig
import com.dorbetia.million.bean.ChangeCarRsp
import com.dorbetia.million.bean.NoneRspMsg
import com.dorbetia.million.bean.OwnerCarMsg
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.ListData

/**
 * Every method is suspend, so it must be called from a coroutine, and request failures come back
 * as thrown exceptions.
 */
interface MillionCarApi {
    /**
     * 获取豪车3d模型配置
     */
    @GET("/api/noble/get3dmodel_config/")
    @ListData("car_config")
    suspend fun get3dModelConfig(): List<CarConfig>

    /**
     * This is a form-encoded POST, and mentions falls back to an empty string when the caller
     * leaves it out.
     */
    @FormUrlEncoded
    @POST("/api/comment_lottery/comment/")
    suspend fun sendComment(
        @Field("room_id") roomId: Int,
        @Field("comment") comment: String,
        @Field("mentions") mentions: String = ""
    ): NoneRspMsg

    /**
     * 获取直播间实际展示的座驾
     */
    @GET("/api/noble/live_car_list/")
    @ListData("car_list")
    suspend fun getLiveCarList(
        @Query("room_id") roomId: Int,
    ): List<CarShowItem>

    /**
     * 获取所有座驾列表
     */
    @GET("/api/noble/all_car_list/")
    @ListData("car_list")
    suspend fun getAllCarList(): List<CarShowItem>

    /**
     * 获取拥有的座驾列表
     */
    @GET("/api/noble/own_car_list/")
    suspend fun getOwnerCarList(@Query("account_id") accountId: String? = null): OwnerCarMsg

    /**
     * 修改当前使用的座驾
     */
    @GET("/api/noble/change_car/")
    suspend fun changeCar(
        @Query("car_id") carId: Int
    ): ChangeCarRsp
}
