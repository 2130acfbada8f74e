/*
 * Shows a chorus bottom dialog whose two ViewPager2 pages, the ordered songs and the song chooser,
 * sit under a MagicIndicator tab strip that mirrors pager scrolling. show() puts the launch flags
 * into the fragment arguments, and onCreate reads them back. initView sizes the panel, wires the
 * pager and the indicator, and builds the setting bar. observe() then ties view model, settings
 * and room LiveData to dismissal, to the enable-tool button and to lyric controller teardown. The
 * hasEnableOrderSongTool flag is written by several observers, kept across recreation through
 * onSaveInstanceState, and read by resetListBottomPadding.
 */
package com.dorbetia.chorus.dialog

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.lifecycle.NoStickyLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDpf
import com.dorbetia.chorus.ui.BaseChorusFragment
import com.dorbetia.chorus.ui.ChooseMusicFragment
import com.dorbetia.chorus.ui.ChorusSettingBarContainer
import com.dorbetia.chorus.ui.OrderedMusicFragment
import com.dorbetia.chorus.utils.ChorusSettingManager
import com.dorbetia.chorus.viewmodel.ChorusViewModel
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.base.widget.navigator.BZCommonNavigator
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.music.impl.databinding.DialogChorusMainBinding
import com.dorbetia.music.room.MusicOrderViewController
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getViewLifecycleScope
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.base.service.ServiceProviders
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 合唱主弹窗
 */
class ChorusMainDialog : BaseBottomDialogFragment() {
    companion object {
        /**
         * Creates the dialog with its flags in arguments, shows it with state loss allowed so a
         * call after the host saved its state does not throw, and returns the instance to the
         * caller.
         */
        fun show(fm: FragmentManager, tseRect: Rect, hasEnableOrderSongTool: Boolean, isKtv: Boolean): ChorusMainDialog {
            val fragment = ChorusMainDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_ORDER_SONG_TOOL, hasEnableOrderSongTool)
                    putParcelable(KEY_TSE_RECT, tseRect)
                    putBoolean(KEY_IS_KTV, isKtv)
                }
            }
            fragment.showAllowingStateLoss(fm, "ChorusMainDialog")
            return fragment
        }

        /**
         * Lives in the companion, so one lazily created instance is shared by every dialog and by
         * any code that reaches it through the class.
         */
        val orderListChangedLiveData by lazy { NoStickyLiveData<ZpEmpty>() }
        private const val KEY_ORDER_SONG_TOOL = "order_song_tool"
        private const val KEY_TSE_RECT = "tse_rect"
        private const val KEY_IS_KTV = "is_ktv"
    }

    /**
     * Scoped to the host activity, so the same ChorusViewModel instance is shared with other
     * fragments of that activity.
     */
    val viewModel : ChorusViewModel by activityViewModels()

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
     * position. Looking up "f0" first reuses the page the child manager restored after recreation
     * instead of building a second one.
     */
    private val orderedMusicFragment by lazy {
        childFragmentManager.findFragmentByTag("f0") as? OrderedMusicFragment
            ?: OrderedMusicFragment.instance(roomId, isKtv)
    }
    private val chooseMusicFragment by lazy {
        (childFragmentManager.findFragmentByTag("f1") as? ChooseMusicFragment
            ?: ChooseMusicFragment.instance(roomId))
            .apply {
                // Hides the dialog root instead of dismissing it; a chorusMainDialogReshowLiveData
                // event makes it visible again.
                onDialogDismiss = {
                    this@ChorusMainDialog.binding.root.toInvisible()
                }
            }
    }

    /**
     * This order sets the page positions and has to match titleList and the "f0"/"f1" tags above.
     */
    private val fragments by lazy {
        arrayListOf<BaseChorusFragment>(orderedMusicFragment, chooseMusicFragment)
    }
    private val titleList by lazy {
        listOf(getString(R.string.live2_song_ordered), getString(R.string.live2_order_song))
    }

    private val viewPagerAdapter by lazy {
        PagerAdapter(this, fragments)
    }

    /**
     * Valid only between onViewBinding and view destruction, and relies on onViewBinding returning
     * a DialogChorusMainBinding.
     */
    internal val binding get() = mBinding as DialogChorusMainBinding

    internal var hasEnableOrderSongTool = false
    private var isKtv = false

    /**
     * Resolved again on each access rather than cached in a field.
     */
    private val chorusStatusManager: IChorusStatusManager get() = ServiceProviders.getService(ILiveService::class.java)!!.getChorusStatusManager()
    /**
     * Falls back to 0 when no room is current.
     */
    internal val roomId get() = LiveRoomManager.room?.id ?: 0
    internal val myLiveId get() = AccountServiceWrapper.get().getLiveAccountID()
    internal var lyricViewController: MusicOrderViewController? = null

    /**
     * The window spans the whole app screen height, while initView limits the visible panel to 70%
     * of it.
     */
    override fun dialogHeight(): Int {
        return ZpScreenUtils.getAppScreenHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFloating(false)
        // True if either the saved state or the arguments say so. For example, saved true with
        // argument false gives true, so an enable made during the session survives recreation.
        hasEnableOrderSongTool = savedInstanceState?.getBoolean(KEY_ORDER_SONG_TOOL, false) == true
                || arguments?.getBoolean(KEY_ORDER_SONG_TOOL) == true
        isKtv = arguments?.getBoolean(KEY_IS_KTV) == true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
            setNavBarColor(this, true)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogChorusMainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.setting.isVisible = LiveRoomManager.isAnchor()

        val lp = binding.llContent.layoutParams
        // For a 2000 px app screen this gives 1400 px.
        lp.height = (ZpScreenUtils.getAppScreenHeight() * 0.7f).toInt() // 屏幕高度70%
        binding.llContent.layoutParams = lp

        setupViewPager()

        resetListBottomPadding(hasEnableOrderSongTool)
        // The dialog itself is passed twice, once in each of two parameter roles, together with
        // the child manager and the bar view.
        ChorusSettingBarContainer(this, childFragmentManager, this, binding.settingBar).init()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = viewPagerAdapter
        initMagicIndicator()
    }

    override fun bindListener() {
        binding.setting.setAntiShakeListener {
            ChorusSingSettingDialog().show(childFragmentManager, "ChorusSingSettingDialog")
        }
        binding.close.setAntiShakeListener { dismissAllowingStateLoss() }
        // Only asks the view model; the result comes back through orderSongToolLiveData in
        // observe().
        binding.buttonEnableUtil.setAntiShakeListener {
            viewModel.enableOrderSongTool(true)
        }
    }

    override fun observe() {
        super.observe()
        // Success stores the new flag and refreshes the enable button, loading toggles the
        // spinner, and an error shows a network toast.
        viewModel.orderSongToolLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                hasEnableOrderSongTool = it
                resetListBottomPadding(it)
            }
            onLoading {
                binding.loadingProgress.isVisible = it
            }
            onError {
                Toasty.showShort(R.string.live_network_request_error)
            }
            // Registered from inside the observeState block with the fragment, not the view, as
            // owner. Each vocal-track setting value is forwarded to the chorus status manager.
            ChorusSettingManager.enableVocalTrackLiveData.observe(this@ChorusMainDialog) {
                chorusStatusManager.switchAudioSteam(it)
            }
        }
        // Runs in the view lifecycle scope, so collection stops with the view; every chorus status
        // emission clears the lyric controller.
        getViewLifecycleScope().launch {
            chorusStatusManager.chorusStatusFlow.collectLatest {
                destroyLyricController()
            }
        }
        // A true value closes the dialog, while false is taken as the tool being enabled and hides
        // the enable button.
        ChorusSettingManager.closeChorusLiveData.observe(this) { closed ->
            if (closed) {
                dismissAllowingStateLoss()
            } else {
                hasEnableOrderSongTool = true
                resetListBottomPadding(true)
            }
        }
        // The lambda parameter shadows the property, so this.roomId is the dialog's room; events
        // for other rooms are ignored.
        LiveRoomManager.leaveRoomOrAnchorLeaveLiveData.observe(this) { roomId ->
            if (roomId != this.roomId) return@observe
            dismissAllowingStateLoss()
        }
        LiveRoomManager.chorusMainDialogReshowLiveData.observe(this) {
            binding.root.toVisible()
        }
    }

    /**
     * Saved under the argument key so onCreate can read it back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ORDER_SONG_TOOL, hasEnableOrderSongTool)
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView while the binding and lyric container are still
        // reachable.
        destroyLyricController()
        viewModel.dismissCacheDialog()
        super.onDestroyView()
    }

    /**
     * Holds ready-made instances, so createFragment hands back the same object for a position
     * instead of building a new one.
     */
    private class PagerAdapter(
        fm: Fragment,
        var fragments: List<BaseFragment> = emptyList()
    ) : FragmentStateAdapter(fm) {

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    private fun initMagicIndicator() {
        // Without a context no navigator is attached and the tab strip stays empty.
        val context = context ?: return
        val commonNavigator = BZCommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.text = titleList[index]
                titleView.normalTextSize = 15f
                titleView.selectedTextSize = 15f
                titleView.normalColor = titleView.getColorCompat(com.dorbetia.base.library.R.color.T_300)
                titleView.selectedColor = titleView.getColorCompat(com.dorbetia.base.library.R.color.T_100)
                titleView.setAntiShakeListener {
                    // Tapping the tab already shown refreshes that page, while any other tab just
                    // switches the pager to it.
                    if (binding.viewPager.currentItem==index) {
                        fragments[index].onRefresh()
                    }else {
                        binding.viewPager.currentItem = index
                    }
                }
                titleView.gravity = Gravity.TOP
                titleView.typeface = TypeFaceHelper.getCurrentTitleTypeface()
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = getDpf(3)
                linePagerIndicator.lineWidth = getDpf(12)
                linePagerIndicator.roundRadius = getDpf(1.5)
                linePagerIndicator.setColors(linePagerIndicator.getColorCompat(com.dorbetia.base.library.R.color.T_100))
                return linePagerIndicator
            }
        }

        binding.magicIndicator.navigator = commonNavigator
        // Marks the first tab as selected before any pager callback arrives.
        if (viewPagerAdapter.itemCount > 0) {
            commonNavigator.pagerIndicator.onPageSelected(0)
        }
        // The indicator has no direct link to ViewPager2, so each scroll, selection and state
        // change is forwarded to it by hand.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Despite its name it only toggles the enable-tool button. It shows only for the anchor when
     * the tool is off and the room status is not KTV. For example, an anchor with the tool off in
     * a non-KTV room sees it, but in a KTV room does not.
     */
    internal fun resetListBottomPadding(isEnableOrderSongTool: Boolean) {
        // 主播、未开通点歌台、并且直播间不是K歌房时，展示开通点歌台
        val isKtv = RoomStatusAny.of(roomId).roomStatusCompact.isKtv
        val showOpenOrderSongTool = LiveRoomManager.isAnchor() && !isEnableOrderSongTool && !isKtv
        binding.flEnableUtil.isVisible = showOpenOrderSongTool
    }

    /**
     * Clears the container, destroys the controller and drops the reference. A second call finds
     * null and only empties an already empty container.
     */
    internal fun destroyLyricController() {
        binding.musicLyricContainer.removeAllViews()
        lyricViewController?.onDestroy()
        lyricViewController = null
    }
}
