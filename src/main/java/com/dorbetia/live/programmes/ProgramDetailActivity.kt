/*
 * Shows the detail page for one programme album and keeps its live schedule current. fetchData
 * asks the view model for the show; the response arrives on showLiveData, is stored in data, and
 * updateItems turns its sorted modules into a flat list of typed rows that the multi-type adapter
 * draws through the delegates registered in initView. Schedule refreshes arrive on
 * scheduleLiveData, are cached in liveItems and spliced in place of the SHOW_SCHED module on later
 * rebuilds. Two timers request those refreshes: a runnable that repeats every five minutes, and an
 * OfficialTimer countdown to the next schedule boundary. onDestroy cancels both timers.
 */
package com.dorbetia.live.programmes

import android.os.Handler
import android.os.Looper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.lorrelix.social.xjfad.base.setTransparentStatusBar
import com.dorbetia.live.base.event.ProgramScheduleRefreshEvent
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.viewmodel.status.StatusEvent
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.programmes.adapter.ProgramDetailAdapter
import com.dorbetia.live.programmes.bean.AlbumItem
import com.dorbetia.live.programmes.bean.LiveAlbumGetShowMsgRsp
import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.bean.ModuleConfig
import com.dorbetia.live.programmes.bean.ModuleItem
import com.dorbetia.live.programmes.bean.ModuleNameEnum
import com.dorbetia.live.programmes.databinding.ActivityProgramDetailBinding
import com.dorbetia.live.programmes.delegate.ProgramDetailFail
import com.dorbetia.live.programmes.delegate.ProgramDetailFailDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailFooter
import com.dorbetia.live.programmes.delegate.ProgramDetailFooterDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailHeader
import com.dorbetia.live.programmes.delegate.ProgramDetailHeaderDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailHeaderHolder
import com.dorbetia.live.programmes.delegate.ProgramDetailHistoryDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailHistoryHorizontal
import com.dorbetia.live.programmes.delegate.ProgramDetailHistoryItem
import com.dorbetia.live.programmes.delegate.ProgramDetailHistoryWrapDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailLiveDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailLiveItem
import com.dorbetia.live.programmes.delegate.ProgramDetailMoreDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailMoreItem
import com.dorbetia.live.programmes.delegate.ProgramDetailTitleDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailTitleItem
import com.dorbetia.live.programmes.delegate.ProgramDetailTrailerDelegate
import com.dorbetia.live.programmes.delegate.ProgramDetailTrailerItem
import com.dorbetia.live.programmes.mock.ProgrmmesMock
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.live.programmes.viewmodel.ProgramDetailViewModel
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.BarUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * Description:programmes详情页
 */
class ProgramDetailActivity: AppCompatBaseActivity() {

    /**
     * Latest full response. updateItems reads its modules and album, so it must be set before any
     * rebuild.
     */
    private var data: LiveAlbumGetShowMsgRsp? = null
    /**
     * Last schedule module from scheduleLiveData. It is used only on rebuilds where isInit is
     * false.
     */
    private var liveItems: ModuleItem? = null

    private val model: ProgramDetailViewModel by lazy { ProgramDetailViewModel() }
    private val adapter = ProgramDetailAdapter()

    /**
     * True means the trailer section is collapsed to two rows. The More row flips it.
     */
    private var showMore = true
    /**
     * Stays 1 unless the intent carries KEY_SHOW_ID. A missing int extra under that key reads as
     * 0, which both refresh runnables skip.
     */
    private var showId = 1
    private var from:String? = null

    private val binding: ActivityProgramDetailBinding by lazy {
        ActivityProgramDetailBinding.inflate(layoutInflater)
    }

    /**
     * 300000 ms is five minutes between periodic schedule refreshes.
     */
    private val refreshTs = 300000L //5min
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself on every run, so it keeps repeating until onDestroy clears the handler.
     */
    private val intervalRunnable: Runnable = object : Runnable {
        override fun run() {
            if (showId > 0) {
                model.refreshLiveShowList(showId)
            }
            handler.postDelayed(this, refreshTs)
        }
    }
    /**
     * One-shot refresh that runs when the countdown ends. It also posts
     * ProgramScheduleRefreshEvent for other EventBus subscribers.
     */
    private val timerRunning = Runnable {
        if (showId > 0) {
            model.refreshLiveShowList(showId)
        }
        EventBus.getDefault().post(ProgramScheduleRefreshEvent())
    }
    private val timerListener = object : OfficialTimer.Listener {
        override fun onTick(timerKey: Int, currentTime: Long) {}
        override fun onFinish(timerKey: Int) {
            // Removing any pending copy first means repeated finishes cannot queue duplicate
            // refreshes. A zero delay runs it on the next pass of the main looper.
            handler.removeCallbacks(timerRunning)
            handler.postDelayed(timerRunning, 0L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        from = intent.getStringExtra(KEY_FROM)

        ProgrammesSaDataUtil.reportDetailPageShow(from?:"")

        // Assigned through the holder class, so it is shared state. It is reset here before any
        // header row is bound for this page.
        ProgramDetailHeaderHolder.isFirstShow = true
        setTransparentStatusBar(false)
        // Order matters: initArgs must set showId before fetchData reads it, and initView must
        // register delegates before rows arrive.
        initArgs()
        initView()
        bind()
        fetchData()
        // Schedules the first five-minute tick. Later ticks come from intervalRunnable re-posting
        // itself.
        refreshSchedule()
    }

    override fun onDestroy() {
        super.onDestroy()
        ProgrammesSaDataUtil.reportDetailPageDestroy()
        // Uses the same key as refreshScheduleList, so no countdown can fire timerListener after
        // the page is gone.
        OfficialTimer.stopCountDown(37, false)
        // A null token removes every pending callback, which ends the repeating intervalRunnable
        // and any queued timerRunning.
        handler.removeCallbacksAndMessages(null)
        adapter.release()
    }

    private fun initArgs() {
        if(intent != null && intent.hasExtra(KEY_SHOW_ID)){
            showId = intent.getIntExtra(KEY_SHOW_ID,0)
        }
    }

    private fun initView() = binding.apply {
        // The status bar is made transparent, so the back button is pushed down by its height.
        ivBack.getMarginLayoutParams().topMargin = BarUtils.getStatusBarHeight()
        ivBack.setOnClickListener {
            finish()
        }
        // The retry button on the error layout reloads the whole show.
        layoutState.setOnButtonClick { fetchData() }
        layoutState.setLayout(
            CommonStateLayout.Layout(
                0,
                0,
                0.3333f,
                BarUtils.getStatusBarHeight() + getDp(56)
            )
        )
        //设置Adapter
        rvProgramDetail.adapter = adapter
        rvProgramDetail.layoutManager = LinearLayoutManager(this@ProgramDetailActivity)
        // Every row class that updateItems or genModuleItem produces needs a delegate registered
        // here for the adapter to draw it. The live delegate also receives the adapter itself.
        adapter.register(ProgramDetailHeader::class.java, ProgramDetailHeaderDelegate())
        adapter.register(ProgramDetailLiveItem::class.java, ProgramDetailLiveDelegate(adapter))
        adapter.register(ProgramDetailTitleItem::class.java, ProgramDetailTitleDelegate())
        adapter.register(ProgramDetailHistoryItem::class.java, ProgramDetailHistoryDelegate())
        adapter.register(
            ProgramDetailHistoryHorizontal::class.java,
            ProgramDetailHistoryWrapDelegate()
        )
        adapter.register(ProgramDetailMoreItem::class.java, ProgramDetailMoreDelegate())
        adapter.register(ProgramDetailTrailerItem::class.java, ProgramDetailTrailerDelegate())
        adapter.register(ProgramDetailFooter::class.java, ProgramDetailFooterDelegate())
        adapter.register(ProgramDetailFail::class.java, ProgramDetailFailDelegate())

    }

    private fun fetchData() {
        model.getShow(showId)
    }

    fun bind() {
        // Only errors change the screen: the state layout appears with a retry button and the list
        // is hidden. LOADING and any other status leave the views as they are.
        model.statusLiveData.observe(this, DefaultObserver { status ->
            when (status) {
                StatusEvent.LOADING -> {

                }
                StatusEvent.ERROR, StatusEvent.NetError -> {
                    binding.layoutState.setState(CommonStateLayout.State.NoNetworkState(true, getString(R.string.live_detail_refresh), getString(R.string.live_programmes_retry) , true, -1))
                    binding.layoutState.toVisible()
                    binding.rvProgramDetail.toGone()
                }
                else -> {
                }
            }
        })
        // A successful load hides the error state and rebuilds with isInit true, so the server's
        // own schedule module is used instead of an older cached liveItems.
        model.showLiveData.observe(this, DefaultObserver { rsp ->
            binding.layoutState.toGone()
            binding.rvProgramDetail.toVisible()
            data = rsp
            updateItems(true)

            // Arms the countdown from each live row's items. Each call restarts the same timer
            // key, so with several live rows the last one processed that has a future boundary
            // decides the countdown.
            adapter.items.forEach {
                if(it is ProgramDetailLiveItem){
                    refreshScheduleList(it.items)
                }
            }

            data?.album?.title?.let { ProgrammesSaDataUtil.reportDetailPageTitle(it) }
        })
        model.scheduleLiveData.observe(this, DefaultObserver { moduleItem ->
            try {
                //Schedule angular是array 而show_sched返回的是obj
                val schedule = GsonHelper.getGson().fromJson<LiveShow>(
                    moduleItem.items,
                    object : TypeToken<LiveShow>() {}.type
                )
                // A parse failure is swallowed. The module is still cached and the list rebuilt
                // below.
                if(schedule.nexts != null){
                    refreshScheduleList(schedule.nexts)
                }

            } catch (e: Exception) {
            }
            // The cache is updated even when parsing failed; genModuleItem checks the format again
            // when it builds rows.
            liveItems = moduleItem
            updateItems(false)
        })
    }

    /**
     * 刷新部分没有更新的数据
     */
    private fun updateItems(isInit: Boolean){
        val items = mutableListOf<Any>()
        val mds = mutableListOf<ModuleItem>()
        var hasBanner = false
        //处理排序
        data?.modules?.forEach { moduleItem ->
            if(!isInit && moduleItem.name == ModuleNameEnum.SHOW_SCHED.moduleName && liveItems != null){
                val module = liveItems!!
                module.sort = moduleItem.sort
                mds.add(module)
            }else{
                mds.add(moduleItem)
            }

            if(moduleItem.name == ModuleNameEnum.SHOW_BANNER.moduleName){
                hasBanner = true
            }
        }
        // Kotlin's sortBy is stable, so modules with equal sort values keep their response order.
        mds.sortBy { it.sort }
        // A banner module builds its own header in genModuleItem. Without one, a header with an
        // empty banner list is added here, but only when an album is present.
        if(!hasBanner){
            //没有banner 也要展示header
            if(data?.album != null){
                items.add(ProgramDetailHeader(data?.album, arrayListOf()))
            }
        }
        //组装数据
        mds.forEach { moduleItem ->
            items.addAll(genModuleItem(moduleItem, data?.album, items))
        }
        //测试
        if(DevConstants.getDEBUG()){
            items.add(ProgrmmesMock.mockLiveItem())
            items.add(ProgramDetailTitleItem("mock trailer title", false))
            items.add(ProgrmmesMock.mockTrailer())
        }

        // The footer is always the last row.
        items.add(ProgramDetailFooter())
        notifyDataSetChanged(items)
    }

    private fun notifyDataSetChanged(items: List<Any>){
        // Replaces the whole list and rebinds every row; no diffing is done.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns rows to append after the container. Title and live rows go straight into
     * containerItems, so the SHOW_SCHED branch always returns an empty list.
     */
    private fun genModuleItem(moduleItem: ModuleItem, album: AlbumItem?, containerItems: MutableList<Any>): List<Any>{
        val items = mutableListOf<Any>()
        when(moduleItem.name){
            //header banner
            ModuleNameEnum.SHOW_BANNER.moduleName -> {
                val banners = parseModuleItem(moduleItem, Array<LiveHotBanner>::class.java)
                items.add(ProgramDetailHeader(album, banners))
            }
            //programmes预告
            ModuleNameEnum.SHOW_WOW.moduleName -> {
                val trailers = parseModuleItem(moduleItem, Array<LiveShow>::class.java)
                if (trailers.isNotEmpty()) {
                    //补充Title
                    addTitleItem(containerItems, moduleItem.title)
                    // Example with five trailers: collapsed shows indices 0 and 1 plus More;
                    // expanded shows all five plus More. Two or fewer trailers show all of them
                    // with no More row.
                    if(trailers.size > 2){
                        if(showMore){
                            for (index in 0..1){
                                items.add(ProgramDetailTrailerItem(trailers[index] ))
                            }
                        }else{
                            for (index in trailers.indices){
                                items.add(ProgramDetailTrailerItem(trailers[index] ))
                            }
                        }
                        // Toggles the flag and rebuilds with isInit false, so the cached schedule
                        // survives the toggle.
                        items.add(ProgramDetailMoreItem(showMore){
                            showMore = !showMore
                            updateItems(false)
                        })
                    }else{
                        for (index in trailers.indices){
                            items.add(ProgramDetailTrailerItem(trailers[index] ))
                        }
                    }

                }
            }
            //直播中/直播预告
            ModuleNameEnum.SHOW_SCHED.moduleName -> {
                // Schedule items may be an object, whose nexts are listed under the schedule's own
                // title, or an array, listed under the module title. Any other text adds no row.
                if(moduleItem.items.startsWith("{")){ // Schedule格式
                    val schedule = GsonHelper.getGson().fromJson<LiveShow>(moduleItem.items, object : TypeToken<LiveShow>() {}.type)
                    if(schedule != null){
                        val data = schedule.nexts
                        if(data != null && data.isNotEmpty()){
                            //补充直播
                            addLiveItem(containerItems, data, schedule.title)
                        }
                    }
                }else if(moduleItem.items.startsWith("[")){ // show array格式
                    val data = parseModuleItem(moduleItem, Array<LiveShowItem>::class.java)
                    if(data.isNotEmpty()){
                        //补充直播
                        addLiveItem(containerItems, data, moduleItem.title)
                    }
                }
            }
            //直播回放
            ModuleNameEnum.SHOW_PLAYBACK.moduleName ->{
                // With config align "right", one horizontal row holds every playback. Otherwise
                // each playback gets its own vertical row.
                val playbacks = parseModuleItem(moduleItem, Array<LiveShow>::class.java)
                if(playbacks.isNotEmpty()){
                    //补充Title
                    addTitleItem(containerItems, moduleItem.title)
                    val config = parseConfig(moduleItem)
                    if(config?.align == "right"){ //横版 回看
                        items.add(ProgramDetailHistoryHorizontal(playbacks))
                    }else{

                        for (index in playbacks.indices){
                            items.add(ProgramDetailHistoryItem(playbacks[index] ))
                        }
                    }
                }
            }
            //编辑视频
            ModuleNameEnum.SHOW_EDITED_VIDEO.moduleName ->{
                // Same layout choice as playbacks, applied to edited videos.
                val videos = parseModuleItem(moduleItem, Array<LiveShow>::class.java)
                if(videos.isNotEmpty()){
                    //补充Title
                    addTitleItem(containerItems, moduleItem.title)
                    val config = parseConfig(moduleItem)
                    if(config?.align == "right"){ //横版 回看
                        items.add(ProgramDetailHistoryHorizontal(videos))
                    }else{
                        for (index in videos.indices){
                            items.add(ProgramDetailHistoryItem(videos[index] ))
                        }
                    }
                }
            }
            //活动
            ModuleNameEnum.SHOW_ACTIVITY.moduleName -> {

            }

        }
        return items
    }

    /**
     * 处理直播Item信息
     */
    private fun addLiveItem(items: MutableList<Any>, data: List<LiveShowItem>, title: String?){
        // 是否添加标题
        val isContain = items.any { it is ProgramDetailTitleItem || it is ProgramDetailLiveItem }
        items.add(ProgramDetailLiveItem(items = data, title = title.orEmpty(), isFirstItem = isContain.not()))
    }

    /**
     * 处理title
     */
    private fun addTitleItem(items: MutableList<Any>, title: String?){
        // 是否添加标题
        val isContain = items.any { it is ProgramDetailTitleItem || it is ProgramDetailLiveItem }
        items.add(ProgramDetailTitleItem(title = title.orEmpty(), isFirst = isContain.not()))
    }

    /**
     * 允许items是空的
     */
    private fun <T> parseModuleItem(moduleItem: ModuleItem, type: Class<Array<T>>): MutableList<T>{
        val models = mutableListOf<T>()
        if(moduleItem.items.startsWith("[")) {
            try {
                GsonHelper.getGson().fromJson(moduleItem.items, type)?.let{ items ->
                    if (items.isNotEmpty()) {
                        models.addAll(items)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return models
    }

    /**
     * Only text starting with "{" is parsed. Otherwise it returns null, which callers treat the
     * same as any align other than "right".
     */
    private fun parseConfig(moduleItem: ModuleItem): ModuleConfig?{
        return if(moduleItem.config.startsWith("{")){
            GsonHelper.getGson().fromJson(moduleItem.config, object : TypeToken<ModuleConfig>() {}.type)
        } else{
            null
        }
    }

    private fun refreshSchedule() {
        //刷新Schedule
        handler.postDelayed(intervalRunnable, refreshTs)
    }

    /**
     * Sorts a copy by its next boundary: the end time for a show on air, else the start time, both
     * converted from seconds to ms. It then counts down to the first boundary after now. Example:
     * now 1,000,000 ms; item A start 900 s, end 1100 s is on air, key 1,100,000; item B start 1050
     * s, key 1,050,000. B comes first, so the countdown is 50,000 ms.
     */
    private fun refreshScheduleList(showItems: List<LiveShowItem>){
        val items = mutableListOf<LiveShowItem>()
        items.addAll(showItems)
        val now = TimestampUtils.getTimestamp()
        val sortBy: (LiveShowItem) -> Long = {
            val startTime = it.startTime * 1000L
            val endTime = it.endTime * 1000L
            if (startTime + 1L <= now && now < endTime) {
                endTime
            } else {
                startTime
            }
        }
        items.sortBy(sortBy)
        for (i in items.indices) {
            val compareTs = sortBy.invoke(items[i])
            val timeInterval = compareTs - now
            // If no boundary lies in the future, the loop ends without touching the countdown
            // already running.
            if (compareTs > now) {
                OfficialTimer.stopCountDown(37, false)
                OfficialTimer.startCountDown(37, timeInterval, timerListener)
                break
            }
        }
    }

    companion object{
        private const val KEY_SHOW_ID = "album_id"
        private const val KEY_FROM = "from"

        /**
         * Starts the page with the show id and the source label. initArgs and onCreate read these
         * extras back under the same keys.
         */
        fun launch(context: Context, showId: Int, from: String){
            context.startActivity(Intent(context, ProgramDetailActivity::class.java).also {
                it.putExtra(KEY_FROM, from)
                it.putExtra(KEY_SHOW_ID, showId)
            })
        }
    }

}
