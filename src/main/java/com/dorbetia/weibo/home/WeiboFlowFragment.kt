/*
 * Builds a two-tab Weibo feed screen: a ViewPager2 filled by WeiboFlowAdapter, paired with a
 * MagicIndicator navigator that draws the tab titles and underline. EventBus registration is made
 * in onCreateView and undone in onDestroyView, so the subscriber methods run only while the view
 * and binding exist. LiveData observers set up in bind() are tied to the view lifecycle and
 * re-check account status, and lazyInit triggers the first check. A floating send button gates
 * posting on login and on a Weibo account, and a repeated bottom-bar tap becomes a refresh event
 * for the visible tab.
 */
package com.dorbetia.weibo.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.resource.R
import com.dorbetia.base.library.R as LibraryR
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.WeiboPage
import com.dorbetia.weibo.bean.event.WeiboFlowFragmentHiddenEvent
import com.dorbetia.weibo.databinding.FragmentWeiboFlowBinding
import com.dorbetia.weibo.evnet.ClickRefreshWeiboListEvent
import com.dorbetia.weibo.fragment.WeiboRecommendFragment
import com.dorbetia.weibo.helper.SendWeiboHelper
import com.dorbetia.weibo.manager.WeiboEventManager
import com.dorbetia.weibo.sidefloat.FloatingSideShowBehavior
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboFlowFragment : LazyFragment() {
    companion object {
        const val TAG = "WeiboFlowFragment"
        /**
         * The adapter's createFragment matches these positions: 0 builds WeiboRecommendFragment
         * for the hot tab and 1 builds WeiboFollowFragment for the follow tab.
         */
        const val INDEX_HOT = 0
        const val INDEX_FOLLOW = 1
        fun newInstance(): WeiboFlowFragment {
            return WeiboFlowFragment()
        }
    }

    /**
     * Constructed directly rather than through a ViewModel delegate, so it belongs to this
     * fragment instance and is created again with it. Its checkStatusLiveData is observed in
     * bind().
     */
    private val accountViewModel = WeiboAccountViewModel()
    private val model: WeiboViewModel by viewModels()

    /**
     * Assigned in onCreateView. Reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: FragmentWeiboFlowBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //注册事件
        EventBus.getDefault().register(this)

        binding = FragmentWeiboFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initView() {
        // Top padding equal to the status bar height keeps the tabs below the status bar.
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        val titles = listOf(
            getString(R.string.live2_weibo_home_tab_hot),
            getString(R.string.live2_weibo_follow)
        )
        activity?.let {
            // The page count comes from titles, so there are two pages. The adapter is only
            // attached when the fragment has an activity.
            binding.viewPager.adapter = WeiboFlowAdapter(this, titles.size)
        }

        // These locals are captured by the click listeners and the page callback.
        // pageSelectedByClick lets the callback tell a title tap from a swipe. isInitialSelect
        // keeps the first selection from being reported.
        var pageSelectedByClick = false
        var isInitialSelect = true
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, titles keep their own width instead of being stretched across the
        // indicator.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return FollowsPagerTitleView(context).apply {
                    setPadding(getDp(10), 0, getDp(10), 0)
                    // Normal and selected sizes are equal, so selection shows only through the
                    // colour change and the bold/normal listener below.
                    mNormalTextSize = 16f
                    mSelectedTextSize = 16f
                    mNormalColor = Color.parseColor("#A4A4A8")
                    mSelectedColor = Color.parseColor("#333333")
                    setText(titles[index])
                    listener = (object : FollowsPagerTitleView.Listener {
                        override fun onSelected() {
                            getTextView().bold()
                        }

                        override fun onUnSelected() {
                            getTextView().normal()
                        }
                    })
                    setOnClickListener {
                        // The flag is set before currentItem changes so that the page callback
                        // sees it. The callback then clears it.
                        pageSelectedByClick = true
                        binding.viewPager.currentItem = index
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the underline at the fixed 16dp lineWidth, whatever the
                    // title width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = getDpf(16)
                    lineHeight = getDpf(3)
                    yOffset = getDpf(4)
                    roundRadius = getDpf(2)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(ContextCompat.getColor(context, LibraryR.color.T_brand_1))
                }
            }
        }
        binding.indicator.navigator = commonNavigator
        // it is the selected page index. First call: nothing is reported and isInitialSelect
        // becomes false. Tapping the follow title: reportFollowTabClick(true). Swiping back to
        // hot: reportHotTabClick(false).
        binding.viewPager.bind(binding.indicator) {
            if (!isInitialSelect) {
                // 初始点击不上报
                if (it == 1) {
                    WeiboSaUtil.reportFollowTabClick(pageSelectedByClick)
                } else {
                    WeiboSaUtil.reportHotTabClick(pageSelectedByClick)
                }
            }
            isInitialSelect = false
            pageSelectedByClick = false
        }
        // Marks tab 0 in the indicator and jumps the pager to page 0 without animation, so both
        // start in step.
        binding.indicator.onPageSelected(0)
        binding.viewPager.setCurrentItem(0, false)

        binding.btnSend.setAntiShakeListener {
            // If the login check fails, nothing is opened. If the user is logged in but has no
            // Weibo account, active() is called. Otherwise the send flow opens with this
            // fragment's model.
            if (LiveCheckLoginUtils.checkLogin(
                    requireContext(),
                    WeiboReportSource.WEIBO_HOME.source
                )
            ) {
                if (WeiboAccountManager.getAccount() == null) {
                    active()
                } else {
                    // 跳转发布微博页面
                    SendWeiboHelper.sendWeibo(
                        it.context,
                        model,
                        WeiboReportSource.WEIBO_HOME
                    )
                }
            }

            // Runs on every press, whichever branch above was taken or skipped.
            WeiboSaUtil.reportPostEnterClick(WeiboReportSource.WEIBO_HOME)
        }

        (binding.btnSend.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // 隐藏效果
            it.behavior = FloatingSideShowBehavior()
        }
    }

    /**
     * Does nothing unless WeiboAccountManager reports a login, and also returns early for the
     * QazLive flavor. Otherwise it asks accountViewModel for status with the list containing 5,
     * and the result arrives through checkStatusLiveData.
     */
    private fun checkAccountStatus() {
        if (WeiboAccountManager.isLogin()) {
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                return
            }
            accountViewModel.getCheckStatus(listOf(5))
        }
    }

    private fun bind() {
        // Every observer uses viewLifecycleOwner, so each one stops when the view is destroyed. A
        // null account posts an empty status list, which clears the old status and also fires the
        // checkStatusLiveData observer.
        WeiboAccountManager.accountLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                accountViewModel.checkStatusLiveData.postValue(emptyList())
            }
            updateAvatar()
        }
        // Every login emission calls active() for the Weibo tab page.
        WeiboAccountManager.loginLiveData.observe(viewLifecycleOwner) {
            active()
        }
        accountViewModel.checkStatusLiveData.observe(viewLifecycleOwner) {
            updateAvatar()
        }
        // Each account update repeats the status check under the same login and flavor conditions.
        WeiboEventManager.accountUpdateLiveData.observe(viewLifecycleOwner) {
            checkAccountStatus()
        }
    }

    override fun lazyInit() {
        // The first status check waits for this lazy hook rather than running at view creation.
        checkAccountStatus()
    }

    private fun active() {
        WeiboAccountManager.active(WeiboPage.WeiboTab)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Broadcasts the new hidden flag so that other subscribers can follow this fragment's
        // visibility.
        EventBus.getDefault().post(WeiboFlowFragmentHiddenEvent(hidden))
    }

    /**
     * 点击底部导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickWeiboTabEvent(event: HomeTabClickEvent) {
        // A tap on a different bottom button returns early. A repeated tap passes on only when
        // notIsTab(HomeTab.Weibo) is false.
        if (!event.isSame) {
            // 不是同个按钮，不拦截
            event.notIsTab(HomeTab.Weibo)
            return
        }
        if (event.notIsTab(HomeTab.Weibo)) {
            return
        }
        // true means the hot page is showing. A second tap on the Weibo button while the follow
        // page is shown posts false.
        EventBus.getDefault()
            .post(ClickRefreshWeiboListEvent(binding.viewPager.currentItem == 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChangeEvent(event: UserInfoUpdateEvent) {
        updateAvatar()
    }

    private fun updateAvatar() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginTypeChange(event: IMLoginTypeChange) {
    }

    /**
     * Built on the hosting Fragment, so the pages are child fragments of this screen. size is the
     * title count passed in initView.
     */
    private class WeiboFlowAdapter(fm: Fragment, private val size: Int) :
        FragmentStateAdapter(fm) {
        /**
         * 获取Tabs
         */
        override fun getItemCount(): Int {
            return size
        }

        /**
         * 创建 fragment
         */
        override fun createFragment(position: Int): Fragment {
            // Only position 0 gives the recommend page. Every other position, which here is just
            // 1, gives the follow page.
            return if (position == 0) {
                WeiboRecommendFragment.newInstance()
            } else {
                WeiboFollowFragment.newInstance()
            }
        }
    }
}
