/*
 * Sends one combined search-result analytics event covering two separate searches, users and live
 * rooms. Each public trackResult call stores the latest result for its type, then the private
 * trackResult tries to merge both. It sends only when both are present and carry the same random
 * value. clear() drops both, so the next search starts empty.
 */
package com.dorbetia.live.activity.search

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

/**
 * 搜索埋点
 */
class SearchTrack(val saFrom: String) {

    private var trackInfoUser: TrackInfo? = null
    private var trackInfoRooms: TrackInfo? = null

    fun trackResult(
        type: String,
        size: Int,
        errorMessage: String = "",
        keyword: String = "",
        keywordType: String = "",
        random: Int
    ) {
        // Any other type string is not stored, but still triggers a merge attempt with whatever is
        // already held.
        if (type == "用户") {
            trackInfoUser = TrackInfo(type, size, errorMessage, keyword, keywordType, random)
        } else if (type == "直播间") {
            trackInfoRooms = TrackInfo(type, size, errorMessage, keyword, keywordType, random)
        }
        trackResult()
    }

    private fun trackResult() {
        val user = trackInfoUser ?: return
        val rooms = trackInfoRooms ?: return
        // The random value ties both results to one search round, so a stale result from an
        // earlier round is never merged with a new one.
        if (user.random != rooms.random) return
        val result = if (user.size + rooms.size == 0) "空" else "不为空"
        // Example: user size 0 and rooms size 3 give result "不为空" and type "直播间". If both are
        // zero, the result is "空" and the type is empty.
        val type = if (user.size == 0 && rooms.size > 0) "直播间"
        else if (user.size > 0 && rooms.size == 0) "用户"
        else if (user.size > 0 && rooms.size > 0) "用户&直播间"
        else ""
        val data = SaData()
            .putString(SaCol.RESULT, result)
            .putString(SaCol.TYPE, type)
            .putString(SaCol.FROM, saFrom)
            .putString(SaCol.KEYWORD, user.keyword)
            .putString(SaCol.KEYWORD_TYPE, user.keywordType)
        // Each non-empty error gets its own prefix and newline, so both can appear in one message.
        var errorMessage = ""
        if (user.errorMessage.isNotEmpty()) errorMessage += "users error: ${user.errorMessage}\n"
        if (rooms.errorMessage.isNotEmpty()) errorMessage += "rooms error: ${rooms.errorMessage}\n"
        if (errorMessage.isNotEmpty()) {
            data.putString(SaCol.ERROR_MESSAGE, errorMessage)
        }
        SaUtils.track(SaPage.SearchResult, data)
    }

    fun clear() {
        trackInfoUser = null
        trackInfoRooms = null
    }

    private class TrackInfo(
        val type: String,
        val size: Int,
        val errorMessage: String,
        val keyword: String,
        val keywordType: String,
        val random: Int
    )
}
