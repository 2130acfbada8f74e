/*
 * Loads server-side catalogs as lists: every PK face bundle, and the beauty items for the app
 * version passed as the app_ver query.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.bean.pkbundle.PkBundleEntity
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

/**
 * Both calls unwrap lists, from the keys "faces" and "list" respectively.
 */
interface PkBundleApi {

    /**
     * 获取服务器所有礼物贴纸
     */
    @GET("/api/live_call/get_face_list/")
    @ListData("faces")
    fun queryAllBundles(): Observable<List<PkBundleEntity>>

    /**
     * 获取服务器所有美颜数据，包括:素颜、美颜、美型、特效、美妆
     */
    @GET("/api/live_room/get_beauty_list/")
    @ListData("list")
    fun getBeautyList(
        @Query("app_ver") appVer: Int,
    ): Observable<List<FaceBeautyItem>>
}
