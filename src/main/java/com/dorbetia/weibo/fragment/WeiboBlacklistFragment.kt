/*
 * Shows the user's blocked accounts as a paged list and lets them unblock one after a confirmation
 * dialog. lazyInit asks RefreshAndLoadHelper to refresh, and the helper calls request(page), which
 * asks WeiboAccountViewModel for that page. The observed result either replaces the list on page 0
 * or appends to it, then reports the outcome back to the helper. Unblocking runs removeBlacklist,
 * then removeBlock, then the view model's callback, which posts to removeBlockLiveData; its
 * observer removes the row. The helper only exists after onViewCreated, so any earlier call
 * through it is skipped by the safe calls.
 */
package com.dorbetia.weibo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.helper.RefreshAndLoadHelper
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooterView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.WeiboBlacklistAdapter
import com.dorbetia.weibo.adapter.WeiboBlacklistAdapter.BlacklistItem
import com.dorbetia.weibo.bean.MyBlacklistResult
import com.dorbetia.weibo.bean.WeiboBlacklistAccount
import com.dorbetia.weibo.databinding.FragmentWeiboBlacklistBinding
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class WeiboBlacklistFragment: LazyFragment(), WeiboBlacklistAdapter.Listener {
    private val viewBinding: FragmentWeiboBlacklistBinding by viewBinding()
    private val accountViewModel by viewModels<WeiboAccountViewModel>()
    /**
     * Nullable because it is built in initViews; until then every refresh or finishRequest call
     * through it does nothing.
     */
    private var refreshAndLoadHelper: RefreshAndLoadHelper? = null
    private val blacklistAdapter = WeiboBlacklistAdapter(this)
    private val contentState = CommonStateLayout.State.ContentState
    private val noContentState = CommonStateLayout.State.NoContentState()
    private val noNetworkState = CommonStateLayout.State.NoNetworkState()
    /**
     * Carries the unblocked row together with the view model's success flag, so the observer knows
     * which row to drop.
     */
    private val removeBlockLiveData = BaseLiveData<Pair<BlacklistItem, Boolean>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        val layoutRefresh = viewBinding.layoutRefresh
        val recyclerView = viewBinding.recyclerView
        // The helper calls this lambda with the page number it wants loaded next.
        refreshAndLoadHelper = RefreshAndLoadHelper(layoutRefresh, recyclerView) { page ->
            request(page)
        }

        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The wrapper adds a load-more footer after the blacklist rows; the cast is needed because
        // the wrapper takes a plain ViewHolder adapter.
        recyclerView.adapter = LoadMoreAdapterWrapper(
            blacklistAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>, LoadMoreFooterView(context)
        )
    }

    private fun bind() {

    }

    private fun observe() {
        accountViewModel.myBlacklistLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                handleBlacklistResult(it)
                refreshAndLoadHelper?.finishRequest(true)
            }
            onError {
                handleError(it)
                refreshAndLoadHelper?.finishRequest(false)
            }
        }
        removeBlockLiveData.observeState(viewLifecycleOwner) {
            onSuccess { (item, success) ->
                viewBinding.layoutRefresh.isRefreshing = false
                if (!success) return@onSuccess
                // removeItem reports whether a row with this account id was present. The toast and
                // the empty check run only then, so a repeated result for a row already removed
                // changes nothing.
                val removeInBlacklist = blacklistAdapter.removeItem(item.accountId)
                if (removeInBlacklist) {
                    toast(R.string.live2_remove_black_list_tips.getString2("{nickname}" to item.name))
                    if (blacklistAdapter.itemCount == 0) {
                        viewBinding.layoutState.setState(noContentState)
                    }
                }
            }
        }
    }

    internal fun handleBlacklistResult(result: MyBlacklistResult) {
        // The next page is the returned page plus one. For example, page 0 with hasMore true tells
        // the helper to ask for page 1 and that loading has not ended.
        refreshAndLoadHelper?.setState(result.page + 1, !result.hasMore)
        // Page 0 is a fresh load, so it resets the state layout and replaces all rows; later pages
        // are only appended.
        if (result.page == 0) {
            if (result.items.isEmpty()) {
                viewBinding.layoutState.setState(noContentState)
            } else {
                viewBinding.layoutState.setState(contentState)
            }
            blacklistAdapter.setItems(changeData(result.items))
        } else {
            blacklistAdapter.addItems(changeData(result.items))
        }
    }

    /**
     * Maps each account to an adapter row in the same order; an empty input gives an empty list.
     */
    private fun changeData(items: List<WeiboBlacklistAccount>): List<BlacklistItem>{
        val list = mutableListOf<BlacklistItem>()
        items.forEach{
            list.add(WeiboBlacklistAdapter.newItem(it))
        }
        return list
    }
    
    internal fun handleError(exception: Throwable) {
        // Only a first-page failure changes the screen. A failed later page is handled by
        // finishRequest(false) alone, and the rows already shown stay.
        if (refreshAndLoadHelper?.isFirstPage() == true) {
            if (exception is ServerException) {
                val message = exception.msg
                // A blank server message is not toasted.
                if (message.isNotEmpty()) {
                    ToastUtils.showShort(message)
                }
            }
            // Picks the no-network state when offline and the no-content state otherwise.
            if (NetworkUtils.isConnected()) {
                viewBinding.layoutState.setState(noContentState)
            } else {
                viewBinding.layoutState.setState(noNetworkState)
            }
        }
    }

    override fun lazyInit() {
        // The first load starts here, when the fragment first becomes visible, not in
        // onViewCreated.
        refreshAndLoadHelper?.refresh()
    }

    private fun request(page: Int) {
        accountViewModel.getMyBlacklist(page, PAGE_SIZE)
    }

    override fun removeBlacklist(item: BlacklistItem) {
        // The dialog needs a context, so nothing happens if the fragment is detached.
        val context = context ?: return
        val message = R.string.live2_remove_block_tip.getString2("{nickname}" to item.name)
        DorbetiaDialog.Builder(
            context,
            content = message,
            positiveText = getString(R.string.live_base_ok),
            negativeText = getString(R.string.live_base_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    removeBlock(item)
                }
            },
            contentGravity = 0
        ).show()
    }

    override fun onAvatarClick(item: BlacklistItem) {
        // The route is skipped while the fragment is detached.
        context ?: return
        RouterHolder.routeAction(
            "/toWeiboAccountInfoPage",
            mapOf("id" to item.accountId,
                "isSelf" to false)
        )
    }

    private fun removeBlock(item: BlacklistItem) {
        // The pull-to-refresh spinner also serves as the progress indicator while the unblock
        // request runs.
        viewBinding.layoutRefresh.isRefreshing = true
        accountViewModel.removeBlock(item.accountId) {
            // The result is posted rather than handled here, so the row change happens in the
            // observer tied to the view lifecycle.
            removeBlockLiveData.postValue(item to it)
        }
    }

    companion object {
        /**
         * Number of accounts requested per page.
         */
        private const val PAGE_SIZE = 50

        fun newInstance(): WeiboBlacklistFragment {
            return WeiboBlacklistFragment()
        }
    }
}
