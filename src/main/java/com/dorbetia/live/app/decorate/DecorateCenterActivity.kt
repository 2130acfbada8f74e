/*
 * Hosts a two-page decoration screen, with the frame page first and the mount page second,
 * switched by a tab strip or by swiping. The launch intent's index picks the starting page and the
 * analytics event sent on entry. After that, page changes reported by the pager drive both the tab
 * strip's animation and further page-show tracking. Both page fragments are built with the same
 * HonourViewModel. The activity asks that model to reload decoration items on creation and
 * whenever a user-info or decorate-center update event arrives over EventBus, which it listens to
 * between onCreate and onDestroy.
 */
package com.dorbetia.live.app.decorate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDpf
import com.dorbetia.honour.decoration.event.UpdateDecorateCenterEvent
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.app.databinding.ActivityDecorateCenterBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DecorateCenterActivity : RTLSupportActivity() {
    /**
     * Inflating on first access also sets the content view, so the layout is installed by
     * whichever member touches binding first.
     */
    val binding by lazy {
        ActivityDecorateCenterBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Scoped to this activity, so both page fragments handed this instance in initView work on the
     * same model.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(HonourViewModel::class.java)
    }

    /**
     * Passing null to super means the fragment manager rebuilds nothing from saved state, so the
     * pager only shows fragments created in initView. initView runs before bindListener, so the
     * starting page is set before the page-change callback is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 不恢复已保存的状态
        super.onCreate(null)
        // Paired with the unregister in onDestroy; the @Subscribe handlers below only run while
        // this registration holds.
        EventBus.getDefault().register(this)
        setContentView(binding.root)
        initView()
        bindListener()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // 设置标题
        this.getZPNavigationBar()?.title(getString(R.string.live_profile_decorate))

        // Defaults to INDEX_FRAME when the extra is missing.
        val index: Int = intent.getIntExtra(KEY_INDEX, INDEX_FRAME)
        // Fallback source label, used for the avatar page-show tracking when no source was passed.
        val from = intent.getStringExtra(KEY_FROM) ?: "个人中心入口"
        if (index == INDEX_MOUNT) {
            HonourTrackUtils.trackEnterEffectsPageShow()
        } else {
            HonourTrackUtils.trackAvatarPageShow(from)
        }
        // Maps the caller's index to a pager position, because the pager order (frame at 0, mount
        // at 1) is the reverse of the constants. INDEX_MOUNT 0 gives position 1, INDEX_FRAME 1
        // gives position 0, and any other value also lands on position 0.
        val initialIndex = if (index == INDEX_MOUNT) INDEX_FRAME else INDEX_MOUNT

        val commonNavigator = CommonNavigator(this).apply {
            // Lets the two titles share the strip's width instead of scrolling.
            this.adjustMode = true
        }
        // Title order must match the fragment order below, since a title's position is used
        // directly as the pager item.
        val ss = arrayOf(
                getString(R.string.live_honour_frame_title), //头像框
                getString(R.string.live_honout_mount_title), //座驾
        )
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ColorTransitionPagerTitleView(context)
                pagerTitleView.textSize = 14f
                pagerTitleView.includeFontPadding = false
                // The title colour blends between these two values while the pager scrolls.
                pagerTitleView.selectedColor = Color.parseColor("#FF333333")
                pagerTitleView.normalColor = Color.parseColor("#FF8C8C8C")
                // Keeps the view's default typeface when no current one is set.
                TypeFaceHelper.getCurrentTypeface()?.also {
                    pagerTitleView.typeface = it
                }
                pagerTitleView.text = ss[index]
                pagerTitleView.setOnClickListener {
                    // Jumps the pager to the same position; the pager callback then moves the
                    // strip's indicator.
                    binding.viewPager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return pagerTitleView
            }

            override fun getCount(): Int {
                return ss.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 21dp lineWidth rather than at the
                    // title's width. The two interpolators let the line's start and end edges move
                    // at different rates during a swipe.
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.lineWidth = getDpf(21)
                    this.lineHeight = getDpf(3f)
                    this.roundRadius = getDpf(1.5f)
                    this.startInterpolator = AccelerateInterpolator()
                    this.endInterpolator = DecelerateInterpolator(2.0f)
                    this.setColors(LiveColorUtils.getMainColor())
                }
            }
        }
        binding.tabType.navigator = commonNavigator

        //头像框fragment，座驾fragment
        val fragments = arrayListOf(
                FrameDecorationFragment.create(viewModel),
                MountDecorationFragment.create(viewModel)
        )

        // With only two pages, a limit of one keeps the off-screen page created as well.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this@DecorateCenterActivity) {
            override fun getItemCount(): Int = fragments.size
            // Returns the prebuilt instances, so each position always maps to the same fragment
            // object, and both objects hold the shared viewModel.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        binding.viewPager.currentItem = initialIndex
        // Starts the item load once the pages and their shared model are in place.
        viewModel.getDecorationCenterItems()
    }

    private fun bindListener() {
        // The tab strip has no link to ViewPager2 of its own, so each scroll, selection and state
        // change is forwarded to it by hand.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabType.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabType.onPageSelected(position)
                // Position 0 is the frame page, so it logs the avatar page show with a fixed
                // source label; position 1 logs the enter-effects page.
                if (position == 0) {
                    HonourTrackUtils.trackAvatarPageShow("座驾tab")
                } else {
                    HonourTrackUtils.trackEnterEffectsPageShow()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabType.onPageScrollStateChanged(state)
            }
        })
    }

    private fun observe() {

    }

    /**
     * Both handlers run on the main thread and reload the decoration items in the same way; the
     * event contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        viewModel.getDecorationCenterItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDecorateCenter(event: UpdateDecorateCenterEvent) {
        viewModel.getDecorationCenterItems()
    }

    companion object {
        private const val KEY_INDEX = "index"
        private const val KEY_FROM = "from"

        /**
         * Values passed to start. They are the reverse of the pager positions, as traced in
         * initView.
         */
        const val INDEX_MOUNT = 0
        const val INDEX_FRAME = 1

        /**
         * index should be INDEX_MOUNT or INDEX_FRAME. from only reaches the entry tracking when
         * the index is not INDEX_MOUNT.
         */
        fun start(context: Context, index: Int, from: String) {
            val intent = Intent(context, DecorateCenterActivity::class.java).also {
                it.putExtra(KEY_INDEX, index)
                it.putExtra(KEY_FROM, from)
            }
            context.startActivity(intent)
        }
    }
}
