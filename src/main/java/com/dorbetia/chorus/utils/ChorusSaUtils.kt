/*
 * Sends analytics events for the chorus and karaoke features. Each function builds a property map
 * and passes it, with an event name, to SaUtils.track. Room context comes from LiveRoomManager,
 * which gives the current room and the anchor role, and from RoomStatusAny.of(roomId), which gives
 * the room mode and status string. No state is kept between calls.
 */
package com.dorbetia.chorus.utils

import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.music.IAbsLyricViewController
import com.dorbetia.teledata.SaUtils

object ChorusSaUtils {

    /**
     * Falls back to room id 0 when no room is current, so the lookup still runs with id 0.
     */
    private fun getRoomStatusCompact(): RoomStatusCompact {
        return RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact
    }

    /**
     * 打开、关闭原声伴奏按钮点击
     */
    fun trackOriginalSetClick(open: Boolean) {
        // Only KTV, VIDEO and CHAT_ROOM send the event, and they differ only in type; any other
        // mode sends nothing. status_string is always the inverse of result: open=true sends
        // status_string "off" and result "on".
        when (getRoomStatusCompact().roomMode) {
            RoomMode.KTV -> SaUtils.track(
                SaPage.originalSetClick,
                mapOf(
                    "status_string" to (if (open) "off" else "on"),
                    "result" to (if (open) "on" else "off"),
                    "type" to "KTV",
                )
            )
            RoomMode.VIDEO -> SaUtils.track(
                SaPage.originalSetClick,
                mapOf(
                    "status_string" to (if (open) "off" else "on"),
                    "result" to (if (open) "on" else "off"),
                    "type" to "video_stream",
                )
            )
            RoomMode.CHAT_ROOM -> SaUtils.track(
                SaPage.originalSetClick,
                mapOf(
                    "status_string" to (if (open) "off" else "on"),
                    "result" to (if (open) "on" else "off"),
                    "type" to "chat_room",
                )
            )
            else -> {}
        }
    }

    /**
     * 唱歌功能开通浮层按钮点击埋点
     */
    fun trackKaraokeFunctionActivationBtnClick(roomId: Int, result: String) {
        // The status string comes from the roomId argument, not from LiveRoomManager's current
        // room.
        val status = RoomStatusAny.of(roomId).getStatusString()
        SaUtils.track(
            SaPage.karaokeFunctionActivationBtnClick,
            mapOf(
                "status_string" to status,
                "result" to result,
            )
        )
    }

    /**
     * Sends the same properties as the activation click, under the off-button event.
     */
    fun trackKaraokeFunctionOffBtnClick(roomId: Int, result: String) {
        SaUtils.track(
            SaPage.karaokeFunctionOffBtnClick,
            mapOf(
                "status_string" to RoomStatusAny.of(roomId).getStatusString(),
                "result" to result,
            )
        )
    }

    /**
     * 唱歌功能界面状态入口展现
     */
    fun trackKaraokeEntranceShow(roomId: Int) {
        val status = RoomStatusAny.of(roomId).getStatusString()
        // position reflects whether the local user is the anchor of the current room, whatever
        // roomId is passed in.
        SaUtils.track(
            SaPage.karaokeEntranceShow,
            mapOf(
                "position" to if (LiveRoomManager.isAnchor()) "broadcaster" else "audience",
                "room_id" to roomId,
                "status_string" to status,
            )
        )
    }

    /**
     * 点歌搜索结果点击
     */
    fun trackSearchResultClick(keyword: String, keywordType: String, selectUserId: Int, audioId: Int) {
        // type, tab_type and from are fixed to the music tab of the song-request dialog; only the
        // keyword, keyword type, selected user and audio id vary.
        SaUtils.track(
            SaPage.SearchResultClick, hashMapOf(
                "keyword" to keyword,
                "keyword_type" to keywordType, //搜索类型
                "select_user_id" to selectUserId,    //搜索的用户id
                "audio_id" to audioId,          //搜索的歌曲id
                "type" to "音乐",               //用户选择的搜索（播客、音乐，用户id），当前是音乐
                "tab_type" to "音乐",           //音乐的tab
                "from" to "点歌tab",            //点歌弹框的入口
            )
        )
    }

    /**
     * 唱歌功能入口点击
     */
    fun trackKaraokeEntranceClick(roomId: Int) {
        // Sends the same properties as trackKaraokeEntranceShow, under the entrance-click event.
        val status = RoomStatusAny.of(roomId).getStatusString()
        SaUtils.track(
            SaPage.karaokeEntranceClick,
            mapOf(
                "position" to if (LiveRoomManager.isAnchor()) "broadcaster" else "audience",
                "room_id" to roomId,
                "status_string" to status,
            )
        )
    }

    /**
     * 点歌点唱按钮点击
     */
    fun trackSongRequestBtnClick(
        type: String,
        audioId: String,
        statusString: String,
        result: String
    ) {
        // With no current room, 0 is both used for the status lookup and sent as room_id.
        val roomId = LiveRoomManager.room?.id ?: 0
        val status = RoomStatusAny.of(roomId).getStatusString()
        // The statusString argument goes to btn_status, while status_string holds the room status
        // read above.
        SaUtils.track(
            SaPage.songRequestBtnClick,
            mapOf(
                "position" to if (LiveRoomManager.isAnchor()) "broadcaster" else "audience",
                "type" to type,
                "audio_id" to audioId,
                "btn_status" to statusString,
                "result" to result,
                "room_id" to roomId,
                "status_string" to status,
            )
        )
    }

    /**
     * 下载歌词失败
     */
    fun trackDownloadLyricError(
        info: ChorusMusicInfo,
        source: IAbsLyricViewController.Source
    ) {
        // The event name is a literal rather than a SaPage constant. room_id is -1 when no room is
        // current, and source is sent as its toString text.
        SaUtils.track(
            "karaokeEntranceDownloadLyricError",
            mapOf(
                "audio_id" to info.musicId,
                "url" to info.lrcUrl,
                "order_id" to info.orderId,
                "room_id" to (LiveRoomManager.room?.id ?: -1),
                "source" to source.toString()
            )
        )
    }
}
