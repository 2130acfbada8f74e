/*
 * Carries the result of a can-chat check and copies its error text and message map onto an
 * IMMessage as string attributes.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.network.bean.MessageMap
import com.dorbetia.live.base.utils.disableHtmlGson
import com.lorrelix.social.im.IMMessage

import io.reactivex.Observable

class ImCanChatInfo(
    val canChat: Boolean,
    val result: Int,
    val msg: String,
    val checkedText: String,
    val msgMap: MessageMap?
) {

    val isAuditMsg: Boolean get() = AuditPunishUtil.isAudit(result)

    /**
     * An empty msg is skipped, so no error_content is written; a non-null msgMap is stored as
     * JSON, but an Observable is rejected with a RuntimeException first.
     */
    fun saveError(message: IMMessage) {
        if (msg.isNotEmpty()) {
            message.saveStringAttr("error_content", msg)
        }
        msgMap?.let {
            if (it is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val result = disableHtmlGson.toJson(it)
            message.saveStringAttr("error_content_map", result)
        }
    }
}
