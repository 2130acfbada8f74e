/*
 * Reads the streamer's level data through three GET calls that take no parameters: the level
 * ranking list, the current level, and the upgrade-dialog content.
 */
package com.dorbetia.live.push.api

import com.dorbetia.live.push.bean.level.LevelUpgradeDialogResult
import com.dorbetia.live.push.bean.level.StreamerLevelRankResult
import com.dorbetia.live.push.bean.level.StreamerLevelResult
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Each call returns its own result type as an Observable, and none of them depends on another.
 */
interface StreamerLiveApi {

    /**
     * 获取主播排行榜对象
     */
    @GET("/api/live_room/level_ranking_list/")
    fun levelRankingList(): Observable<StreamerLevelRankResult>

    /**
     * 获取主播等级
     */
    @GET("/api/live_room/level/")
    fun myStreamerLevel(): Observable<StreamerLevelResult>

    /**
     * 获取主播升级对象
     */
    @GET("/api/live_room/level_upgrade_dialog/")
    fun levelUpgradeDialog(): Observable<LevelUpgradeDialogResult>
}
