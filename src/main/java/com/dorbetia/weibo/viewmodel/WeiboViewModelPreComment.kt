/*
 * Asks the server whether a comment may be posted on a weibo, then lets the comment through unless
 * the failure is an audit one.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.network.client.safeApiCall
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboEmpty
import org.json.JSONObject

/**
 * 预评论微博
 * @param emoji 判断是评论文本还是直接是表情
 * 一些错误,需要暴露给外
 */
internal suspend fun WeiboViewModel.preComment(emoji: Boolean, comment:WeiboCommentInfo, weiboId:Long) {
    val rsp = safeApiCall { preCommentRes(weiboId) }
    if (rsp.success) {
        preCommentLiveData.postValue(WeiboEmpty(emoji, comment))
    } else {
        // Only audit-flagged failures block the comment; the exception carries the result code and
        // message with an empty JSON body.
        if (AuditPunishUtil.isAudit(rsp.result)) {
            //禁评通知显示弹窗
            preCommentLiveData.errorLiveData.postValue(ServerException(rsp.result, rsp.msg, JSONObject()))

        } else {
            // Other failures still let the comment through.
            preCommentLiveData.postValue(WeiboEmpty(emoji, comment))
        }

    }
}
