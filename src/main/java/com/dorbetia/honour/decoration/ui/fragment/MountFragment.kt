/*
 * Shows the approach (mount) decorations as a two-column grid, above a header with the diamond
 * balance when logged in or a login prompt when not. The list and the loading flag come from
 * shared LiveData on DecorationMallActivity: initViews applies their current values, and observe
 * follows later changes for the view's lifetime. Pull-to-refresh does not load anything itself; it
 * asks the activity to reload. EventBus events keep the header and adapter in step with login and
 * balance changes, and registration spans onViewCreated to onDestroyView.
 */
package com.dorbetia.honour.decoration.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.ILoginService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.databinding.FragmentMountBinding
import com.dorbetia.honour.decoration.bean.ApproachItem
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.ui.DecorationMallActivity
import com.dorbetia.honour.decoration.ui.DecorationStoreItemAdapter
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 座驾 Tab
 */
class MountFragment : LazyFragment() {
    private val binding by viewBinding<FragmentMountBinding>()
    /**
     * decorId to preselect and scroll to; 0 means none. It is cleared after the first list is
     * applied, so it acts only once.
     */
    private var selectId: Int = 0
    /**
     * Reference to the last list passed to updateItems, compared by identity so the same list
     * instance is not rebuilt twice.
     */
    private var appliedItems: List<ApproachItem>? = null
    private val adapter by lazy {
        // Created once per fragment instance, so it outlives view recreation.
        DecorationStoreItemAdapter(childFragmentManager, DecorationType.Approach)
    }

    /**
     * 来源（上一页）
     */
    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, selectId stays 0 and from stays empty.
        arguments?.also { args ->
            selectId = args.getInt(KEY_SELECT_ID)
            from = args.getString(KEY_FROM, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so the subscribers, which touch binding, only
        // run while the view exists.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        val context = context ?: return
        initLoginTips()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@MountFragment.adapter
            (itemAnimator as DefaultItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }

        // Shows the spinner if a request was already running before this view was created.
        if (DecorationMallActivity.requestingLiveData.value == true) {
            binding.layoutPullRefresh.isRefreshing = true
        }
        // Applies the current list at once; when observe then delivers this same instance, the
        // identity check in its observer skips it.
        DecorationMallActivity.approachListLiveData.value?.also {
            updateItems(it)
        }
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
                ServiceProviders.getService(IAppUiService::class.java)
                    ?.showBuyDiamondPage(it.context, 0, "装饰商城-座驾", true)
            } else {
                ServiceProviders.getService(ILoginService::class.java)?.toLogin("装饰商城-座驾")
            }
        }
        binding.layoutPullRefresh.setOnRefreshListener {
            // Only signals the activity to reload; the spinner is turned off through the
            // requestingLiveData observer.
            DecorationMallActivity.requestToGetLiveData.postValue(true)
        }
    }

    private fun observe() {
        DecorationMallActivity.approachListLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (it !== appliedItems) {
                updateItems(it)
            }
        })
        DecorationMallActivity.requestingLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Sets isRefreshing only when it differs from the flag.
            if (binding.layoutPullRefresh.isRefreshing != it) {
                binding.layoutPullRefresh.isRefreshing = it
            }
        })
    }

    private fun updateItems(items: List<ApproachItem>) {
        appliedItems = items
        if (items.isEmpty()) {
            binding.layoutState.state = CommonStateLayout.State.NoContentState()
            return
        }
        binding.layoutState.state = CommonStateLayout.State.ContentState
        val list = mutableListOf<DecorationStoreItem>()
        // -1 means no item matched. With selectId 7 matching the item at index 3, scrollTo becomes
        // 3 and the grid scrolls to that cell.
        var scrollTo = -1
        items.forEachIndexed { index, item ->
            val selected = selectId == item.decorId
            if (selected) {
                scrollTo = index
            }
            list.add(DecorationStoreItem.from(item, selected))
        }
        // Cleared so later refreshes neither reselect nor scroll.
        selectId = 0
        adapter.setItems(list)
        if (scrollTo >= 0) {
            binding.recyclerView.scrollToPosition(scrollTo)
        }
    }

    override fun lazyInit() {
        // An empty source is tracked as the fallback label instead.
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
        if (event.isLoginChange) {
            initLoginTips()
        }
        // The adapter is told on every user info update, not only on login changes.
        adapter.loginChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(@Suppress("UNUSED_PARAMETER") event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        // Balance updates are ignored while logged out, when the balance row is hidden.
        if (!userInfo.isLogin) {
            return
        }
        binding.tvBalance.text = userInfo.diamonds.toString()
    }

    companion object {
        private const val KEY_SELECT_ID = "key_select_id"

        private const val KEY_FROM = "key_from"

        /**
         * @param selectId 选中的 ApproachId
         * @param from 来源页面
         */
        fun newInstance(selectId: Int = 0, from: String): MountFragment {
            val fragment = MountFragment()
            val args = Bundle()
            args.putInt(KEY_SELECT_ID, selectId)
            args.putString(KEY_FROM, from)
            fragment.arguments = args
            return fragment
        }
    }
}
