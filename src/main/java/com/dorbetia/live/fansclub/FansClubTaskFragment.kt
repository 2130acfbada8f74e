/*
 * Drives a live-room fan task panel by swapping one container between five lazily inflated
 * sub-layouts: a start countdown, a launch button, a not-launched notice, the task panel and a
 * result panel. Each show method hides the other sub-layouts and then inflates its own into
 * binding.boostContentLayout on first use, or makes it visible again. Room status from
 * RoomStatusDAO chooses the first panel, and view-model LiveData attached in observe() then feeds
 * the task list, the ranking, the result of starting a task and the realtime hot values. The
 * chosen task index drives showTaskInfo, which fills the task panel and requests the ranking for
 * that task's level. The ranking reply then refills the fansList shared by both adapters. EventBus
 * registration and the timers last from onViewCreated until onDestroyView.
 */
package com.dorbetia.live.fansclub

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.FansTaskStreamerReward
import com.dorbetia.live.bean.LiveFansInfo
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.BoostCountdownLayoutBinding
import com.dorbetia.live.databinding.BoostLaunchLayoutBinding
import com.dorbetia.live.databinding.BoostNoLaunchLayoutBinding
import com.dorbetia.live.databinding.BoostSuccessLayoutBinding
import com.dorbetia.live.databinding.BoostTaskLayoutBinding
import com.dorbetia.live.databinding.FansBoostContainerLayoutBinding
import com.dorbetia.live.databinding.FansImgBinding
import com.dorbetia.live.databinding.FansItemLayoutBinding
import com.dorbetia.live.event.FansTaskGiftDialogEvent
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.fansclub.helper.CountDownTimer
import com.dorbetia.live.helper.fans.FansClubDebugDialog
import com.dorbetia.live.viewmodel.FansClubPendantViewModel
import com.dorbetia.live.viewmodel.FansTaskHotModel
import com.dorbetia.live.viewmodel.FansTaskRankingViewModel
import com.dorbetia.live.viewmodel.FansTaskViewModel
import com.dorbetia.live.viewmodel.StartHotTaskViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class FansClubTaskFragment : BaseFragment() {
    /**
     * These are built directly rather than through a ViewModelProvider, so each fragment instance
     * owns its own copy; only pendantViewModel below comes from the activity scope.
     */
    private val  startHotTaskViewModel by lazy { StartHotTaskViewModel() }
    private val fansTaskRankingViewModel by lazy { FansTaskRankingViewModel() }

    private val fansTaskViewModel by lazy { FansTaskViewModel() }
    /**
     * This, roomDetailMyId, isAnchor and roomId keep their defaults until onViewCreated copies
     * them from the arguments.
     */
    private var streamerId = ""
    /**
     * Holds the last task list reply, which property updates then patch in place. Until the first
     * reply arrives it is null, and several methods treat that as nothing to show.
     */
    private var liveFansInfo: LiveFansInfo? = null
    private var isAnchor = false
    private var roomDetailMyId = ""
    private var roomId = 0
    /**
     * Holds the pending delayed switch to the result panel. delayToShowTasksResult cancels and
     * replaces it, so at most one is ever pending.
     */
    private var showResultJob: Job? = null

    /**
     * 粉丝列表
     */
    private val fansList = ArrayList<LiveRankingListItem>()
    /**
     * Holds the level of the task currently shown, which is passed as the level of the ranking
     * query; showTaskInfo overwrites the starting value of 1.
     */
    private var currentShowLevel = 1

    /**
     * Holds the total from the last ranking reply, used in the fans button title and the thanks
     * text.
     */
    private var fansCount: Int = 0
    /**
     * Both adapters read the same fansList, so every change to that list is followed by notifying
     * both of them.
     */
    private val horizontalAdapter = HorizontalFansAdapter()
    private val verticalAdapter = VerticalFansAdapter()

    /**
     * Receives avatar clicks with the clicked user's id. It is set by create() and may be null, in
     * which case those clicks do nothing.
     */
    var listener:FansClubListener? = null

    /**
     * Set in onCreateView. Each sub-layout reference below stays null until its panel is first
     * shown.
     */
    private lateinit var binding: FansBoostContainerLayoutBinding
    /**
     * Non-null only after showTask has inflated the task panel; writes go through ?. so updates
     * that arrive before that are dropped.
     */
    internal var boostTaskBinding: BoostTaskLayoutBinding?=null
    /**
     * This and noLaunchLayout are set the first time showTaskLaunch (anchor only) or showNoLaunch
     * inflates them.
     */
    private var launchTaskLayout: View?=null
    private var noLaunchLayout: View?=null
    /**
     * Set by showCountDown to a view inside the countdown binding; refreshCountdown ignores
     * updates while it is null.
     */
    private var countDownLayout: View?=null
    private var boostCountdownBinding: BoostCountdownLayoutBinding?=null
    /**
     * 任务结果
     */
    private var taskResultLayout: View?=null
    /**
     * Created on the first showResult call and reused afterwards; the task-list observer also
     * writes the award number into it.
     */
    private var boostSuccessBinding: BoostSuccessLayoutBinding?=null
    /**
     * 可以显示互动的Layout
     */
    private var taskLayout: View? = null


    /**
     * showResult sets this so the next task-list reply fills the result panel's hot award instead
     * of redrawing the task panel. It is cleared only once a matching item is found.
     */
    private var needRefreshHotResult = false


    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with whatever else in the
     * same activity asks for it; it supplies the realtime hot values and the start countdown.
     */
    private val pendantViewModel by lazy { ViewModelProvider(requireActivity()).get(FansClubPendantViewModel::class.java) }

    /**
     * Picking an entry stores its index, closes the popup and redraws the task panel for that
     * task.
     */
    internal val taskListPopupWindow:TaskListPopupWindow by lazy {
        TaskListPopupWindow(requireContext()).apply {
            clickListener = {
                this@FansClubTaskFragment.selectTaskIndex = it
                taskListPopupWindow.dismiss()
                showTaskInfo()
            }
        }
    }
    /**
     * Index into liveFansInfo.items of the task shown. A negative value makes showTaskInfo return
     * early, and an index past the end makes it skip the panel update.
     */
    internal var selectTaskIndex = -1

    /**
     * Counts down the running task's end. For hour 1, minute 5 and second 9 it shows "01:05:09";
     * when hour is 0 or less the hour part is dropped and it shows "05:09".
     */
    private val taskRunningTimer by lazy {
        CountDownTimer().apply {
            this.showCountDownListener = { hour, minute, second ->
                val hourText = if (hour<= 0) ""
                else {
                    if (hour < 10) "0$hour" else hour.toString()
                }
                val minuteText = if (minute < 10) "0$minute" else "$minute"
                val secondText = if (second < 10) "0$second" else "$second"
                boostTaskBinding?.apply {
                    this.taskCountDownTv.text = if (hour > 0) "$hourText:$minuteText:$secondText" else "$minuteText:$secondText"
                }

            }
        }
    }
    /**
     * Counts down the anchor reward window and hides the reward block once hour, minute and second
     * all reach zero. Otherwise it shows only minute and second, zero-padded, so minute 3 and
     * second 7 become "03" and "07".
     */
    private val awardTimer by lazy {
        CountDownTimer().apply {
            this.showCountDownListener = { hour, minute, second ->
                if(hour <= 0L && minute <= 0L && second <= 0L){
                    boostTaskBinding?.apply {
                        taskAchieveLayout.visibility = View.GONE
                    }
                }else {
                    val minuteText = if (minute < 10) "0$minute" else "$minute"
                    val secondText = if (second < 10) "0$second" else "$second"
                    boostTaskBinding?.apply {
                        remainMin.text = minuteText
                        remainSecond.text = secondText
                    }
                }

            }
        }
    }
    /**
     * 计算展示任务需要倒计时
     */
   private val launchCountDownTimer by lazy {
       // This timer only acts when it reaches zero, by switching to the launch panel; the digits
       // on the countdown panel come from refreshCountdown instead.
       CountDownTimer().apply {
            showCountDownListener = { hour, minute, second ->
                if(minute <= 0L && second <= 0L &&  hour <= 0L){
                    showTaskLaunch()
                }
            }
        }
    }
    /**
     * 开启粉丝任务倒计时进入房间
     */
    private fun refreshCountdown(it: Long){
        // Negative values, and values that arrive before the countdown panel exists, are ignored.
        // At zero it switches to the launch panel. If caculate yields hour 2, minute 0 and second
        // 45, the panel shows "02", "00" and "45"; unlike taskRunningTimer, the hour is always
        // padded here.
        if(it >= 0 && countDownLayout != null) {
            val (hour, minute, second) = CountDownTimer.caculate(it)
            if(minute <= 0L && second <= 0L &&  hour <= 0L){
                showTaskLaunch()
            }else {
                val minuteText = if (minute < 10) "0$minute" else "$minute"
                val secondText = if (second < 10) "0$second" else "$second"
                val hourText = if(hour<10) "0$hour" else "$hour"
                boostCountdownBinding?.apply {
                    secondTv.text = secondText
                    minTv.text = minuteText
                    hourTv.text = hourText
                }
            }

        }
    }
    /**
     * These keys are written by create() and read back in onViewCreated.
     */
    companion object{
        private const val TAG = "FansClubTaskFragment"
        private const val ROOM_DETAIL_MY_ID = "ROOM_DETAIL_MY_ID"
        private const val IS_ANCHOR = "IS_ANCHOR"
        private const val ROOM_ID = "ROOM_ID"
        private const val STREAMER_ID = "STREAMER_ID"
        /**
         * 创建实例方法
         */
        fun create(
            roomId:Int,
            streamerId:String,
            isAnchor:Boolean,
            roomDetailMyId:String,
            listener:FansClubListener?): FansClubTaskFragment{
            // Everything except the listener goes into the arguments bundle; the listener is only
            // assigned on this instance.
            val fragment = FansClubTaskFragment()
            val bundle = Bundle()
            bundle.putInt(ROOM_ID, roomId)
            bundle.putString(STREAMER_ID, streamerId)
            bundle.putBoolean(IS_ANCHOR, isAnchor)
            bundle.putString(ROOM_DETAIL_MY_ID, roomDetailMyId)
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FansBoostContainerLayoutBinding.inflate(layoutInflater,container,false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If arguments are missing, the values fall back to 0, "", false and "".
        roomId = arguments?.getInt(ROOM_ID) ?: 0
        streamerId = arguments?.getString(STREAMER_ID) ?: ""
        isAnchor = arguments?.getBoolean(IS_ANCHOR) ?: false
        roomDetailMyId = arguments?.getString(ROOM_DETAIL_MY_ID,"") ?: ""
        // The order matters. initView first picks a panel from the cached room status, observe()
        // then hooks up the LiveData that redraw as values arrive, and the EventBus registration
        // comes last.
        initView()
        bind()
        observe()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // The launch timer is always disposed. The other two are disposed only when a task list
        // was loaded, since showTaskInfo, their only starter, needs one, and this check avoids
        // creating the lazy timers just to dispose them.
        launchCountDownTimer.dispose()
        if (liveFansInfo != null) {
            taskRunningTimer.dispose()
            awardTimer.dispose()
        }
        showResultJob?.cancel()
        showResultJob = null
        // Pairs with the register call in onViewCreated, so gift-dialog events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 接受Event打开礼物面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openGiftDialog(event: FansTaskGiftDialogEvent){
        // Opens the gift panel on the last task's gift and records the click with a source tag. It
        // does nothing when there is no task list or when the list is empty.
        val fansInfo = this.liveFansInfo
        if (fansInfo != null) {
            if (fansInfo.items.isNotEmpty()) {
                val item = fansInfo.items[fansInfo.items.size - 1]
                EventBus.getDefault().post(OpenGiftEvent(item.giftId))
                SaUtils.track(SaPage.SendGiftClick, SaData().apply { putString(SaCol.SOURCE, "团任务") })
            }
        }
    }

    private fun observe(){
        // Realtime hot values only refresh the reward numbers; see refreshRealtimeHotAppend.
        pendantViewModel.realTimeFansClubAppendValue
            .observe(viewLifecycleOwner, DefaultObserver(this::refreshRealtimeHotAppend))

        /**
         * 计算出现开始粉丝任务倒计时
         */
        pendantViewModel.countdownLiveData
            .observe(viewLifecycleOwner, DefaultObserver(this::refreshCountdown))
        // A reply that isOning opens the task panel, which also re-queries tasks. A result of 3
        // shows the not-enough toast, and any other result is silent.
        startHotTaskViewModel.startHotTaskLiveData
            .observe(viewLifecycleOwner, DefaultObserver{
            if (it.isOning()) {
                showTask()
            }else {
                if (it.result == 3) {
                    Toasty.showShort(R.string.live_boost_launch_no_enough)
                }
            }
        })
        // A ServerException shows its code and message; any other error shows the generic network
        // error text.
        startHotTaskViewModel.startHotTaskLiveData.errorLiveData
            .observe(viewLifecycleOwner, DefaultObserver {
                if (it is ServerException) {
                    Toasty.showShort("erroCode:${it.code} msg:${it.msg}")
                } else {
                    Toasty.showShort(R.string.network_error)
                }
        })
        // Rebuilds fansList with the "me" entry first and the ranked items after it. If the user
        // is also ranked, they appear twice: once at index 0 and once at their rank.
        fansTaskRankingViewModel.fansTaskRankingLiveData
            .observe(viewLifecycleOwner, DefaultObserver{

                if (it != null) {
                    fansList.clear()
                    horizontalAdapter.notifyDataSetChanged()
                    verticalAdapter.notifyDataSetChanged()
                    var fansMeId = ""
                    var fansTopItem: LiveRankingListItem? = null
                    if(it.me != null)  {
                        fansMeId = it.me!!.id
                        fansList.add(it.me!!)
                    }

                    //在最后一名找自己
                    if(it.items != null){
                        // fansMeId stays "" when me is null, so only an item with an empty id
                        // could match then.
                        fansTopItem = it.items!!.findLast { item -> item.id == fansMeId }
                        fansList.addAll(it.items!!)
                    }
                    // Overwrites the id on me and its ranked copy. fansList holds these same
                    // objects, so the vertical row at index 0 then matches roomDetailMyId and gets
                    // its highlight.
                    if (roomDetailMyId.isNotBlank()) {
                        it.me?.id = roomDetailMyId
                        fansTopItem?.id = roomDetailMyId
                    }
                    fansCount = it.total
                    boostTaskBinding?.apply {
                        wrapFansBtn.text = getString(R.string.live_boost_fans_ban_title, fansCount)
                        val fans = liveFansInfo
                        // The thanks text is only touched when selectTaskIndex points inside the
                        // current task list; a fan count of zero clears it.
                        if(fans != null && fans.items.size > selectTaskIndex && selectTaskIndex >= 0) {
                            val item = fans.items[selectTaskIndex]
                            if (fansCount > 0) {
                                boostTaskBinding?.apply {
                                    this.fansThanks.text = getString(
                                        R.string.live_boost_fans_thanks,
                                        fansCount,
                                        item.fansReward?.expRatio?.toString()
                                    )
                                }
                            } else {
                                boostTaskBinding?.fansThanks?.text = ""
                            }
                        }
                    }
                    // This second notify makes both lists pick up the refilled fansList.
                    horizontalAdapter.notifyDataSetChanged()
                    verticalAdapter.notifyDataSetChanged()
                }
            })
        /**
         * task 粉丝任务列表
         */
        fansTaskViewModel.fansTaskLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // The reply replaces liveFansInfo before anything else, so later property updates
            // compare against this list.
            liveFansInfo = it
            // In result mode, the last item whose streamerReward.hotStatus is 2 supplies the
            // "+award" text, and the task panel is not redrawn. If no item matches, the flag stays
            // set and the code falls through to the normal redraw.
            if (needRefreshHotResult) {
               val item = it.items.findLast { item ->
                   item.streamerReward?.hotStatus == 2
                }
                if (item != null) {
                    needRefreshHotResult = false
                    val award = item.streamerReward?.awardHotNum ?: 0
                    boostSuccessBinding?.apply {
                        resultNum.text = "+$award"
                    }
                    return@DefaultObserver
                }
            }
            // By default the last task is selected; an empty list leaves the panel as it is.
            if (liveFansInfo != null && liveFansInfo!!.items.isNotEmpty()) {
                val fans = liveFansInfo!!
                selectTaskIndex = fans.items.size - 1
                showTaskInfo()
            }
        })
        /**
         * 修改房间的粉丝任务配置
         */
        RoomStatusDAO.getInstance(roomId).fansTasksStartLiveData.observe(viewLifecycleOwner, DefaultObserver{
            // Each change of the room's start status chooses the panel again.
            showFansTaskStart(it)
        })
        /**
         * 监听任务结靠
         */
        RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // With no list, or a different number of properties than tasks, the tasks are queried
            // again. Otherwise each task is compared by index on level, max and status: the first
            // difference triggers a new query and a scheduled result and stops there. If nothing
            // differs, only progress is copied and the panel redrawn.
            val fans = this.liveFansInfo
            val items = fans?.items
            if ( fans == null || items == null || it.size != items.size) {
                fansTaskViewModel.queryFansTasks(streamerId)
            }else {
                fans.apply {
                    items.forEachIndexed { index, liveFansTask ->
                        if (liveFansTask.level != it[index].level
                            || liveFansTask.maxNum != it[index].max
                            || liveFansTask.status != it[index].status) {
                            // 任务变了, 重新拉取任务列表
                            fansTaskViewModel.queryFansTasks(streamerId)
                            delayToShowTasksResult()
                            return@DefaultObserver
                        }
                        // Updates the cached task object in place, so the redraw below shows the
                        // new progress without a query.
                        liveFansTask.currentNum = it[index].process
                    }
                    this@FansClubTaskFragment.showTaskInfo()
                }
            }
            // 到任务消失时间后展示任务结果
            delayToShowTasksResult()
        })
    }

    /**
     * 到任务消失时间后展示任务结果
     */
    private fun delayToShowTasksResult() {
        L.d(TAG) { "delayToShowTasksResult: showResultDeltaTime()=${showResultDeltaTime()}秒" }
        // Cancelling first keeps a single pending switch when updates arrive in quick succession.
        showResultJob?.cancel()
        showResultJob = null
        val deltaTime = showResultDeltaTime()
        // A delta of -5 posts the switch with no delay, and a delta of 30 posts it after 30000 ms.
        if (deltaTime < Long.MAX_VALUE) { //存在disappeared_time时之前必须以其计算为准
            showResultJob = postDelayed({
                showResult()
            }, if (deltaTime < 0) 0 else deltaTime * 1000)
        }
    }

    /**
     * Returns the seconds until the last property's disappearTime, measured against server time,
     * which is computed as local milliseconds plus the stored "timeDiff" offset, divided by 1000.
     * For example, disappearTime 1000100 against a now of 1000000 gives 100. It returns
     * Long.MAX_VALUE when there are no properties or when disappearTime is not positive.
     */
    private fun showResultDeltaTime(): Long {
        val properties = RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.value
        if (properties.isNullOrEmpty()) return Long.MAX_VALUE
        val status = properties.last()
        if (status.disappearTime > 0) {
            val diff = SPUtils.getInstance().getLong("timeDiff", 0)
            val nowTime = (System.currentTimeMillis() + diff) / 1000

            return status.disappearTime - nowTime
        }
        return Long.MAX_VALUE
    }

    /**
     * Reached from the result panel's detail button. With tasks, it selects the last one and shows
     * the panel without re-querying before redrawing. With no list, it shows the panel and
     * queries. With an empty list, nothing happens.
     */
    private fun showLastTask(){

        if(liveFansInfo != null && liveFansInfo!!.items.isNotEmpty()){
            selectTaskIndex = liveFansInfo!!.items.size -1
            showTask(false)
            showTaskInfo()
        }
        if(liveFansInfo == null){
            showTask()
        }
    }

    /**
     * 确保展示Task
     */
    private fun ensureShowTask(){
        // Lets showTaskInfo run from the popup or observers without the task panel having been
        // inflated yet.
        if(taskLayout == null){
            showTask()
        }
    }

    /**
     * Fills the task panel for selectTaskIndex, then requests the ranking for that task's level,
     * whose reply updates the fans lists and the thanks text.
     */
    internal fun showTaskInfo(){
        ensureShowTask()
        val fans = liveFansInfo
        if(fans == null ) return
        if(selectTaskIndex < 0) return
        boostTaskBinding?.apply {
            val info = if(fans.items.size > selectTaskIndex) fans.items[selectTaskIndex]
            else return@apply
            taskNameTv.text = info.name
            taskComment.text = info.taskComment
            giftIcon.loadImage(QiniuUtils.getVersionUrl(info.icon, QiniuUtils.SQUARE_480))
            // Progress is a percentage: 30 of 120 gives 25.
            val scale = (info.currentNum * 100f / info.maxNum)
            taskProgess.progress = scale.toInt()
            currentNum.text = info.currentNum.toString()
            maxNum.text = info.maxNum.toString()

            // The star and fan reward descriptions appear only while the task is running.
            if (info.isOning) {
                boostStarGiftComment.visibility = View.VISIBLE
                boostFansGiftCommentLayoyt.visibility = View.VISIBLE
                info.streamerReward?.apply {
                    boostStarGiftComment.text = getString(
                        R.string.live_boost_star_award,
                        this.scaleHotNum.toString()
                    )
                }
                info.fansReward?.apply {
                    boostFansGiftComment.text = getString(
                        R.string.live_boost_fans_award,
                        this.expRatio.toString()
                    )
                    fansGiftScale.text = "${num}x"
                    fansGiftIcon.loadImage(this.icon)
                }
            }else {
                boostStarGiftComment.visibility = View.GONE
                boostFansGiftCommentLayoyt.visibility = View.GONE
            }
            if(info.isSuccess){
                // Only the first lottery winner is shown; tapping their avatar reports their id to
                // the listener.
                if (info.lotteryFans.isNotEmpty()) {
                    val fansData = info.lotteryFans[0]
                    giftFansLayout.visibility = View.VISIBLE
                    this.giftNum.text = "${info.fansReward?.num ?: 1}x"
                    giftFansAvatar.loadImageCircle(fansData.icon)
                    giftFansAvatar.setOnClickListener {
                        listener?.onRankItemClick(fansData.id)
                    }
                    giftFansNickName.text = fansData.nickname
                    if (info.fansReward != null) {
                        giftFansIcon.loadImage(info.fansReward!!.icon)
                    }
                    if (info.fansReward == null) {
                        giftFansIcon.setOnClickListener(null)
                    }
                } else {
                    giftFansLayout.visibility = View.GONE
                }
            }else {
                giftFansLayout.visibility = View.GONE
            }
            // A running task shows the countdown layouts; a finished one shows the result logo,
            // the thanks text and the vertical fan list in place of the horizontal one.
            if (info.isOning) {
                taskAccomplishTopbg.visibility = View.GONE
                taskAccomplishToptitle.visibility = View.GONE
                taskRunningLayout.visibility = View.VISIBLE
                taskCountDownLayout.visibility = View.VISIBLE
                taskOningLayout.visibility = View.VISIBLE
                boostTaskBinding?.apply {
                    fansThanks.visibility = View.GONE
                }
                taskRunningTimer.starCountDown(info.endTime)
                resultLogo.visibility = View.GONE
            }else {
                taskAccomplishTopbg.visibility = View.VISIBLE
                taskAccomplishToptitle.visibility = View.VISIBLE
                taskRunningLayout.visibility = View.GONE
                taskCountDownLayout.visibility = View.GONE
                taskOningLayout.visibility = View.GONE
                boostTaskBinding?.apply {
                    fansThanks.visibility = View.VISIBLE
                    fansThanks.text = getString(
                        R.string.live_boost_fans_thanks,
                        fansCount, info.fansReward?.expRatio?.toString()
                    )
                    rvFansVer.visibility = View.VISIBLE
                    rvFans.visibility = View.GONE
                }
                resultLogo.visibility = View.VISIBLE
                if (info.isSuccess) {
                    // The success and fail logos have a flavor-specific variant.
                    resultLogo.setImageResource(if (DevConstants.FLAVOR == Flavor.Sahna) com.dorbetia.live.R.drawable.fans_boost_success_kz else com.dorbetia.live.R.drawable.fans_boost_success)
                }else {
                    resultLogo.setImageResource(if (DevConstants.FLAVOR == Flavor.Sahna) com.dorbetia.live.R.drawable.fans_boost_fail_kz else com.dorbetia.live.R.drawable.fans_boost_fail)
                }
            }

            // The anchor reward block is visible only when the last task, or else the one before
            // it, succeeded and its reward reports isAward().
            val streamerReward = getStarAward(fans)
            boostTaskBinding?.apply {
                taskAchieveLayout.visibility = if(streamerReward != null && streamerReward.isAward()) View.VISIBLE else View.GONE
            }
            if(streamerReward != null && streamerReward.isAward()){
                val realtimeHotAppendValue = pendantViewModel.realTimeFansClubAppendValue.value
                // The realtime values are preferred over the reward's own origin. With origin 500
                // and fansTask 120, the block shows "120+", "500" and "620"; without realtime
                // data, it shows "0+", the origin value, and the origin value again.
                val origin = realtimeHotAppendValue?.origin ?: streamerReward.originHotNum
                val totalHot = origin + (realtimeHotAppendValue?.fansTask ?: 0)
                val append = realtimeHotAppendValue?.fansTask ?: 0

                boostTaskBinding?.hotAppendNum?.text = "${append}+"
                boostTaskBinding?.hotOriginNum?.text =  origin.toString()
                boostTaskBinding?.hotNum?.text = totalHot.toString()
                awardTimer.starCountDown(streamerReward.endTime)
                boostTaskBinding?.hotRecommendTv?.text = streamerReward.roomRecommendDesc
            }
            // currentShowLevel is always taken from the selected task, and the ranking is queried
            // with the arguments 0 and 50.
            currentShowLevel = fans.items[selectTaskIndex].level
            fansTaskRankingViewModel.fansTaskRankingList(streamerId,currentShowLevel,0,50)
        }
    }

    /**
     * Returns the last task's reward if that task succeeded, else the reward of the second-to-last
     * task if it succeeded, else null. For items [success, fail], the first item's reward is
     * returned.
     */
    private fun getStarAward(fans: LiveFansInfo): FansTaskStreamerReward?  {
        if (fans.items.last().isSuccess) {
            return fans.items.last().streamerReward
        }else {
            if (fans.items.size > 1 && fans.items[fans.items.size - 2].isSuccess) {
                return fans.items[fans.items.size - 2].streamerReward
            }
        }
        return null
    }

    private fun launchBoostTask() {
        // The outcome arrives through startHotTaskLiveData in observe().
        startHotTaskViewModel.startHotTask()
    }

    private fun isTaskEnd(properties: List<FansTaskProperty>): Boolean {
        // Only the last property decides whether the tasks have ended.
        return properties.last().let {
            it.isEnd
        }
    }

    /**
     * 更改房间的任务状态
     */
    private fun showFansTaskStart(it: FansTasksStart) {
        //status 1 未开启， 2 已开启
       when(it.status) {
           // The anchor gets the countdown panel, counting to endTime; everyone else gets the
           // not-launched notice.
           1 -> {
               if (isAnchor) {
                   showCountDown(it.endTime)
               } else {
                   showNoLaunch()
               }
           }
           2 -> {
               // The result panel is shown directly only when properties exist, the last one has
               // ended and its disappear time has passed.
               val properties = RoomStatusDAO.getInstance(roomId).getFansTaskProperties()
               val disappearTime = showResultDeltaTime()
               if (properties != null && properties.isNotEmpty() && isTaskEnd(properties) && disappearTime <= 0) {
                   showResult()
               }else {
                   // 先展示任务面板，到结束时间再切换到结果面板
                   showTask()
                   delayToShowTasksResult()
               }
           }
           else -> {
               // For any other status, viewers get the notice. The anchor gets the countdown panel
               // with the timer not started, so its digits come only from the pendant countdown
               // LiveData.
               if (!isAnchor) {
                   showNoLaunch()
               } else {
                   showCountDown(it.restSeconds, false)
               }
           }
       }
    }

    private fun initView() {
        // The title font is applied only when a typeface is available. The first panel then comes
        // from the cached room status, before any observer exists.
        TypeFaceHelper.getCurrentTitleTypeface()?.let {
            binding.boostTitle.typeface = it
        }
        showFansTaskStart(RoomStatusDAO.getInstance(roomId).roomStatus.fansTasksStart)
    }

    private fun bind(): FansBoostContainerLayoutBinding {
        binding.apply {
            // The debug button and its dialog, which is handed this fragment's own view models,
            // exist only when this DevConstants check passes.
            if (DevConstants.isMaiJingxing()) {
                btnFansBoostDebug.visibility = View.VISIBLE
                btnFansBoostDebug.setOnClickListener {
                    FansClubDebugDialog.Builder(this@FansClubTaskFragment, type = 2, roomId = roomId).apply {
                        fansTaskViewModel = this@FansClubTaskFragment.fansTaskViewModel
                        fansTaskRankingViewModel = this@FansClubTaskFragment.fansTaskRankingViewModel
                        show()
                    }
                }
            }
        }
        return binding
    }

    private fun refreshRealtimeHotAppend(realTimeAppendHot: FansTaskHotModel) {
        boostTaskBinding?.apply {
            val info = liveFansInfo
            if(info != null) {
                // Updates only while the reward block is visible and the reward is still awarded,
                // so values that arrive after it hides change nothing.
                if (taskAchieveLayout.visibility == View.VISIBLE) {
                    val streamerReward = getStarAward(info)
                    if (streamerReward != null && streamerReward.isAward()) {
                        hotAppendNum.text = "${realTimeAppendHot.fansTask}+"
                        hotOriginNum.text = realTimeAppendHot.origin.toString()
                        hotNum.text = (realTimeAppendHot.origin + realTimeAppendHot.fansTask).toString()
                    }
                }
            }
        }
    }

    /**
     * Shows just a circular avatar that reports the fan's id when tapped.
     */
    internal inner class FansViewHorizontalHolder(val binding: FansImgBinding) :
        RecyclerView.ViewHolder(binding.root) {

        internal var item: LiveRankingListItem? = null

        @SuppressLint("SetTextI18n")
        fun bind(liveRankingListItem: LiveRankingListItem): FansImgBinding {
            item = liveRankingListItem
            binding.apply {
                this.fansAvatar.loadImageCircle(liveRankingListItem.icon)
                fansAvatar.setOnClickListener {
                    listener?.onRankItemClick(liveRankingListItem.id)
                }
            }
            return binding
        }

        init {
            // The lambda reads item when it runs, so it sees whichever entry is bound at that
            // time.
            itemView.debugLongClick(this) { item }
        }
    }

    internal inner class FansViewVerticalHolder(val binding: FansItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        internal var item: LiveRankingListItem? = null

        @SuppressLint("SetTextI18n")
        fun bind(liveRankingListItem: LiveRankingListItem, index: Int): FansItemLayoutBinding {
            item = liveRankingListItem
            binding.apply {
                fansVlAvatar.loadImageCircle(liveRankingListItem.icon)
                fansNicknameTv.text = liveRankingListItem.nickname
                fansIntimacyNumTv.text = liveRankingListItem.score.toString()
                fansVlAvatar.setOnClickListener {
                    listener?.onRankItemClick(liveRankingListItem.id)
                }
                // Only row 0 is highlighted, and only when its id equals roomDetailMyId; every
                // other bind resets the background because holders are recycled.
                if(index == 0 && liveRankingListItem.id == roomDetailMyId ){
                    itemView.setBackgroundResource(com.dorbetia.live.R.drawable.shape_gradient_fff7e2_fff7e2)
                }else {
                    itemView.setBackgroundResource(0)
                }
            }
            return binding
        }

        init {
            itemView.debugLongClick(this) { item }
        }
    }

    /**
     * The horizontal and vertical adapters differ only in holder type, and the vertical one also
     * passes the position used for the highlight.
     */
    private inner class HorizontalFansAdapter :
        RecyclerView.Adapter<FansViewHorizontalHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansViewHorizontalHolder {
            return FansViewHorizontalHolder(
                FansImgBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return fansList.size
        }

        override fun onBindViewHolder(
            holder: FansViewHorizontalHolder,
            position: Int
        ) {
            val item = fansList[position]
            holder.bind(item)
        }

    }

    private inner class VerticalFansAdapter :
        RecyclerView.Adapter<FansViewVerticalHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansViewVerticalHolder {
            return FansViewVerticalHolder(
                FansItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return fansList.size
        }

        override fun onBindViewHolder(
            holder: FansViewVerticalHolder,
            position: Int
        ) {
            val item = fansList[position]
            holder.bind(item,position)
        }

    }
    /**
     * Hides the other panels and stops the launch countdown. On the first call, it inflates the
     * task panel and wires the fan lists, the arrow toggle and the task-level popup.
     */
    private fun showTask(refreshTask:Boolean = true){
        launchCountDownTimer.dispose()
        countDownLayout?.visibility = View.GONE
        launchTaskLayout?.visibility = View.GONE
        noLaunchLayout?.visibility = View.GONE
        taskResultLayout?.visibility = View.GONE
        if(taskLayout == null){
            boostTaskBinding = BoostTaskLayoutBinding.inflate(layoutInflater,
                binding.boostContentLayout,true)
            taskLayout = boostTaskBinding!!.root
            boostTaskBinding?.apply {
                fansArrow.setOnClickListener {
                    showVerticalFansList()
                }
                rvFans.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                rvFans.adapter = horizontalAdapter
                rvFansVer.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                rvFansVer.adapter = verticalAdapter
                rvFansVer.isNestedScrollingEnabled = false
                taskLevelBtn.setOnClickListener {
                    val fans = liveFansInfo
                    if(fans != null && fans.items.isNotEmpty()){
                        // The popup gets the current selection and the full task list each time it
                        // opens.
                        taskListPopupWindow.setSelectTaskIndex(selectTaskIndex)
                        taskListPopupWindow.setTaskList(fans.items)
                        taskListPopupWindow.showAsDropDown(taskLevelBtn, 4.dp, 4.dp)
                    }
                }
            }
        }
        taskLayout!!.visibility = View.VISIBLE

        //重新拉取任务信息
        if(refreshTask){
            // Pass false to redraw from the cached list without a new query, as showLastTask does.
            fansTaskViewModel.queryFansTasks(streamerId)
        }
    }

    /**
     * Viewers end up with every panel hidden, since only the anchor gets the launch button.
     */
    internal fun showTaskLaunch(){
        L.d(TAG) { "showTaskLaunch: " }
        launchCountDownTimer.dispose()
        countDownLayout?.visibility = View.GONE
        taskLayout?.visibility = View.GONE
        taskResultLayout?.visibility = View.GONE
        noLaunchLayout?.visibility = View.GONE
        if(isAnchor) {
            if (launchTaskLayout == null) {
                BoostLaunchLayoutBinding.inflate(layoutInflater,
                    binding.boostContentLayout,true).apply {
                    launchTaskLayout = this.root
                    launchBoostBtn.setOnClickListener {
                        // The anchor's tap only starts the request; the panel changes when
                        // startHotTaskLiveData replies.
                        launchBoostTask()
                    }
                }
            }
            launchTaskLayout!!.visibility = View.VISIBLE
        }
    }
    private fun showNoLaunch(){
        L.d(TAG) { "showNoLaunch: " }
        launchCountDownTimer.dispose()
        countDownLayout?.visibility = View.GONE
        taskLayout?.visibility = View.GONE
        taskResultLayout?.visibility = View.GONE
        launchTaskLayout?.visibility = View.GONE
        if(noLaunchLayout == null){
            // The notice has no listeners, so only its root view is kept.
            noLaunchLayout = BoostNoLaunchLayoutBinding
                .inflate(layoutInflater, binding.boostContentLayout, true)
                .root
        }
        noLaunchLayout!!.visibility = View.VISIBLE
    }

    /**
     * Shows the result panel. It styles it as success when the last property succeeded or when
     * there is more than one property, and as failure otherwise.
     */
    fun showResult() {
        L.d(TAG) { "showResult: []" }
        countDownLayout?.visibility = View.GONE
        taskLayout?.visibility = View.GONE
        noLaunchLayout?.visibility = View.GONE
        launchTaskLayout?.visibility = View.GONE
        if(boostSuccessBinding == null){
            BoostSuccessLayoutBinding.inflate(layoutInflater,
                binding.boostContentLayout,true).apply {
                boostSuccessBinding = this
            }
        }
        // The listener is set again on every call, which is harmless since it only calls
        // showLastTask.
        boostSuccessBinding!!.checkTaskDetail.setOnClickListener {
            showLastTask()
        }
        taskResultLayout = boostSuccessBinding!!.root
        taskResultLayout!!.visibility = View.VISIBLE
        val properties = RoomStatusDAO.getInstance(roomId).getFansTaskProperties() ?: listOf()
        if (properties.isNotEmpty()) {
            val lastStatus = properties.last()
            if (lastStatus.isSuccess || properties.size > 1) {
                boostSuccessBinding!!.apply {
                    resultContainer.setBackgroundResource(com.dorbetia.live.R.drawable.shape_boost_success_bg)
                    resultLayoutLogo.setImageResource(if (DevConstants.FLAVOR == Flavor.Sahna) com.dorbetia.live.R.drawable.fans_boost_success_kz else com.dorbetia.live.R.drawable.fans_boost_success)
                    boostSuccessBinding!!.bandTitleBgImg.setImageResource(com.dorbetia.live.R.drawable.fans_band_title_bg)
                    boostSuccessBinding!!.boostResultImg.setImageResource(com.dorbetia.live.R.drawable.fans_task_result_icon)
                    resultNum.toVisible()
                }
                var level = 0
                // Scans from the end for the last successful property; for levels 1 (success) and
                // 2 (fail), level becomes 1.
                for(index in properties.size - 1 downTo  0) {
                    val status = properties[index]
                    if (status.isSuccess) {
                        level = status.level
                        break
                    }
                }
                if (level > 0) {
                    boostSuccessBinding!!.apply {
                        resultDesc.visibility = View.VISIBLE
                        resultDesc.text = getString(R.string.live_fans_task_result_desc, level)
                    }

                    // Sets the flag so the task reply that this query triggers fills resultNum
                    // instead of redrawing the task panel.
                    needRefreshHotResult = true
                    fansTaskViewModel.queryFansTasks(streamerId)
                } else {
                    boostSuccessBinding!!.resultDesc.visibility = View.INVISIBLE
                }
                boostSuccessBinding!!.apply {
                    resultDesc.setTextColor(Color.parseColor("#F85F2F"))
                    checkTaskDetail.setTextColor(Color.parseColor("#F85F2F"))
                    successDecorate.visibility = View.VISIBLE
                }
            } else {
                boostSuccessBinding!!.apply {
                    resultContainer.setBackgroundResource(com.dorbetia.live.R.drawable.shape_boost_fail_bg)
                    resultLayoutLogo.setImageResource(if (DevConstants.FLAVOR == Flavor.Sahna) com.dorbetia.live.R.drawable.fans_boost_fail_kz else com.dorbetia.live.R.drawable.fans_boost_fail)
                    bandTitleBgImg.setImageResource(com.dorbetia.live.R.drawable.fans_band_title_fail_title)
                    boostResultImg.setImageResource(com.dorbetia.live.R.drawable.fans_task_fail_icon)
                    resultNum.toInvisible()
                }
                boostSuccessBinding!!.apply {
                    // The failure text uses the first property's level.
                    resultDesc.text = getString(R.string.live_fans_task_fail_desc, properties[0].level)
                }
                boostSuccessBinding!!.apply {
                    resultDesc.visibility = View.VISIBLE
                    resultDesc.setTextColor(Color.parseColor("#9A9A9A"))
                    checkTaskDetail.setTextColor(Color.parseColor("#9A9A9A"))
                    successDecorate.visibility = View.GONE
                }
            }
        }
        // The title uses the device's current month, converted from 0-based by adding 1, and the
        // day of the month.
        val calendar = Calendar.getInstance()
        boostSuccessBinding!!.apply {
            resultTitle.text = getString(
                R.string.live_boost_result_title,
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        }
    }

    /**
     * With start false, the countdown panel is shown but the timer is not started, as in the
     * anchor branch for other statuses.
     */
    private fun showCountDown(endTime:Long,start:Boolean = true){
        L.d(TAG) { "showCountDown: endTime=$endTime, start=$start" }
        launchTaskLayout?.visibility = View.GONE
        taskLayout?.visibility = View.GONE
        taskResultLayout?.visibility = View.GONE
        if(countDownLayout == null){
            BoostCountdownLayoutBinding
                .inflate(layoutInflater, binding.boostContentLayout, true)
                .apply {
                    boostCountdownBinding = this
                    // countDownLayout here refers to a view inside the inflated binding, not its
                    // root.
                    this@FansClubTaskFragment.countDownLayout = this.countDownLayout
                }
        }
        countDownLayout!!.visibility = View.VISIBLE
        if(start) {
            launchCountDownTimer.starCountDown(endTime)
        }
    }

    private fun showVerticalFansList(){
        boostTaskBinding?.apply {
            // Expands to the vertical list only when there are fans to show; collapsing back to
            // the horizontal row always works.
            if (rvFans.visibility == View.VISIBLE) {
                if (fansList.isNotEmpty()) {
                    rvFans.visibility = View.GONE
                    rvFansVer.visibility = View.VISIBLE
                    fansArrow.setImageResource(com.dorbetia.live.R.drawable.fans_down_arrow)
                }
            }else {
                rvFans.visibility = View.VISIBLE
                rvFansVer.visibility = View.GONE
                fansArrow.setImageResource(com.dorbetia.live.R.drawable.fans_up_arrow)
            }
        }
    }

}
