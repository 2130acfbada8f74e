/*
 * Shows the mount decorations of the decoration mall in a two-column grid, above a header with the
 * user's login state and balance. The list and the loading flag come from shared LiveData on
 * DecorationMallActivity, and pull-to-refresh only posts a request flag back to it. On view
 * creation the fragment registers with EventBus, builds the list, wires clicks and then observes
 * the two LiveData values. A decorId passed in arguments is marked and scrolled to once in the
 * first non-empty list. The EventBus registration lasts for the view's lifetime and ends in
 * onDestroyView.
 */
package com.dorbetia.live.honour.decoration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.dorbetia.honour.databinding.FragmentMountBinding
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.honour.adapter.DecorationStoreItemAdapter
import com.dorbetia.live.honour.decoration.DecorationMallActivity
import com.dorbetia.live.widget.dialog.BuyDialogKt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MountFragment : LazyFragment() {
    private val binding: FragmentMountBinding by viewBinding()

    /**
     * The decorId to mark as selected and scroll to. updateItems resets it to 0 after the first
     * non-empty list, so later refreshes do not jump back to it.
     */
    private var selectId = 0
    /**
     * The list instance last rendered. The observer compares by identity, so the instance already
     * applied in initViews is not rebuilt when LiveData redelivers it.
     */
    private var appliedItems: List<ApproachItem>? = null

    /**
     * Created on first access in initViews, once the fragment is attached and childFragmentManager
     * is usable.
     */
    private val adapter: DecorationStoreItemAdapter by lazy {
        DecorationStoreItemAdapter(childFragmentManager, DecorationType.Approach)
    }

    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            selectId = getInt(KEY_SELECT_ID, 0)
            from = getString(KEY_FROM, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view, not per fragment, because the subscribers write to binding; it is
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        // Without a context the whole list setup is skipped.
        val context = context ?: return
        initLoginTips()
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@MountFragment.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // 加载状态
        if (DecorationMallActivity.requestingLiveData.value == true) {
            // A request may already be running when this view is created, so the spinner is shown
            // at once rather than waiting for the observer.
            binding.layoutPullRefresh.isRefreshing = true
        }
        // 数据初始化
        DecorationMallActivity.approachListLiveData.value?.apply {
            // Renders the cached list straight away and records it in appliedItems.
            updateItems(this)
        }
    }

    private fun initLoginTips() {
        // Also called on login-change events; the balance is written only in the logged-in branch.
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
                BuyDialogKt().from("装饰商城-座驾").showAllowingStateLoss(childFragmentManager, "BuyDialogKt")
            } else {
                LiveBridge.login?.toLogin(it.context,"装饰商城-座驾")
            }
        }
        binding.layoutPullRefresh.setOnRefreshListener {
            // Starts no load here; the results come back through approachListLiveData and
            // requestingLiveData.
            DecorationMallActivity.requestToGetLiveData.postValue(true)
        }
    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        DecorationMallActivity.approachListLiveData.observe(viewLifecycleOwner, DefaultObserver { items ->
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

    /**
     * Example: selectId 7 and decorIds [3, 7, 9] mark the second item and scroll to position 1. If
     * several items match, all are marked and the last index wins the scroll. An empty list leaves
     * selectId unchanged, so the preselection waits for content.
     */
    private fun updateItems(items: List<ApproachItem>) {
        appliedItems = items
        if (items.isEmpty()) {
            binding.layoutState.setState(CommonStateLayout.State.NoContentState())
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
            val result = mutableListOf<DecorationStoreItem>()
            var scrollToPosition = -1
            items.forEachIndexed { index, approachItem ->
                val selected = selectId == approachItem.decorId
                if (selected) {
                    scrollToPosition = index
                }
                result.add(DecorationStoreItem.from(approachItem, selected))
            }
            selectId = 0
            adapter.setItems(result)
            if (scrollToPosition >= 0) {
                // 移动到正确的位置
                binding.recyclerView.scrollToPosition(scrollToPosition)
            }
        }
    }

    override fun lazyInit() {
        // An empty source is replaced by a fixed label before the page-show event is tracked.
        if (from.isEmpty()) {
            from = "其他"
        }
        HonourTrackUtils.trackDecorationMallEnterEffectsPageShow(from)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // The header is rebuilt only when login changes, but the adapter is notified on every
        // user-info update.
        if (event.isLoginChange) {
            initLoginTips()
        }
        adapter.loginChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        // When logged out the balance header is hidden, so the update is skipped.
        if (!userInfo.isLogin) return
        binding.tvBalance.text = userInfo.diamonds.toString()
    }

    companion object {
        private const val KEY_SELECT_ID = "key_select_id"
        private const val KEY_FROM = "key_from"

        /**
         * The arguments go into a Bundle so they survive recreation; onCreate reads them back.
         */
        fun newInstance(selectId: Int = 0, from: String): MountFragment {
            return MountFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SELECT_ID, selectId)
                    putString(KEY_FROM, from)
                }
            }
        }
    }
}
