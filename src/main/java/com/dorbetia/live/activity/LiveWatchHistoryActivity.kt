/*
 * Lists the rooms the user has watched, loaded from a database through LiveViewModel in pages of
 * LIMIT rows. The view model must exist before observe() and the first load, since the observers
 * and callbacks all use it. Page results, follow results and room status updates arrive on
 * LiveData and are applied to the adapter. The adapter's listener sends follow, load-more and item
 * clicks back to the view model or the bridge.
 */
package com.dorbetia.live.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.adapter.LiveViewHistoryAdapter
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.view.delegate.PullRefreshUiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.databinding.ActivityLiveViewHistoryBinding
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils

class LiveWatchHistoryActivity : RTLSupportActivity() {
    lateinit var liveViewModel: LiveViewModel
    var adapter = LiveViewHistoryAdapter(LIMIT)
    companion object {
        const val KEY_CLICK_TO_LIVE_ROOM = "key_click_to_live_room"

        // Page size for every database query; the adapter gets it too.
        const val LIMIT = 20
    }
    private var canClickToLiveRoom = false

    private val binding: ActivityLiveViewHistoryBinding by lazy {
        ActivityLiveViewHistoryBinding.inflate(layoutInflater)
    }

    private var deleteDialog: DorbetiaDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Item clicks open a room only when the launching intent sets this extra to true;
        // otherwise they do nothing.
        canClickToLiveRoom = (intent?.getBooleanExtra(KEY_CLICK_TO_LIVE_ROOM, false)) ?: false
        getZPNavigationBar()?.run {
            title(getString(R.string.live_watch_his_title))
                .endIcon(com.dorbetia.live.R.drawable.delete_all)
        }
        // initView runs before liveViewModel is assigned. This works because its callbacks read
        // liveViewModel only when they fire later.
        initView()
        // Scoped to this activity's ViewModelStore, so the same view model survives configuration
        // changes.
        liveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
            .with(this, PullRefreshUiDelegateImpl(binding.pullRefreshLayout)) as LiveViewModel
        observe()
        // First page: offset 0, LIMIT rows.
        liveViewModel.watchRecordsByDatabase(0, LIMIT)
    }

    private fun observe() {
        liveViewModel.followLiveData.observe(this, DefaultObserver { result ->
            adapter.updateFollow(result)
            SaUtils.track(SaPage.FollowBtnClick, SaData().apply {
                putString(SaCol.FROM, "view_record_list")
                if (result.isFollowed) putString(SaCol.RESULT, "follow")
                else putString(SaCol.RESULT, "unfollow")
            })
            if (result.isFollowed && result.isInBlack) {
                Toasty.showShort(R.string.live_remove_black_list_tips_2)
            }
        })
        liveViewModel.watchRecordLiveData.observe(this, DefaultObserver { result ->
            if (result.isRefresh) {
                adapter.clear()
                if (result.map.size == 0) {
                    adapter.addEmpty()
                } else {
                    adapter.setData(result.map)
                }
            } else {
                adapter.addData(result.map)
            }
            // The delete-all icon shows only for two or more entries in mList; zero or one hides
            // it.
            getZPNavigationBar()?.endIconShowGone(adapter.mList.size > 1)
            // Stops the spinner for both refresh and load-more results.
            binding.pullRefreshLayout.setRefreshing(false)
        })
        liveViewModel.watchRoomStatusLiveData.observe(this, DefaultObserver { result ->
            result.map { adapter.updateStatus(it) }
        })
    }

    private fun initView() {
        binding.recyclerView.adapter = adapter
        adapter.listener = object : LiveViewHistoryAdapter.Listener {
            override fun onFollowed(accountId: String, isFollowed: Boolean, roomId: Int) {
                // A logged-out user is sent to login with a source label that depends on the
                // current follow state, and the action is dropped.
                if (!DataJavaModule.isLogin()) {
                    LiveBridge.login?.toLogin(
                        this@LiveWatchHistoryActivity,
                        if (isFollowed) "观看历史#取消关注" else "观看历史#关注"
                    )
                    return
                }
                // A not-yet-followed account goes through FollowHelper with its room id. A
                // followed one goes straight to liveViewModel.follow with true.
                if (!isFollowed) {
                    FollowHelper.follow(
                        accountId,
                        roomId,
                        "watch_history",
                        liveViewModel
                    )
                } else {
                    liveViewModel.follow(accountId, true, "watch_history")
                }
            }

            override fun onLoadMore() {
                // The next page starts at the offset kept in the last result. Before any result
                // arrives, nothing loads.
                liveViewModel.watchRecordLiveData.value?.run {
                    liveViewModel.watchRecordsByDatabase(offset, LIMIT)
                }
            }

            override fun onItemClick(roomId: Int) {
                if (canClickToLiveRoom) {
                    LiveBridge.toLiveRoom(roomId, "观看历史")
                }
            }

        }
        binding.pullRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads from offset 0.
            liveViewModel.watchRecordsByDatabase(0, LIMIT)
        }


        getZPNavigationBar()?.endIcon { v ->

            if (deleteDialog == null) {
                // The dialog is built on the first tap and reused after that. Confirming deletes
                // every watch record; cancelling does nothing.
                deleteDialog = DorbetiaDialog.Builder(v.context, "", getString(R.string.live_sure_delete_all_watch_record)
                    , positiveText = getString(R.string.live_base_ok),  negativeText = getString(R.string.live_cancel),  onPositive = {_,_->
                      liveViewModel.deleteAllWatchRecord()
                }, onNegative = { _, _ ->

                }).build()
            }
            // Showing only when not already visible keeps repeated taps from stacking dialogs.
            if (deleteDialog?.isShowing == false) {
                deleteDialog?.show()
            }
        }
    }

}
