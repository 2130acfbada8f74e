/*
 * Shows the programme list screen, loading albums through ProgrammesViewModel into a
 * ProgrammesAdapter and refreshing the schedule list every ten minutes on the main thread. Three
 * triggers all go through refreshData, which reloads the albums and restarts the ten-minute timer:
 * onCreate, pull-to-refresh and a ProgramScheduleRefreshEvent from EventBus. A load error shows
 * the failure state only if no album list has arrived yet. The adapter is told whether the screen
 * is in front, and it is released when the screen is destroyed.
 */
package com.dorbetia.live.programmes

import android.os.Handler
import android.os.Looper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.event.ProgramScheduleRefreshEvent
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.programmes.adapter.ProgrammesAdapter
import com.dorbetia.live.programmes.adapter.ProgrammesBannerVH
import com.dorbetia.live.programmes.bean.AlbumItem
import com.dorbetia.live.programmes.databinding.ActivityProgrammesBinding
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.live.programmes.viewmodel.ProgrammesViewModel
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.BarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProgrammesActivity : AppCompatBaseActivity() {

    companion object {
        private const val KEY_FROM = "from"
        /**
         * Starts the screen and passes the entry source, which onCreate reports to analytics.
         */
        fun launch(context: Context, from: String) {
            val intent = Intent(context, ProgrammesActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }
    }

    private var from: String? = null
    private val viewModel: ProgrammesViewModel by lazy { ViewModelProvider(this).get(ProgrammesViewModel::class.java) }
    private val binding: ActivityProgrammesBinding by lazy { ActivityProgrammesBinding.inflate(layoutInflater) }
    /**
     * Set when the first album list arrives. After that, a load error keeps the current content
     * instead of switching to the failure state.
     */
    private var hasReceivedData = false
    private lateinit var adapter: ProgrammesAdapter
    /**
     * The delay between schedule refreshes is 10 * 60 * 1000 = 600000 ms.
     */
    private val refreshTs = 10 * 60 * 1000L //10分钟刷新一次
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so once it is posted it refreshes the schedule every
     * refreshTs until its callbacks are removed.
     */
    private val runnable = object : Runnable {
        override fun run() {
            viewModel.refreshScheduleList()
            handler.postDelayed(this, refreshTs)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        from = intent.getStringExtra(KEY_FROM)

        ProgrammesSaDataUtil.reportListPageShow(from ?: "")
        // Resets this static flag on ProgrammesBannerVH each time the screen is created.
        ProgrammesBannerVH.isFirstShow = true

        // In full-screen mode the spacer takes the status bar height, so the content starts below
        // the bar.
        if (isFullScreen()) {
            val layoutParams = binding.vSpace.layoutParams
            layoutParams.height = BarUtils.getStatusBarHeight()
            binding.vSpace.layoutParams = layoutParams
        }

        EventBus.getDefault().register(this)


        // The observers use the lateinit adapter that initView sets. LiveData delivers values only
        // once the activity is started, which happens after onCreate returns.
        observes()
        initView()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the repeating schedule refresh so it does not run after the screen is gone.
        handler.removeCallbacks(runnable)
        adapter.release()
        ProgrammesSaDataUtil.reportListPageDestroy()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        adapter = ProgrammesAdapter(this).apply {
            onProgrammesAdapterClickListener = object : ProgrammesAdapter.OnProgrammesAdapterClickListener {
                override fun onAlbumClick(item: AlbumItem) {
                    // An album with a link is routed through RouterHolder. Otherwise the detail
                    // page opens with "节目单" as its source.
                    if (!TextUtils.isEmpty(item.link)) {
                        RouterHolder.route(item.link!!)
                    } else {
                        //原生页
                        ProgramDetailActivity.launch(context, item.id, "节目单")
                    }

                    ProgrammesSaDataUtil.reportListPageClick("进入节目详情-" + item.title)
                }

            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ProgrammesActivity)
            adapter = this@ProgrammesActivity.adapter
        }
        binding.pullRefreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun observes() {
        // Each successful load replaces the whole list (isClear = true) and stops the refresh
        // spinner.
        viewModel.albumsLiveData.observe(this) {
            binding.pullRefreshLayout.setRefreshing(false)
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
            hasReceivedData = true
            adapter.addDatas(datas = it, isClear = true)
        }

        // An error always stops the spinner, but it swaps in the failure text only before the
        // first successful load.
        viewModel.albumsLiveData.errorLiveData.observe(this) {
            binding.pullRefreshLayout.setRefreshing(false)
            if (!hasReceivedData) {
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        text = getString(com.dorbetia.resource.R.string.live2_programmes_request_fail)
                    )
                )
            }
        }
        //定时获取列表
        viewModel.scheduleLiveData.observe(this) {
            // Hands each periodic schedule result to the adapter without reloading the album list.
            adapter.updateScheduleList(it)
        }
    }

    /**
     * Shows the spinner and reloads the albums. It also restarts the timer, so the next schedule
     * refresh comes a full interval after this load.
     */
    private fun refreshData() {
        binding.pullRefreshLayout.setRefreshing(true)
        viewModel.loadData()
        refreshScheduleList()
    }

    private fun refreshScheduleList() {
        // Removing the runnable first keeps at most one pending post, so repeated refreshes do not
        // stack timers.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, refreshTs)
    }

    override fun onResume() {
        super.onResume()
        // onPause sets this back to false.
        adapter.setFront(true)
    }

    override fun onPause() {
        super.onPause()
        adapter.setFront(false)
    }

    /**
     * Delivered on the main thread, so refreshData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleRefreshed(event: ProgramScheduleRefreshEvent) {
        refreshData()
    }

}
