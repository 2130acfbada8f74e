/*
 * Shows a fans-club member's tasks and level benefits, driven by FansClubDetail values from a
 * LiveFansViewModel shared with the parent fragment. When the view is created, it sets up the two
 * fixed task rows, hooks scroll callbacks, observes the LiveData and then renders any value
 * already present. Each detail goes first to handleTasks, which rebuilds or patches the task rows
 * by comparing them with the previous list, and then to handleBenefits, which redraws the benefit
 * blocks grouped by level. Scroll callbacks post visibility events through a debounce timer, where
 * each new call cancels the pending one.
 */
package com.dorbetia.live.fansclub

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.dp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.databinding.FragmentFansClubPrivilegeBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import com.dorbetia.live.fansclub.bean.FansClubLevelBenefit
import com.dorbetia.live.fansclub.bean.FansTask
import com.dorbetia.live.fansclub.event.FansInfoVisibilityEvent
import com.dorbetia.live.fansclub.helper.FansClubTaskItemHelper
import com.dorbetia.live.fansclub.view.FansClubLevelBenefitLayout
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.dorbetia.live.widget.ObservableScrollView
import com.dorbetia.resource.R as ResourceR
import com.blankj.utilcode.util.ActivityUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 粉丝团权益
 */
class FansClubPrivilegeFragment : LazyFragment() {
    /**
     * Read from the arguments in onCreate, and 0 when absent; used to bind the task helper and to
     * open the live room.
     */
    private var roomId = 0
    private val binding: FragmentFansClubPrivilegeBinding by FragmentViewBindingDelegate(this, FansClubPrivilegeBindingInflater(this))
    /**
     * Snapshot of the previous task list, which isTasksChanged compares against to choose between
     * a full rebuild and a per-index patch.
     */
    private val lastFansTasks = ArrayList<FansTask>()
    /**
     * Scoped to the parent fragment, so this fragment must be hosted as a child fragment;
     * otherwise requireParentFragment throws.
     */
    private val liveFansViewModel: LiveFansViewModel by lazy { ViewModelProvider(requireParentFragment())[LiveFansViewModel::class.java] }
    private val fansClubTaskItemHelper: FansClubTaskItemHelper by lazy { FansClubTaskItemHelper() }
    /**
     * Debounce interval in milliseconds for the scroll visibility events.
     */
    private val delayTime = 200L
    /**
     * Scratch list of task indexes filled by isTasksChanged; handleTasks clears it before and
     * after each use.
     */
    private val changedList = ArrayList<Int>()
    /**
     * The pending timer; disposing it cancels the block that has not fired yet.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Makes the experience-gain animations play only on the first pass in which tasks are visible.
     */
    private var isFirstHandle = true
    /**
     * Set only by newInstance and used through safe calls, so a null value just skips the
     * dismissal.
     */
    var listener: FansClubListener? = null

    companion object {
        private const val TAG = "FansClubPrivilegeFragment"
        private const val KEY_ROOM_ID = "key_room_id"

        /**
         * roomId goes into the arguments bundle, while the listener is assigned directly on the
         * instance.
         */
        fun newInstance(
            roomId: Int,
            listener: FansClubListener,
        ): FansClubPrivilegeFragment {
            val fragment = FansClubPrivilegeFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
            }
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root comes from the delegate-provided binding; the inflater and container parameters
        // are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first so that the task helper is bound to layoutTask before any
        // detail adds tasks to it.
        initViews()
        bind()
        observe()
        liveFansViewModel.fansClubLiveData.value?.run {
            handleFansClubDetail(this)
        }
    }

    /**
     * No lazy work is needed, because everything is set up in onViewCreated.
     */
    override fun lazyInit() = Unit

    private fun initViews() {
        fansClubTaskItemHelper.bind(binding.layoutTask, roomId)
        binding.itemPresent.run {
            isFixedTask = true
            setIcon(R.drawable.live_fans_club_present)
            setName(getString(ResourceR.string.live_fans_club_present))
            setDesc(getString(ResourceR.string.live_fans_club_present_desc))
            updateStatus(getString(ResourceR.string.live_room_give),
                ResourceR.drawable.selector_main_color_corner_bg) {
                // Posts an OpenGiftEvent on the default EventBus for whatever subscriber handles
                // gifting.
                EventBus.getDefault().post(OpenGiftEvent(0, null, 1))
            }
        }
        binding.itemWatch.run {
            isFixedTask = true
            setIcon(R.drawable.live_fans_club_watch)
            setName(getString(ResourceR.string.live_fans_club_watch))
            setDesc(getString(ResourceR.string.live_fans_club_watch_desc))
            updateStatus(getString(ResourceR.string.live_fans_club_to_watch),
                ResourceR.drawable.selector_main_color_corner_bg) {
                // If the live room is already on top, closing the dialog is enough; otherwise it
                // navigates to roomId with TAG as the source.
                if (ActivityUtils.getTopActivity() is LiveDetailActivity) {
                    // 已经在直播间了，则关闭弹窗即可
                    listener?.dismissDialog()
                } else {
                    LiveBridge.toLiveRoom(roomId, TAG)
                }

            }
        }
    }

    private fun bind() {
        binding.scrollView.setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {
            override fun onScrollStop() {
                // Both callbacks go through delay, so only the last state survives: scrolling and
                // then stopping within 200 ms posts just the true event.
                delay(delayTime) {
                    EventBus.getDefault().post(FansInfoVisibilityEvent(true))
                }
            }

            override fun onScrolling() {
                delay(delayTime) {
                    EventBus.getDefault().post(FansInfoVisibilityEvent(false))
                }
            }
        })
    }

    private fun observe() {
        liveFansViewModel.fansClubLiveData.observe(viewLifecycleOwner,
            DefaultObserver<FansClubDetail> {
                // The value is force-unwrapped, so a null detail throws here.
                handleFansClubDetail(it!!)
            })
    }

    fun delay(time: Long, block: () -> Unit) {
        // Disposing first keeps at most one pending block.
        delayDisposable?.dispose()
        // The timer runs on a new thread, and block is delivered on the main thread so it may
        // touch views or post UI events.
        delayDisposable =
            Observable.timer(time, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { block() }
    }

    private fun handleFansClubDetail(fansClubDetail: FansClubDetail) {
        handleTasks(fansClubDetail)
        handleBenefits(fansClubDetail)
    }

    private fun handleTasks(fansClubDetail: FansClubDetail) {
        // Tasks are shown only when has is true and status equals 1; otherwise the rows are
        // removed, the snapshot is cleared and the section is hidden.
        if (fansClubDetail.has && (fansClubDetail.clubInfo.status == 1)) {
            binding.layoutTask.visibility = View.VISIBLE
            val newTasks = fansClubDetail.tasks.orEmpty()
            // Cleared so that no indexes from an earlier pass remain.
            changedList.clear()
            // A size or element mismatch rebuilds every row; otherwise only the indexes recorded
            // in changedList are updated in place.
            if (isTasksChanged(newTasks, changedList)) {
                fansClubTaskItemHelper.removeAll()
                newTasks.forEach {
                    fansClubTaskItemHelper.add(it)
                }
            } else if (changedList.isNotEmpty()) {
                changedList.forEach {
                    // The index is valid because the sizes matched, as isTasksChanged returns true
                    // otherwise.
                    fansClubTaskItemHelper.updateTaskStatus(it, newTasks[it])
                }
            }
            changedList.clear()
            lastFansTasks.clear()
            lastFansTasks.addAll(newTasks)

            // For example, todayGiftExp 30 shows "+30" on the present row; a value of 0 or less
            // shows nothing.
            if (isFirstHandle) {
                if (fansClubDetail.todayGiftExp > 0) {
                    binding.itemPresent.showAnim(String.format("+%d", fansClubDetail.todayGiftExp))
                }
                if (fansClubDetail.todayOnlineExp > 0) {
                    binding.itemWatch.showAnim(String.format("+%d", fansClubDetail.todayOnlineExp))
                }
            }
            isFirstHandle = false
        } else {
            fansClubTaskItemHelper.removeAll()
            lastFansTasks.clear()
            binding.layoutTask.visibility = View.GONE
        }
    }

    private fun handleBenefits(fansClubDetail: FansClubDetail) {
        // Skips rendering while the fragment is not attached to a context.
        val ctx = context ?: return
        // All benefit views are rebuilt on every detail, not diffed.
        binding.layoutBenefit.removeAllViews()
        val streamerBenefits = fansClubDetail.benefits.orEmpty()
        // Without status 1, every benefit goes into one titled block built with a false lock flag.
        if (fansClubDetail.clubInfo.status != 1) {
            val fansClubLevelBenefits = ArrayList<FansClubBenefit>()
            streamerBenefits.forEach {
                fansClubLevelBenefits.add(FansClubBenefit.from(it, false))
            }
            val view = FansClubLevelBenefitLayout(ctx).apply {
                bind(
                    FansClubLevelBenefit(getString(ResourceR.string.live2_fans_club_benefit),
                        fansClubLevelBenefits)
                )
            }
            binding.layoutBenefit.addView(view,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                })
        } else {
            val level = fansClubDetail.clubInfo.level
            // A null level counts as 0, so every benefit group above level 0 is locked.
            val levelBenefits = processBenefits(streamerBenefits, level?.level ?: 0)
            levelBenefits.forEachIndexed { index, fansClubLevelBenefit ->
                val view = FansClubLevelBenefitLayout(ctx).apply {
                    bind(fansClubLevelBenefit)
                }
                binding.layoutBenefit.addView(view,
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        // Blocks after the first are spaced by a 5dp top margin.
                        if (index != 0) {
                            topMargin = 5.dp
                        }
                    })
            }
        }

    }

    private fun processBenefits(
        streamerBenefits: List<StreamerLevelBenefit>,
        level: Int,
    ): List<FansClubLevelBenefit> {
        // Groups the benefits by level, and tmpLevels collects the distinct levels so the blocks
        // can be emitted in ascending order.
        val tmpMap = SparseArray<MutableList<StreamerLevelBenefit>>()
        val tmpLevels: HashSet<Int> = HashSet()
        streamerBenefits.forEach {
            var _streamerBenefits = tmpMap.get(it.level)
            if (_streamerBenefits == null) {
                tmpLevels.add(it.level)
                _streamerBenefits = ArrayList()
                tmpMap.put(it.level, _streamerBenefits)
            }
            _streamerBenefits.add(it)
        }
        val sortedLevels = tmpLevels.sorted()
        return ArrayList<FansClubLevelBenefit>().apply {
            sortedLevels.forEach {
                val _streamerBenefits = tmpMap.get(it)
                if (_streamerBenefits != null && _streamerBenefits.isNotEmpty()) {
                    // A group is locked when its level exceeds the user's level: at user level 3,
                    // groups 1 and 3 are unlocked and group 5 is locked, with the level number
                    // formatted into the title.
                    val isLock = it > level
                    val stringRes =
                        if (isLock) ResourceR.string.live_fans_club_have_not_benefit else ResourceR.string.live_fans_club_have_benefit
                    val fansClubBenefits = changeToFansClubBenefitList(_streamerBenefits, isLock)
                    add(
                        FansClubLevelBenefit(
                            getString(stringRes, it),
                            fansClubBenefits)
                    )
                }
            }
        }
    }

    private fun changeToFansClubBenefitList(
        _streamerBenefits: List<StreamerLevelBenefit>,
        isLock: Boolean,
    ): List<FansClubBenefit> {
        return ArrayList<FansClubBenefit>().apply {
            _streamerBenefits.forEach {
                add(FansClubBenefit.from(it, isLock))
            }
        }
    }

    override fun onDestroyView() {
        // The helper is released before the view is torn down.
        fansClubTaskItemHelper.destroy()
        super.onDestroyView()
    }

    private fun isTasksChanged(
        tasks: List<FansTask>,
        changedList: MutableList<Int>,
    ): Boolean {
        // A different length always means a full rebuild.
        if (lastFansTasks.size != tasks.size) return true
        tasks.forEachIndexed { index, task ->
            val lastFansTask = lastFansTasks[index]
            // An unequal task ends the scan with a rebuild; an equal one is still checked for
            // status or totalExp differences, and its index is recorded for patching.
            if (task != lastFansTask) return true
            // 判断 status 和 totalExp 是否发生变化
            if (task.status != lastFansTask.status ||
                task.totalExp != lastFansTask.totalExp
            ) {
                changedList.add(index)
            }
        }
        // A false result with a non-empty changedList means patch only those rows; a false result
        // with an empty list means nothing changed.
        return false
    }
}
