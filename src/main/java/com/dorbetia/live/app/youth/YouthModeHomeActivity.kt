/*
 * Shows the youth-mode home screen: a two-column grid of rooms fetched through YouthModeViewModel,
 * with pull-to-refresh, a load-more footer, an empty state and press-back-twice-to-exit. request
 * resets the paging flags and asks the view model for rooms. The rooms observer dedupes them by id
 * into items and calls updateItems, which toggles the empty state and then applies the list
 * through updateTask, 300 ms later after a load-more and at once otherwise. The requesting flag
 * and the recycler's isLoading check keep fetches from overlapping. On create, the screen may send
 * the user straight to the password screen when usage limits apply.
 */
package com.dorbetia.live.app.youth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.ActivityYouthModeHomeBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.home.LiveHomeRoomFooter
import com.dorbetia.live.home.category.LiveRoomAdapter
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.youth.YouthModeViewModel
import com.dorbetia.youth.activity.YouthPasswordActivity
import com.dorbetia.youth.activity.YouthReadmeActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

class YouthModeHomeActivity : AppCompatBaseActivity(), LiveRoomAdapter.OnItemClickListener {
    /**
     * Set by request and cleared by either LiveData observer; while it is true, further refreshes
     * are ignored.
     */
    private var requesting = false
    /**
     * Once true, onLoadMore does nothing and updateTask shows the no-more-data footer.
     */
    private var loadRoomFinish = false
    private var roomOffset = 0
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private var lastPressBackTime: Long = 0
    /**
     * Decides whether updateItems delays applying the list; request and updateTask both reset it.
     */
    private var isLoadMore = false

    private val liveRoomAdapter = LiveRoomAdapter(
        page = JoinRoomClientSource.Page.Youth,
    )

    /**
     * itemIds and items are rebuilt together on every response; the set only filters out duplicate
     * ids, and the first room with a given id wins.
     */
    private val itemIds = HashSet<Int>()
    private val items = ArrayList<Room>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val youthModeViewModel: YouthModeViewModel by lazy {
        ViewModelProvider(this).get(YouthModeViewModel::class.java)
    }
    private val binding: ActivityYouthModeHomeBinding by lazy {
        ActivityYouthModeHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        requesting = false
        initViews()
        bind()
        observe()
        request()
        // The timeout check comes first, so when both conditions hold only the first branch runs;
        // both branches open the password screen over this one with no transition animation.
        if (YouthModeManager.isUseTimeout()) {
            // 切换到切时间页面
            OfficialTimer.stopCountDown(34)
            startActivity(
                YouthPasswordActivity.getIntent(
                    this,
                    3
                )
            )
            overridePendingTransition(0, 0)
        } else if (YouthModeManager.isShowUnavailableTimePage()) {
            // 切换到切时间页面
            OfficialTimer.stopCountDown(33)
            startActivity(
                YouthPasswordActivity.getIntent(
                    this,
                    2)
            )
            overridePendingTransition(0, 0)
        }
    }

    private fun initViews() {
        window.statusBarColor = Color.WHITE
        // Because isLayoutRTL returns true, the grid fills from the right whatever the device
        // locale.
        binding.recyclerView.layoutManager = object : GridLayoutManager(context, 2) {
            override fun isLayoutRTL(): Boolean {
                return true
            }
        }
        liveRoomAdapter.listener = this
        // The room adapter is wrapped so the footer row can be appended after its items.
        binding.recyclerView.adapter = LoadMoreAdapterWrapper(
            liveRoomAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
            LiveHomeRoomFooter(context)
        )
        binding.recyclerView.showFooter = false
    }

    private fun bind() {
        binding.tvClose.setOnClickListener {
            // 跳转到输入密码页面
            startActivity(
                YouthPasswordActivity.getIntent(
                    this,
                    4
                )
            )
        }

        binding.ivQuestion.setOnClickListener {
            YouthReadmeActivity.start(this, true)
        }

        // Pull-to-refresh goes through request, so its guards drop the refresh while another fetch
        // or a load-more is running.
        binding.pullRefreshLayout.setOnRefreshListener {
            request()
        }

        binding.recyclerView.listener = object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                L.i(
                    TAG
                ) { "onLoadMore, loadRoomFinish: $loadRoomFinish" }
                // Setting isLoadMore makes updateItems wait 300 ms before applying the list.
                if (!loadRoomFinish) {
                    isLoadMore = true
                    requestRoom(roomOffset)
                }
            }
        }
    }

    private fun observe() {
        youthModeViewModel.teenagerRoomsLiveData.observe(this, DefaultObserver { rooms: List<Room> ->
            requesting = false
            // 一次接口就返回完所有 room 了
            loadRoomFinish = true
            // Clearing both collections first makes each response replace the list instead of
            // appending to it. Example: rooms with ids 5, 7, 5 give items 5, 7.
            itemIds.clear()
            items.clear()
            rooms.forEach {
                // 判断是否有 ID 了
                if (!itemIds.contains(it.id)) {
                    itemIds.add(it.id)
                    items.add(it)
                }
            }
            updateItems()
        })

        // On error the existing items stay, and updateItems still runs so the refresh spinner
        // stops and load-more is turned back on.
        youthModeViewModel.teenagerRoomsLiveData.errorLiveData.observe(this, DefaultObserver { throwable: Throwable? ->
                requesting = false
                updateItems()
            })
    }

    private fun updateItems() {
        L.i(TAG) { "updateItems" }
        binding.pullRefreshLayout.isRefreshing = false
        // request 时禁用了加载更多，这里恢复
        binding.recyclerView.enableLoadMore = true
        // 取消所有的更新任务
        mainHandler.removeCallbacks(updateTask)
        // 处理空页面
        if (items.isEmpty()) {
            L.i(TAG) { "showEmpty" }
            binding.layoutState.toVisible()
            binding.layoutState.setState(CommonStateLayout.State.NoContentState(
                false,
                getString(R.string.live2_home_category_room_empty)
            ))
            // INVISIBLE keeps the list in the layout while the empty state covers it.
            binding.recyclerView.visibility = View.INVISIBLE
        } else {
            binding.layoutState.toGone()
            binding.recyclerView.visibility = View.VISIBLE
        }

        // Only the list update waits after a load-more; the empty-state toggle above happens at
        // once.
        if (isLoadMore) {
            mainHandler.postDelayed(updateTask, 300L)
        } else {
            updateTask.run()
        }
    }

    /**
     * Runs on the main thread, either directly or through mainHandler; it reads items when it
     * runs, so it applies whatever the latest response left there.
     */
    private val updateTask = Runnable {
        L.i(
            TAG
        ) { "updateTask, isLoadMore: $isLoadMore" }
        liveRoomAdapter.setItems(items)
        // The rooms observer always sets loadRoomFinish, so a successful response ends with the
        // no-more-data footer; after an error the flag is still false from request, and load-more
        // finishes normally.
        if (loadRoomFinish) {
            binding.recyclerView.finishLoadMoreWithNoMoreData()
        } else {
            binding.recyclerView.finishLoadMore(true)
        }
        isLoadMore = false
    }


    private fun request() {
        // 限制请求，不允许同时请求
        if (requesting) {
            L.i(TAG) { "request, requesting" }
            return
        }
        // 正在加载时先不要刷新
        val isLoading = binding.recyclerView.isLoading
        L.i(TAG) { "request, isLoading: $isLoading" }
        if (isLoading) {
            return
        }
        // The flags are reset before the fetch so the response counts as a fresh first page: no
        // delayed update, and load-more is allowed again.
        requesting = true
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        binding.pullRefreshLayout.isRefreshing = true
        roomOffset = 0
        loadRoomFinish = false
        isLoadMore = false
        binding.recyclerView.setNoMoreData(false)
        // 禁止加载更多
        binding.recyclerView.enableLoadMore = false
        requestRoom(0)
    }

    private fun requestRoom(offset: Int) {
        youthModeViewModel.getTeenagerRooms()
    }

    override fun onDestroy() {
        // Removes any pending delayed updateTask so it can't touch the views after destroy; the
        // load-more listener is detached for the same reason.
        mainHandler.removeCallbacksAndMessages(null)
        binding.recyclerView.listener = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            // Back is routed to exit, and the default back handling in super is skipped.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 退出应用
     */
    private fun exit() {
        // Example: presses at 10000 and 11500 ms exit the app; a second press at 12500 ms only
        // shows the toast again and starts a new two-second window.
        if (System.currentTimeMillis() - lastPressBackTime > 2000) {
            Toasty.showShort(R.string.live_home_press_again_to_exit)
            lastPressBackTime = System.currentTimeMillis()
        } else {
            AppUtils.exitApp()
        }
    }

    /**
     * Hands the whole current room list to OnlineRoomScrollManager before the room switch.
     */
    override fun onItemClick(view: View, position: Int) {
        //直播间切换
        OnlineRoomScrollManager.setYouthRoomList(items)
    }

    companion object {
        private const val REQUEST_LIMIT = 50
        fun start(context: Context) {
            // Does nothing on the QazLive flavor, so callers there never open this screen.
            if (DevConstants.FLAVOR == Flavor.QazLive) return

            ActivityUtils.startActivity(
                Intent(
                    context,
                    YouthModeHomeActivity::class.java
                )
            )
        }
    }
}
