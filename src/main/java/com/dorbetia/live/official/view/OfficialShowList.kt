/*
 * A side panel that lists official-channel shows and slides in from the screen edge over the room.
 * init sizes the panel, wires the click and scroll handlers, renders the data already cached in
 * OfficialChannelManager, and registers the LiveData observers one main-loop pass later. show asks
 * the manager to refetch and animates llListPanel's translationX in, and hide animates it back
 * out. doingAnim and pendingShowList stop the two animations from overlapping and let a show wait
 * until layout has run. autoShow uses mainHandler to schedule a show and then a hide, and
 * detaching from the window clears every pending callback.
 */
package com.dorbetia.live.official.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.lifecycleOwner
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ListOfficialRoomBinding
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.OfficialChannelShowEvent
import com.dorbetia.live.official.adapter.OfficialShowAdapter
import com.dorbetia.live.official.adapter.OfficialThemeUtil
import com.dorbetia.live.official.bean.OfficialShowItem
import com.dorbetia.live.official.bean.OfficialShowListInfo
import com.dorbetia.live.official.replay.LiveReplayActivity
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * 官方频道节目列表
 */
@SuppressLint("ViewConstructor")
class OfficialShowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 是否房主 */
    private var isAnchor = false
    /** 房间号 */
    private var roomId: Int = 0

    /**
     * True while a slide animation runs. Both showListPanel and hideListPanel return early while
     * it is set, so taps during the 250 ms animation are ignored rather than reversing it.
     */
    private var doingAnim = false
    /**
     * Set when a show is requested before llListPanel has a width. The one-shot layout listener in
     * initViews reads it, and hideListPanel clears it once the panel is visible and idle.
     */
    private var pendingShowList = false
    private val adapter = OfficialShowAdapter()
    private val binding = ListOfficialRoomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A private instance handed to FollowHelper, so follow results arrive on this panel's own
     * followLiveData observer.
     */
    private val liveViewModel = LiveViewModel()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable, so removeCallbacks can cancel the auto-hide that autoShowImpl
     * schedules. hide and any scroll gesture cancel it.
     */
    private val hideListTask = Runnable {
        hide()
    }

    /**
     * Call once before show. observe is posted, so it runs on a later main-loop pass when
     * lifecycleOwner is resolved; if that is null, no observers are registered. The cached value
     * is rendered at once with isRefresh false, so the jump to the living show is applied.
     */
    fun init(isAnchor: Boolean, roomId: Int) {
        this.isAnchor = isAnchor
        this.roomId = roomId
        adapter.isAnchor = isAnchor
        initViews()
        bind()
        post {
            observe()
        }
        OfficialChannelManager.roomInfoLiveData.value?.let {
            updateData(it, false)
        }
    }

    /**
     * Runs from init, showListPanel and updateData, so theme, description and share button follow
     * the latest config. The fold icon is loaded only for http URLs; otherwise the layout's
     * default stays.
     */
    private fun initWrap() {
        val theme = OfficialThemeUtil.parse(OfficialChannelManager.config)
        binding.llOfficialRoomList.setBackgroundColor(theme.listColor)
        if (theme.foldIcon.startsWith("http")) {
            binding.flPackUp.loadImage(theme.foldIcon)
        }
        binding.ivIcon.loadImage(theme.bgImage)
        binding.tvDesc.text = OfficialChannelManager.officialDesc
        // The share button shows only when both images are non-empty. isInvisible keeps its space
        // when sharing is unavailable, while isVisible false removes it from layout.
        if (OfficialChannelManager.officialShareShowImage.isNotEmpty() && theme.bannerShareImg.isNotEmpty()) {
            binding.ivTopShare.loadImage(theme.bannerShareImg)
            binding.ivTopShare.isInvisible = !ShareBridge.canShare()
        } else {
            binding.ivTopShare.isVisible = false
        }
    }

    /**
     * Sizes come from a 360-wide design. For screenWidth 1080, the panel is 1080*165/360 = 495 px,
     * flTop is 495*102/165 = 306 px, and flPackUp's top margin is 1080*140/360 = 420 px.
     */
    private fun initViews() {
        val context = context ?: return
        val panelWidth = 165f
        val panelTopHeight = 102f
        val screenWidth = getScreenWidth()
        val panelWidthPx = (screenWidth * (panelWidth / 360)).toInt()
        binding.llOfficialRoomList.layoutParams.width = panelWidthPx
        binding.flTop.layoutParams.height = (panelWidthPx * panelTopHeight / panelWidth).toInt()
        binding.flTop.requestLayout()
        initWrap()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DivideDecoration(0.dp2px(), true))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling cancels the pending auto-hide so the panel stays open while
                // the user browses. Nothing reschedules it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mainHandler.removeCallbacks(hideListTask)
                }
            }
        })
        adapter.listener = object : OfficialShowAdapter.OnItemClickListener {

            override fun onReplayClick(item: OfficialShowItem) {
                // After starting the replay, the current screen is finished when the context is an
                // Activity.
                LiveReplayActivity.start(context, item.roomId, item.replayUrl, this@OfficialShowList.roomId)
                (context as? Activity)?.finish()
            }

            override fun onAvatarClick(item: OfficialShowItem) {
                UserCardDialog(
                    context,
                    item.accountId,
                    roomId,
                    from = "官方频道"
                ).show()
            }

            override fun onFollowClick(item: OfficialShowItem) {
                // Follow needs login. The result comes back through liveViewModel.followLiveData
                // in observe.
                if (!LiveCheckLoginUtils.checkLogin(context, "官方频道房间节目列表#点击关注")) {
                    return
                }
                FollowHelper.follow(
                    accountId = item.accountId,
                    roomId = roomId,
                    pageSource = "OfficialShowList",
                    liveViewModel = liveViewModel
                )
            }

            override fun onShareClick(item: OfficialShowItem) {
                if (item.image.isNotEmpty()) {
                    showShareDialog(item.image)
                }
            }
        }
        // Fires on the first layout pass and removes itself while the observer is alive. If a show
        // was deferred because the width was 0, it replays that show now that the panel is
        // measured.
        binding.llListPanel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val vto = binding.llListPanel.viewTreeObserver
                if (vto != null && vto.isAlive) {
                    vto.removeOnGlobalLayoutListener(this)
                    if (pendingShowList) {
                        showListPanel()
                    }
                }
            }
        })
        // The fold icon is mirrored with scaleX -1 in LTR and left unflipped in RTL.
        if (GlobalDirectionUtil.isLTR()) {
            binding.flPackUp.scaleX = -1f
        } else {
            binding.flPackUp.scaleX = 1f
        }
        binding.flPackUp.getMarginLayoutParams().topMargin = screenWidth * 140 / 360
    }


    private fun bind() {
        // The pull-to-refresh spinner is stopped by the observers in observe, on both success and
        // error.
        binding.refreshLayout.setOnRefreshListener {
            OfficialChannelManager.getOfficialChannelInfo("room list refresh")
        }
        binding.flPackUp.setOnClickListener {
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Taps on this FrameLayout itself close the panel.
        setOnClickListener {
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.flTop.setOnClickListener {
            if (OfficialChannelManager.officialShareShowImage.isNotEmpty()) {
                showShareDialog(OfficialChannelManager.officialShareShowImage)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The sharer role comes from LiveDAO, not from this view's isAnchor field.
     */
    private fun showShareDialog(imageUrl: String) {
        val context = context ?: return
        ShareBridge.shareImage(context, 0, imageUrl, "官方频道", 2)

        val shareFrom = if (LiveDAO.instance.isAnchor()) {
            "房主"
        } else {
            "观众"
        }
        ShareSaUtils.trackShareEnterClick(
            "官方频道",
            shareFrom
        )
    }

    private fun observe() {
        val owner = lifecycleOwner ?: return
        // The spinner is cleared before the null check, so a null value only stops refreshing.
        // isRefresh true leaves the scroll position alone.
        OfficialChannelManager.roomInfoLiveData.observe(owner) {
            binding.refreshLayout.isRefreshing = false
            it ?: return@observe
            updateData(it, isRefresh = true)
        }
        OfficialChannelManager.officialViewModel.errorLiveData.observe(owner) {
            binding.refreshLayout.isRefreshing = false
        }
        // On a follow result, the toast is chosen by isInBlack, the item is marked followed, and
        // channel info is refetched. Exceptions are printed and swallowed.
        liveViewModel.followLiveData.observe(owner) { result ->
            try {
                if (result.isInBlack) {
                    toast(R.string.live_remove_black_list_tips_2)
                } else {
                    toast(R.string.live_follow_success)
                }
                adapter.updateItemFollow(result.accountId)
                OfficialChannelManager.getOfficialChannelInfo("follow liveData")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The refetched data arrives later through the roomInfoLiveData observer.
     */
    fun show() {
        OfficialChannelManager.getOfficialChannelInfo("open official panel")
        showListPanel()
    }

    /**
     * The slide starts one panel width off-screen: negative in LTR, positive in RTL. For width 495
     * in LTR, translationX goes from -495 to 0 over 250 ms. The show event is posted as the
     * animation starts.
     */
    private fun showListPanel() {
        if (visibility == View.VISIBLE || doingAnim) {
            return
        }
        if (binding.llListPanel.width == 0) {
            // 没有加载好，没有完成布局，需要在 globalLayout 后再执行
            pendingShowList = true
            return
        }
        doingAnim = true
        visibility = View.VISIBLE
        val width = binding.llListPanel.width.toFloat()
        val animator = ObjectAnimator.ofFloat(binding.llListPanel,
            "translationX",
            if (GlobalDirectionUtil.isLTR()) { -width } else { width },
            0f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                doingAnim = false
            }
        })
        animator.duration = 250L
        animator.start()
        EventBus.getDefault().post(OfficialChannelShowEvent(true))

        initWrap()
    }

    /**
     * 方向，LTR 的时候向左滑动则不可见，RTL 则需要方向变反
     */
    private fun directionSign() = if (GlobalDirectionUtil.isRtl()) {
        1
    } else {
        -1
    }

    /**
     * The reverse slide. The view becomes INVISIBLE and the hide event is posted only when the
     * animation ends. An unmeasured panel returns without touching doingAnim.
     */
    private fun hideListPanel() {
        if (visibility != View.VISIBLE || doingAnim) {
            return
        }
        pendingShowList = false
        if (binding.llListPanel.width == 0) {
            // 没有加载好，没有完成布局
            return
        }
        doingAnim = true
        val width = binding.llListPanel.width.toFloat()
        val animator = ObjectAnimator.ofFloat(binding.llListPanel,
            "translationX",
            0f,
            if (GlobalDirectionUtil.isLTR()) { -width } else { width })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                doingAnim = false
                EventBus.getDefault().post(OfficialChannelShowEvent(false))
            }
        })
        animator.duration = 250L
        animator.start()
    }

    /**
     * Only hideListTask is cancelled, so a later auto-hide cannot fire on a panel the user has
     * already closed and reopened.
     */
    fun hide() {
        mainHandler.removeCallbacks(hideListTask)
        hideListPanel()
    }

    fun autoShow() {
        // Height 0 means layout has not run yet, so scheduling waits for the next global layout,
        // once.
        if (height == 0) {
            // 进行布局过程中
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    autoShowImpl()
                }
            })
        } else {
            autoShowImpl()
        }
    }

    /**
     * Relative to the call, show runs at 500 ms and hide at 500 + 3000 = 3500 ms, unless a scroll
     * or hide cancels the hide first.
     */
    private fun autoShowImpl() {
        val autoShowDelay = 500L
        val autoHideDelay = 3000L
        mainHandler.postDelayed({ show() }, autoShowDelay)
        mainHandler.postDelayed(hideListTask, autoShowDelay + autoHideDelay)
    }

    override fun onDetachedFromWindow() {
        // A null token removes every pending callback, including the delayed show and
        // hideListTask, so neither runs after detach.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Items are always replaced. The jump happens only on non-refresh updates with livingIndex at
     * least 2, and it puts the show before the live one at the top: livingIndex 5 scrolls to
     * position 4.
     */
    private fun updateData(roomInfo: OfficialShowListInfo, isRefresh: Boolean) {
        initWrap()
        var livingIndex: Int = roomInfo.livingIndex
        adapter.setItems(roomInfo.items)
        if (livingIndex < 2 || isRefresh) {
            // 数据不够，从头开始、刷 viewModel 的时候，默认展示从头开始展示
            return
        }
        binding.recyclerView.scrollToPosition(livingIndex - 1)
    }

}
