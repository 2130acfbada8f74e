/*
 * Sends SensorsData events for private messages, keyed by the positive omb_id attribute, with a
 * per-message status kept in a KVCache. onReceiveMessage marks each new message as missed and
 * tracks it unread. onMessageExposure moves it to read and tracks it read, including messages
 * already marked missed. Messages without a positive omb_id or a non-empty from_account_id are
 * skipped by both.
 */
package com.lorrelix.social

import com.dorbetia.kvcache.KVCache
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.lorrelix.social.im.IMMessage

/**
 * 功能描述：处理私信消息：曝光与已阅的SensorsData统计
 */
object PrivateMessageManager {
    /**
     * Keys are omb_id as a string; values are 0 (absent, not reported), 1 missed, 2 read. lazy
     * defers opening the cache until first use.
     */
    private val kvCache by lazy {
        KVCache.withID("PrivateMessageManager")
    }

    /**
     * 1收到私信消息
     * 2需要上传到SensorsData
     */
    fun onReceiveMessage(messages: List<IMMessage>) {
        for (message in messages) {
            val ombId = message.getIntAttr("omb_id", 0)
            if (ombId <= 0) {
                // 没有ombId，这条消息不是私信
                continue
            }
            // 状态：0未上传，1“错过”，2“已阅”
            val status = kvCache.getInt(ombId.toString(), 0)
            // Any stored status, missed or read, blocks a second receipt event for the same
            // omb_id.
            if (status != 0) {
                // ombId已经上传过了
                continue
            }
            // 未上传ombId
            val operationId = message.getStringAttr("from_account_id", "")
            if (operationId.isNullOrEmpty()) {
                // 没有私信uid，过滤掉
                continue
            }
            //将ombId状态设置为“错过”
            kvCache.put(ombId.toString(), 1)
            val userInfo =
                DataJavaModule.getUserInfo()
            val userId = userInfo.accountId
            val saData = SaData()
            saData.putString(SaCol.OPERATION_ID, operationId)
            saData.putString(SaCol.RECEIVE_ID, userId)
            saData.putInt(SaCol.MESSAGE_ID, ombId)
            saData.putBoolean(SaCol.IS_READ, false)
            SaUtils.track(SaPage.PrivateMessage, saData)
        }
    }

    /**
     * 此消息被曝光
     */
    fun onMessageExposure(msg: IMMessage) {
        val ombId = msg.getIntAttr("omb_id", 0)
        if (ombId <= 0) {
            // 没有ombId，这条消息不是私信
            return
        }
        // Only status 2 stops here. Example: omb_id 42 received gives status 1 and an unread
        // event; shown later gives status 2 and a read event; shown again is skipped.
        if (kvCache.getInt(ombId.toString(), 0) == 2) {
            // 已经上传了，不需要再上传了，过滤掉
            return
        }
        // 未上传ombId或是上传的ombId是“错过”状态
        val operationId = msg.getStringAttr("from_account_id", "")
        if (operationId.isNullOrEmpty()) {
            // 没有私信uid，过滤掉
            return
        }
        //将ombId状态设置为“已阅”
        kvCache.put(ombId.toString(), 2)
        // The receiver is the accountId from the current user info, the same source
        // onReceiveMessage uses.
        val userInfo =
            DataJavaModule.getUserInfo()
        val userId = userInfo.accountId
        val saData = SaData()
        saData.putString(SaCol.OPERATION_ID, operationId)
        saData.putString(SaCol.RECEIVE_ID, userId)
        saData.putInt(SaCol.MESSAGE_ID, ombId)
        saData.putBoolean(SaCol.IS_READ, true)
        SaUtils.track(SaPage.PrivateMessage, saData)
    }
}
