/*
 * Binds one post (WeiboInfo) into a reusable item view for either a feed list or the detail page.
 * It covers the author header, time and location, text with an expand button, up to nine images in
 * three rows, like, comment and follow controls, and a live ring around the avatar. bind with
 * TYPE_FULL redraws everything, while the other refresh types redraw one area and return early.
 * User actions go out through Callback and imageClickCallback, and the like click changes the
 * WeiboInfo in place before redrawing. The owner must call onViewAttachedToWindow and
 * onViewDetachedFromWindow in pairs, because they register and unregister this holder on EventBus.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.toucharea.ExpandTabHelper
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.visibleOrGone
import com.dorbetia.weibo.R
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.activity.ImagePreviewActivity
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.event.WeiboFlowFragmentHiddenEvent
import com.dorbetia.weibo.databinding.IncludeItemWeiboBinding
import com.dorbetia.weibo.dialog.copy.CopyTextHelper
import com.dorbetia.weibo.dialog.copy.UrlClickListener
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SimpleSVGACallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One holder is reused for many posts, so every full bind resets visibility and replaces the click
 * listeners on each view it touches.
 */
open class WeiboVH(view: View, val binding: IncludeItemWeiboBinding) : RCommonViewHolder(view) {
    /**
     * In the like listener, the Boolean passed to onClickLike's lambda is treated as the like
     * state before the click: true leads to an un-like and a count decrease.
     */
    interface Callback {
        fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit)
        fun onClickComment(info: WeiboInfo)
        fun onClickFollow(info: WeiboInfo)
        fun onClickMore(info: WeiboInfo, isSelf: Boolean)
        fun onClickImg(info: WeiboInfo)
    }

    /**
     * Any refreshType other than 1 to 4 falls through to the full bind.
     */
    companion object {
        const val TYPE_FULL = 0 //显示完整信息
        const val TYPE_LIKE = 1 //请求点赞
        const val TYPE_FOLLOW = 2 //请求关注/取关
        const val TYPE_COMMENT = 3 //请求评论
        const val TYPE_WEIBO_CONTENT = 4 //请求重新显示文本内容
    }
    /**
     * Holds the most recently bound post, which the debug long click and the text collapse in
     * onViewDetachedFromWindow read.
     */
    var data: WeiboInfo? = null
    /**
     * Passed unchanged to the full-text click report.
     */
    var source: WeiboReportSource = WeiboReportSource.OTHER
    var callback: Callback? = null
    /**
     * When true, the detail-page layout is used: the header and follow button are hidden, and time
     * and location move to a second row.
     */
    var isWeiboInfoPage = false
    /**
     * Receives this holder, the clicked frame, all image URLs and the clicked index; when set, it
     * replaces the default preview screen.
     */
    var imageClickCallback: ((WeiboVH, View, Array<String>, Int) -> Unit)? = null

    // 图片预览区域
    private val photoViews = ArrayList<Pair<View, ImageView>>()

    /**
     * Touch areas are expanded once here rather than in bind, because these views stay with the
     * holder for its whole life.
     */
    init {
        view.debugLongClick(this) { data }

        for (view in listOf(binding.ivLike, binding.tvLikeCount)) {
            ExpandTabHelper.expendTouchArea(view)
        }
        ExpandTabHelper.expendTouchArea(binding.clBottom)
    }

    fun bind(position: Int, info: WeiboInfo, refreshType: Int = TYPE_FULL) {
        data = info

        val myAccountId = WeiboAccountManager.getAccount()?.accountId
        // An own-account id that is null or empty never matches, so a post whose accountId is also
        // null is not treated as the user's own post.
        val isSelf = myAccountId.isNotNullOrEmpty() && myAccountId == info.accountInfo?.accountId
        // Partial refreshes update one area and return, leaving every other view and listener as
        // the last full bind set them.
        when(refreshType) {
            TYPE_LIKE -> {
                //更新点赞数据
                updateLike(binding, info)
                return
            }
            TYPE_FOLLOW -> {
                //更新关注
                updateFollow(binding, info, isSelf)
                return
            }
            TYPE_COMMENT -> {
                //更新评论数量
                updateComment(binding, info)
                return
            }
            TYPE_WEIBO_CONTENT -> {
                //仅显示微博文本
                updateTvContent(binding, info)
                return
            }
        }
        //显示完整信息
        initPhotoViews(binding)
        // On the detail page the header and gap are hidden, and the audit view appears only for
        // deleted posts.
        if (isWeiboInfoPage) {
            //微博详情页，隐藏与列表和关注
            binding.headdressView.stop()
            binding.headdressView.isGone = true
            binding.clAudit.isVisible = info.isDeleted
            binding.layoutUserInfo.isGone = true
            binding.viewGap.isGone = true
        } else {
            //显示用户信息与微贴关注
            binding.layoutUserInfo.isVisible = true
            binding.headdressView.isVisible = true
            binding.clAudit.toGone()

            //用户昵称
            binding.tvNickname.setTextSize(15F)
            binding.tvNickname.normal()
            binding.tvNickname.text = info.liveAccountInfo?.nickname
            //头像
            binding.ivAvatar.isVisible = true
            binding.ivAvatar.loadImage(
                info.liveAccountInfo?.icon,
                R.drawable.social_avatar_weibo_default,
                SizeRequest.SQUARE_50_DP
            )
            // A live author with a positive roomId opens the live room, provided ILiveService is
            // available. Otherwise the click opens the account page built from accountInfo, and
            // does nothing when accountInfo is null.
            binding.ivAvatar.setAntiShakeListener {
                val liveAccountInfo = info.liveAccountInfo
                if (liveAccountInfo != null && liveAccountInfo.isLiving && liveAccountInfo.roomId > 0) {
                    ServiceProviders.getService(ILiveService::class.java)?.let { liveService ->
                        liveService.toLiveRoom(
                            liveAccountInfo.roomId,
                            "weibo",
                            JoinRoomClientSource(
                                source = JoinRoomClientSource.Source.Weibo
                            )
                        )
                    }
                } else {
                    info.accountInfo?.let {
                        RouterHolder.routeAction(
                            "/toWeiboAccountInfoPage",
                            mapOf(
                                "id" to it.accountId,
                                "isSelf" to false,
                            )
                        )
                    }
                }
            }
            //头饰
            binding.headdressView.start(
                info.liveAccountInfo?.headdress,
                info.liveAccountInfo?.headdressExpireAt
            )
            //官方认证
            when(val officialCertification = info.liveAccountInfo?.officialCertification) {
                // A missing certification hides both the icon and the name. When it is present,
                // the icon is always shown and the name only when it is non-empty.
                null -> {
                    binding.ivCert.isVisible = false
                    binding.tvCert.isVisible = false
                }
                else -> {
                    binding.ivCert.isVisible = true
                    binding.ivCert.loadImage(
                        QiniuUtils.getVersionUrl(officialCertification.icon, QiniuUtils.WIDTH_100_NO_WEBP)
                    )
                    binding.tvCert.text = officialCertification.guildName
                    binding.tvCert.isVisible = officialCertification.guildName.isNotEmpty()
                }
            }

        }

        // Time and location are laid out differently for the list and the detail page; see
        // bindLocation.
        bindLocation(binding, info)

        updateTvContent(binding, info)

        updateLike(binding, info)

        //更多或删除
        binding.ivMore.visibleOrGone(!isSelf)
        binding.ivDelete.visibleOrGone(isSelf)
        // The icon is set again on every bind, so each post starts from the default image.
        binding.ivMore.setImageResource(R.drawable.ic_weibo_more)
        //图片
        val imgCount = info.images?.size ?: 0
        // Row 1 holds images 1–3, row 2 appears from 4 images and row 3 from 7. With 5 images, row
        // 2 shows, row 3 is gone, and frames 0–4 are filled. Images past the ninth are not shown
        // because photoViews holds nine pairs.
        if (imgCount > 0) {
            binding.clImages.visibility = View.VISIBLE
            binding.clImgContainer2.visibility = if (imgCount > 3) View.VISIBLE else View.GONE
            binding.clImgContainer3.visibility = if (imgCount > 6) View.VISIBLE else View.GONE
            // Unused slot 2 is made GONE, while other unused slots stay INVISIBLE and keep their
            // place in the layout. With 2 images, slot 2 is gone and slots 3–8 are invisible
            // inside rows that are already gone.
            photoViews.forEachIndexed { index, pair ->
                val (frameLayout, ivGroup) = pair
                if (index < imgCount) {
                    frameLayout.isVisible = true
                    val url = info.images?.get(index)
                    Glide.with(ivGroup)
                        .load(url)
                        .placeholder(com.dorbetia.resource.R.drawable.live_room_default_cover)
                        .error(com.dorbetia.resource.R.drawable.live_room_default_cover)
                        .into(ivGroup)
                    frameLayout.setAntiShakeListener {
                        callback?.onClickImg(info)
                        val images = info.images!!.toTypedArray()
                        // A non-null imageClickCallback returns Unit, so the elvis branch opens
                        // ImagePreviewActivity over the top activity only when no callback is set.
                        imageClickCallback?.invoke(this, it, images, index)
                            ?: ImagePreviewActivity.start(
                                ActivityUtils.getTopActivity(),
                                images,
                                index,
                                false
                            )
                    }
                    // The long click exposes the URL bound to this frame.
                    frameLayout.debugLongClick(ivGroup) { url }
                } else {
                    //不显示
                    if (index == 2) {
                        frameLayout.isVisible = false
                    } else {
                        frameLayout.isInvisible = true
                    }
                }
            }
        } else {
            binding.clImages.visibility = View.GONE
        }
        //更多或删除
        binding.ivMore.setAntiShakeListener {
            // More and Delete share one handler, and the isSelf flag lets the callback tell them
            // apart.
            callback?.onClickMore(info, isSelf)
        }
        binding.ivDelete.setAntiShakeListener {
            callback?.onClickMore(info, isSelf)
        }

        updateComment(binding, info)

        updateFollow(binding, info, isSelf)

        //点赞
        val likeListener = View.OnClickListener { view ->
            if (binding.svgaLike.isVisible) {
                //防抖
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // While the like animation is visible, a click is only tracked and sends no
                // request, because the visible SVGA view doubles as the busy flag.
                return@OnClickListener
            }
            callback?.onClickLike(info) { isLiked ->
                if (isLiked) {
                    // Changes the post in place. For example, with isLiked true and likeCount 10,
                    // the post becomes not liked with a count of 9.
                    info.isLiked = false
                    info.likeCount = info.likeCount - 1
                } else {
                    info.isLiked = true
                    info.likeCount = info.likeCount + 1
                }
                binding.tvLikeCount.text = BaseCommentVH.parseCount(info.likeCount)
                // An un-like swaps the static icon at once, while a like plays the animation
                // instead of setting the icon here.
                if (isLiked) {
                    binding.ivLike.setImageResource(
                        if (info.isLiked) R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like
                    )
                } else {
                    // Showing the SVGA view before playback also arms the check at the top of this
                    // listener.
                    binding.svgaLike.isVisible = true
                    binding.svgaLike.cancel()
                    // The callback restores the static picture when the animation ends, is
                    // cancelled or can't play.
                    binding.svgaLike.setSvgaAssetsPath(
                        "weibo_like.svga",
                        WeiboLikeAnimCallback(this, info),
                        false
                    )
                }
            }
            // The click is tracked as soon as the request is sent, not when its result arrives.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The icon and the count trigger the same like action.
        listOf(binding.ivLike, binding.tvLikeCount).forEach { view ->
            view.setAntiShakeListener {
                likeListener.onClick(it)
            }
        }

        //开播动画
        binding.svPlaying.removeOnAttachStateChangeListener(attachStateChangeListener)
        // The attach listener is removed before this branch so that rebinding never adds it twice;
        // it is added back only for a live author. The live avatar is 52dp with a 14dp margin and
        // the normal one is 48dp with a 16dp margin. Both put the centre 40dp from the start edge
        // (14+26 and 16+24), so the ring grows outward without shifting the centre.
        if (null != info.liveAccountInfo && info.liveAccountInfo!!.isLiving) {
            val width = getDp(2)
            binding.ivAvatar.setBorderWidth(width)
            //头像直径增至52dp（包含边框）
            val view: View = binding.ivAvatar
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.width = getDp(52)
            params.height = getDp(52)
            params.marginStart = getDp(14)
            view.layoutParams = params
            //播放动画
            binding.layoutLiving.visibility = View.VISIBLE
            startLivingAnim()
            binding.svPlaying.addOnAttachStateChangeListener(attachStateChangeListener)
        } else {
            binding.ivAvatar.setBorderWidth(0)
            //头像正常显示
            val view: View = binding.ivAvatar
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.width = getDp(48)
            params.height = getDp(48)
            params.marginStart = getDp(16)
            view.layoutParams = params
            //隐藏动画
            binding.svPlaying.stopAnimation()
            binding.layoutLiving.visibility = View.GONE
        }
    }

    /**
     * Restarts the playing animation each time svPlaying is attached again; detaching does nothing
     * here.
     */
    private val attachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            startLivingAnim()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * Created the first time non-empty text is shown, then reused and reset on later binds.
     */
    private var selectTextHelper: CopyTextHelper? = null

    /**
     * Loads the same asset on every call, both from bind and from the attach listener.
     */
    private fun startLivingAnim() {
        binding.svPlaying.setSvgaAssetsPath(
            "svga/ic_live_room_playing.svga",
            SimpleSVGACallback(),
            true
        )
    }

    /**
     * 绑定地点与时间信息
     */
    private fun bindLocation(binding: IncludeItemWeiboBinding, info: WeiboInfo) {
        // On the detail page, the first-row time and location are hidden and the second row
        // (tvLocation2, tvTime2, POI) is used.
        if (isWeiboInfoPage) {
            //详情页无用户信息
            binding.clInfos.isGone = true
            binding.tvTime.isGone = true
            binding.clLocation.isGone = true
            // 位置、时间设置
            binding.clLocation.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.marginStart = 0
            }
            // The location text is always set, and this method never changes tvLocation2's
            // visibility, so the row check below depends on the visibility it already has.
            binding.tvLocation2.text = getString2(
                com.dorbetia.resource.R.string.live2_publish_address,
                "{address}" to info.ipArea
            )

            if (info.createAt > 0) {
                binding.tvTime2.isVisible = true
                // createAt is in seconds. Multiplying by 1000L gives milliseconds and keeps the
                // product in Long.
                binding.tvTime2.text = WeiboInfoListAdapter.parseTime(info.createAt * 1000L)
            } else {
                binding.tvTime2.isGone = true
            }
            binding.layoutTimeAndLocation.isVisible =
                binding.tvLocation2.isVisible || binding.tvTime2.isVisible
            //POI
            if (info.location.isNotEmpty()) {
                binding.clLocationPoi.isVisible = true
                binding.tvLocationPoi.text = info.location
            } else {
                binding.clLocationPoi.isVisible = false
            }

            // The gap below follows the time and location row.
            binding.viewGap.isVisible = binding.layoutTimeAndLocation.isVisible
        } else {
            // List mode uses a 12dp start margin, where detail mode uses 0.
            binding.clLocation.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.marginStart = getDp(12)
            }
            binding.clLocationPoi.isGone = true
            binding.layoutTimeAndLocation.isGone = true
            binding.viewGap.isGone = true

            if (info.createAt > 0) {
                binding.tvTime.isVisible = true
                binding.tvTime.text = WeiboInfoListAdapter.parseTime(info.createAt * 1000L)
            } else {
                binding.tvTime.isVisible = false
            }
            if (info.location.isNotEmpty()) {
                binding.tvLocation.text = info.location
                binding.clLocation.isVisible = true
            } else {
                binding.clLocation.isVisible = false
            }
            // The info row is shown when the location, the time or both are visible.
            binding.clInfos.isVisible = binding.clLocation.isVisible || binding.tvTime.isVisible
        }
    }

    /**
     * Redraws only the icon and count and installs no listener, so a TYPE_LIKE refresh keeps the
     * like listener from the last full bind.
     */
    private fun updateLike(binding: IncludeItemWeiboBinding, info: WeiboInfo) {
        binding.tvLikeCount.text = BaseCommentVH.parseCount(info.likeCount)
        binding.ivLike.setImageResource(
            if (info.isLiked) R.drawable.ic_weibo_liked else R.drawable.ic_weibo_like
        )
    }

    /**
     * Hidden for the user's own posts and on the detail page. Otherwise the listener is
     * reinstalled with the current info on each call.
     */
    private fun updateFollow(binding: IncludeItemWeiboBinding, info: WeiboInfo, isSelf: Boolean) {
        if (isSelf || isWeiboInfoPage) {
            binding.clFollow.visibility = View.GONE
        } else {
            binding.clFollow.visibility = View.VISIBLE
            if (info.liveAccountInfo?.isFollowed == true) {
                binding.ivFollow.visibility = View.GONE
                binding.ivFollowed.visibility = View.VISIBLE
            } else {
                binding.ivFollow.visibility = View.VISIBLE
                binding.ivFollowed.visibility = View.GONE
            }
            binding.clFollow.setAntiShakeListener {
                callback?.onClickFollow(info)
            }
        }
    }

    /**
     * Sets the count and rebinds the click on both the icon and the count, so a TYPE_COMMENT
     * refresh points them at the current info.
     */
    private fun updateComment(binding: IncludeItemWeiboBinding, info: WeiboInfo) {
        binding.tvCommentCount.text = BaseCommentVH.parseCount(info.commentCount)
        listOf(binding.ivComment, binding.tvCommentCount).forEach { view ->
            view.setAntiShakeListener {
                callback?.onClickComment(info)
            }
        }
    }

    /**
     * 更新文本
     */
    private fun updateTvContent(binding: IncludeItemWeiboBinding, info: WeiboInfo) {
        // Null or empty content hides both the text and the expand button.
        if (info.content.isNullOrEmpty()) {
            binding.tvContent.isGone = true
            binding.tvExpand.isGone = true
        } else {
            //文章展开
            binding.tvContent.isVisible = true
            // An expanded post has no line limit and no expand button.
            if (info.expandContent) {
                binding.tvContent.maxLines = Int.MAX_VALUE
                binding.tvExpand.isVisible = false
            } else {
                // Collapsed text is measured against the screen width minus 32dp. For example,
                // text that measures 5 lines shows the button and 3 lines hides it.
                binding.tvContent.maxLines = 3
                val lines = WeiboInfoListAdapter.getTextViewLines(
                    binding.tvContent,
                    getScreenWidth() - getDp(32),
                    info.content ?: ""
                )
                binding.tvExpand.isVisible = lines > 3
                binding.tvExpand.setAntiShakeListener {
                    // Setting the flag and then requesting a TYPE_WEIBO_CONTENT payload reruns
                    // this method in its expanded branch. bindingAdapter is null when the holder
                    // is not bound to an adapter, and the safe call then skips the refresh.
                    info.expandContent = true
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition, TYPE_WEIBO_CONTENT)
                    WeiboSaUtil.reportClickPostsFullText(
                        source,
                        info.accountInfo?.accountId ?: "",
                        info.weiboId
                    )
                }
            }
            // The text is assigned after maxLines on both branches.
            binding.tvContent.text = info.content
            setupCopyFunction(binding.tvContent, info)
        }
    }

    /**
     * Cleared first so that repeated full binds keep exactly nine pairs in row order.
     */
    private fun initPhotoViews(binding: IncludeItemWeiboBinding) {
        photoViews.clear()
        photoViews.add(Pair(binding.flPhoto1, binding.ivPhoto1))
        photoViews.add(Pair(binding.flPhoto2, binding.ivPhoto2))
        photoViews.add(Pair(binding.flPhoto3, binding.ivPhoto3))
        photoViews.add(Pair(binding.flPhoto4, binding.ivPhoto4))
        photoViews.add(Pair(binding.flPhoto5, binding.ivPhoto5))
        photoViews.add(Pair(binding.flPhoto6, binding.ivPhoto6))
        photoViews.add(Pair(binding.flPhoto7, binding.ivPhoto7))
        photoViews.add(Pair(binding.flPhoto8, binding.ivPhoto8))
        photoViews.add(Pair(binding.flPhoto9, binding.ivPhoto9))
    }

    /**
     * Returns null for an index outside 0–8 or for a frame that is not visible, including
     * INVISIBLE slots.
     */
    fun getPhotoView(index: Int): View? {
        return photoViews.getOrNull(index)?.first?.takeIf { it.isVisible }
    }

    /**
     * 设置复制功能
     */
    private fun setupCopyFunction(textView: TextView, info: WeiboInfo) {
        // One helper is kept per holder and reset when the holder is rebound, instead of being
        // recreated.
        if (selectTextHelper == null) {
            selectTextHelper = CopyTextHelper(textView)
        } else {
            selectTextHelper?.reset()
        }
        selectTextHelper?.setUrlMovementMethod(CopyUrlClickListener(info, this))
    }

    /**
     * Besides unregistering, this collapses expanded text, repeating the collapsed measuring from
     * updateTvContent so the post shows 3 lines when it returns. Text and listeners are left as
     * they were.
     */
    fun onViewDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        selectTextHelper?.reset()
        if (data?.expandContent == true) {
            data?.expandContent = false
            //折叠内容
            val content = data?.content ?: ""
            if (content.isNotEmpty()) {
                binding.tvContent.maxLines = 3
                val lines = WeiboInfoListAdapter.getTextViewLines(
                    binding.tvContent,
                    getScreenWidth() - getDp(32),
                    content
                )
                binding.tvExpand.isVisible = lines > 3
            }
        }
    }

    /**
     * Must be paired with onViewDetachedFromWindow, because EventBus rejects registering the same
     * subscriber twice.
     */
    fun onViewAttachedToWindow() {
        EventBus.getDefault().register(this)
    }
    /**
     * Runs on the main thread. Only a hidden event resets the text selection; a shown event does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContainerHiddenEvent(event: WeiboFlowFragmentHiddenEvent) {
        if (event.hidden) {
            selectTextHelper?.reset()
        }
    }
}
