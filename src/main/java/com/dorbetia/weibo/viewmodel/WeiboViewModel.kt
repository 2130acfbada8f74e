/*
 * Wraps the WeiboApi calls for posting, timelines, likes, comments, pre-send checks and nearby
 * places behind a single view model. Most loaders run their request inside launchIO and add paging
 * or grouping fields to the returned bean. They then post it to a lazily created BaseLiveData, and
 * any exception goes to that live data's errorLiveData. Like and comment actions also show toasts
 * on failure and send WeiboSaUtil reports. A few methods return results through callbacks instead.
 * preSendWeibo uses the isInChecking flag to skip new calls while one is still pending.
 */
package com.dorbetia.weibo.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.post
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.api.WeiboApi
import com.dorbetia.weibo.bean.CommentResult
import com.dorbetia.weibo.bean.LocationAroundResult
import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.bean.PointOfInterestLocationTypeEnum
import com.dorbetia.weibo.bean.RelateWeiboResult
import com.dorbetia.weibo.bean.SendWeiboResult
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboCommentResult
import com.dorbetia.weibo.bean.WeiboEmpty
import com.dorbetia.weibo.bean.WeiboGuessYouLikeItem
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.WeiboListResult
import com.dorbetia.weibo.bean.WeiboPreSendWeiboResult
import com.dorbetia.weibo.bean.WeiboQueryListResult
import com.dorbetia.weibo.bean.WeiboSubCommentResult
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeiboViewModel : AbsViewModel() {

    /**
     * Built once, on first access, as a WeiboRetrofit proxy of WeiboApi. Every request in this
     * view model goes through this instance.
     */
    internal val api: WeiboApi by lazy {
        WeiboRetrofit().proxy(WeiboApi::class.java)
    }

    /**
     *  真正去发动态
     */
    val sendWeiboLiveData: BaseLiveData<SendWeiboResult> by lazy { BaseLiveData() }
    fun sendWeibo(
        images: List<String>,
        content: String,
        poi: PointOfInterest?,
        longitude: String = "",
        latitude: String = "",
    ) = sendWeiboLiveData.post(this) {
        // An empty content string is sent as null, and so are empty longitude and latitude
        // strings. A null poi sends a null name.
        val mContent = if (content.isNotEmpty()) content else null
        api.sendWeibo(
            images,
            mContent,
            poi?.name,
            if (longitude.isNotEmpty()) longitude else null,
            if (latitude.isNotEmpty()) latitude else null,
        )
    }

    /**
     * 动态列表
     */
    val weiboListLiveData: BaseLiveData<WeiboListResult> by lazy { BaseLiveData() }
    fun getWeiboList(
        accountId: String,
        page: Int,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getWeiboList(
                accountId,
                page,
                pageSize
            )
            // The bean does not carry the requested page, so it is stamped here. Observers can
            // then tell a first-page reload from an appended page.
            result.pageIndex = page
            weiboListLiveData.postValue(result)
        } catch (e: Exception) {
            weiboListLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 热门
     */
    val hotTimelineLiveData: BaseLiveData<WeiboQueryListResult> by lazy { BaseLiveData() }

    /**
     * Marks a hot-timeline item as read. No result is posted, and no error is routed to any live
     * data.
     */
    fun hotTimelineRead(info: WeiboInfo) = launchIO {
        api.hotTimelineRead(info.weiboId)
    }

    fun getHotTimeline(
        queryToken: String,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getHotTimelineQuery(queryToken, pageSize)
            // An empty queryToken means the first request, so the result is flagged as a refresh.
            // Any later token, returned for paging, gives isRefresh false.
            result.isRefresh = queryToken == ""
            hotTimelineLiveData.postValue(result)
        } catch (e: Exception) {
            hotTimelineLiveData.errorLiveData.postValue(e)
        }
    }


    /**
     * 关注
     */
    val followTimelineLiveData: BaseLiveData<WeiboListResult> by lazy { BaseLiveData() }
    fun getFollowTimeline(
        page: Int,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getFollowTimeline(page, pageSize)
            // Same page stamping as getWeiboList, so observers can decide whether to replace or
            // append the follow timeline.
            result.pageIndex = page
            followTimelineLiveData.postValue(result)
        } catch (e: Exception) {
            followTimelineLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 给我的
     */
    val relateWeiboInfoLiveData: BaseLiveData<RelateWeiboResult> by lazy { BaseLiveData() }

    fun clearRelatedUnread() = launchIO {
        // Only a successful call clears the timeline red dot, by posting status 0. Errors are
        // dropped silently, so the dot stays as it was.
        when (val res = safeApiCall { api.setTimelineRead().toZpResult() }) {
            is ZpResult.Success -> ChatRedDotManager.postTimelineStatus(0)
            is ZpResult.Error -> Unit
        }
    }

    fun getRelateWeibos(
        page: Int,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getRelateWeibos(
                page,
                pageSize
            )
            // Stamps the requested page onto the related-posts result, as the other paged loaders
            // do.
            result.pageIndex = page
            relateWeiboInfoLiveData.postValue(result)
        } catch (e: Exception) {
            relateWeiboInfoLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 猜你喜欢
     */
    val guessLiveData: BaseLiveData<List<WeiboGuessYouLikeItem>> by lazy { BaseLiveData() }

    /**
     * 删除微博
     */
    val deleteWeiboLiveData: BaseLiveData<Long> by lazy { BaseLiveData() }

    fun deleteWeibo(
        weiboId: Long
    ) = launchIO {
        try {
            api.deleteWeibo(weiboId)
            // On success the deleted id is posted rather than a server result, so observers can
            // remove that item from their lists.
            deleteWeiboLiveData.postValue(weiboId)
        } catch (e: Exception) {
            deleteWeiboLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 点赞某条微博
     */
    val likeWeiboLiveData: BaseLiveData<Pair<Long, Boolean>> by lazy { BaseLiveData() }
    fun likeWeibo(
        weiboId: Long,
        isCancel: Boolean,
        weiboAuthorAccountId: String,
        source: WeiboReportSource,
        onSuccess: ((isCancel: Boolean) -> Unit)? = null,
    ) = launchIO {
        try {
            api.likeWeibo(weiboId, isCancel)
            // The pair carries the weibo id and the cancel flag, so one observer can handle both
            // liking and unliking.
            likeWeiboLiveData.postValue(weiboId to isCancel)
            // onSuccess is handed to launchUI instead of being called directly from this launchIO
            // block.
            launchUI {
                onSuccess?.invoke(isCancel)
            }
            // Only a new like is reported. Cancelling a like sends no statistics, whether it
            // succeeds or fails.
            if (!isCancel) {
                // 统计点赞
                WeiboSaUtil.reportPostsLike(
                    source = source,
                    operationType = "帖子",
                    posterId = weiboAuthorAccountId,
                    postId = weiboId,
                    commentedId = 0L,
                    result = true,
                )
            }
        } catch (e: Exception) {
            var toasted = false
            // For a ServerException the fail reason is its numeric code as text, so code 3002
            // gives "3002". Any other exception uses its message, which may be null. Code 3002
            // also shows the live2_weibo_like_fail_reason_deleted toast instead of the generic
            // one.
            val reason: String? = if (e is ServerException) {
                if (e.code == 3002) {
                    Toasty.showShort(getStringGlobal(R.string.live2_weibo_like_fail_reason_deleted))
                    toasted = true
                }
                e.code.toString()
            } else {
                e.message
            }
            // The toasted flag ensures exactly one toast per failure: either the specific one
            // above or this generic live2_weibo_like_fail message.
            if (!toasted) {
                Toasty.showShort(getStringGlobal(R.string.live2_weibo_like_fail))
            }
            likeWeiboLiveData.errorLiveData.postValue(e)
            if (!isCancel) {
                WeiboSaUtil.reportPostsLike(
                    source = source,
                    operationType = "帖子",
                    posterId = weiboAuthorAccountId,
                    postId = weiboId,
                    commentedId = 0L,
                    result = false,
                    failReason = reason
                )
            }
        }
    }

    /**
     * 微博/评论评论
     */
    val commentLiveData: BaseLiveData<CommentResult> by lazy { BaseLiveData() }

    val preCommentLiveData: BaseLiveData<WeiboEmpty> by lazy { BaseLiveData() }

    fun preComment(
        weiboId: Long,
        emoji:Boolean,
        info: WeiboCommentInfo? = null
    ) = launchIO {
        // Passes the emoji flag, the optional comment info, this view model and the weibo id to
        // PreCommentAction, which does the actual work.
        PreCommentAction(emoji, info, this@WeiboViewModel, weiboId).execute()
    }



    fun comment(
        weiboId: Long,
        content: String,
        parentCommentId: Long = 0,
        weiboAuthorAccountId: String,
        source: WeiboReportSource,
        groupId:Long = 0
    ) = launchIO {
        try {
            val res = api.comment(weiboId, content, parentCommentId)
            // groupId is not sent to the server. It is copied onto the result only so that
            // observers can tell which group the new comment belongs to.
            res.groupId = groupId
            commentLiveData.postValue(res)
            // The success report is sent only when the response includes a comment. Its ids fill
            // commentId and commentedId.
            res.comment?.let {
                WeiboSaUtil.reportPostsComment(
                    source = source,
                    posterId = weiboAuthorAccountId,
                    postId = weiboId,
                    commentId = it.commentId,
                    commentedId = it.replyCommentId,
                    result = true
                )
            }
        } catch (e: Exception) {
            var toasted = false
            // Code 3002 and code 3009 each show their own reply-failure toast. Codes that
            // AuditPunishUtil.isAudit accepts show no toast here but still suppress the generic
            // one. Any other failure falls through to live2_weibo_comment_fail.
            val reason: String? = if (e is ServerException) {
                if (e.code == 3002) {
                    Toasty.showShort(getStringGlobal(R.string.live2_weibo_reply_fail_reason_deleted))
                    toasted = true
                } else if (e.code == 3009) {
                    Toasty.showShort(getStringGlobal(R.string.live2_weibo_reply_fail_reason_illegal))
                    toasted = true
                } else if (AuditPunishUtil.isAudit(e.code)) {
                    toasted = true
                }

                e.code.toString()
            } else {
                e.message
            }

            if (!toasted) {
                Toasty.showShort(getStringGlobal(R.string.live2_weibo_comment_fail))
            }
            commentLiveData.errorLiveData.postValue(e)
            // Unlike likes, every failed comment is reported. commentId is 0 and commentedId is
            // the parent comment id, so a top-level comment reports a parent of 0.
            WeiboSaUtil.reportPostsComment(
                source = source,
                posterId = weiboAuthorAccountId,
                postId = weiboId,
                commentId = 0L,
                commentedId = parentCommentId,
                result = false,
                failReason = reason
            )
        }
    }

    /**
     * 微博评论
     */
    val commentListLiveData: BaseLiveData<WeiboCommentResult> by lazy { BaseLiveData() }
    fun getWeiboComment(
        weiboId: Long,
        offset: Int,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getCommentList(
                weiboId,
                offset,
                pageSize
            )
            // The next offset is the requested offset plus the number of items returned. For
            // example, offset 20 with 15 items gives 35. An empty page leaves the offset
            // unchanged.
            result.offset = offset + result.items.size
            commentListLiveData.postValue(result)
        } catch (e: Exception) {
            commentListLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 微博评论的评论
     */
    val commentCommentListLiveData: BaseLiveData<WeiboSubCommentResult> by lazy { BaseLiveData() }
    fun getCommentComment(
        commendId: Long,
        offset: Int,
        pageSize: Int
    ) = launchIO {
        try {
            val result = api.getCommentCommentList(
                commendId,
                offset,
                pageSize
            )
            // Advances the offset in the same way as getWeiboComment. Also stamps the parent
            // comment id, because replies from several comments share this one live data.
            result.offset = offset + result.items.size
            result.parentCommentId = commendId
            commentCommentListLiveData.postValue(result)
        } catch (e: Exception) {
            commentCommentListLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 删除评论/评论的评论
     */
    val deleteCommentLiveData: BaseLiveData<Long> by lazy { BaseLiveData() }

    fun deleteComment(
        commendId: Long
    ) = launchIO {
        try {
            api.deleteWeiboComment(commendId)
            // Posts the deleted comment id so the matching row, top-level or reply, can be
            // removed.
            deleteCommentLiveData.postValue(commendId)
        } catch (e: Exception) {
            deleteCommentLiveData.errorLiveData.postValue(e)
        }
    }

    /**
     * 点赞评论
     */
    val likeCommentLiveData: BaseLiveData<Pair<Long, Boolean>> by lazy { BaseLiveData() }
    fun likeComment(
        commendId: Long,
        isCancel: Boolean,
        weiboId: Long,
        commentAccountId: String,
        source: WeiboReportSource,
        onSuccess: ((isCancel: Boolean) -> Unit)? = null,
    ) = launchIO {
        try {
            api.likeWeiboComment(commendId, isCancel)
            // Mirrors likeWeibo: it posts the comment id with the cancel flag, calls onSuccess
            // through launchUI, and reports only new likes.
            likeCommentLiveData.postValue(commendId to isCancel)
            launchUI {
                onSuccess?.invoke(isCancel)
            }
            if (!isCancel) {
                // For comment likes, postId is the enclosing weibo and commentedId is the liked
                // comment. posterId is the comment's author.
                WeiboSaUtil.reportPostsLike(
                    source = source,
                    operationType = "评论",
                    posterId = commentAccountId,
                    postId = weiboId,
                    commentedId = commendId,
                    result = true,
                )
            }
        } catch (e: Exception) {
            var toasted = false
            val reason: String? = if (e is ServerException) {
                // Same failure handling as likeWeibo. Code 3002 gets the deleted-reason toast, and
                // everything else gets the generic like-failure toast.
                if (e.code == 3002) {
                    Toasty.showShort(getStringGlobal(R.string.live2_weibo_like_fail_reason_deleted))
                    toasted = true
                }
                e.code.toString()
            } else {
                e.message
            }
            if (!toasted) {
                Toasty.showShort(getStringGlobal(R.string.live2_weibo_like_fail))
            }
            likeCommentLiveData.errorLiveData.postValue(e)
            if (!isCancel) {
                WeiboSaUtil.reportPostsLike(
                    source = source,
                    operationType = "评论",
                    posterId = commentAccountId,
                    postId = weiboId,
                    commentedId = commendId,
                    result = false,
                    failReason = reason
                )
            }
        }
    }

    /**
     * Set before the request starts and cleared on the main dispatcher after the callback runs.
     * While it is true, further preSendWeibo calls return at once and their callbacks are never
     * invoked.
     */
    internal var isInChecking: Boolean = false

    fun preSendWeibo(callback: (ZpServerResult<WeiboPreSendWeiboResult>) -> Unit) {
        if (isInChecking) return
        isInChecking = true
        launchIO {
            // Every Throwable becomes a ZpServerResult, so the callback always receives a value. A
            // ServerException keeps its own code and message, and any other error uses code -2.
            val result = try {
                api.preSendWeibo()
            } catch (e: Throwable) {
                e.printStackTrace()
                if (e is ServerException) {
                    ZpServerResult(e.code, e.message)
                } else {
                    ZpServerResult(-2, e.message)
                }
            }
            // The callback runs on Dispatchers.Main. The flag is reset only after the callback
            // returns, so a new check started from inside the callback is still skipped.
            withContext(Dispatchers.Main) {
                callback(result)
                isInChecking = false
            }
        }
    }

    /**
     * 校验link
     */
    fun checkLink(
        accountId: String,
        link: String,
        callback: (isOk: Boolean, e: Exception) -> Unit
    ) = launchIO {
        try {
            val isOk = api.checkLink(accountId, link)
            // Both outcomes reach the callback through launchUI. On failure isOk is false and the
            // caught exception is passed along.
            launchUI {
                callback(isOk, Exception())
            }
        } catch (e: Exception) {
            launchUI {
                callback(false, e)
            }
        }
    }

    fun checkDeviceInfo(
        onSuccess: (Boolean) -> Unit,
        onFail: (Exception) -> Unit
    ) = launchIO {
        try {
            // Both callbacks are called directly inside the launchIO block, without launchUI.
            // Callers should therefore not assume they run on the main thread.
            val isReBind =api.checkDeviceInfo()
            onSuccess(isReBind)
        } catch (e: Exception) {
            onFail(e)
        }
    }

    /**
     * 附近的地点
     */
    val aroundLiveData: BaseLiveData<LocationAroundResult> by lazy { BaseLiveData() }

    fun around(latitude: Double, longitude: Double, keywords: String? = null, page: Int) {
        aroundLiveData.postWithLoadingResult(this) {
            // Coordinates are sent as WGS84 with a fixed page size of 20. A page below 1 is sent
            // as null, so page 0 sends no page value. The result then records keyword, the
            // original page and an offset equal to that page size of 20.
            api.around(latitude, longitude, PointOfInterestLocationTypeEnum.WGS84.value, keywords, 20, page.takeUnless { it < 1 }).also {
                it.keyword = keywords
                it.page = page
                it.offset = 20
            }
        }
    }
}
