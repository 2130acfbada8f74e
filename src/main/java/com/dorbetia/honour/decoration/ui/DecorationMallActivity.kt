/*
 * Hosts the decoration mall as a three-page pager with avatar frame, mount and noble pages, opened
 * through start() with an optional tab and item id. Loaded data is shared with other code through
 * static LiveData in the companion: onCreate clears the flags, request() marks a load as running
 * and asks HonourViewModel, and the result or error observers clear that flag and publish the
 * headdress and approach lists. Reload requests arrive through requestToGetLiveData and through
 * EventBus events. A value on the helper's toNobleTabLiveData moves the pager to the noble page.
 * onDestroy clears the lists so a later instance does not start with them.
 */
package com.dorbetia.honour.decoration.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDpf
import com.dorbetia.android.utils.viewBinding
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.HonourDebugDialog
import com.dorbetia.honour.databinding.ActivityDecorationMallBinding
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.event.UpdateDecorationMallEvent
import com.dorbetia.honour.decoration.ui.fragment.AvatarFrameFragment
import com.dorbetia.honour.decoration.ui.fragment.MountFragment
import com.dorbetia.honour.decoration.ui.fragment.NobleFragment
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.honour.noble.bean.NobleConst
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.widget.navigator.LiveCommonNavigator
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab choice and pager index are separate: onCreate maps Tab to index, and DecorationAdapter uses
 * the index to decide which page gets the preselected id.
 */
class DecorationMallActivity : RTLSupportActivity() {

    companion object {
        private const val KEK_TAB = "key_tab"
        private const val KEY_SELECT_ID = "key_select_id"
        private const val KEY_FROM_CENTER = "key_from_center"

        /**
         * 列表数据
         */
        val headdressListLiveData by lazy {
            MutableLiveData<List<HeaddressItem>>()
        }
        val approachListLiveData by lazy {
            MutableLiveData<List<ApproachItem>>()
        }
        /**
         * 请求中
         */
        val requestingLiveData = MutableLiveData<Boolean>()
        /**
         * 请求刷新数据
         */
        val requestToGetLiveData = MutableLiveData<Boolean>()

        /**
         * 进入装饰商城，可以指定[selectTab]或[selectId]
         * @param selectId 头像框或者座驾id
         * @param fromCenter 是否从装饰中心进入，用来确定入口名称
         */
        fun start(
            context: Context,
            selectTab: Tab = Tab.AvatarFrame,
            selectId: Int = 0,
            fromCenter: Boolean = false,
        ) {
            val intent = Intent(context, DecorationMallActivity::class.java)
                .apply {
                    putExtra(KEK_TAB, selectTab)
                    putExtra(KEY_SELECT_ID, selectId)
                    putExtra(KEY_FROM_CENTER, fromCenter)
                }
            // A non-Activity context goes through ActivityUtils.startActivity instead of the
            // context's own startActivity.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }
    }

    private val binding: ActivityDecorationMallBinding by viewBinding()
    private val honourViewModel by viewModels<HonourViewModel>()
    /**
     * selectId, selectIndex and fromCenter are filled from the intent in onCreate and handed to
     * the adapter in initViews, so they must be set before initViews runs.
     */
    private var selectId: Int = 0
    private var selectIndex: Int = 0
    private var fromCenter: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        intent?.run {
            // The cast requires the tab extra to be present, which start always supplies; the when
            // below must list every Tab value.
            val selectTab = getSerializableExtra(KEK_TAB) as Tab
            selectId = getIntExtra(KEY_SELECT_ID, 0)
            fromCenter = getBooleanExtra(KEY_FROM_CENTER, false)
            selectIndex = when(selectTab) {
                Tab.Noble -> 2
                Tab.Mount -> 1
                Tab.AvatarFrame -> 0
            }
        }

        // Clears values left by an earlier instance before observers are attached, so
        // requestToGetLiveData's check sees no old requesting state.
        requestingLiveData.value = null
        requestToGetLiveData.value = null
        DecorationMallActivityHelper.toNobleTabLiveData.value = null
        initViews()
        bind()
        observe()
        // The order matters: views and adapter need the intent fields, and the observers must
        // exist before request() so its result is not missed.
        request()
    }

    private fun initViews() {
        setStatusBarColor(Color.WHITE, true)
        binding.navi.run {
            title(getString(R.string.live_decoration_mall_title))
            endIcon(R.drawable.ic_common_question) {
                ServiceProviders.getService(IAppUiService::class.java)
                    ?.startDorbetiaDocsvrPage(context, NobleConst.RULE_CONTENT_URL)
            }
            startIcon {
                onBackPressed()
            }
        }

        initMagicIndicator()
        // With three pages, a limit of 2 keeps all pages alive once created, so switching tabs
        // does not recreate fragments.
        binding.viewPager.adapter = DecorationAdapter(this, selectIndex, selectId, fromCenter)
        binding.viewPager.offscreenPageLimit = 2
        // No animation here; the indicator is told directly because the first selection may not
        // reach the page-change callback below.
        binding.viewPager.setCurrentItem(selectIndex, false)
        binding.magicIndicator.onPageSelected(selectIndex)
        // The end icon's state follows whether the noble page (index 2) is current, here and again
        // on every page change.
        binding.navi.endIconShowGone(selectIndex == 2)
    }

    private fun initMagicIndicator() {
        val titleDataList = listOf<String>(
            getString(R.string.live_avatar_frame_tab),
            getString(R.string.live_mount_tab),
            getString(R.string.live_noble_tab)
        )

        val commonNavigator = LiveCommonNavigator.Builder(this).apply {
            this.titles = titleDataList
            this.gravity = 1
            this.translationY = getDpf(4)
            this.indicatorWidth = getDpf(21)
            this.indicatorHeight = getDpf(3)
            this.roundRadius = getDpf(2)
            // A tab click only moves the pager; the callback below then updates the indicator, so
            // both stay in sync from one source.
            this.onClickItemListener = { index ->
                binding.viewPager.currentItem = index
            }
        }.build()
        binding.magicIndicator.setNavigator(commonNavigator)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                binding.navi.endIconShowGone(position==2)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

        })
    }

    private fun bind() {
        // The debug dialog is only wired in debug builds; in release, long-pressing the back icon
        // does nothing.
        if (!DevConstants.DEBUG) {
            return
        }
        binding.navi.startIconView().setOnLongClickListener {
            HonourDebugDialog.Builder(
                it.context, HonourDebugDialog.Type.DECORATION_STORE,
                honourViewModel,
            ).show()
            true
        }
    }

    private fun observe() {
        requestToGetLiveData.observe(this, DefaultObserver<Boolean> {
            // A reload runs only when the flag is exactly false; after onCreate it is null until
            // the first result or error arrives, so a request made during the first load is
            // ignored.
            if (it && requestingLiveData.value == false) {
                request()
            }
        })
        honourViewModel.decorationStoreLiveData.observe(this, DefaultObserver<DecorationItemsResult> {
            // Clearing the flag here allows the next requestToGetLiveData value to start a new
            // load.
            requestingLiveData.value = false
            headdressListLiveData.value = it.headdressList
            approachListLiveData.value = it.approachList
        })
        honourViewModel.decorationStoreLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            requestingLiveData.value = false
            // On error, lists that already hold data keep it; only a missing list becomes empty.
            if (headdressListLiveData.value == null) {
                headdressListLiveData.value = emptyList()
            }
            if (approachListLiveData.value == null) {
                approachListLiveData.value = emptyList()
            }
        })

        // The delivered Int is not used; any value switches to the noble page without animation,
        // and nothing happens if it is already current.
        DecorationMallActivityHelper.toNobleTabLiveData.observe(this, DefaultObserver<Int> {
            if (binding.viewPager.currentItem != 2) {
                binding.viewPager.setCurrentItem(2, false)
            }
        })
    }

    private fun request() {
        // postValue applies the flag later on the main thread, not before getDecorationStoreItems
        // is called.
        requestingLiveData.postValue(true)
        honourViewModel.getDecorationStoreItems()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event handler runs against a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Clearing the shared lists means the next instance starts with null lists until its own
        // load or error fills them.
        headdressListLiveData.value = null
        approachListLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a login change reloads; other user info updates are ignored. Like the handler
        // below, this reloads without checking requestingLiveData.
        if (event.isLoginChange) {
            requestingLiveData.postValue(true)
            honourViewModel.getDecorationStoreItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDecorationMallEvent(event: UpdateDecorationMallEvent) {
        requestingLiveData.postValue(true)
        honourViewModel.getDecorationStoreItems()
    }

    /**
     * Only the page matching selectIndex gets selectId and an entry label; the others get 0 and an
     * empty label. For example, selectIndex 1, selectId 7 and fromCenter true give MountFragment
     * id 7 with "座驾信息卡片按钮", while AvatarFrameFragment gets 0 and "".
     */
    private class DecorationAdapter(
        fm: FragmentActivity,
        val selectIndex: Int,
        val selectId: Int,
        val fromCenter: Boolean,
    ) : FragmentStateAdapter(fm) {

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    var id = 0
                    var from = ""
                    if (selectIndex == 0) {
                        id = selectId
                        // The label is empty unless opened from the decoration center; from there,
                        // id 0 means the page entry and any other id means the info card button.
                        from = when {
                            !fromCenter -> ""
                            id == 0 -> "装饰中心头像框页面入口"
                            else -> "头像框信息卡片按钮"
                        }
                    }
                    AvatarFrameFragment.newInstance(id, from)
                }
                1 -> {
                    var id = 0
                    var from = ""
                    if (selectIndex == 1) {
                        id = selectId
                        from = when {
                            !fromCenter -> ""
                            id == 0 -> "装饰中心座驾页面入口"
                            else -> "座驾信息卡片按钮"
                        }
                    }
                    MountFragment.newInstance(id, from)
                }
                else -> {
                    NobleFragment.newInstance(0, 0)
                }
            }
        }
    }

    /**
     * The declaration order does not match the page order; onCreate maps each value to its index
     * explicitly.
     */
    enum class Tab {
        Noble,
        Mount,
        AvatarFrame,
    }
}
