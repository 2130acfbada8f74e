/*
 * Hosts a ViewPager of room banners with a dot indicator and a collapse control, and switches the
 * pager between a full banner height and a shorter text height. The host sets roomId and the three
 * lambdas and assigns the adapter, then calls onViewCreated to wire the clicks, update with each
 * banner list, and onDestroyView to stop the animators. Collapsing and expanding set the adapter's
 * show type and animate the pager height over 350 ms. Each update rebuilds the indicator, replaces
 * the page listener and may restore a saved collapsed state.
 */
package com.dorbetia.live.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.alignParentEnd
import com.dorbetia.live.base.utils.alignParentStart
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.databinding.ViewRoomFloatBannerBinding
import com.dorbetia.live.fragment.adapter.LiveRoomFloatBannerPageAdapter
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.FloatBannerDotLayout
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import kotlin.math.max

class RoomFloatBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "RoomFloatBannerView"
    }

    /**
     * Passed to WebHelper when a banner entrance is clicked, and stays 0 until the host sets it.
     */
    var roomId: Int = 0
    /**
     * Inflated with attachToRoot false, so init adds the root itself; init is the first access, so
     * the binding exists before any other member runs.
     */
    val binding by lazy {
        ViewRoomFloatBannerBinding.inflate(LayoutInflater.from(context), this, false)
    }
    init {
        addView(binding.root)
    }
    /**
     * Host hooks: getSaData supplies base tracking data for show events, setScreenPortraitIfNeed
     * runs before a web page opens, and isAnchor is forwarded to WebHelper.
     */
    var getSaData: () -> SaData = { SaData() }
    var setScreenPortraitIfNeed: () -> Unit = {}
    var isAnchor: () -> Boolean = { false }

    /**
     * The adapter is stored only on the ViewPager, and bannerPagerAdapter reads it from there, so
     * it must be assigned before onViewCreated or update.
     */
    var adapter: LiveRoomFloatBannerPageAdapter?
        get() = binding.vpFloatBanner.adapter as LiveRoomFloatBannerPageAdapter
        set(value) { binding.vpFloatBanner.adapter = value }

    private val mOpenAnimator: ValueAnimator by lazy { initOpenAnimator() }
    private val mCloseAnimator: ValueAnimator by lazy { initCloseAnimator() }
    private val bannerPagerAdapter: LiveRoomFloatBannerPageAdapter
        get() = adapter!!

    /**
     * Must run after the adapter is assigned, because bind installs callbacks on it.
     */
    fun onViewCreated() = binding.apply {
        bind()
    }

    /**
     * Cancelling both stops their update listeners from setting the pager height after the view is
     * torn down.
     */
    fun onDestroyView() {
        mOpenAnimator.cancel()
        mCloseAnimator.cancel()
    }

    /**
     * Shrinks the pager from the banner height to the text height. One layoutParams object is
     * captured and reassigned on every frame so the pager lays out again.
     */
    private fun initCloseAnimator(): ValueAnimator = binding.let {
        ValueAnimator.ofInt(resources.getDimensionPixelSize(R.dimen.live_room_banner_height), resources.getDimensionPixelSize(R.dimen.live_room_banner_text_height)).apply {
            duration = 350L
            repeatCount = 0
            val layoutParams = it.vpFloatBanner.layoutParams
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                layoutParams?.height = value
                it.vpFloatBanner.layoutParams = layoutParams
            }
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The adapter carousel is restarted only after the shrink has finished.
                    bannerPagerAdapter.carousel("4093")
                }
            })
        }
    }

    /**
     * Mirror of the close animator, except that carousel is called when the growth starts rather
     * than when it ends.
     */
    private fun initOpenAnimator(): ValueAnimator = binding.let {
        ValueAnimator.ofInt(resources.getDimensionPixelSize(R.dimen.live_room_banner_text_height), resources.getDimensionPixelSize(R.dimen.live_room_banner_height)).apply {
            duration = 350L
            repeatCount = 0
            val layoutParams = it.vpFloatBanner.layoutParams
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                layoutParams?.height = value
                it.vpFloatBanner.layoutParams = layoutParams
            }
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    bannerPagerAdapter.carousel("4125")
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun bind() = binding.apply {
        // Show type 1 is set before the shrink starts, so the pages switch to the collapsed form
        // while the height changes. INVISIBLE keeps the control's space in the layout.
        layoutFloatBannerPackUp.setOnClickListener {
            bannerPagerAdapter.setShowType(1)
            mCloseAnimator.start()
            layoutFloatBannerPackUp.visibility = View.INVISIBLE
            SaUtils.track(SaPage.ActivityWindowCollapseBtnClick, SaData())
        }
        /**横幅文字点击展开事件*/
        bannerPagerAdapter.onBannerTextClick = {
            bannerPagerAdapter.setShowType(0)
            mOpenAnimator.start()
            layoutFloatBannerPackUp.visibility = View.VISIBLE
        }

        // The orientation hook runs before the web activity opens.
        bannerPagerAdapter.onBannerEnterClick = { url ->
            setScreenPortraitIfNeed()
            WebHelper.openWebActivity(context, url, entrance = "operation", roomId = roomId, isAnchor = isAnchor())
        }

    }

    /**
     * 更新横幅区域
     */
    fun update(banners: List<LiveHotBanner>) = binding.apply {
        //处理dotIndicator
        val dotParamers = FloatBannerDotLayout.Params().apply {
            size = 3.dp
            selectSize = 5.dp
            // Starts as the list size; onPageSelected replaces it with the adapter's itemCount
            // when the two differ.
            count = banners.size
            color = getColorCompat(R.color.live_float_banner_indicator_normal)
            selectedColor = getColorCompat(R.color.live_float_banner_indicator_select)
            horPadding = 3.dp
        }
        dotLayoutFloatBanner.params = dotParamers
        // Recomputed right after the params change, so the container is wide enough for the new
        // indicator.
        mesureWidth(dotParamers)
        dotLayoutFloatBanner.visibility = if (banners.size == 1) View.GONE else View.VISIBLE
        // Clearing first stops repeated update calls from stacking listeners. Each update creates
        // a fresh listener with an empty shown-id set, so show events can fire again after an
        // update.
        vpFloatBanner.clearOnPageChangeListeners()
        vpFloatBanner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            val activityIdShowed = hashSetOf<String>()
            override fun onPageSelected(position: Int) {
                val count: Int = bannerPagerAdapter.itemCount
                // Pager positions wrap over the real pages. For example, 3 pages at position 7
                // select dot 1.
                dotLayoutFloatBanner.current = position % count
                bannerPagerAdapter.onPageSelected(position)

                // Uses the same wrapped index into the list passed to this update.
                val banner = banners[position % count]

                // Resyncs the dot count and width when the adapter's real count no longer matches
                // the indicator.
                if (dotLayoutFloatBanner.count != count) {
                    dotParamers.count = count
                    dotLayoutFloatBanner.params = dotParamers
                    mesureWidth(dotParamers)
                }
                // Sends at most one show event per banner id for each listener instance.
                if (!activityIdShowed.contains(banner.id)) {
                    SaUtils.track(SaPage.ActivityWindowShow,
                        getSaData().apply {
                            putString(SaCol.ACTIVITY_ID, banner.id)
                            putString(SaCol.STATUS_STRING, getBannerStatus(bannerPagerAdapter.getShowType()))
                        })
                    activityIdShowed.add(banner.id)
                }
            }
        })
        // The list is set before the adapter is attached, so the pager reads the new counts when
        // it attaches.
        bannerPagerAdapter.setList(banners, vpFloatBanner)
        if (vpFloatBanner.adapter != bannerPagerAdapter) {
            vpFloatBanner.adapter = bannerPagerAdapter
        }
        val realPageCount = bannerPagerAdapter.itemCount
        // Runs only when the pager is at or before the first position, and jumps to the last real
        // page of a block near the middle. If count were 1000 with 3 real pages: 1000/2 = 500,
        // 500/3 = 166, (166+1)*3 - 1 = 500, and 500 % 3 = 2, which is the last banner.
        if (banners.isNotEmpty() && vpFloatBanner.currentItem <= 0) {
            // 定位到中间位置的最后一页
            vpFloatBanner.currentItem = (bannerPagerAdapter.count / 2 / realPageCount + 1) * realPageCount - 1
        }
        // Matches the page the pager is showing, mapped back to a real index.
        dotLayoutFloatBanner.current = if (realPageCount > 0) vpFloatBanner.currentItem % realPageCount else realPageCount - 1

        //保存的类型为1时,横幅默认为收起状态
        val floatBannerType = SPUtils.getInstance().getInt("float_banner_type", 0)
        // A saved type of 1 applies the collapsed state at once, without animation. Any other
        // value leaves the current state unchanged.
        if (floatBannerType == 1) {
            vpFloatBanner.layoutParams?.apply {
                height = resources.getDimensionPixelSize(R.dimen.live_room_banner_text_height)
            }
            layoutFloatBannerPackUp.visibility = View.INVISIBLE
            bannerPagerAdapter.setShowType(1)
            bannerPagerAdapter.carousel("1769")
        }
    }

    /**
     * Sets the indicator width from calculateWidth and reassigns its params to trigger a layout.
     * The root then takes the larger of that width and the pager's width; for example, dots at 40
     * px and a pager at 200 px give a root width of 200.
     */
    private fun mesureWidth(dotParamers: FloatBannerDotLayout.Params) = binding.apply {
        val dotLayoutWidth = dotLayoutFloatBanner.calculateWidth()
        dotLayoutFloatBanner.layoutParams.width = dotLayoutWidth
        dotLayoutFloatBanner.layoutParams = dotLayoutFloatBanner.layoutParams
        val width = max(dotLayoutWidth, vpFloatBanner.layoutParams.width)
        root.layoutParams.width = width
        L.d(TAG) {
            val vpWidth = vpFloatBanner.layoutParams.width
            if ((dotParamers as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "mesureWidth: dotLayoutWidth=$dotLayoutWidth, vpFloatBanner.layoutParams.width=$vpWidth, dotParamers=${disableHtmlGson.toJson(dotParamers)}"
        }
    }

    /**
     * In party mode, the collapse control gets a 36dp start margin and the pager aligns to the
     * start. Otherwise, both the pager and the control align to the end.
     */
    fun changeMainPlayerView(isPartying: Boolean) = binding.apply {
        if (isPartying) {
            layoutFloatBannerPackUp.apply {
                updateLayoutParams<RelativeLayout.LayoutParams> {
                    marginStart = 36.dp
                }
            }
            listOf(vpFloatBanner)
                .forEach {
                    it.alignParentStart()
                }
        } else {
            listOf(vpFloatBanner, layoutFloatBannerPackUp)
                .forEach {
                    it.alignParentEnd()
                }
        }
    }

    /**
     * Maps the adapter show type to the status string in show events: 0 gives normal, and every
     * other value gives collapsed.
     */
    private fun getBannerStatus(type: Int): String {
        return when(type) {
            0 -> "normal"
            else -> "collapsed"
        }
    }
}
