/*
 * Declares the client-side contract for the server's audio and KTV room endpoints, which Retrofit
 * turns into a working implementation at runtime. Every method is a suspend call that sends one
 * form-encoded POST under /api/audio/ and decodes the body into ZpServerResult, wrapping either a
 * specific response message or ZpEmpty when only success matters. Callers must invoke these from a
 * coroutine. The methods share no state; any ordering, such as reporting a play start before its
 * end, rests with the callers, and the end call sends its own start_ts and end_ts.
 */
package com.dorbetia.network.api

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AudioApi {

    /**
     * 收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("/api/audio/collect/")
    suspend fun audioCollect(
        @Field("audio_id")
        audioId: Int,
        @Field("is_collect")
        isCollect: Boolean
    ): ZpServerResult<ZpEmpty>

    /**
     * audio详情
     */
    @FormUrlEncoded
    @POST("/api/audio/detail/")
    suspend fun audioDetail(
        @Field("audio_ids")
        audioIds: List<Int>,
        /**来源页面 */
        @Field("from_page")
        fromPage: String? = null
    ): ZpServerResult<AudioDetailRspMsg>

    /**
     * audio 播放事件结束
     */
    @FormUrlEncoded
    @POST("/api/audio/end_play_event/")
    suspend fun audioEndPlayEvent(
        @Field("audio_id")
        audioId: Int,
        @Field("duration")
        duration: Int? = null,
        @Field("end_reason")
        endReason: String? = null,
        @Field("end_second")
        endSecond: Int? = null,
        @Field("end_ts")
        endTs: Long? = null,
        @Field("slide_times")
        slideTimes: Int? = null,
        @Field("start_ts")
        startTs: Long? = null
    ): ZpServerResult<ZpEmpty>

    /**
     * 查询公会歌曲
     */
    @FormUrlEncoded
    @POST("/api/audio/guild/")
    suspend fun audioGuild(
        @Field("audio_id")
        audioId: Int,
        @Field("ignore_status")
        ignoreStatus: Boolean
    ): ZpServerResult<AudioGuildRspMsg>

    /**
     * 热门audio列表
     */
    @FormUrlEncoded
    @POST("/api/audio/hot/")
    suspend fun audioHot(
        @Field("key")
        key: String? = null,
        /**分页查询token */
        @Field("query_token")
        queryToken: String? = null
    ): ZpServerResult<AudioHotRspMsg>

    /**
     * KTV 踢人
     */
    @FormUrlEncoded
    @POST("/api/audio/kick_user/")
    suspend fun audioKickUser(
        @Field("room_id")
        roomId: Int,
        /**踢出某个座位上的用户 */
        @Field("seat_no")
        seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * audio标签列表
     */
    @FormUrlEncoded
    @POST("/api/audio/labels/")
    suspend fun audioLabels(
        @Field("scene")
        scene: AudioLabelSceneEnum? = null
    ): ZpServerResult<AudioLabelsRspMsg>

    /**
     * KTV下坐
     */
    @FormUrlEncoded
    @POST("/api/audio/leave_seat/")
    suspend fun audioLeaveSeat(
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * 点歌位置变更
     */
    @FormUrlEncoded
    @POST("/api/audio/modify_order_sort/")
    suspend fun audioModifyOrderSort(
        /**排在该id后面 */
        @Field("below_id")
        belowId: Int? = null,
        /**移动的点歌记录 */
        @Field("id")
        id: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * KTV 切歌
     */
    @FormUrlEncoded
    @POST("/api/audio/next_order_song/")
    suspend fun audioNextOrderSong(
        @Field("current_order_id")
        currentOrderId: Int,
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * KTV 房间点歌列表
     */
    @FormUrlEncoded
    @POST("/api/audio/order_list/")
    suspend fun audioOrderList(
        /**已点完列表 */
        @Field("finished_limit")
        finishedLimit: Int? = null,
        @Field("query_token")
        queryToken: String? = null,
        @Field("room_id")
        roomId: Int,
        /**未点完列表 */
        @Field("unfinished_limit")
        unfinishedLimit: Int? = null
    ): ZpServerResult<AudioOrderListRspMsg>

    /**
     * KTV 可点歌曲列表
     */
    @FormUrlEncoded
    @POST("/api/audio/order_selection_list/")
    suspend fun audioOrderSelectionList(
        @Field("query_token")
        queryToken: String? = null,
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<AudioOrderSelectionListRspMsg>

    /**
     * KTV 点歌
     */
    @FormUrlEncoded
    @POST("/api/audio/order_song/")
    suspend fun audioOrderSong(
        @Field("audio_id")
        audioId: Int,
        /**快速点歌 */
        @Field("quick_open")
        quickOpen: Boolean,
        @Field("room_id")
        roomId: Int,
        @Field("sing_account_id")
        singAccountId: String
    ): ZpServerResult<ZpEmpty>

    /**
     * 收藏audio列表
     */
    @FormUrlEncoded
    @POST("/api/audio/query_by_collect/")
    suspend fun audioQueryByCollect(
        @Field("query_token")
        queryToken: String? = null
    ): ZpServerResult<AudioQueryByCollectRspMsg>

    /**
     * 个人主页请求音乐列表
     */
    @FormUrlEncoded
    @POST("/api/audio/query_by_owner/")
    suspend fun audioQueryByOwner(
        /**个人主页用户id */
        @Field("film_account_id")
        filmAccountId: String,
        /**分页查询token */
        @Field("query_token")
        queryToken: String? = null
    ): ZpServerResult<AudioQueryByOwnerRspMsg>

    /**
     * 查询合唱配置
     */
    @FormUrlEncoded
    @POST("/api/audio/query_chorus_setting/")
    suspend fun audioQueryChorusSetting(
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<AudioQueryChorusSettingRspMsg>

    /**
     * 查询ktv房间点歌配置
     */
    @FormUrlEncoded
    @POST("/api/audio/query_order_setting/")
    suspend fun audioQueryOrderSetting(
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<AudioQueryOrderSettingRspMsg>

    /**
     * 查询发布账号
     */
    @FormUrlEncoded
    @POST("/api/audio/query_publish_accounts/")
    suspend fun audioQueryPublishAccounts(
        @Field("audio_id")
        audioId: Int
    ): ZpServerResult<AudioQueryPublishAccountsRspMsg>

    /**
     * 查询音量列表
     */
    @FormUrlEncoded
    @POST("/api/audio/query_volume/")
    suspend fun audioQueryVolume(
        @Field("audio_mode_type")
        audioModeType: AudioOrderTypEnum? = null
    ): ZpServerResult<AudioQueryVolumeRspMsg>

    /**
     * KTV 删歌/取消点歌
     */
    @FormUrlEncoded
    @POST("/api/audio/remove_order/")
    suspend fun audioRemoveOrder(
        @Field("id")
        id: Int,
        @Field("room_id")
        roomId: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("/api/audio/search/")
    suspend fun audioSearch(
        /**搜索关键字 */
        @Field("keyword")
        keyword: String? = null,
        /**分页查询token */
        @Field("query_token")
        queryToken: String? = null,
        @Field("room_id")
        roomId: Int? = null,
        @Field("scene")
        scene: AudioSearchSceneEnum? = null
    ): ZpServerResult<AudioSearchRspMsg>

    /**
     * 设置观众点歌
     */
    @FormUrlEncoded
    @POST("/api/audio/set_audience_order/")
    suspend fun audioSetAudienceOrder(
        /**允许观众点歌 */
        @Field("allow_audience_order")
        allowAudienceOrder: Boolean,
        /**允许观众唱 */
        @Field("allow_audience_sing")
        allowAudienceSing: Boolean,
        /**谁可以点歌 */
        @Field("audience_order_type")
        audienceOrderType: AudioOrderSettingPeyTypeEnum,
        /**谁可以唱 */
        @Field("audience_sing_type")
        audienceSingType: AudioOrderSettingPeyTypeEnum
    ): ZpServerResult<AudioSetAudienceOrderRspMsg>

    /**
     * 设置合唱信息
     */
    @FormUrlEncoded
    @POST("/api/audio/set_chorus/")
    suspend fun audioSetChorus(
        /**允许观众点合唱 */
        @Field("allow_audience_order")
        allowAudienceOrder: Boolean,
        /**允许观众唱 */
        @Field("allow_audience_sing")
        allowAudienceSing: Boolean,
        /**谁可以点歌 */
        @Field("audience_order_type")
        audienceOrderType: AudioOrderSettingPeyTypeEnum,
        /**谁可以唱 */
        @Field("audience_sing_type")
        audienceSingType: AudioOrderSettingPeyTypeEnum
    ): ZpServerResult<AudioSetChorusRspMsg>

    /**
     * 设置合唱礼物收益
     */
    @FormUrlEncoded
    @POST("/api/audio/set_chorus_receive_gift/")
    suspend fun audioSetChorusReceiveGift(
        /**允许接收礼物 */
        @Field("allow_receive_gift")
        allowReceiveGift: Boolean
    ): ZpServerResult<AudioSetChorusReceiveGiftRspMsg>

    /**
     * 设置歌曲标签
     */
    @FormUrlEncoded
    @POST("/api/audio/set_labels/")
    suspend fun audioSetLabels(
        @Field("label_ids")
        labelIds: List<Int>
    ): ZpServerResult<ZpEmpty>

    /**
     * KTV 设置是否开启点歌
     */
    @FormUrlEncoded
    @POST("/api/audio/set_order/")
    suspend fun audioSetOrder(
        @Field("is_open")
        isOpen: Boolean
    ): ZpServerResult<ZpEmpty>

    /**
     * 设置音量
     */
    @FormUrlEncoded
    @POST("/api/audio/set_volume/")
    suspend fun audioSetVolume(
        @Field("accompaniment_volume")
        accompanimentVolume: Int,
        /**音量类型 */
        @Field("audio_mode_type")
        audioModeType: AudioOrderTypEnum? = null,
        /**合唱音量 */
        @Field("chorus_volume")
        chorusVolume: Int? = null,
        /**是否启用人声音轨 */
        @Field("enable_vocal_track")
        enableVocalTrack: Boolean,
        /**房间id */
        @Field("room_id")
        roomId: Int? = null,
        @Field("vocal_volume")
        vocalVolume: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * 分享歌曲
     */
    @FormUrlEncoded
    @POST("/api/audio/share/")
    suspend fun audioShare(
        @Field("audio_id")
        audioId: Int
    ): ZpServerResult<AudioShareRspMsg>

    /**
     * KTV 上麦
     */
    @FormUrlEncoded
    @POST("/api/audio/sit_seat/")
    suspend fun audioSitSeat(
        @Field("room_id")
        roomId: Int,
        @Field("seat_no")
        seatNo: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * audio 播放事件开始
     */
    @FormUrlEncoded
    @POST("/api/audio/start_play_event/")
    suspend fun audioStartPlayEvent(
        @Field("audio_id")
        audioId: Int
    ): ZpServerResult<ZpEmpty>

    /**
     * 更新音频下载状态
     */
    @FormUrlEncoded
    @POST("/api/audio/update_download_status/")
    suspend fun audioUpdateDownloadStatus(
        @Field("audio_id")
        audioId: Int,
        @Field("start_ts")
        startTs: Long,
        @Field("status")
        status: AudioDownloadStatusEnum
    ): ZpServerResult<ZpEmpty>

    /**
     * KTV 播放暂停
     */
    @FormUrlEncoded
    @POST("/api/audio/update_play_status/")
    suspend fun audioUpdatePlayStatus(
        @Field("is_play")
        isPlay: Boolean,
        @Field("order_id")
        orderId: Int
    ): ZpServerResult<ZpEmpty>
}
