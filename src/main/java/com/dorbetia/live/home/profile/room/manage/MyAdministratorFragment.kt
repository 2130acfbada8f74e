/*
 * Shows the administrators of the current user's live room and lets the user remove one, add
 * managers or open the banned list. When the stored room id is not positive, the list views are
 * hidden and an anchor tip child fragment is shown instead. `onResume` switches back to the list
 * once a room id appears. Query results from the view model flow into `updateItems`, which fills
 * the adapter. EventBus `ModifyManagerEvent` broadcasts either reload the whole list or drop a
 * single row.
 */
package com.dorbetia.live.home.profile.room.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.FragmentMyAdministratorBinding
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.push.activity.manager.AddManagerActivity
import com.dorbetia.live.push.authentication.AnchorTipFragment
import com.dorbetia.live.push.bean.manager.QueryManagerResult
import com.dorbetia.live.push.event.ModifyManagerEvent
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的房间管理员
 */
class MyAdministratorFragment : BaseFragment() {
    private lateinit var binding: FragmentMyAdministratorBinding
    private val livePushViewModel by lazy {
        ViewModelProvider(this).get(LivePushViewModel::class.java)
    }
    /**
     * Created once per fragment instance, so the same adapter is reattached whenever the view is
     * rebuilt.
     */
    private val adapter = ManageItemAdapter(ManageItemAdapter.Type.MY_ROOM_MANAGER)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to the fragment's lifecycle rather than the view's, so they are
        // registered once. LiveData delivers only while the fragment is started, which comes after
        // `binding` is inflated.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyAdministratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context, nothing below runs: there is no EventBus registration, no delegate
        // and no listeners.
        val context = this.context ?: return
        EventBus.getDefault().register(this)
        // Links the view model to a UI delegate built from this context.
        livePushViewModel.with<LivePushViewModel>(this, UiDelegateImpl(context))
        initViews()
        bind()
    }

    private fun initViews() {
        val context = this.context ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(DivideDecoration(12.getDp(), true))
        binding.recyclerView.adapter = adapter
        // A room id of zero or less means there is no room yet. Every list-related view is hidden,
        // the anchor tip fragment is shown in `layout_content`, and no query is made.
        if (LiveDAO.titleCover.roomId <= 0) {
            //主播认证界面
            binding.layoutContent.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            binding.tvViewBannedList.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.layoutListTop.visibility = View.GONE
            binding.pullRefreshLayout.visibility = View.GONE

            val fragmentManager = childFragmentManager
            val fragment = AnchorTipFragment.getInstance(fragmentManager, "")
            fragment.setTitleShow(false)
            fragmentManager.beginTransaction()
                .replace(R.id.layout_content, fragment as Fragment, "AnchorTipFragment")
                .commitAllowingStateLoss()
            return
        }
        // Preset to the no-content state until the first result arrives. `updateItems` hides it
        // when there are rows.
        binding.layoutState.setState(CommonStateLayout.State.NoContentState())
        request()
    }

    /**
     * 事件绑定
     */
    private fun bind() {
        binding.tvViewBannedList.setOnClickListener { view: View ->
            val context = this.context ?: return@setOnClickListener
            LiveBannedListActivity.start(context, 1)
        }
        binding.ivAddManager.setOnClickListener { view: View ->
            startActivity(Intent(view.context, AddManagerActivity::class.java))
        }
        // Pull-to-refresh reruns the same query that the initial load uses.
        binding.pullRefreshLayout.setOnRefreshListener { request() }
        adapter.listener = object : ManageItemAdapter.Listener {
            override fun onLeftButtonClick(view: View, item: ManageAccountItem, position: Int) {
                DorbetiaDialog.Builder(
                    view.context,
                    getString(com.dorbetia.resource.R.string.live_push_manager_remove_manager_title),
                    positiveText = getString(com.dorbetia.resource.R.string.live_ok),
                    negativeText = getString(com.dorbetia.resource.R.string.live_cancel),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            // Only asks the view model to change this account's manager status.
                            // The row is not removed here; rows are dropped or reloaded in
                            // `onModifyManagerEvent`.
                            livePushViewModel.modifyManager(item.accountId, true)
                        }
                    },
                ).show()
            }
        }
    }

    private fun observe() {
        livePushViewModel.queryManagerResultLiveData.observe(this, DefaultObserver<QueryManagerResult> { result ->
            updateItems(result.items)
        })
        // A failed query is treated like an empty result, so the spinner stops and the empty state
        // shows.
        livePushViewModel.queryManagerResultLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            updateItems(emptyList())
        })
    }

    /**
     * Always stops the refresh indicator first. For a non-empty list, each item becomes a row
     * labelled with the remove-administrator string, and a null head card icon becomes an empty
     * string. For an empty list, the adapter is not cleared; the list is only made invisible.
     */
    private fun updateItems(accountItems: List<AccountItem>) {
        binding.pullRefreshLayout.setRefreshing(false)
        if (accountItems.isNotEmpty()) {
            binding.layoutState.toGone()
            binding.recyclerView.visibility = View.VISIBLE

            adapter.setItems(accountItems.map { item ->
                ManageAccountItem(
                    item.accountId,
                    item.buid,
                    item.nickname,
                    item.icon,
                    item.headCardIcon ?: "",
                    item.headdress,
                    com.dorbetia.resource.R.string.live_remove_administrator,
                    item.invisibilityType
                )
            })
        } else {
            binding.layoutState.toVisible()
            binding.recyclerView.visibility = View.INVISIBLE
        }
    }

    private fun request() {
        // The spinner stays on until `updateItems` runs from either the result or the error
        // observer.
        binding.pullRefreshLayout.setRefreshing(true)
        livePushViewModel.queryManager()
    }

    override fun onResume() {
        super.onResume()
        checkShowAnchorTip()
    }
    /**
     * 检查是否认证成功，如果有roomid，则显示管理员列表
     */
    private fun checkShowAnchorTip() {
        // Acts only when a room id has since become positive while the anchor tip area is still
        // visible, meaning the fragment started in tip mode. It restores the views `initViews` hid
        // and loads the list. The tip fragment stays attached but hidden.
        if (LiveDAO.titleCover.roomId > 0) {
            if (binding.layoutContent.visibility == View.VISIBLE) {
                binding.layoutContent.visibility = View.GONE
                binding.tvTips.visibility = View.VISIBLE
                binding.tvViewBannedList.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
                binding.layoutListTop.visibility = View.VISIBLE
                binding.pullRefreshLayout.visibility = View.VISIBLE
                request()
            }
        }
    }

    override fun onDestroyView() {
        // Paired with the registration in `onViewCreated`, so events stop arriving once the view
        // is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyManagerEvent(event: ModifyManagerEvent) {
        // Status 1 reloads the full list from the server. Status 2 removes only the row whose
        // account id matches, and shows the empty state if that was the last row. Any other status
        // is ignored.
        when (event.status) {
            1 -> {
                request()
            }
            2 -> {
                adapter.remove(event.accountId)
                if (adapter.isEmpty()) {
                    binding.layoutState.toVisible()
                    binding.recyclerView.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        private const val TAG = "MyAdministratorFragment"

        /**
         * Takes no arguments; everything the fragment shows comes from `LiveDAO` and the view
         * model.
         */
        fun newInstance(): MyAdministratorFragment {
            return MyAdministratorFragment()
        }
    }
}
