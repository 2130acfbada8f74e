/*
 * Shows the avatar-frame part of the decoration mall as a two-column grid, fed by the shared
 * headdress list LiveData in DecorationMallActivity. Once the view exists, it applies any list and
 * loading flag the shared LiveData already holds, then observes both for later changes.
 * Pull-to-refresh only posts a request back to the activity and loads nothing itself. A selection
 * id from the arguments marks one item and scrolls to it in the first list applied. EventBus
 * events keep the login area and diamond balance current, and registration is tied to the view's
 * lifetime.
 */
package com.dorbetia.live.honour.decoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.honour.databinding.FragmentAvatarFrameBinding
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.live.honour.adapter.DecorationStoreItemAdapter
import com.dorbetia.live.honour.decoration.DecorationMallActivity
import com.dorbetia.live.widget.dialog.BuyDialogKt
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 头像框
 */
class AvatarFrameFragment : LazyFragment() {
    companion object {
        private const val KEY_SELECT_ID = "key_select_id"
        private const val KEY_FROM = "key_from"
        /**
         * The values go into arguments because the framework restores them when it recreates the
         * fragment, and onCreate reads them back from there.
         */
        fun newInstance(selectId: Int = 0, from: String) : AvatarFrameFragment {
            val fragment = AvatarFrameFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SELECT_ID, selectId)
            bundle.putString(KEY_FROM, from)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Used once: updateItems resets it to 0 after the first list, so later refreshes do not scroll
     * back to the chosen item.
     */
    private var selectId: Int = 0
    private val binding: FragmentAvatarFrameBinding by viewBinding()
    private val adapter: DecorationStoreItemAdapter by  lazy { DecorationStoreItemAdapter(childFragmentManager, DecorationType.Headdress) }

    private var from: String = "" // 点击头像框 - 入口打点

    /**
     * Holds the last list passed to updateItems. The observer compares against it by reference, so
     * a list that initViews already applied is not rebuilt when the observer delivers the same
     * list.
     */
    private var appliedItems: List<HeaddressItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectId = it.getInt(KEY_SELECT_ID, 0)
            from = it.getString(KEY_FROM, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the subscribers below touch
        // binding only while the view exists.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        val context = context ?: return
        initLoginTips()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Shows the spinner if a request started before this view existed; from then on, observe
        // keeps the spinner in step with the flag.
        if (DecorationMallActivity.requestingLiveData.value == true) {
            binding.layoutPullRefresh.isRefreshing = true
        }
        // Applies a cached list at once instead of waiting for the next emission.
        DecorationMallActivity.headdressListLiveData.value?.let { updateItems(it) }
    }

    private fun initLoginTips() {
        if (DataJavaModule.isLogin()) {
            binding.layoutLoginTips.visibility = View.VISIBLE
            binding.tvNotLoginTips.visibility = View.GONE
            binding.tvBalance.text = DataJavaModule.getUserInfo().diamonds.toString()
            binding.tvStatus.setText(R.string.live_room_charge)
        } else {
            binding.layoutLoginTips.visibility = View.GONE
            binding.tvNotLoginTips.visibility = View.VISIBLE
            binding.tvStatus.setText(R.string.live2_not_login_status_button)
        }
    }

    private fun bind() {
        binding.tvStatus.setOnClickListener {
            if (DataJavaModule.isLogin()) {
                // 充值
                BuyDialogKt()
                    .from("装饰商城-头像框")
                    .showAllowingStateLoss(childFragmentManager, "BuyDialogKt")
            } else {
                // login is nullable, so when no login handler is set the tap does nothing.
                LiveBridge.login?.toLogin(it.context, "装饰商城-头像框")
            }
        }
        binding.layoutPullRefresh.setOnRefreshListener {
            // Only signals the activity; the spinner follows requestingLiveData through observe.
            DecorationMallActivity.requestToGetLiveData.postValue(true)
        }
    }

    private fun observe() {
        DecorationMallActivity.headdressListLiveData.observe(viewLifecycleOwner, DefaultObserver { items ->
            if (items !== appliedItems) {
                updateItems(items)
            }
        })
        DecorationMallActivity.requestingLiveData.observe(viewLifecycleOwner, DefaultObserver { requesting ->
            if (binding.layoutPullRefresh.isRefreshing != requesting) {
                binding.layoutPullRefresh.isRefreshing = requesting
            }
        })
    }

    private fun updateItems(items: List<HeaddressItem>) {
        appliedItems = items
        // An empty list shows the no-content state and leaves the adapter's items as they were.
        if (items.isEmpty()) {
            binding.layoutState.setState(CommonStateLayout.State.NoContentState())
            return
        }
        binding.layoutState.setState(CommonStateLayout.State.ContentState)
        val decorItems = arrayListOf<DecorationStoreItem>()
        // Example: with selectId 12 and decorIds 5, 12, 9, selectIndex becomes 1, only the second
        // item is built as selected, and the grid scrolls to position 1. If no decorId matches, it
        // stays -1 and nothing scrolls.
        var selectIndex = -1
        items.forEachIndexed { index, item ->
            val selected = selectId == item.decorId
            if (selected) {
                selectIndex = index
            }
            decorItems.add(DecorationStoreItem.from(item, selected))
        }
        selectId = 0
        adapter.setItems(decorItems)

        if (selectIndex >= 0) {
            binding.recyclerView.scrollToPosition(selectIndex)
        }
    }

    override fun lazyInit() {
        // An empty entry source is replaced with a fixed fallback label before the page-show event
        // is tracked.
        if (from.isEmpty()) {
            from = "其他"
        }
        HonourTrackUtils.trackDecorationMallAvatarPageShow(from)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // The login area is rebuilt only when login state changes, but the adapter is told about
        // every user-info update.
        if (event.isLoginChange) {
            initLoginTips()
        }
        adapter.loginChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val user = DataJavaModule.getUserInfo()
        // Logged-out users have the balance row hidden, so the update is skipped for them.
        if (!user.isLogin) return
        binding.tvBalance.text = user.diamonds.toString()
    }
}
