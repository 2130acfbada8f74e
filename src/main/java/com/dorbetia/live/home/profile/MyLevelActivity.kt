/*
 * Shows a level screen with two pages, user level and streamer level, in a ViewPager2 kept in step
 * with a tab indicator. onCreate sets up the pager and starts observing titleCoverLiveData, and
 * the tabs and adapter are built only when that LiveData reports success. The second page holds
 * either StreamerLevelFragment or AnchorTipFragment. That choice is made from the room id when the
 * adapter is first built, and it is changed again whenever an RpAuthStatusEvent arrives. Each page
 * selection swaps the root color and fades in a matching background image.
 */
package com.dorbetia.live.home.profile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.dpf
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.live.app.databinding.ActivityMyLevelBinding
import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.navigator.TitleNavigator
import com.dorbetia.live.base.widget.navigator.TitleNavigatorAdapter
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.fragment.UserLevelFragment
import com.dorbetia.live.push.authentication.AnchorTipFragment
import com.dorbetia.live.push.fragment.StreamerLevelFragment
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.blankj.utilcode.util.ScreenUtils
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyLevelActivity : RTLSupportActivity() {

    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java).with<LiveViewModel>(this, UiDelegateImpl(this))
    }

    private val binding by lazy { ActivityMyLevelBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registration is needed for onRpAuthStatusChange and is undone in onDestroy.
        EventBus.getDefault().register(this)
        title = getString(R.string.live_profile_level)
        initView()
        observe()
        // Only real-person accounts with no cached room (roomId <= 0) send a request; otherwise
        // the cached LiveDAO.titleCover is posted into the LiveData that observe watches, so tab
        // setup still waits on that LiveData.
        if (AuthStatusConst.isRealPerson(DataJavaModule.getUserInfo().authStatus) && LiveDAO.titleCover.roomId <= 0) {
            liveViewModel.getRoomTitleCover()
        } else {
            liveViewModel.titleCoverLiveData.postValue(LiveDAO.titleCover)
        }
    }

    private fun initView() {
        binding.toolbar.zpuiNavigation.setBackgroundColor(Color.TRANSPARENT)
        binding.toolbar.zpuiNavigation.darkMode()

        // Example: a 1080 by 2200 screen gives a 1080-pixel-high background area.
        val h: Int = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getAppScreenHeight())
        binding.container.layoutParams.height = h
        // Pager events are forwarded to the indicator; onSelected gets changeCurrent false because
        // the pager is already on that page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
                onSelected(position, false)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    private fun observe() {
        // initTabs runs only on success, so the adapter's fragment list is built after
        // titleCoverLiveData holds a value.
        liveViewModel.titleCoverLiveData.observeState(this) {
            onLoading(getOnLoadingAction())
            onSuccess {
                initTabs()
            }
        }
    }

    /**
     * Lazy, so the adapter and its fragment list are not created before initTabs or an auth event
     * first touch them.
     */
    private val levelAdapter by lazy { LevelPagerAdapter(this) }
    /**
     * Taps from the indicator use the default true to move the pager; positions other than the two
     * tabs change nothing but currentItem.
     */
    private fun onSelected(position: Int, changeCurrent: Boolean = true) {
        if (position == TAB_USER) {
            binding.root.setBackgroundColor(Color.parseColor("#FF001861"))
            setUpViewBg(com.dorbetia.live.R.drawable.ic_live_user_level_page_bg)
        }
        if (position == TAB_STREAMER) {
            binding.root.setBackgroundColor(Color.parseColor("#FF1B0049"))
            setUpViewBg(com.dorbetia.live.push.R.drawable.ic_live_streamer_level_page_bg)
        }
        if (changeCurrent) {
            binding.viewPager.currentItem = position
        }
    }

    /**
     * The new image is stacked on top of the current one and fades from alpha 0 to 255 over 250
     * ms; when it ends, the container is cleared and only this image is re-added, so old images do
     * not pile up.
     */
    private fun setUpViewBg(res: Int) {
        val image = ImageView(this)
        image.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        image.setImageResource(res)
        val animator: Animator = ObjectAnimator.ofInt(image, "alpha", *intArrayOf(0, 255))
        animator.duration = 250
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.container.removeAllViews()
                binding.container.addView(image)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.container.addView(image)
        animator.start()
    }

    /**
     * The indicator's tap callback calls onSelected with changeCurrent true, so tapping a title
     * moves the pager.
     */
    private fun initTabs() {
        val titles = arrayListOf(getString(R.string.live_user_level), getString(R.string.live_anchor_level))
        val normalColor = Color.parseColor("#99FFFFFF")
        val selectedColor = Color.WHITE
        val cornerRadius = 3F.dpf
        val width = 30F.dpf
        val lineHeight = 1.5F.dpf
        val startColor = Color.parseColor("#FF3BE1FE")
        val gradientColor = arrayOf(Color.parseColor("#FF3BE1FE"), Color.parseColor("#FFE54EED"))
        val titleNavigatorAdapter = TitleNavigatorAdapter.Builder(
            normalColor,
            selectedColor,
            15F,
            15F,
            roundRadius = cornerRadius,
            lineWidth = width,
            lineHeight = lineHeight,
            lineColor = startColor,
            lineColors = gradientColor,
            centerHorizontal = true
        ) { index -> onSelected(index) }.build()
        titleNavigatorAdapter.setTitles(titles)
        val titleNavigator = TitleNavigator(this, titleNavigatorAdapter)
        binding.magicIndicator.navigator = titleNavigator
        binding.viewPager.adapter = levelAdapter
        // Selecting tab 0 here sets the user page's background as soon as the tabs exist.
        onSelected(0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because refreshRpAuth calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        levelAdapter.refreshRpAuth()
    }

    /**
     * Fragment instances are kept and reused rather than created in createFragment, and each one's
     * id comes from its hashCode.
     */
    inner class LevelPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        private val userLevelFragment = UserLevelFragment()
        /**
         * Only userLevelFragment is created up front; the other two are created only when one of
         * them is first chosen.
         */
        private val streamerLevelFragment by lazy { StreamerLevelFragment() }
        private val anchorTipFragment by lazy { AnchorTipFragment() }
        /**
         * Built once on first access; after that the list changes only when refreshRpAuth replaces
         * index TAB_STREAMER.
         */
        private val fragments by lazy { initFragments() }
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size

        private fun initFragments(): ArrayList<Fragment> {
            anchorTipFragment.setTitleShow(false)
            // If the LiveData has no value, a freshly constructed message is used, and its roomId
            // decides the second page in the same way.
            val titleCoverMsg = liveViewModel.titleCoverLiveData.value ?: LiveRoomTitleCoverRspMsg()
            return arrayListOf(
                userLevelFragment, if (titleCoverMsg.roomId > 0) streamerLevelFragment else anchorTipFragment
            )
        }

        override fun getItemId(position: Int): Long {
            // Ids follow the fragment instance, so putting a different fragment at TAB_STREAMER
            // yields a new id and the adapter replaces that page; containsItem must agree with
            // this for the old fragment to be dropped.
            return fragments[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }

        fun refreshRpAuth() {
            // This chooses by auth status, while initFragments chooses by roomId.
            val userInfo = DataJavaModule.getUserInfo()
            // the streamer page sits in the second tab
            if (AuthStatusConst.notRealPerson(userInfo.authStatus)) {
                fragments[TAB_STREAMER] = anchorTipFragment
            } else {
                fragments[TAB_STREAMER] = streamerLevelFragment
            }
            // Makes the adapter ask for item ids again, which is how the swap at TAB_STREAMER
            // reaches the pager.
            notifyDataSetChanged()
        }

    }

    companion object {
        private const val TAB_USER = 0
        private const val TAB_STREAMER = 1
    }

}
