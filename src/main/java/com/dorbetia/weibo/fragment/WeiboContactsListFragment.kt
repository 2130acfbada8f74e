package com.dorbetia.weibo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.helper.RefreshAndLoadHelper
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.WeiboContactsAdapter
import com.dorbetia.weibo.bean.WeiboFollowAccount
import com.dorbetia.weibo.bean.WeiboFollowListResult
import com.dorbetia.weibo.bean.event.WeiboFollowEvent
import com.dorbetia.weibo.databinding.FragmentWeiboContactsListBinding
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of WeiboContactsFragment: the fans (FollowStatus.FANS) or the follow list
 * (FollowStatus.FOLLOW) of an account, paged, with the total from WeiboContactsFragment's count
 * flows. The account's settings may hide the list from others.
 */
class WeiboContactsListFragment : LazyFragment(), WeiboContactsAdapter.Listener {
    private val viewBinding: FragmentWeiboContactsListBinding by viewBinding()
    private val accountViewModel by viewModels<WeiboAccountViewModel>()
    internal var refreshAndLoadHelper: RefreshAndLoadHelper? = null
    private val contactsAdapter = WeiboContactsAdapter(this)
    private val contentState = CommonStateLayout.State.ContentState
    private val noContentState = CommonStateLayout.State.NoContentState()
    private val noNetworkState = CommonStateLayout.State.NoNetworkState()

    internal var followStatus = FollowStatus.FOLLOW
    private var accountId = ""
    private var isSelf = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            followStatus = (getSerializable(KEY_FOLLOW_STATUS) as? FollowStatus) ?: FollowStatus.FOLLOW
            accountId = getString(KEY_ACCOUNT_ID) ?: ""
            isSelf = getBoolean(KEY_IS_SELF, false)
        }
        initViews()
        observe()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initViews() {
        val recyclerView = viewBinding.recyclerView
        refreshAndLoadHelper = RefreshAndLoadHelper(viewBinding.layoutRefresh, recyclerView) { page ->
            request(page)
        }
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = LoadMoreAdapterWrapper(
            contactsAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>, LoadMoreFooterView(context)
        )
        viewBinding.tvHideTip.setText(
            if (followStatus == FollowStatus.FOLLOW) R.string.live_hide_follow_list_tip else R.string.live_hide_fans_list_tip
        )
    }

    private fun observe() {
        if (followStatus == FollowStatus.FOLLOW) {
            accountViewModel.followsLiveData.observeState(viewLifecycleOwner) {
                onSuccess(FollowsResultObserver(this@WeiboContactsListFragment))
                onError(FollowsErrorObserver(this@WeiboContactsListFragment))
            }
        } else {
            accountViewModel.fansLiveData.observeState(viewLifecycleOwner) {
                onSuccess(FansResultObserver(this@WeiboContactsListFragment))
                onError(FansErrorObserver(this@WeiboContactsListFragment))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(block = ContactsCountCollector(this))
        accountViewModel.accountSettingsLiveData.observeState(viewLifecycleOwner) {
            onSuccess(ContactsSettingsObserver(this@WeiboContactsListFragment))
            onError(ContactsSettingsErrorObserver(this@WeiboContactsListFragment))
        }
    }

    override fun lazyInit() {
        // One's own lists are always shown; another account's lists wait for its settings.
        if (isSelf) {
            showContactsList()
        } else {
            accountViewModel.getAccountSettings(accountId)
        }
    }

    private fun request(page: Int) {
        if (followStatus == FollowStatus.FOLLOW) {
            accountViewModel.getFollowList(accountId, page, PAGE_SIZE)
        } else {
            accountViewModel.getFansList(accountId, page, PAGE_SIZE)
        }
    }

    internal fun handleFollowListResult(result: WeiboFollowListResult) {
        refreshAndLoadHelper?.setState(result.page + 1, !result.hasMore)
        val items = result.items.map { WeiboFollowAccount.from(it) }
        // Page 0 replaces the list and decides between the empty and the content state; later
        // pages append.
        if (result.page == 0) {
            viewBinding.layoutState.setState(if (items.isEmpty()) noContentState else contentState)
            contactsAdapter.setItems(items)
        } else {
            contactsAdapter.addItems(items)
        }
    }

    internal fun handleError(exception: Throwable) {
        // Only a failed first page changes the whole screen; later pages are left to the footer.
        if (refreshAndLoadHelper?.isFirstPage() == true) {
            if (exception is ServerException) {
                val message = exception.msg
                if (message.isNotEmpty()) {
                    ToastUtils.showShort(message)
                }
            }
            if (NetworkUtils.isConnected()) {
                viewBinding.layoutState.setState(noContentState)
            } else {
                viewBinding.layoutState.setState(noNetworkState)
            }
        }
    }

    internal fun updateCount(count: Int) {
        viewBinding.tvCount.text = if (followStatus == FollowStatus.FOLLOW) {
            R.string.live2_weibo_follow_num.getString2("{count}" to count)
        } else {
            getString(R.string.live2_fans_title, count)
        }
    }

    internal fun hideContactsList() {
        viewBinding.layoutHideTip.visibility = View.VISIBLE
        viewBinding.layoutRefresh.visibility = View.GONE
        viewBinding.layoutTop.visibility = View.GONE
    }

    internal fun showContactsList() {
        val firstShow = viewBinding.layoutRefresh.visibility != View.VISIBLE || contactsAdapter.itemCount == 0
        viewBinding.layoutHideTip.visibility = View.GONE
        viewBinding.layoutRefresh.visibility = View.VISIBLE
        viewBinding.layoutTop.visibility = View.VISIBLE
        if (firstShow) {
            refreshAndLoadHelper?.refresh()
        }
    }

    override fun onFollowViewClick(view: View, position: Int, info: WeiboFollowAccount) {
        val context = context ?: return
        if (!LiveCheckLoginUtils.checkLogin(context, "微博联系人")) {
            return
        }
        // A followed account or a friend is unfollowed; any other is followed.
        accountViewModel.followCompat(info.accountId, info.isFollowed() || info.isFriend())
    }

    override fun onAvatarClick(view: View, position: Int, info: WeiboFollowAccount) {
        context ?: return
        RouterHolder.routeAction(
            "/toWeiboAccountInfoPage",
            mapOf("id" to info.accountId, "isSelf" to false)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResult(event: WeiboFollowEvent) {
        val res = event.res
        if (!res.isSuccess()) return
        val item = contactsAdapter.findItem(res.accountId) ?: return
        if (res.isFollowed) {
            if (item.isFans()) item.changeToFriend() else if (item.isToFollow()) item.changeToFollowed()
        } else {
            if (item.isFriend()) item.changeToFans() else if (item.isFollowed()) item.changeToFollow()
        }
        contactsAdapter.notifyItemChanged(item)
        // Following or unfollowing from one's own lists changes the totals shown above them.
        if (isSelf) {
            WeiboContactsFragment.updateCountEvent.postValue(true)
        }
    }

    companion object {
        private const val PAGE_SIZE = 50
        private const val KEY_FOLLOW_STATUS = "key_follow_status"
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_IS_SELF = "key_is_self"

        fun newInstance(followStatus: FollowStatus, accountId: String, isSelf: Boolean): WeiboContactsListFragment {
            return WeiboContactsListFragment().apply {
                arguments = bundleOf(
                    KEY_FOLLOW_STATUS to followStatus,
                    KEY_ACCOUNT_ID to accountId,
                    KEY_IS_SELF to isSelf,
                )
            }
        }
    }
}
