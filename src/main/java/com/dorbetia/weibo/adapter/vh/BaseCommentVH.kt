/*
 * Binds one weibo comment or sub-comment into its view binding: nickname, avatar and headdress,
 * author and like tags, time, IP area, content with copy support, reply and delete actions, reply
 * target and like state. bindComment and bindSubComment run the same steps and differ only in when
 * the reply target is shown. Both end in updatelike, which wires the like button to the Callback
 * and edits the comment in place when the callback answers, and in limitNicknameMaxWidth, which
 * sizes the nicknames once layout is known. The holder registers with EventBus in
 * onViewAttachedToWindow and unregisters in onViewDetachedFromWindow, so those two calls must
 * alternate.
 */
package com.dorbetia.weibo.adapter.vh

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.weibo.R
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.event.WeiboFlowFragmentHiddenEvent
import com.dorbetia.weibo.databinding.IncludeItemWeiboCommentBinding
import com.dorbetia.weibo.databinding.IncludeItemWeiboSubCommentBinding
import com.dorbetia.weibo.databinding.IncludeWeiboCommentTitleInfoBinding
import com.dorbetia.weibo.dialog.copy.CopyTextHelper
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.opensource.svgaplayer.SimpleSVGACallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseCommentVH(view: View) : RCommonViewHolder(view) {
    /**
     * Created lazily by the first setupCopyFunction call and only reset after that, so it stays
     * tied to the TextView it was first built with.
     */
    private var selectTextHelper: CopyTextHelper? = null

    /**
     * Every field is set in both branches of each check because holders are recycled and would
     * otherwise keep the previous comment's state.
     */
    fun bindComment(binding: IncludeItemWeiboCommentBinding, comment: WeiboCommentInfo, callback: Callback?) {

        //直播用户信息
        if (comment.liveAccountInfo == null) {
            // With no live account info the name, avatar and headdress are cleared so a recycled
            // row shows nothing of the previous user.
            binding.clInfo.tvNickname.text = ""
            binding.ivAvatar.setImageResource(R.drawable.social_avatar_weibo_default)
            binding.headdressView.stop()
        } else {
            // The non-null assertion is covered by the null check just above.
            binding.clInfo.tvNickname.text = comment.liveAccountInfo!!.nickname
            binding.ivAvatar.loadImage(
                comment.liveAccountInfo?.icon,
                placeholderId = R.drawable.social_avatar_weibo_default,
                request = SizeRequest.SQUARE_50_DP
            )
            binding.headdressView.start(
                comment.liveAccountInfo?.headdress,
                comment.liveAccountInfo?.headdressExpireAt
            )
        }

        // The route uses accountInfo, not liveAccountInfo, and a tap does nothing when accountInfo
        // is null.
        binding.ivAvatar.setAntiShakeListener {
            (comment.accountInfo)?.let { accountInfo ->
                RouterHolder.routeAction("/toWeiboAccountInfoPage", mapOf(
                    "id" to accountInfo.accountId,
                    "isSelf" to false
                ))
            }
        }
        //微博作者标签
        if (comment.weiboAuthorAccountId.isNotEmpty() &&
            comment.weiboAuthorAccountId == comment.accountInfo?.accountId) {
            // The isNotEmpty check keeps an empty author id from matching a comment whose account
            // id is also empty.
            binding.clInfo.tvAuthorTag.isVisible = true
        } else {
            binding.clInfo.tvAuthorTag.isVisible = false
        }
        //作者点过赞标签
        binding.tvAuthorLikeTag.isVisible = comment.isAuthorLiked
        //时间
        binding.clInfo.tvTime.text = WeiboInfoListAdapter.parseTime(comment.createAt * 1000)
        //ip地区
        if (comment.ipArea.isNotEmpty()) {
            binding.clInfo.layoutIp.isVisible = true
            binding.clInfo.tvIpLocation.text = comment.ipArea
        } else {
            binding.clInfo.layoutIp.isVisible = false
        }
        //内容
        if (comment.isDeleted) {
            // Deleted comments show a fixed placeholder in a fixed colour and skip
            // setupCopyFunction, so no new link listener is set up for them.
            binding.tvContent.text =
                getStringGlobal(com.dorbetia.resource.R.string.live2_weibo_comment_deleted)
            binding.tvContent.setTextColor(Color.parseColor("#ff8f50"))
        } else {
            binding.tvContent.text = comment.content
            binding.tvContent.setTextColor(
                getColorGlobal(com.dorbetia.base.library.R.color.T_100)
            )
            setupCopyFunction(binding.tvContent, comment)
        }
        //回复
        binding.tvReply.setAntiShakeListener {
            // With a null callback the tap does nothing.
            callback?.reply(comment)
        }

        //删除
        val account = WeiboAccountManager.getAccount()
        // The delete button shows only for a live comment whose writer, or the weibo's author, is
        // the signed-in user; isNotNullOrEmpty stops a signed-out user (null id) or an empty id
        // from matching. Example: signed-in id "a", comment writer "b", weibo author "a" gives
        // isAuthor true, so the button shows.
        val accountId = account?.accountId
        val isSelfComment = accountId.isNotNullOrEmpty() && accountId == comment.accountInfo?.accountId
        val isAuthor = accountId.isNotNullOrEmpty() && accountId == comment.weiboAuthorAccountId
        if (!comment.isDeleted && (isSelfComment || isAuthor)) {
            binding.tvDelete.isVisible = true
            binding.tvDelete.setAntiShakeListener {
                callback?.deleteComment(comment)
            }
        } else {
            binding.tvDelete.isVisible = false
        }
        //回复谁
        if (comment.level > 1 && comment.replyAccountInfo != null && comment.liveReplyAccountInfo != null) {
            // Shown for any level above 1, but only when both reply account objects are present;
            // the shown name comes from the live one.
            binding.clInfo.tvReplyAt.isVisible = true
            binding.clInfo.tvReplyNickname.isVisible = true
            binding.clInfo.tvReplyNickname.text = comment.liveReplyAccountInfo!!.nickname
        } else {
            binding.clInfo.tvReplyAt.isVisible = false
            binding.clInfo.tvReplyNickname.isVisible = false
        }
        //赞
        updatelike(binding.ivLike, binding.tvLikeCount, binding.svgaLike, comment, callback)
        // Runs last because the width split reads which title views were made visible above.
        limitNicknameMaxWidth(binding.clInfo)
    }

    /**
     * Same steps as bindComment on the sub-comment layout; only the reply-target rule differs.
     */
    fun bindSubComment(binding: IncludeItemWeiboSubCommentBinding, comment: WeiboCommentInfo, callback: Callback?) {
        //直播用户信息
        if (comment.liveAccountInfo == null) {
            binding.clInfo.tvNickname.text = ""
            binding.ivAvatar.setImageResource(R.drawable.social_avatar_weibo_default)
            binding.headdressView.stop()
        } else {
            binding.clInfo.tvNickname.text = comment.liveAccountInfo!!.nickname
            binding.ivAvatar.loadImage(
                comment.liveAccountInfo?.icon,
                placeholderId = R.drawable.social_avatar_weibo_default,
                request = SizeRequest.SQUARE_50_DP
            )
            binding.headdressView.start(
                comment.liveAccountInfo?.headdress,
                comment.liveAccountInfo?.headdressExpireAt
            )
        }
        binding.ivAvatar.setAntiShakeListener {
            (comment.accountInfo)?.let { accountInfo ->
                RouterHolder.routeAction("/toWeiboAccountInfoPage", mapOf(
                    "id" to accountInfo.accountId,
                    "isSelf" to false
                ))
            }
        }
        //微博作者标签
        if (comment.weiboAuthorAccountId.isNotEmpty() &&
            comment.weiboAuthorAccountId == comment.accountInfo?.accountId) {
            binding.clInfo.tvAuthorTag.isVisible = true
        } else {
            binding.clInfo.tvAuthorTag.isVisible = false
        }
        //作者点过赞标签
        binding.tvAuthorLikeTag.isVisible = comment.isAuthorLiked
        //时间
        binding.clInfo.tvTime.text = WeiboInfoListAdapter.parseTime(comment.createAt * 1000)
        //ip地区
        if (comment.ipArea.isNotEmpty()) {
            binding.clInfo.layoutIp.isVisible = true
            binding.clInfo.tvIpLocation.text = comment.ipArea
        } else {
            binding.clInfo.layoutIp.isVisible = false
        }
        //内容
        if (comment.isDeleted) {
            binding.tvContent.text =
                getStringGlobal(com.dorbetia.resource.R.string.live2_weibo_comment_deleted)
            binding.tvContent.setTextColor(Color.parseColor("#ff8f50"))
        } else {
            binding.tvContent.text = comment.content
            binding.tvContent.setTextColor(
                getColorGlobal(com.dorbetia.base.library.R.color.T_100)
            )
            setupCopyFunction(binding.tvContent, comment)
        }
        //回复
        binding.tvReply.setAntiShakeListener {
            callback?.reply(comment)
        }

        //删除
        val account = WeiboAccountManager.getAccount()
        val accountId = account?.accountId
        val isSelfComment = accountId.isNotNullOrEmpty() && accountId == comment.accountInfo?.accountId
        val isAuthor = accountId.isNotNullOrEmpty() && accountId == comment.weiboAuthorAccountId
        if (!comment.isDeleted && (isSelfComment || isAuthor)) {
            binding.tvDelete.isVisible = true
            binding.tvDelete.setAntiShakeListener {
                callback?.deleteComment(comment)
            }
        } else {
            binding.tvDelete.isVisible = false
        }
        //回复谁
        if (comment.level == 3 && comment.liveReplyAccountInfo != null) {
            // Here only level 3 shows the target, and replyAccountInfo is not required.
            binding.clInfo.tvReplyAt.isVisible = true
            binding.clInfo.tvReplyNickname.isVisible = true
            binding.clInfo.tvReplyNickname.text = comment.liveReplyAccountInfo!!.nickname
        } else {
            binding.clInfo.tvReplyAt.isVisible = false
            binding.clInfo.tvReplyNickname.isVisible = false
        }
        //赞
        updatelike(binding.ivLike, binding.tvLikeCount, binding.svgaLike, comment, callback)
        limitNicknameMaxWidth(binding.clInfo)
    }

    /**
     * Draws the like state from the comment on each bind, and on tap lets the callback decide the
     * outcome before updating memory and views.
     */
    private fun updatelike(
        ivLike: ImageView,
        tvLikeCount: TextView,
        svgaLike: BZSvgaImageView,
        comment: WeiboCommentInfo,
        callback: Callback?
    ) {
        ivLike.setImageResource(
            if (comment.isLiked) R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like
        )
        tvLikeCount.text = parseCount(comment.likeCount)
        ivLike.setAntiShakeListener {
            // Taps are ignored while the animation view is visible, so the state cannot flip in
            // the middle of a like animation.
            if (svgaLike.visibility == View.VISIBLE) {
                //正在动效中
                return@setAntiShakeListener
            }
            // The lambda's argument is the state before the action: true means the comment was
            // already liked. Example: likeCount 5 and argument false gives isLiked true, count 6
            // and the animation.
            callback?.likeComment(comment) { isLiked ->
                //更新内存数据
                comment.isLiked = !isLiked
                if (comment.isLiked) {
                    comment.likeCount++
                } else {
                    comment.likeCount--
                }
                tvLikeCount.text = parseCount(comment.likeCount)
                // Unliking swaps the icon at once; liking leaves the icon as it was until the
                // animation finishes.
                if (isLiked) {
                    //之前已经点赞
                    ivLike.setImageResource(
                        if (comment.isLiked) R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like
                    )
                } else {
                    //之前未点赞，开始就赞动效
                    svgaLike.isVisible = true
                    // Stops any earlier playback before the asset is loaded again.
                    svgaLike.cancel()
                    svgaLike.setSvgaAssetsPath("weibo_like.svga", object : SimpleSVGACallback() {
                        override fun onFinished() {
                            // hide the animation and show the static icon again
                            svgaLike.isVisible = false
                            // The icon is read from comment.isLiked at finish time, not captured
                            // at tap time.
                            ivLike.setImageResource(
                                if (comment.isLiked) R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like
                            )
                        }
                    }, false)
                }
            }
        }
    }

    /**
     * Waits for pre-draw so the root has a laid-out width; the listener removes itself on first
     * call, so each bind adds one listener that runs once.
     */
    private fun limitNicknameMaxWidth(binding: IncludeWeiboCommentTitleInfoBinding) {
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                // the nickname gets the width the other title views leave free
                val available = binding.root.width - binding.root.paddingStart - binding.root.paddingEnd
                var used = 0
                // Only the author tag and the "@" view count as used; other views in the title row
                // are not subtracted.
                if (binding.tvAuthorTag.isVisible) used += getMeasuredWidth(binding.tvAuthorTag)
                if (binding.tvReplyAt.isVisible) used += getMeasuredWidth(binding.tvReplyAt)
                // Example: available 600, tag 80, "@" 40 gives used 120; with a reply nickname
                // each name gets 240, otherwise the nickname gets 480.
                val maxWidth = if (binding.tvReplyNickname.isVisible) (available - used) / 2 else available - used
                // A zero or negative result, as when the root width is still 0, leaves the current
                // max widths unchanged.
                if (maxWidth > 0) {
                    binding.tvNickname.maxWidth = maxWidth
                    if (binding.tvReplyNickname.isVisible) binding.tvReplyNickname.maxWidth = maxWidth
                }
                // Returning true lets this frame draw.
                return true
            }
        })
    }

    /**
     * Measures with UNSPECIFIED on both axes, giving the view's natural size regardless of parent
     * limits; this replaces its measured size until the next layout pass.
     */
    fun getMeasuredWidth(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }

    private fun setupCopyFunction(textView: TextView, info: WeiboCommentInfo) {
        if (null == selectTextHelper)
            selectTextHelper = CopyTextHelper(textView)
        else
            selectTextHelper?.reset()
        // A new listener is built from the current comment on each bind, so link taps refer to the
        // comment now shown.
        selectTextHelper?.setUrlMovementMethod(CommentUrlClickListener(info, this))
    }

    fun onViewDetachedFromWindow() {
        // Unregisters first, then clears any open text selection so none survives off screen.
        EventBus.getDefault().unregister(this)
        selectTextHelper?.reset()
    }

    fun onViewAttachedToWindow() {
        // EventBus throws if this holder is registered twice, so this must not run again before a
        // detach.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContainerHiddenEvent(event: WeiboFlowFragmentHiddenEvent) {
        // Only a hidden event clears the selection; a shown event is ignored.
        if (event.hidden) selectTextHelper?.reset()
    }

    interface Callback {
        fun reply(comment: WeiboCommentInfo)
        fun deleteComment(comment: WeiboCommentInfo)
        /**
         * The implementation must call the lambda with whether the comment was liked before this
         * action, as updatelike reads it that way.
         */
        fun likeComment(comment: WeiboCommentInfo, callback: (Boolean) -> Unit)
    }

    companion object {
        /**
         * Counts below 10000 print as they are, negatives included; larger ones are divided by
         * 10000 with two decimals and a "w" suffix, e.g. 12345 gives "1.23w" and 10000 gives
         * "1.00w". The default locale picks the decimal separator.
         */
        fun parseCount(count: Int): String {
            return if (count < 10000) {
                count.toString()
            } else {
                String.format("%.2fw", count / 10000f)
            }
        }
    }
}
