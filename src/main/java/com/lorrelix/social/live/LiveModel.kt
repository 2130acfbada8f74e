package com.lorrelix.social.live

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.utils.disableHtmlGson
import com.lorrelix.social.xjfad.api.ApiResult
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.api.liveApi
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

/**
 * Server side of the live user's private chat: user cards (cached in the IM store), the check
 * before sending, remarks, which conversations may be shown, and the server's unread counts.
 */
object LiveModel {
    private const val TAG = "LiveModel"

    private fun <T> ApiResult<T>.toZpResult(): ZpResult<T> {
        val data = data
        return if (success && data != null) {
            ZpResult.Success(data)
        } else {
            ZpResult.Error(RuntimeException("result=$result, message=$message"))
        }
    }

    /**
     * Whether text or image may be sent to uid now; empty strings ask for the chat state only.
     * A failed request gives result -1 and no chat info.
     */
    suspend fun getChatInfo(uid: String, text: String, image: String): MsgCheckRespResult {
        return try {
            val rsp = getChatInfoResult(uid, text, image)
            val data = rsp.data
            val info = data?.let { ChatInfo(canChat = it.can_chat == true, chatReason = it.message, result = rsp.result) }
            MsgCheckRespResult(rsp.result, rsp.getMsg(), info, text, rsp.msgMap)
        } catch (e: Exception) {
            L.d(TAG) { "getChatInfo $uid failed: $e" }
            MsgCheckRespResult(-1, e.message, null, text, null)
        }
    }

    /**
     * The user's card from the server; it is kept in the IM store for getLocalUser.
     */
    suspend fun promiseGetUser(uid: String): ImAccountInfo? {
        val rsp = try {
            promiseGetUserRsp(arrayListOf(uid))
        } catch (e: Exception) {
            L.d(TAG) { "promiseGetUser $uid failed: $e" }
            return null
        }
        val card = rsp.data?.item?.get(uid) ?: return null
        saveEasemobCard(uid, card)
        return card.toImAccount(uid)
    }

    fun saveEasemobCard(uid: String, card: EasemobCardItem) {
        IM.kvCache.put(uid, disableHtmlGson.toJson(card)!!)
    }

    suspend fun setRemark(
        uid: String,
        userType: UserType,
        remark: String,
        secretSayHi: String,
        clickedToast: String
    ): ZpResult<ZpEmpty> {
        return try {
            val rsp = setRemarkRsp(uid, userType, remark, secretSayHi, clickedToast)
            if (rsp.success) ZpResult.Success(ZpEmpty())
            else ZpResult.Error(RuntimeException("result=${rsp.result}, message=${rsp.message}"))
        } catch (e: Exception) {
            ZpResult.Error(e)
        }
    }

    /**
     * Splits the conversations' user names into the ones username may see and the ones to drop.
     */
    suspend fun filterIds(username: String, uids: List<String>): ZpResult<ImEasemobUserTypeCheckMsg> {
        return try {
            liveApi.userTypeCheck(username, uids, UserType.LIVE.type).toZpResult()
        } catch (e: Exception) {
            ZpResult.Error(e)
        }
    }

    /**
     * The users of the IM conversations (and of the extra uids), with their cards from the server;
     * a user whose card can't be had is left out.
     */
    suspend fun getConversations(uids: List<String>): List<ImAccountInfo> {
        val all = (IM.get().getConversations().map { it.conversationId() } + uids).distinct()
        if (all.isEmpty()) return emptyList()
        val cards = try {
            promiseGetUserRsp(ArrayList(all)).data?.item.orEmpty()
        } catch (e: Exception) {
            L.d(TAG) { "getConversations failed: $e" }
            emptyMap()
        }
        return all.mapNotNull { uid ->
            val card = cards[uid]
            if (card != null) {
                saveEasemobCard(uid, card)
                card.toImAccount(uid)
            } else {
                LiveUserManager.getLocalUser(uid)
            }
        }
    }

    /**
     * The server's unread count of each user type; empty when the request fails.
     */
    suspend fun getAllUnread(): List<EasemobUnreadItem> {
        return try {
            liveApi.getUnread().data.orEmpty()
        } catch (e: Exception) {
            L.d(TAG) { "getAllUnread failed: $e" }
            emptyList()
        }
    }

    suspend fun cleanUnread(type: UserType): Boolean {
        return try {
            liveApi.cleanUnread(type.type).success
        } catch (e: Exception) {
            L.d(TAG) { "cleanUnread $type failed: $e" }
            false
        }
    }
}
