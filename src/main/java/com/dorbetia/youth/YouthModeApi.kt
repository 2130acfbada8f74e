/*
 * Declares the Retrofit endpoints for youth mode: a GET for the room list and a POST that checks a
 * password. Each returns an Observable, and each is tagged with the response key items or result.
 */
package com.dorbetia.youth

import com.dorbetia.live.base.bean.room.Room

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

interface YouthModeApi {
    /**
     * 获取青少年模式的房间列表
     */
    @GET("/api/live_room/get_teenager_rooms/")
    @ListData("items")
    fun getTeenagerRooms(): Observable<List<Room>>

    /**
     * 验证青少年密码
     */
    @POST("/api/sys/teenager_password/")
    @Data("result")
    fun validateTeenagerPassword(
        @Query("type") type: Int,
        @Query("password") password: String,
    ): Observable<Boolean>
}
