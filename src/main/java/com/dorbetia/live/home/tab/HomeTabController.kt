/*
 * Runs the home activity's bottom tab bar. It pairs each HomeTab with its ImageView, loads
 * selected and unselected icons from HomeTabManager, and switches the film/music slot between a
 * spinning cover and a play button. That choice follows the home MusicMenuController's playing
 * state and the film-music fragment's child tab. initViews must run first because it fills
 * tabViewMap, which every later icon and alpha update walks. observe then ties LiveData signals
 * and the player state flow to icon reloads and onScrollIdle. One cached ViewPager2 callback fades
 * the icons while scrolling and refreshes the bar when scrolling settles, and release stops the
 * shared rotation animator.
 */
package com.dorbetia.live.home.tab

import android.animation.ObjectAnimator
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ActivityLiveHomeBinding
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.LiveCustomTab
import com.dorbetia.live.home.event.ChangeHomeTabEvent
import com.dorbetia.live.home.filmMusic.HomeFilmMusicFragment
import com.dorbetia.live.home.filmMusic.ui.FilmMusicStyles
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.player.MusicPlayerFragment
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.music.ui.MusicTopUIController
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * onTabClick receives the clicked view and the tab resolved from it; which tab becomes current is
 * decided by the caller, not here.
 */
class HomeTabController(
    val activity: LiveHomeActivity,
    val binding: ActivityLiveHomeBinding,
    val onTabClick: (View, HomeTab) -> Unit,
) {
    /**
     * Read once per controller, so tabViewMap, tabList and the music controller's visibility
     * always agree for this instance.
     */
    private val isOpenFilmMusicTab: Boolean = SysProperties.openFilmMusicTab.get()
    /**
     * Click handling looks up the tab by view identity, so each tab must map to a distinct
     * ImageView.
     */
    private val tabViewMap: MutableMap<HomeTab, ImageView> = mutableMapOf()
    /**
     * Keyed by LiveCustomTab id, not by HomeTab; getCustomTab converts between the two.
     */
    private var tabIconArray = SparseArray<HomeTabManager.TabIcon>()
    private var rotationAnim: ObjectAnimator? = null
    private var onPlayPauseChangedBlock: (() -> Unit)? = null
    /**
     * Created on first request and reused; see createOnPageChangeCallback.
     */
    private var onFilmMusicPageChangeCallback: OnFilmMusicPageChangeCallbackImpl? = null

    fun initViews() {
        // Cleared first so calling initViews again does not keep views from an earlier binding.
        tabViewMap.clear()
        tabViewMap[HomeTab.Profile] = binding.ivTabProfile
        tabViewMap[HomeTab.MESSAGE] = binding.ivTabMessage
        tabViewMap[HomeTab.Weibo] = binding.ivTabWeibo
        if (isOpenFilmMusicTab) {
            // The film-music icon sits inside the included music controller layout rather than the
            // main bar.
            tabViewMap[HomeTab.FILM_MUSIC] = binding.includeMusicController.ivTabFilmMusic
        }
        tabViewMap[HomeTab.Home] = binding.ivTabHome

        // 优先命中 HomeTabManager 的数据
        tabIconArray = HomeTabManager.getTabIcons()
        // tab 点击事件
        tabViewMap.values.forEach {
            // A view with no matching entry skips onTabClick but is still tracked.
            it.setOnClickListener { view ->
                tabViewMap.entries.find {  entry -> entry.value == view}?.key?.let { tab ->
                    onTabClick(view, tab)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } ?: SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // Ends the lambda with Unit so the value of the elvis expression is dropped.
                Unit
            }
        }

        // The controller and its spacer follow the same flag as tabViewMap, so the bar has a
        // film-music slot only when the tab exists.
        if (isOpenFilmMusicTab) {
            binding.includeMusicController.root.toVisible()
            binding.filmTabSpace.toVisible()
        } else {
            binding.includeMusicController.root.toGone()
            binding.filmTabSpace.toGone()
        }

        // If a floating player is showing for a menu other than HOME, it is closed with an
        // AutoPause action before the home player is toggled; with no MusicPlayerFragment
        // attached, the toggle is skipped but the click is still tracked.
        binding.includeMusicController.ivPlayInMusicTab.setOnClickListener {
            /*---------------------------聆听悬浮窗-------------------------*/
            if (MusicTopUIController.getInstance().isShowingFloat && MusicMenuController.top.musicMenu != MusicMenu.HOME){
                MusicTopUIController.getInstance().performClose(
                    SaPlayAction(
                        AudioAction.AutoPause,
                        "点击首页播放按钮-触发悬浮窗关闭"
                    )
                )
            }
            musicPlayerFragment?.btCtrlClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        };
        // Forwards to the film-music icon, so the tap reaches onTabClick through the shared
        // listener; with the flag off there is no mapped icon and only tracking happens.
        binding.includeMusicController.viewTabFilmMusic.setOnClickListener {
            tabViewMap[HomeTab.FILM_MUSIC]?.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        };
    }

    /**
     * Every observer is bound to the activity's lifecycle, so updates stop when the activity is
     * destroyed.
     */
    fun observe() {
        HomeTabManager.arrayUpdateLiveData.observe(activity, DefaultObserver { update ->
            if (update) {
                handleTabArrayUpdate()
            }
        })
        HomeTabManager.drawableCompletedLiveData.observe(activity, DefaultObserver { hasCompleted ->
            if (hasCompleted) {
                updateTabIcon()
            }
        })

        // Each player state first refreshes the bar through onScrollIdle and then goes to
        // handleMusicMenuState; collectLatest cancels an unfinished handling when a newer state
        // arrives.
        activity.lifecycleScope.launch {
            // 首页音乐播放状态变化时刷新底部 tab
            homeMenuController.onStateChangedFlow.collectLatest {
                onScrollIdle()
                handleMusicMenuState(it)
            }
        }
    }

    /**
     * Resets every icon to unselected, then marks the tab at activity.curIndex. With the flag off,
     * tabList is Home, Weibo, MESSAGE, Profile, so curIndex 1 selects Weibo; an out-of-range index
     * leaves all icons unselected.
     */
    fun updateTabIcon() {
        HomeTabManager.hasCompleted()
        // Consumes the completion signal by posting false. The observer reacts only to true.
        HomeTabManager.drawableCompletedLiveData.postValue(false)

        /**
         * 初始化全部tab image view
         */
        tabViewMap.entries.forEach {
            val curTab = it.key
            // The HomeTab is mapped to its LiveCustomTab id to find its icon pair.
            tabIconArray[getCustomTab(curTab).id].unselectIcon
                .load(it.value)
        }

        /**
         * 初始化当前选中tab
         */
        val curIndex = activity.curIndex
        if (curIndex < 0 || curIndex >= tabList.size) {
            return
        }
        val curTab = tabList[curIndex]
        val view = tabViewMap[curTab] ?: return

        tabIconArray[getCustomTab(curTab).id].selectedIcon
            .load(view)
    }

    /**
     * 当切换Tab的时候更新icon
     * @param tab 当前选中的Tab
     */
    fun updateTabIcon(tab: HomeTab) {
        /**
         * 初始化全部tab image view
         */
        tabViewMap.entries.forEach {
            val curTab = it.key
            tabIconArray[getCustomTab(curTab).id].unselectIcon
                .load(it.value)
        }

        /**
         * 初始化当前选中tab
         */
        val view = tabViewMap[tab] ?: return

        // Unlike the no-argument overload, this takes the tab directly, does not consume the
        // completion signal, and then refreshes the music slot.
        tabIconArray[getCustomTab(tab).id].selectedIcon
            .load(view)
        onScrollIdle()
    }

    fun handleChangeTab(tab: HomeTab) {
        // Only the film-music page gets a transparent bar; every other tab gets white.
        binding.layoutBottom.setBackgroundColor(if (tab == HomeTab.FILM_MUSIC) Color.TRANSPARENT else Color.WHITE)
    }

    /**
     * Only swaps the icon data and resets the flag; no image is reloaded here.
     */
    fun handleTabArrayUpdate() {
        tabIconArray = HomeTabManager.getTabIcons()
        HomeTabManager.arrayUpdateLiveData.postValue(false)
    }

    fun postChangeHomeTabEvent(oldIndex: Int, position: Int) {
        // getOrNull turns an out-of-range index, such as -1 before any selection, into null before
        // it reaches ChangeHomeTabEvent.Tab.of.
        val oldTab = ChangeHomeTabEvent.Tab.of(tabList.getOrNull(oldIndex))
        val newTab = ChangeHomeTabEvent.Tab.of(tabList.getOrNull(position))
        EventBus.getDefault().post(ChangeHomeTabEvent(oldTab, newTab))
    }

    fun getCurrentTab(): HomeTab {
        // Requires activity.curIndex to be a valid index into tabList; onScrollIdle and
        // updatePlayButton depend on this.
        return tabList[activity.curIndex]
    }

    /**
     * Returns the same instance for the life of the controller, so later calls stay bound to the
     * first fragment passed.
     */
    fun createOnPageChangeCallback(fragment: HomeFilmMusicFragment): OnFilmMusicPageChangeCallback {
        val onFilmMusicPageChangeCallback = onFilmMusicPageChangeCallback
        if (onFilmMusicPageChangeCallback == null) {
            this.onFilmMusicPageChangeCallback = OnFilmMusicPageChangeCallbackImpl(fragment)
        }
        return this.onFilmMusicPageChangeCallback!!
    }

    /**
     * Picks the slot mode from the current tab and its child tab. On Home the child tab is null,
     * so the Film/null branch runs: icons are fully opaque, the label is grey, and either the
     * cover layout or the film-music icon shows depending on whether the player is playing.
     */
    private fun onScrollIdle() {
        val currentTab = getCurrentTab()
        val filmMusicChildTab = if (currentTab == HomeTab.FILM_MUSIC) {
            // When the fragment is not found or has no child tab, the default sub tab is used.
            filmMusicFragment?.childTab ?: HomeFilmMusicFragment.DEFAULT_SUB_TAB
        } else {
            null
        }

        L.d(TAG, "onScrollIdle: currentTab=$currentTab, filmMusicChildTab=$filmMusicChildTab")
        when (filmMusicChildTab) {
            // On the Music child tab the other icons are dimmed and only the play button is shown
            // in the slot.
            HomeMediaSubTabEnum.Music -> {
                tabViewMap.values.forEach {
                    it.alpha = FilmMusicStyles.onMusicTabAlpha
                }
                binding.includeMusicController.ivTabFilmMusic.visibility = View.GONE
                binding.includeMusicController.layoutMusicPlayInOtherTab.visibility = View.GONE
                binding.includeMusicController.ivPlayInMusicTab.visibility = View.VISIBLE
                binding.includeMusicController.viewTabFilmMusic.visibility = View.GONE
                binding.includeMusicController.tvTab.setTextColor("#734EFF".toColorOrWhite())
            }
            HomeMediaSubTabEnum.Film, null -> {
                tabViewMap.values.forEach {
                    it.alpha = 1f
                }
                binding.includeMusicController.tvTab.setTextColor(
                    if (filmMusicChildTab == HomeMediaSubTabEnum.Film) "#734EFF".toColorOrWhite() else "#BDBDBD".toColorOrWhite()
                )
                // Exactly one of these two views is visible: the cover layout while playing, the
                // plain icon otherwise.
                binding.includeMusicController.layoutMusicPlayInOtherTab.visibility = if (homeMenuController.isPlaying()) View.VISIBLE else View.GONE
                binding.includeMusicController.ivTabFilmMusic.visibility = if (!homeMenuController.isPlaying()) View.VISIBLE else View.GONE
                binding.includeMusicController.ivPlayInMusicTab.visibility = View.GONE
                binding.includeMusicController.viewTabFilmMusic.visibility = View.VISIBLE
                updatePlayButton(homeMenuController.isPlaying())
            }
        }

        // One-shot hook: it runs on the next refresh and is then cleared.
        onPlayPauseChangedBlock?.invoke()
        onPlayPauseChangedBlock = null
    }

    /**
     * Resolves the child tab the same way as onScrollIdle. On Music it swaps the play/pause
     * drawable; otherwise it starts or stops the cover spin.
     */
    internal fun updatePlayButton(isPlaying: Boolean) {
        val currentTab = getCurrentTab()
        val filmMusicChildTab = if (currentTab == HomeTab.FILM_MUSIC) {
            filmMusicFragment?.childTab ?: HomeFilmMusicFragment.DEFAULT_SUB_TAB
        } else {
            null
        }
        if (filmMusicChildTab == HomeMediaSubTabEnum.Music) {
            binding.includeMusicController.ivPlayInMusicTab.setImageResource(
                if (isPlaying) R.drawable.ic_tab_music_pause else R.drawable.ic_tab_music_play
            )
        } else {
            if (isPlaying) {
                // Starts only when no animator is running, so repeated playing updates do not
                // restart the spin.
                if (rotationAnim == null || rotationAnim?.isRunning != true) {
                    startRotationAnim()
                }
            } else {
                // Cancelling leaves the cover at its current angle, and the next spin continues
                // from there.
                rotationAnim?.cancel()
                rotationAnim = null
            }
        }
    }

    internal fun changeMusicCover(url: String?) {
        binding.includeMusicController.ivCover.loadImage(url, request = SizeRequest.WIDTH_100_DP)
    }

    /**
     * Spins one full turn every 5000 ms at constant speed, repeating indefinitely; a cover at 90
     * degrees animates from 90 to 450.
     */
    private fun startRotationAnim() {
        rotationAnim?.cancel()
        rotationAnim = binding.includeMusicController.ivCover.run {
            val start = rotation
            ObjectAnimator.ofFloat(this, "rotation", start, start + 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 5000
            }.also {
                it.start()
            }
        }
    }

    /**
     * Exhaustive over HomeTab, so adding a tab requires a branch here before icons can be looked
     * up.
     */
    private fun getCustomTab(customTab: HomeTab) = when(customTab) {
        HomeTab.Home -> LiveCustomTab.LIVE
        HomeTab.FILM_MUSIC -> LiveCustomTab.FILM_MUSIC
        HomeTab.Weibo -> LiveCustomTab.WEIBO
        HomeTab.MESSAGE -> LiveCustomTab.MESSAGE
        HomeTab.Profile -> LiveCustomTab.PERSONAL
    }

    fun release() {
        // The animator repeats forever, so it is cancelled here rather than left running on the
        // cover view.
        rotationAnim?.cancel()
        rotationAnim = null
    }

    /**
     * home tab 列表
     */
    val tabList: List<HomeTab>
        get() = mutableListOf<HomeTab>().apply {
            // Built fresh on each access, and its order defines the indices used by curIndex and
            // postChangeHomeTabEvent; with the flag on, Home is 0, FILM_MUSIC is 1 and Profile is
            // 4.
            add(HomeTab.Home)
            if (isOpenFilmMusicTab) {
                add(HomeTab.FILM_MUSIC)
            }
            add(HomeTab.Weibo)
            add(HomeTab.MESSAGE)
            add(HomeTab.Profile)
        }

    //--------------------------音乐相关例行方法抽离到这里-----------------------------

    /**
     * 电影音乐Tab fragment
     */
    private val filmMusicFragment: HomeFilmMusicFragment?
        get() = activity.supportFragmentManager.fragments
            .mapNotNull { it as? HomeFilmMusicFragment }
            .firstOrNull()

    /**
     * Empty unless the film-music fragment is added, which makes musicPlayerFragment null.
     */
    private val filmMusicFragments: List<Fragment>
        get() {
            val fragment = filmMusicFragment
            return if (fragment?.isAdded == true) {
                fragment.childFragmentManager.fragments
            } else {
                listOf()
            }
        }

    private val homeMenuController: MusicMenuController
        get() = MusicMenuController.home

    private val musicPlayerFragment: MusicPlayerFragment?
        get() = filmMusicFragments.mapNotNull { it as? MusicPlayerFragment }.firstOrNull()

    /**
     * Adds a hook for setting the film-music page without a smooth scroll.
     */
    abstract class OnFilmMusicPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        abstract fun setCurrentItemNoSmoothScroll(index: Int, subTab: HomeMediaSubTabEnum)
    }

    private inner class OnFilmMusicPageChangeCallbackImpl(
        val fragment: HomeFilmMusicFragment,
    ) : OnFilmMusicPageChangeCallback() {
        private var lastPosition = 0
        var onPageSelectedChanged = false
            private set
        private var musicAlpha = FilmMusicStyles.onMusicTabAlpha

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (lastPosition != position) {
                onPageSelectedChanged = true
            }
        }

        /**
         * Fades the icons only when a Film child tab exists. alpha = musicAlpha + (1 - musicAlpha)
         * * factor, where factor is 1 on page 1 and the scroll offset otherwise; an offset of 0.5
         * gives an alpha halfway between musicAlpha and 1.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            if (!fragment.childTabs.contains(HomeMediaSubTabEnum.Film)) {
                return
            }
            tabViewMap.values.forEach {
                it.alpha = musicAlpha + (1 - musicAlpha) * run {
                    if (position == 1) 1f else positionOffset
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Once the pager settles, the flag is reset and the whole slot is recomputed from the
            // final child tab.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                onPageSelectedChanged = false
                onScrollIdle()
            }
            else {
                val currentTab = getCurrentTab()
                L.d(TAG, "onPageScrollStateChanged: state=$state, currentTab=$currentTab, childTabs=${fragment.childTabs}")
                fragment.childTabs.contains(HomeMediaSubTabEnum.Film)
            }
        }

        /**
         * Does not move the pager; it logs the request and refreshes the bar from the fragment's
         * current child tab.
         */
        override fun setCurrentItemNoSmoothScroll(index: Int, subTab: HomeMediaSubTabEnum) {
            L.d(TAG, "setCurrentItemOnInit: index=$index, subTab=$subTab")
            onScrollIdle()
        }
    }

    companion object {
        /**
         * Tag used for this controller's debug logs.
         */
        private const val TAG = "HomeTabController"
    }
}
