/*
 * Declares RxJava-based Retrofit endpoints for knowledge content: an FAQ list, knowledge entries
 * looked up by id or by scene, and the question list of a scene. Default scene values are
 * evaluated at each call from DevConstants.FLAVOR, so Sahna builds send a different scene string
 * from other builds.
 */
package com.dorbetia.live.home.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.home.bean.KnowledgeItem
import com.dorbetia.live.home.bean.KnowledgeListId
import com.dorbetia.live.home.bean.KnowledgeSceneList

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.live.http.ListData

interface NormalQuestionListApi {
    /*
     * 查询faq
     */
    @GET("/api/knowledge/query_faq/")
    @ListData("items")
    fun queryFaq(
        @Query("scene") scene: String = if (DevConstants.FLAVOR == Flavor.Sahna) "sahna帮助与反馈" else "live帮助与反馈"
    ): Observable<List<KnowledgeItem>>

    /*
     * 查询QA问题内容
     */
    @GET("/api/knowledge/query/")
    fun queryQAListById(@Query("id") listId: Int): Observable<KnowledgeListId>

    /**
     * Uses the same path as queryQAListById but sends a scene instead of an id; its default scene
     * is picked from the flavor the same way as in queryFaq.
     */
    @GET("/api/knowledge/query/")
    fun queryAllList(
        @Query("scene") scene: String = if (DevConstants.FLAVOR == Flavor.Sahna) "sahna帮助与反馈" else "live帮助与反馈"
    ): Observable<KnowledgeListId>

    /*
     * 查询question_list
     */
    @GET("/api/knowledge/query_scene/")
    fun queryQuestionList(
        @Query("scene") scene: String
    ): Observable<KnowledgeSceneList>
}
