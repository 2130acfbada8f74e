/*
 * Runs the pre-comment check for one weibo through safeApiCallServer and reports the outcome on
 * the view model's preCommentLiveData. On success, and on any failure that AuditPunishUtil does
 * not flag as an audit, a WeiboEmpty carrying the emoji flag and comment is posted. Only an audit
 * result posts a ServerException to the error channel.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.comm.safeApiCallServer
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboEmpty

import org.json.JSONObject

internal class PreCommentAction(
    private val emoji: Boolean,
    private val comment: WeiboCommentInfo?,
    private val viewModel: WeiboViewModel,
    private val weiboId: Long
) {
    suspend fun execute() {
        val res = safeApiCallServer(call = PreCommentRequest(viewModel, weiboId)::execute)
        if (res.isSuccess) {
            val result = WeiboEmpty(isEmoji = emoji, comment = comment)
            viewModel.preCommentLiveData.postValue(result)
        } else if (AuditPunishUtil.isAudit(res.result)) {
            // Only audit punishments block the comment; other failures still let it through
            viewModel.preCommentLiveData.errorLiveData.postValue(
                ServerException(
                    res.result,
                    res.message,
                    JSONObject()
                )
            )
        } else {
            // This is the same value as on success, so an observer cannot tell a non-audit failure
            // apart from a passed check.
            viewModel.preCommentLiveData.postValue(WeiboEmpty(isEmoji = emoji, comment = comment))
        }
    }
}
