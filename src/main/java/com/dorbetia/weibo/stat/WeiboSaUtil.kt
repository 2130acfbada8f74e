/*
 * Builds analytics events for the Weibo feature and hands each one to SaUtils.track. Every report
 * method fills a new SaData with SaCol columns and tracks it under a single SaPage event. Most of
 * them also record the current login state from WeiboAccountManager. For WeiboReportSource and
 * WeiboNoticeSource values, the enum's source label is sent rather than its name. The only shared
 * state is a flag kept in WeiboStore and a lazily created WeiboViewModel, which reportEnterTab
 * uses to work out whether this is first-time use; parseSource maps an enum name string back to a
 * WeiboReportSource.
 */
package com.dorbetia.weibo.stat

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.WeiboStore
import com.dorbetia.weibo.viewmodel.WeiboViewModel

object WeiboSaUtil {
    //记录是否是第一次进入微博
    private const val KEY_DEVICE_FIRST_TIME = "key_device_is_first_time"

    /**
     * Created on the first reportEnterTab call that finds the stored flag at 0. Later calls reuse
     * the same instance.
     */
    private val weiboViewModel: WeiboViewModel by lazy {
        WeiboViewModel()
    }

    /**
     * 上报进入微博底部tab，异步上报设备信息，是否是首次使用
     */
    fun reportEnterTab(from: String) {
        val store = WeiboStore.get()
        // A missing key reads as 0. A non-zero value means an earlier device check succeeded, so
        // the event is reported as not first-time without asking the view model again.
        val isFirst = store.getInt(KEY_DEVICE_FIRST_TIME, 0)
        if (isFirst != 0) {
            reportEnterTabInner(from, false)
        } else {
            // On success, the callback's Boolean becomes the first-use value, and then 1 is stored
            // whatever that Boolean was, so later entries take the fast path. On failure, false is
            // reported and the flag stays 0, so the next entry asks again.
            weiboViewModel.checkDeviceInfo(
                onSuccess = { isFirst ->
                    reportEnterTabInner(from, isFirst)
                    WeiboStore.get().put(KEY_DEVICE_FIRST_TIME, 1)
                },
                onFail = {
                    reportEnterTabInner(from, false)
                }
            )
        }
    }

    private fun reportEnterTabInner(from: String, isFirst: Boolean) {
        // Shared sender for both branches of reportEnterTab. The from string is passed through
        // unchanged as START_FROM.
        val props = SaData()
        props.putBoolean(SaCol.PROGRAMMES_IS_FIRST_TIME, isFirst) //是否首次使用
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        props.putString(SaCol.START_FROM, from) //启动来源：通知铃铛入口/未读消息行入口/其他
        SaUtils.track(SaPage.WEIBO_ENTER_TAB, props)
    }

    /**
     * 进入查看微博号主的个人主页
     */
    fun reportLiveProfileClickBarEnter(accountId: String) {
        val props = SaData()
        //是否自己的动态
        val account = WeiboAccountManager.getAccount()
        // When nobody is logged in, account is null and account?.accountId is null. The comparison
        // is then false, so the role is "别人". An empty accountId also never equals a null id.
        val isMine = (accountId == account?.accountId)
        props.putString(SaCol.ROLES, if (isMine) "自己" else "别人")
        // ROLES is always sent, but POSTER_ID only when accountId is non-empty.
        if (accountId.isNotNullOrEmpty()) {
            props.putString(SaCol.POSTER_ID, accountId)
        }
        SaUtils.track(SaPage.WEIBO_LIVE_PROFILE_CLICK_BAR_ENTER, props)
    }

    /**
     * 进入查看社交号的个人主页
     */
    fun reportSirdaxProfileClickBarEnter(accountId: String) {
        val props = SaData()
        //是否自己的动态
        val account = WeiboAccountManager.getAccount()
        // Same role and poster rules as reportLiveProfileClickBarEnter. Only the tracked SaPage
        // event differs.
        val isMine = (accountId == account?.accountId)
        props.putString(SaCol.ROLES, if (isMine) "自己" else "别人")
        if (accountId.isNotNullOrEmpty()) {
            props.putString(SaCol.POSTER_ID, accountId)
        }
        SaUtils.track(SaPage.WEIBO_SIRDAX_PROFILE_CLICK_BAR_ENTER, props)
    }
    /**
     * 点击发布微博入口
     */
    fun reportPostEnterClick(source: WeiboReportSource) {
        val props = SaData()
        // The label is sent, not the enum name. For example, HOT_TAB is sent as "微博首页热门列表".
        props.putString(SaCol.SOURCE, source.source) //入口位置：微博动态广场/热门列表/关注列表/关注猜你喜欢模块
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_POST_ENTER_CLICK, props)
    }
    /**
     * 点击通知入口
     */
    fun reportNoticeEnterClick(source: WeiboNoticeSource) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source) //入口位置：未读消息行/通知铃铛（点击通知铃铛入口上报）

        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_NOTICE_ENTER_CLICK, props)
    }
    /**
     * 点击自己的微博聚合页
     */
    fun reportMeEnterClick() {
        val props = SaData()
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_ME_ENTER_CLICK, props)
    }

    /**
     * 关注tab操作，为点击或滑动
     * @param byClick
     */
    fun reportFollowTabClick(byClick: Boolean) {
        val props = SaData()
        // byClick true is sent as "点击" and false as "滑动". reportHotTabClick below uses the same
        // mapping under a different event.
        props.putString(SaCol.OPERATION_TYPE, if (byClick) "点击" else "滑动")
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_FOLLOW_TAB_CLICK, props)
    }

    /**
     * 热门tab操作，为点击或滑动
     * @param byClick
     */
    fun reportHotTabClick(byClick: Boolean) {
        val props = SaData()
        props.putString(SaCol.OPERATION_TYPE, if (byClick) "点击" else "滑动")
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_HOT_TAB_CLICK, props)
    }
    /**
     * 点击拍摄入口
     * @param source 点击入口，微博动态广场/热门列表/关注列表/关注猜你喜欢模块/微博号主页/个人关注列表/个人粉丝列表/相关动态页/评论弹窗
     */
    fun reportClickTakeAPicture(source: WeiboReportSource) {
        val props = SaData()
        // The same source-plus-login pattern is used by reportSelectPicture and reportClickNext.
        // Together they trace the capture flow, each under its own event.
        props.putString(SaCol.SOURCE, source.source)
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_CLICK_TAKE_A_PICTURE, props)
    }
    /**
     * 点击拍摄页的选择照片
     * @param source 点击入口，微博动态广场/热门列表/关注列表/关注猜你喜欢模块/微博号主页/个人关注列表/个人粉丝列表/相关动态页/评论弹窗
     */
    fun reportSelectPicture(source: WeiboReportSource) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_SELECT_PICTURE, props)
    }
    /**
     * 点击拍摄页的下一步
     * @param source 点击入口，微博动态广场/热门列表/关注列表/关注猜你喜欢模块/微博号主页/个人关注列表/个人粉丝列表/相关动态页/评论弹窗
     */
    fun reportClickNext(source: WeiboReportSource) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_CLICK_NEXT, props)
    }

    /**
     * 上报点击发布帖子的结果
     */
    fun reportPostResult(source: WeiboReportSource, result: Boolean, failReason: String) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        // This event carries no IS_LOGIN column. FAIL_REASON is written even when result is true,
        // so callers pass whatever string they have, possibly empty.
        props.putString(SaCol.RESULT, if (result) "成功" else "失败")
        props.putString(SaCol.FAIL_REASON, failReason)
        SaUtils.track(SaPage.WEIBO_POST_RESULT, props)
    }

    /**
     * 点击查看全文
     */
    fun reportClickPostsFullText(source: WeiboReportSource, posterId: String, postId: Long) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        // The Long id is sent as its decimal string. reportClickMoreComment and
        // reportClickPostsPicture instead take ids already formatted as String.
        props.putString(SaCol.POST_ID, postId.toString())
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_CLICK_POSTS_FULL_TEXT, props)
    }

    /**
     * 点击加载更多评论
     * @param commentedId 评论的id
     */
    fun reportClickMoreComment(source: WeiboReportSource, posterId: String, postId: String, commentedId: String) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        props.putString(SaCol.POST_ID, postId)
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        // COMMENTED_ID is sent as given, with no check for empty.
        props.putString(SaCol.COMMENTED_ID, commentedId)
        SaUtils.track(SaPage.WEIBO_CLICK_MORE_COMMENT, props)
    }

    /**
     * 点击图片预览
     */
    fun reportClickPostsPicture(source: WeiboReportSource, posterId: String, postId: String) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        props.putString(SaCol.POST_ID, postId)
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_CLICK_POSTS_PICTURE, props)
    }
    /**
     * 点赞点踩的操作
     * @param operationType 传入点赞，点踩，或者评论，请使用reportPostsComment接口
     * @param commentedId 评论的id，如果为0的时候，表示是帖子
     * @param failReason result是失败时候传入
     */
    fun reportPostsLike(source: WeiboReportSource,
                        operationType: String,
                        posterId: String,
                        postId: Long,
                        commentedId: Long,
                        result: Boolean, failReason: String? = null) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        // operationType is sent verbatim. The caller chooses the label; this method does not
        // validate it.
        props.putString(SaCol.OPERATION_TYPE, operationType)
        props.putString(SaCol.POST_ID, postId.toString())
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        // Per the parameter doc, 0 means the action targets the post itself. It is still sent, as
        // the string "0".
        props.putString(SaCol.COMMENTED_ID, commentedId.toString())
        props.putString(SaCol.RESULT, if (result) "成功" else "失败")
        // The safe call yields null when failReason is null, and comparing with true treats that
        // like false. So a null or empty reason adds no FAIL_REASON column, while a non-empty
        // reason is added even if result is true.
        if (failReason?.isNotNullOrEmpty() == true) {
            props.putString(SaCol.FAIL_REASON, failReason)//结果失败时，填写失败原因
        }
        SaUtils.track(SaPage.WEIBO_POSTS_LIKE, props)
    }

    /**
     * 评论的操作
     * @param commentedId 被评论的评论id，大于0时表示评论的是评论，否则表示是帖子
     */
    fun reportPostsComment(source: WeiboReportSource,
                           posterId: String,
                           postId: Long,
                           commentId: Long,
                           commentedId: Long,
                           result: Boolean, failReason: String? = null) {
        val props = SaData()
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        // The operation type is derived from commentedId. For example, 15 gives "评论" (a reply to a
        // comment), while 0 or any negative value gives "帖子".
        props.putString(SaCol.OPERATION_TYPE, if (commentedId > 0) "评论" else "帖子")
        props.putString(SaCol.POST_ID, postId.toString())
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        props.putString(SaCol.COMMENT_ID, commentId.toString())
        props.putString(SaCol.COMMENTED_ID, commentedId.toString())
        props.putString(SaCol.RESULT, if (result) "成功" else "失败")
        // Same optional FAIL_REASON rule as reportPostsLike: null or empty is skipped.
        if (failReason?.isNotNullOrEmpty() == true) {
            props.putString(SaCol.FAIL_REASON, failReason)//结果失败时，填写失败原因
        }
        SaUtils.track(SaPage.WEIBO_POSTS_COMMENT, props)
    }

    /**
     * 点击关注/取消关注的操作
     */
    fun reportClickFollow(source: WeiboReportSource, postId: Long, posterId: String) {
        val props = SaData()
        // Follow and unfollow share this one event. No column records which of the two happened.
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        props.putString(SaCol.POST_ID, postId.toString())
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_CLICK_FOLLOW, props)
    }

    /**
     * 点击编辑资料
     */
    fun reportClickProfileEdit(source: WeiboReportSource) {
        val props = SaData()
        // Only SOURCE is sent here, with no login state.
        props.putString(SaCol.SOURCE, source.source)
        SaUtils.track(SaPage.WEIBO_CLICK_PROFILE_EDIT, props)
    }
    /**
     * 点击动态列表项查看帖子详情
     */
    fun reportViewPost(source: WeiboReportSource, posterId: String, postId: Long) {
        val props = SaData()
        // Like the other feed events, it records source label, poster, post id as a string, and
        // login state.
        props.putString(SaCol.SOURCE, source.source)
        props.putString(SaCol.POSTER_ID, posterId)
        props.putString(SaCol.POST_ID, postId.toString())
        props.putBoolean(SaCol.IS_LOGIN, WeiboAccountManager.isLogin())
        SaUtils.track(SaPage.WEIBO_VIEW_POST, props)
    }

    /**
     * 解析source，解析失败则返回OTHER
     */
    fun parseSource(source: String): WeiboReportSource {
        return try {
            // valueOf matches the constant name exactly and is case-sensitive, so "HOT_TAB" gives
            // HOT_TAB. The label "微博首页热门列表", "hot_tab", or an empty string throws and falls back
            // to OTHER. This reverses the enum name, not the source label.
            WeiboReportSource.valueOf(source)
        } catch (e: Exception) {
            WeiboReportSource.OTHER
        }
    }
}
