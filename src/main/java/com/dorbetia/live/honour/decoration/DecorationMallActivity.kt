/*
 * Hosts a three-page decoration mall (avatar frames, mounts, noble) in a ViewPager2 linked to a
 * tab indicator, and loads the store items through HonourViewModel. start() packs the chosen tab,
 * an item id and a from-center flag into the Intent, and onCreate turns the tab into a page index
 * before building the views, observers and first request, in that order. Results and a
 * request-in-progress flag live in companion-object LiveData, so they are shared beyond one
 * activity instance. A reload comes from a login-change or mall-update event, or from
 * requestToGetLiveData when no request is running. onDestroy clears the two item lists.
 */
package com.dorbetia.live.honour.decoration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.honour.databinding.ActivityDecorationMallBinding
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationItemsResult
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.event.UpdateDecorationMallEvent
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.honour.noble.bean.NobleConst
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.widget.navigator.LiveCommonNavigator
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.honour.HonourDebugDialog
import com.dorbetia.live.honour.decoration.fragment.AvatarFrameFragment
import com.dorbetia.live.honour.decoration.fragment.MountFragment
import com.dorbetia.live.honour.decoration.fragment.NobleFragment
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DecorationMallActivity : RTLSupportActivity() {
    /**
     * Declaration order differs from page order: onCreate maps AvatarFrame to page 0, Mount to 1
     * and Noble to 2.
     */
    enum class Tab {
        Noble, Mount, AvatarFrame
    }
    /**
     * The first access inflates the layout and sets it as the content view, so touching binding in
     * initViews is what attaches the layout.
     */
    private val binding by lazy {
        ActivityDecorationMallBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    private val honourViewModel by viewModels<HonourViewModel>()

    private var fromCenter = false
    /**
     * Item id handed only to the page that was opened; 0 means no specific item.
     */
    private var selectId = 0
    private var selectIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        intent?.apply {
            // The KEK_TAB extra is always written by start(), which defaults it to AvatarFrame.
            val tab = getSerializableExtra(KEK_TAB) as Tab
            selectId = getIntExtra(KEY_SELECT_ID, 0)
            fromCenter = getBooleanExtra(KEY_FROM_CENTER, false)
            selectIndex = when (tab) {
                Tab.AvatarFrame -> 0
                Tab.Mount -> 1
                Tab.Noble -> 2
            }
        }

        // The companion LiveData outlives this instance, so stale values are cleared first. While
        // requestingLiveData is null, the requestToGetLiveData observer's `== false` check fails,
        // so no reload runs until the first response or error sets it to false.
        requestingLiveData.value = null
        requestToGetLiveData.value = null
        DecorationMallActivityHelper.toNobleTabLiveData.value = null

        // observe() comes after initViews because the noble-tab observer drives the view pager,
        // and request() runs last so its results land on registered observers.
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        setStatusBarColor(Color.WHITE, true)
        binding.navi.apply {
            title(getString(R.string.live_decoration_mall_title))
            // The question icon opens the noble rule content; initViews and onPageSelected show it
            // only while the noble page (index 2) is current.
            endIcon(R.drawable.ic_common_question) {
                LiveBaseHook.toLantarexDocsvr(NobleConst.RULE_CONTENT_URL)
            }
            startIcon {
                this@DecorationMallActivity.onBackPressed()
            }
        }
        initMagicIndicator()
        binding.viewPager.apply {
            adapter = DecorationAdapter(
                this@DecorationMallActivity,
                selectIndex = selectIndex,
                selectId = selectId,
                fromCenter = fromCenter,
            )
            // With three pages and a limit of 2, every page stays created once it has been
            // reached.
            offscreenPageLimit = 2
            setCurrentItem(selectIndex, false)
        }
        // Syncs the indicator and the question icon with the starting page directly, without
        // waiting for a pager callback.
        binding.magicIndicator.onPageSelected(selectIndex)
        binding.navi.endIconShowGone(selectIndex == 2)
    }

    private fun initMagicIndicator() {
        val list = listOf(
            getString(R.string.live_avatar_frame_tab),
            getString(R.string.live_mount_tab),
            getString(R.string.live_noble_tab)
        )
        val commonNavigator = LiveCommonNavigator.Builder(this).apply {
            this.titles = list
            gravity = Gravity.CENTER_HORIZONTAL
            translationY = 4.dpf
            indicatorWidth = 21.dpf
            indicatorHeight = 3.dpf
            roundRadius = 2.dpf

            // Tapping a title moves the pager, and the page-change callback below then updates the
            // indicator.
            onClickItemListener = {
                binding.viewPager.currentItem = it
            }
        }.build()
        binding.magicIndicator.navigator = commonNavigator
        // Forwards every pager scroll, selection and state change to the indicator so it follows
        // swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                binding.navi.endIconShowGone(position == 2)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    private fun showDecorationDebugDialog(view: View): Boolean {
        HonourDebugDialog.Builder(view.context, HonourDebugDialog.Type.DECORATION_STORE, honourViewModel).show()
        return true
    }

    private fun observe() {
        requestToGetLiveData.observe(this, DefaultObserver<Boolean> {
            // Reloads only when the flag is exactly false. True (running) or null (nothing
            // finished yet since onCreate) ignores the request.
            if (it && requestingLiveData.value == false) {
                request()
            }
        })
        honourViewModel.decorationStoreLiveData.observe(this, DefaultObserver<DecorationItemsResult> {
            // A success clears the busy flag and publishes both lists together.
            requestingLiveData.value = false
            headdressListLiveData.value = it.headdressList
            approachListLiveData.value = it.approachList
        })
        // On failure, only a list that is still null gets an empty list. Earlier data stays, and
        // observers can tell a failed first load from one that has not finished.
        honourViewModel.decorationStoreLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            requestingLiveData.value = false
            if (headdressListLiveData.value == null) {
                //标记失败
                headdressListLiveData.value = listOf()
            }
            if (approachListLiveData.value == null) {
                //标记失败
                approachListLiveData.value = listOf()
            }
        })

        // Any posted value jumps to the noble page without animation; if it is already shown,
        // nothing happens.
        DecorationMallActivityHelper.toNobleTabLiveData.observe(this, DefaultObserver<Int> {
            if (binding.viewPager.currentItem != 2) {
                binding.viewPager.setCurrentItem(2, false)
            }
        })
    }


    private fun bind() {

    }

    private fun request() {
        // postValue applies the flag later on the main thread, not at once.
        requestingLiveData.postValue(true)
        honourViewModel.getDecorationStoreItems()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // The lists are cleared after unregistering; the two request flags are only reset at the
        // next onCreate.
        headdressListLiveData.value = null
        approachListLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only login changes trigger a reload; other user-info updates are ignored.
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

    private class DecorationAdapter(
        fm: FragmentActivity,
        val selectIndex: Int,
        val selectId: Int,
        val fromCenter: Boolean,
    ) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Only the page matching selectIndex gets selectId and a source label. For example, with
         * selectIndex 1, selectId 15 and fromCenter true, MountFragment gets 15 and the item-card
         * label, while AvatarFrameFragment gets 0 and "". With selectId 0, the page-entry label is
         * used instead.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    AvatarFrameFragment.newInstance(
                        selectId = if (selectIndex == 0) selectId else 0,
                        from = if (selectIndex == 0 && fromCenter) {
                            if (selectId == 0) {
                                "装饰中心头像框页面入口"
                            } else {
                                "头像框信息卡片按钮"
                            }
                        } else {
                            ""
                        }
                    )
                }
                1 -> {
                    MountFragment.newInstance(
                        selectId = if (selectIndex == 1) selectId else 0,
                        from = if (selectIndex == 1 && fromCenter) {
                            if (selectId == 0) {
                                "装饰中心座驾页面入口"
                            } else {
                                "座驾信息卡片按钮"
                            }
                        } else {
                            ""
                        },
                    )
                }
                else -> {
                    // The noble page is always created with roomId 0 and level 0, whatever tab or
                    // id was passed.
                    NobleFragment.newInstance(
                        roomId = 0,
                        level = 0
                    )
                }
            }
        }
    }


    companion object {
        private const val KEK_TAB = "key_tab"
        private const val KEY_SELECT_ID = "key_select_id"
        private const val KEY_FROM_CENTER = "key_from_center"

        /**
         * The defaults open the avatar frame page with no item selected and no source label.
         */
        fun start(
            context: Context,
            selectTab: Tab = Tab.AvatarFrame,
            selectId: Int = 0,
            fromCenter: Boolean = false
        ) {
            val intent = Intent(context, DecorationMallActivity::class.java)
            intent.putExtra(KEK_TAB, selectTab)
            intent.putExtra(KEY_SELECT_ID, selectId)
            intent.putExtra(KEY_FROM_CENTER, fromCenter)
            // A non-Activity context is routed through ActivityUtils rather than calling
            // startActivity on that context.
            if (context !is Activity) {
                ActivityUtils.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
        /**
         * Shared item lists filled by this activity's observers. They are null before any result,
         * empty after a failed first load, and reset to null in onDestroy.
         */
        val headdressListLiveData: MutableLiveData<List<HeaddressItem>> by lazy { MutableLiveData<List<HeaddressItem>>() }
        val approachListLiveData: MutableLiveData<List<ApproachItem>> by lazy { MutableLiveData<List<ApproachItem>>() }

        /**
         * requestingLiveData is true while a store request is in flight; setting
         * requestToGetLiveData to true asks a live activity to reload.
         */
        val requestingLiveData: MutableLiveData<Boolean> = MutableLiveData()
        val requestToGetLiveData: MutableLiveData<Boolean> = MutableLiveData()
    }
}
