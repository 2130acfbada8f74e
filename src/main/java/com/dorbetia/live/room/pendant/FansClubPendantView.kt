/*
 * Renders a live-room fans club pendant that shows either a pre-start panel with a start or
 * countdown button, or the fans task panel and ACC result panel. The task list comes from
 * RoomStatusDAO LiveData for the room, while the countdown and running ACC value come from an
 * activity-scoped FansClubPendantViewModel. init must run before anything else: it stores the room
 * id, obtains the view model, then renders and subscribes. While attached to a window the view
 * also listens for ShowEvent on EventBus. ShowEvent(true) cross-fades the ACC panel to the task
 * panel and freezes panel visibility; ShowEvent(false) unfreezes it and re-renders.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.valid
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.ViewFansClubPendantBinding
import com.dorbetia.live.event.ShowFansClubDialogEvent
import com.dorbetia.live.viewmodel.FansClubPendantViewModel
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrInvisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansClubPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {
    /**
     * Stays 0 until init runs; observe subscribes to nothing unless the id is positive.
     */
    private var roomId = 0
    private var isAnchor = false
    private val viewBinding =
        ViewFansClubPendantBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in init. refreshCountDownView reads taskRunning from it, so any path into that
     * method must come after init.
     */
    private lateinit var viewModel: FansClubPendantViewModel
    /**
     * When false, refreshTaskView still updates texts and backgrounds but leaves panel visibility
     * alone, so LiveData updates cannot undo a running cross-fade.
     */
    private var canSwitchContentViewVisible = true
    private val contentSwitchAnimationOverlapDuration = 200L
    /**
     * Latest ACC value pushed by the view model; it stays 0 until the first push.
     * setCurrentAccResult reuses it so a task refresh does not blank the ACC text.
     */
    private var hotAcc = 0

    /**
     * Order matters: viewModel must be set before observe, which subscribes to its LiveData.
     */
    fun init(activity: FragmentActivity, roomId: Int, isAnchor: Boolean) {
        this.roomId = roomId
        this.isAnchor = isAnchor
        viewModel = ViewModelProvider(activity)[FansClubPendantViewModel::class.java]
        initViews()
        observe()
    }

    private fun initViews() {
        // Tapping anywhere on the pendant asks for the fans club dialog and reports the click to
        // Sensors analytics.
        viewBinding.root.setOnClickListener {
            EventBus.getDefault().post(ShowFansClubDialogEvent(true))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 初始化任务显示
        RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.value?.let {
            refreshTaskView(it)
        }
    }

    private fun observe() {
        // 监听任务变化
        if (roomId > 0) {
            // Observers are bound to this view's own lifecycle, so updates stop with it.
            RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.observe(this, DefaultObserver {
                refreshTaskView(it)
            })
            viewModel.realTimeFansClubAppendValue.observe(this, DefaultObserver {
                hotAcc = it.fansTask
                viewBinding.tvAccContent.text = context.getString(R.string.live_pendant_task_acc, hotAcc)
            })
            // 监听倒计时
            viewModel.countdownLiveData.observe(this, DefaultObserver {
                refreshCountDownView(it)
            })
        }
    }

    private fun refreshTaskView(tasks: List<FansTaskProperty>) {
        if (tasks.isEmpty()) {
            return
        }
        // Any non-empty task list replaces the pre-start panel. An empty list returns early and
        // leaves every panel as it was.
        viewBinding.layoutPreStart.toInvisible()
        // The background depends only on the newest entry: status 3 marks failure, and any other
        // status uses the default background.
        if (tasks.last().status == 3) {
            // 任务失败, 显示任务失败背景
            viewBinding.layoutAccResult.setBackgroundResource(com.dorbetia.live.R.drawable.bg_pendant_fans_club)
            viewBinding.layoutTask.setBackgroundResource(com.dorbetia.live.R.drawable.bg_pendant_fans_club_task_failed)
            viewBinding.layoutTaskBackground.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // 任务未失败，显示默认背景
            viewBinding.layoutAccResult.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.layoutTask.setBackgroundColor(Color.TRANSPARENT)
            viewBinding.layoutTaskBackground.setBackgroundResource(com.dorbetia.live.R.drawable.bg_pendant_fans_club)
            viewBinding.layoutTaskBackground.toVisible()
        }
        // 更新任务进度
        val task = tasks.findLast {
            // Picks the newest task entry whose status is 1 or 3; entries with status 2 are ACC
            // results, picked separately below.
            it.status == 1 || it.status == 3
        }
        setCurrentTask(task)
        if (canSwitchContentViewVisible) {
            viewBinding.layoutTask.visibleOrInvisible(
                task != null && task.valid()
            )
        }
        // 更新ACC
        val acc = tasks.findLast { it.status == 2 }
        setCurrentAccResult(acc)
        if (canSwitchContentViewVisible) {
            viewBinding.layoutAccResult.visibleOrInvisible(
                acc != null && acc.valid()
            )
        }
        // 任务和ACC都有效时优先显示ACC面板
        if (canSwitchContentViewVisible
            && task != null && task.valid()
            && acc != null && acc.valid()
        ) {
            // Example: for statuses [2, 1] with both entries valid, the ACC panel is shown and the
            // task panel hidden.
            viewBinding.layoutAccResult.toVisible()
            viewBinding.layoutTask.toInvisible()
        }
    }

    /**
     * Runs only when the last two entries are valid and the newest one is not an ACC result
     * (status 2). It then locks visibility switching until ShowEvent(false) arrives.
     */
    private fun startContentSwitchAnimation(tasks: List<FansTaskProperty>) {
        if (tasks.size < 2) {
            return
        }
        if (tasks.last().status == 2) {
            return
        }
        val validTasks = tasks.takeLast(2)
        val validCount = validTasks.count { it.valid() }
        if (validCount < 2) {
            return
        }
        canSwitchContentViewVisible = false
        val half = 2500L
        val hideAnim = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        // Delays the fade-out so that it ends at 2500 ms. For example, a 300 ms fade-out would run
        // from 2200 to 2500 ms.
        hideAnim.startOffset = half - hideAnim.duration
        val showAnim = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        // The fade-in starts at 2300 ms, 200 ms before the fade-out ends, so the two panels
        // briefly overlap instead of leaving a gap.
        showAnim.startOffset = half - contentSwitchAnimationOverlapDuration
        hideAnim.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                viewBinding.layoutAccResult.toInvisible()
            }
        })
        showAnim.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                super.onAnimationStart(animation)
                viewBinding.layoutTask.toVisible()
            }
        })
        viewBinding.layoutAccResult.startAnimation(hideAnim)
        viewBinding.layoutTask.startAnimation(showAnim)
    }

    private fun setCurrentTask(fansTaskProperty: FansTaskProperty?) {
        // A null or invalid task returns early and keeps the previous title and progress.
        if (fansTaskProperty == null || !fansTaskProperty.valid()) return
        when(fansTaskProperty.status) {
            3 -> {
                // 失败
                viewBinding.tvTaskFail.toVisible()
                viewBinding.tvTaskTitle.text = getContext().getString(R.string.live_pendant_task_title, fansTaskProperty.level)
                viewBinding.groupProgress.toInvisible()
            }
            else -> {
                viewBinding.tvTaskFail.toInvisible()
                viewBinding.groupProgress.toVisible()
                viewBinding.tvTaskTitle.text = getContext().getString(R.string.live_pendant_task_title, fansTaskProperty.level)
                viewBinding.tvProgressMax.text = "/" + fansTaskProperty.max
                viewBinding.tvProgressTask.text = fansTaskProperty.process.toString()
                // Percentage from process and max, for example 3 of 4 gives 75. When max is 0 the
                // progress is set to 0, which avoids dividing by zero.
                viewBinding.progressTask.progress = if (fansTaskProperty.max != 0) {
                    (fansTaskProperty.process.toFloat() / fansTaskProperty.max * 100).toInt()
                } else {
                    0
                }
            }
        }
    }

    private fun setCurrentAccResult(fansTaskProperty: FansTaskProperty?) {
        if (fansTaskProperty == null || !fansTaskProperty.valid()) return
        viewBinding.tvAccTitle.text = getContext().getString(R.string.live_pendant_task_ratio_title, fansTaskProperty.ratio)
        viewBinding.tvAccContent.text = getContext().getString(R.string.live_pendant_task_acc, hotAcc)
    }

    /**
     * Shows only the pre-start panel. The callers then choose which button to show on it.
     */
    private fun showPreLaunchView() {
        viewBinding.layoutPreStart.toVisible()
        viewBinding.layoutTaskBackground.toInvisible()
        viewBinding.layoutTask.toInvisible()
        viewBinding.layoutAccResult.toInvisible()
    }

    private fun refreshCountDownView(seconds: Long) {
        // A negative value means no countdown is active. The reset happens only when the view
        // model says no task is running, so a running task's panels are kept.
        if (seconds < 0) {
            // 没有开启倒计时
            if (!viewModel.taskRunning) {
                // 任务未运行, 恢复初始视图
                showPreLaunchView()
                viewBinding.btnCountdown.toInvisible()
                viewBinding.btnStart.toVisible()
            }
            return
        }
        // 任务倒计时开启
        showPreLaunchView()
        viewBinding.btnCountdown.toVisible()
        // Formats minutes and seconds without zero padding, for example 125 seconds shows as 2:5.
        viewBinding.btnCountdown.text = context.getString(R.string.live_pendant_task_countdown, "${seconds/60}:${seconds%60}")
        viewBinding.btnStart.toInvisible()
        // At exactly 0 the countdown label has just been shown, then it is animated out while the
        // start button is animated in.
        if (seconds <= 0) {
            startCountdownEndAnimation()
        }
    }

    /**
     * Each animation listener changes visibility on its own button: the countdown button hides
     * when its fade-out ends, and the start button shows when its fade-in starts.
     */
    private fun startCountdownEndAnimation() {
        val animIn = AnimationUtils.loadAnimation(context, com.dorbetia.live.R.anim.anim_fans_club_countdown_end_in)
        val animOut = AnimationUtils.loadAnimation(context, com.dorbetia.live.R.anim.anim_fans_club_countdown_end_out)
        animOut.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                viewBinding.btnCountdown.toInvisible()
            }
        })
        animIn.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                super.onAnimationStart(animation)
                viewBinding.btnStart.toVisible()
            }
        })
        viewBinding.btnCountdown.startAnimation(animOut)
        viewBinding.btnStart.startAnimation(animIn)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription lasts only while the view is attached, so detached views get no
        // ShowEvent.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowEvent(showEvent: ShowEvent) {
        // Both branches do nothing if the DAO has no task list yet.
        if (showEvent.show) {
            RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.value?.let {
                startContentSwitchAnimation(it)
            }
        } else {
            // Re-enables visibility switching before re-rendering, so refreshTaskView can restore
            // the panels chosen by the current tasks.
            canSwitchContentViewVisible = true
            RoomStatusDAO.getInstance(roomId).fansTaskPropertiesLiveData.value?.let {
                refreshTaskView(it)
            }
        }
    }

    /**
     * Posted through EventBus to trigger or cancel the panel switch handled by onShowEvent.
     */
    class ShowEvent(val show: Boolean)

    /**
     * No-op base class for animation callbacks, so each listener overrides only the callback it
     * needs.
     */
    private abstract class DefaultAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }
}
