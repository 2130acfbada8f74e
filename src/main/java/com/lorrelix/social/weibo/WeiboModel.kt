package com.lorrelix.social.weibo

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.network.bean.NoneRsp
import com.dorbetia.live.base.utils.disableHtmlGson
import com.lorrelix.social.live.EasemobCardItem
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.ImEasemobUserTypeCheckMsg
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.live.toImAccount
import com.lorrelix.social.xjfad.im.IM

import io.reactivex.Observable

object WeiboModel {
    private const val TAG = "WeiboModel"
    private val weiboApi = WeiboRetrofit().proxy(WeiboApi::class.java)

    suspend fun promiseGetUser(uid: String):ImAccountInfo? {
        // Only one uid is requested, and the response item map is read back by that same uid.
        val list = arrayListOf(uid)
        val result = safeApiCall {
             weiboApi.easemobCard(list, UserType.WEIBO.type).toZpResult()
        }
        // Any result other than Success, or a missing entry for the uid, returns null.
        if(result is ZpResult.Success){
            val data = result.data?.item?.get(uid)
            if (data != null) {
                val kvCache = IM.kvCache
                // Rx streams cannot be serialized to JSON
                if ((data as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                // The JSON is stored in the IM cache under the uid. The !! throws if toJson gives
                // null.
                kvCache.put(uid, disableHtmlGson.toJson(data)!!)
                L.d(TAG,"update local in liveModel:$uid, ${data.nickname}, ${data.remark}, ${data.account_id}")
                return data.toImAccount(uid)
            }
        }
        return null
    }

    /**
     * Whether text or image may be sent to uid now; empty strings ask for the chat state only.
     * A failed request gives result -1 and no chat info.
     */
    suspend fun getChatInfo(uid: String, text: String, image: String): MsgCheckRespResult {
        return try {
            val rsp = weiboApi.msgCheck(uid, UserType.WEIBO.type, text, image)
            val info = rsp.data?.let { ChatInfo(canChat = it.can_chat == true, chatReason = it.message, result = rsp.result) }
            MsgCheckRespResult(rsp.result, rsp.toast ?: rsp.message, info, text, null)
        } catch (e: Exception) {
            L.d(TAG) { "getChatInfo $uid failed: $e" }
            MsgCheckRespResult(-1, e.message, null, text, null)
        }
    }

    /**
     * Splits the conversations' user names into the ones username may see and the ones to drop;
     * a failed request gives result -1 and no data.
     */
    suspend fun filterIds(username: String, uids: List<String>): RespResult<ImEasemobUserTypeCheckMsg?> {
        return try {
            val rsp = weiboApi.userTypeCheck(username, uids, UserType.WEIBO.type)
            RespResult(rsp.result, rsp.message, rsp.data)
        } catch (e: Exception) {
            RespResult(-1, e.message, null)
        }
    }

    /**
     * The users of the IM conversations (and of the extra uids), with their cards from the server;
     * a user whose card can't be had is left out.
     */
    suspend fun getConversations(uids: List<String>): List<ImAccountInfo> {
        val all = (IM.get().getConversations().map { it.conversationId() } + uids).distinct()
        if (all.isEmpty()) return emptyList()
        val result = safeApiCall {
            weiboApi.easemobCard(all, UserType.WEIBO.type).toZpResult()
        }
        val cards: Map<String, EasemobCardItem> =
            if (result is ZpResult.Success) result.data?.item.orEmpty() else emptyMap()
        return all.mapNotNull { uid ->
            val card = cards[uid]
            if (card != null) {
                IM.kvCache.put(uid, disableHtmlGson.toJson(card)!!)
                card.toImAccount(uid)
            } else {
                WeiboUserManager.getLocalUser(uid)
            }
        }
    }

    /**
     * Sets the remark for uid; a failed request gives result -1.
     */
    suspend fun setRemark(uid: String, remark: String): RespResult<NoneRsp?> {
        return try {
            val rsp = weiboApi.setRemark(uid, UserType.WEIBO.type, remark)
            RespResult(rsp.result, rsp.toast ?: rsp.message, rsp.data)
        } catch (e: Exception) {
            RespResult(-1, e.message, null)
        }
    }
}
