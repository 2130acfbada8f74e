/*
 * Shows a coin task screen with four task sections and a daily sign-in strip that ends in a
 * top-reward card. onViewCreated sets up the sections, registers LiveData observers on
 * CoinTaskPolicy and UserTasksViewModel, and then starts the task-list and attendance requests.
 * The fragment reads results only through those observers, which refill the section lists, switch
 * between the error page and the content, and open award dialogs. Taps go through handleTask,
 * attend and handleExplainClick, which check login, track the click and then call the view model
 * or the router. EventBus events trigger refetches, so registration follows the view's lifetime.
 */
package com.dorbetia.usertask.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.router.SchemaUtils
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.setting.databinding.FragmentGainCoinBinding
import com.dorbetia.usertask.AttendItemViewHelper
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.activity.UserTasksDebugDialog
import com.dorbetia.usertask.activity.UserTasksFinishTaskActivity
import com.dorbetia.usertask.adapter.AttendAdapter
import com.dorbetia.usertask.adapter.TaskListAdapter
import com.dorbetia.usertask.bean.LiveTaskAttendItem
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.dorbetia.usertask.bean.LiveTaskItem
import com.dorbetia.usertask.bean.ReceiveTaskMsg
import com.dorbetia.usertask.bean.UserTaskAttendResult
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.dialog.AttendDialog
import com.dorbetia.usertask.dialog.TaskAwardDialog
import com.dorbetia.usertask.event.AttendSuccessEvent
import com.dorbetia.usertask.event.ReceiveAllCoinEvent
import com.dorbetia.usertask.event.UpdateCoinEvent
import com.dorbetia.usertask.event.UpdateGoodsEvent
import com.dorbetia.usertask.ui.toBinding
import com.dorbetia.usertask.viewmodel.UserTasksViewModel

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GainCoinFragment : BaseFragment() {

    /**
     * Source label passed as the first argument to every UserTaskTrackUtils call in this fragment;
     * it is set only through create().
     */
    private var from = ""
    /**
     * Makes sure the automatic AttendDialog opens at most once per fragment instance, even though
     * the attendance query runs again after each sign-in, login change and AttendSuccessEvent.
     */
    private var hasShowAttend = false
    private lateinit var mBinding: FragmentGainCoinBinding
    /**
     * Latest attendance state from queryAttendLiveData. attend() does nothing while this is still
     * null, so sign-in taps before the first query result are ignored.
     */
    private var userTaskStatus: UserTaskStatus? = null
    private val userTasksViewModel by lazy {
        ViewModelProvider(this).get(UserTasksViewModel::class.java)
    }
    /**
     * Notification permission state sent with the last task request. onResume compares it with the
     * current state, so a change the user makes outside the app leads to a refetch.
     */
    private var hasOpenNotice: Boolean = true

    /**
     * These four lists are owned by the fragment and handed to the adapters below. showTask
     * refills the same instances in place and then notifies their adapter, so the lists must never
     * be reassigned.
     */
    private val beginnerTask = ArrayList<LiveTaskItem>()
    private val recommendTask = ArrayList<LiveTaskItem>()
    private val dailyTask = ArrayList<LiveTaskItem>()
    private val longTermTask = ArrayList<LiveTaskItem>()

    /**
     * Both click lambdas are shared by all four adapters, so every section routes taps through the
     * same handleTask and handleExplainClick logic.
     */
    private val itemClickListener: (LiveTaskItem) -> Unit =
        { item: LiveTaskItem -> handleTask(item) }
    private val helpClickListener: (LiveTaskItem) -> Unit =
        { item: LiveTaskItem -> handleExplainClick(item.helpText, item.id) }

    private val beginTaskAdapter =
        TaskListAdapter(beginnerTask, itemClickListener, helpClickListener)
    private val recommendTaskAdapter =
        TaskListAdapter(recommendTask, itemClickListener, helpClickListener)
    private val dailyTaskAdapter =
        TaskListAdapter(dailyTask, itemClickListener, helpClickListener)
    private val longTermTaskAdapter =
        TaskListAdapter(longTermTask, itemClickListener, helpClickListener)

    companion object {
        // Stores from in a plain field rather than in fragment arguments.
        fun create(from: String) = GainCoinFragment().apply {
            this.from = from
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentGainCoinBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * initView needs mBinding, which onCreateView has already inflated. The observers are
     * registered before the two requests go out. EventBus registration comes last and is paired
     * with the unregister in onDestroyView, because EventBus rejects a second register of the same
     * subscriber when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
        requestTaskList()
        queryAttendance()
        bind()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        val enabled = NotificationUtils.areNotificationsEnabled(BaseUtils.getContext())
        // Only a change in the permission since the last request triggers a refetch. Example: the
        // request went out with true, the user turns notifications off and comes back, enabled is
        // false, and the list is requested again with false.
        if (hasOpenNotice != enabled) {
            requestTaskList()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun requestTaskList() {
        // Records the state being sent so onResume can detect later changes.
        hasOpenNotice = NotificationUtils.areNotificationsEnabled(BaseUtils.getContext())
        CoinTaskPolicy.getUserTasks(hasOpenNotice)
    }

    private fun queryAttendance() {
        userTasksViewModel.queryAttendance()
    }

    private fun observe() {
        CoinTaskPolicy.userTasksLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { msg: UserTaskMsg ->
                this.showTask(msg)
            }
        )
        // This error path picks the toast text by exception type. A ServerException shows its code
        // and message, and anything else shows the generic network error.
        CoinTaskPolicy.userTasksErrorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { t: Throwable ->
                if (t is ServerException) {
                    Toasty.showShort("errorCode: " + t.code + " msg: " + t.msg)
                } else {
                    com.dorbetia.android.utils.Toasty.showShort(R.string.network_error)
                }

                //加载失败 布局为空时展示网络异常页面
                if (beginnerTask.isEmpty()) {
                    // The error page is shown only when the beginner list holds nothing yet. If
                    // tasks were loaded earlier, they stay visible and only the toast appears.
                    // post delays the visibility swap until the layout's message queue runs it.
                    mBinding.layoutState?.post {
                        mBinding.layoutState?.visibility = View.VISIBLE
                        mBinding.contentLayout?.visibility = View.GONE
                    }
                }
            }
        )
        userTasksViewModel.userTasksLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { msg: UserTaskMsg ->
                this.showTask(msg)
            }
        )
        // On a successful claim, the award dialog opens and coin and goods update events go out.
        // The task list is then requested again so the claimed task's status is refreshed. A
        // response with success false only shows a toast.
        userTasksViewModel.receiveTaskLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { msg: ReceiveTaskMsg ->

                if (msg.success) {
                    val dialog = TaskAwardDialog()
                    dialog.show(childFragmentManager, msg.awards)
                    EventBus.getDefault().post(UpdateCoinEvent())
                    EventBus.getDefault().post(UpdateGoodsEvent())
                    requestTaskList()
                } else {
                    Toasty.showShort(R.string.receive_award_fail)
                }
            }
        )

        userTasksViewModel.receiveTaskLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { t: Throwable ->
                if (t is ServerException) {
                    Toasty.showShort("errorCode: " + t.code + " msg: " + t.msg)
                } else {
                    Toasty.showShort(R.string.network_error)
                }
            }
        )
        userTasksViewModel.doTaskLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { t: Throwable ->
                if (t is ServerException) {
                    Toasty.showShort("errorCode: " + t.code + " msg:" + t.msg)
                } else {
                    Toasty.showShort(R.string.network_error)
                }
            }
        )

        userTasksViewModel.queryAttendLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { msg: UserTaskStatus ->
                userTaskStatus = msg
                // The layout manager is set again on every attendance result. The adapter is
                // replaced only when awards is non-null, so a null awards leaves the previous
                // strip in place.
                mBinding.attendAwardList?.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                msg.awards?.let {
                    val listAdapter =
                        AttendAdapter(msg, showDaily = false, page = "gainCoinFragment")
                    mBinding.attendAwardList?.adapter = listAdapter
                    mBinding.attendAwardList?.setItemViewCacheSize(-1)

                    //根据签到进度滚动到对应位置
                    mBinding.attendAwardList?.let { recyclerView ->
                        val scrollPosition = if (msg.isAttended) {
                            max(msg.continuous - 2, 0)
                        } else {
                            max(msg.continuous - 1, 0)
                        }
                        recyclerView.scrollToPosition(scrollPosition)
                    }
                    showMaxAwardView(msg)
                    // A sign-in tap inside the strip goes through the same attend() path as the
                    // button.
                    listAdapter.attendClickListener = { attend() }
                }
                // Once today's sign-in is done, the button is disabled and its text changes, so a
                // repeat tap cannot reach attend() through it.
                mBinding.attendBtn?.isEnabled = !msg.isAttended
                mBinding.attendBtn?.text = if (msg.isAttended) {
                    getString(R.string.live_task_has_attend)
                } else {
                    getString(R.string.live_task_attend)
                }
                // The dialog opens automatically only when every check passes: not yet signed in,
                // logged in, not already shown by this fragment, and allowed by CoinTaskPolicy for
                // this page label.
                if (!msg.isAttended && DataJavaModule.isLogin() && !hasShowAttend && CoinTaskPolicy.canShowAttendDialog(
                        "任务中心"
                    )
                ) {
                    hasShowAttend = true
                    val dialog = AttendDialog()
                    dialog.show(msg, true, childFragmentManager, "任务中心")
                }
                // Publishes the latest status to CoinTaskPolicy, where other code reading
                // userTaskStatus can see it.
                CoinTaskPolicy.userTaskStatus = msg
            }
        )

        userTasksViewModel.attendLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { result: UserTaskAttendResult ->
                when (result.status) {
                    1 -> {

                        // Copies result.awards into a new ArrayList before passing it to the
                        // dialog.
                        val awards = ArrayList<LiveTaskAwardItem>().apply {
                            addAll(result.awards)
                        }
                        val dialog = TaskAwardDialog()
                        dialog.show(
                            childFragmentManager,
                            awards, result.extraAwards, fromAttend = true
                        )

                        // Queries attendance again so that button state, scroll position and the
                        // max-award card all reflect the new streak.
                        userTasksViewModel.queryAttendance()
                        EventBus.getDefault().post(UpdateCoinEvent())
                    }
                    2 -> {
                        Toasty.showShort(R.string.live_task_attend_duplicate)
                    }
                    else -> {
                        Toasty.showShort(R.string.live_task_attend_failed)
                    }
                }
            }
        )

        userTasksViewModel.attendLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { t: Throwable ->
                if (t is ServerException) {
                    Toasty.showShort("errorCode:" + t.code + " msg:" + t.msg)
                } else {
                    Toasty.showShort(R.string.network_error)
                }
            }
        )
    }

    /**
     * A null message is ignored. For each section, a null or empty list hides its group, and a
     * non-empty list replaces the section's contents. After any non-null message, the error page
     * is hidden and the content is shown, which undoes the error observer's swap.
     */
    private fun showTask(taskMsg: UserTaskMsg?) {
        taskMsg?.run {
            this.beginnerTasks?.let {
                if (it.isNotEmpty()) {
                    mBinding.beginnerTask?.taskGroupLayout?.visibility = View.VISIBLE
                    beginnerTask.clear()
                    beginnerTask.addAll(it)
                    beginTaskAdapter.notifyDataSetChanged()
                } else {
                    mBinding.beginnerTask?.taskGroupLayout?.visibility = View.GONE
                }
            }
            if (this.beginnerTasks == null) {
                mBinding.beginnerTask?.taskGroupLayout?.visibility = View.GONE
            }
            this.recommendTasks?.let {
                if (it.isNotEmpty()) {
                    mBinding.recommendTask?.taskGroupLayout?.visibility = View.VISIBLE
                    recommendTask.clear()
                    recommendTask.addAll(it)
                    recommendTaskAdapter.notifyDataSetChanged()
                } else {
                    mBinding.recommendTask?.taskGroupLayout?.visibility = View.GONE
                }
            }
            if (this.recommendTasks == null) {
                mBinding.recommendTask?.taskGroupLayout?.visibility = View.GONE
            }
            this.dailyTasks?.let {
                if (it.isNotEmpty()) {
                    mBinding.dailyTask?.taskGroupLayout?.visibility = View.VISIBLE
                    // Only the daily section sets a subtitle, and it is set each time that section
                    // has items.
                    mBinding.dailyTask?.taskGroupSubTitle?.visibility = View.VISIBLE
                    mBinding.dailyTask?.taskGroupSubTitle?.text =
                        getString(R.string.live_user_daily_task_sub_title)
                    dailyTask.clear()
                    dailyTask.addAll(it)
                    dailyTaskAdapter.notifyDataSetChanged()
                } else {
                    mBinding.dailyTask?.taskGroupLayout?.visibility = View.GONE
                }

            }
            if (this.dailyTasks == null) {
                mBinding.dailyTask?.taskGroupLayout?.visibility = View.GONE
            }
            this.longTermTasks?.let {
                if (it.isNotEmpty()) {
                    mBinding.longTermTask?.taskGroupLayout?.visibility = View.VISIBLE
                    longTermTask.clear()
                    longTermTask.addAll(it)
                    longTermTaskAdapter.notifyDataSetChanged()
                } else {
                    mBinding.longTermTask?.taskGroupLayout?.visibility = View.GONE
                }
            }
            if (this.longTermTasks == null) {
                mBinding.longTermTask?.taskGroupLayout?.visibility = View.GONE
            }

            mBinding.layoutState?.visibility = View.GONE
            mBinding.contentLayout?.visibility = View.VISIBLE
        }
    }

    private fun initView() = mBinding.apply {
        // The debug entry exists only in DEBUG builds and hands the shared view model to
        // UserTasksDebugDialog.
        if (DevConstants.DEBUG) {
            btnDebug.visibility = View.VISIBLE
            btnDebug.setOnClickListener {
                UserTasksDebugDialog.Builder(it.context, 1, userTasksViewModel).show()
            }
        }
        beginnerTask.taskGroupTitle.text = getString(R.string.live_task_beginner_task)
        beginnerTask.taskList.adapter = beginTaskAdapter
        recommendTask.taskGroupTitle.text = getString(R.string.live_user_task_recommend_title)
        recommendTask.taskList.adapter = recommendTaskAdapter
        dailyTask.taskGroupTitle.text = getString(R.string.live_user_task_daily_title)
        dailyTask.taskList.adapter = dailyTaskAdapter
        longTermTask.taskGroupTitle.text = getString(R.string.live_user_task_long_term_title)
        longTermTask.taskList.adapter = longTermTaskAdapter
        accomplishTaskLayout.goToAccTasks.setOnClickListener {
            gotoAccomplishTaskList()
        }

        // The state layout is given its no-network look once here, so the error observer only has
        // to toggle visibility.
        layoutState.setState(
            CommonStateLayout.State.NoNetworkState(
                text = getString(R.string.live_base_timeout),
                textColor = getColorGlobal(com.dorbetia.base.library.R.color.live_main_color_40)
            )
        )
    }

    private fun bind() {
        mBinding.attendBtn?.setOnClickListener { attend() }
    }

    internal fun attend() {
        // A logged-out user is sent to the login route and nothing is tracked.
        if (!DataJavaModule.isLogin()) {
            RouterHolder.route("zvod://dorbetia/toWechatLogin")
            return
        }
        userTaskStatus?.let { status ->
            UserTaskTrackUtils.trackTaskClick(from, "签到", status.continuous + 1001)
            userTasksViewModel.attend()
        }
    }

    private fun handleTask(task: LiveTaskItem) {
        // Status 0 starts the task and status 1 claims its reward. Any other status is ignored,
        // with no tracking.
        when (task.status) {
            0 -> {
                UserTaskTrackUtils.trackTaskClick(from, "去完成", task.id)
                doTask(task)
            }
            1 -> {
                UserTaskTrackUtils.trackTaskClick(from, "领取", task.id)
                receiveAward(task)
            }
        }
    }

    private fun doTask(task: LiveTaskItem) {
        if (LiveCheckLoginUtils.checkLogin(context, "任务中心#做任务")) {
            // An empty action does nothing. notifyDoTask is called only when RouterHolder reports
            // that it handled the action, so unrouted actions are not reported as started.
            if (task.action.isNotEmpty()) {
                val isHandle = RouterHolder.route(task.action)
                if (isHandle) {
                    userTasksViewModel.notifyDoTask(task.id, null)
                }
            }
        }
    }

    private fun receiveAward(task: LiveTaskItem) {
        if (LiveCheckLoginUtils.checkLogin(context, "任务中心#任务领取奖励")) {
            userTasksViewModel.receiveTask(task.id, null)
        }
    }

    private fun gotoAccomplishTaskList() {
        // The click is tracked before the login check, so it is recorded even when the user is not
        // logged in.
        UserTaskTrackUtils.trackTaskCentreClick(from, "进入已完成任务")
        if (LiveCheckLoginUtils.checkLogin(context, "任务中心#已完成任务列表")) {
            startActivity(Intent(context, UserTasksFinishTaskActivity::class.java))
        }
    }

    private fun showMaxAwardView(userTaskMsg: UserTaskStatus) {
        if (userTaskMsg.awards.isNotEmpty()) {
            mBinding.maxAwardItem?.apply {
                visibility = View.VISIBLE
                // The card shows the last award in the list. Its extra reward is the entry in
                // extraAwards whose dayCount matches, or null if there is none, and that value is
                // passed for both reward parameters.
                val item = userTaskMsg.awards.last()
                val todayAward: LiveTaskAttendItem? = userTaskMsg.extraAwards?.firstOrNull {
                    it.dayCount == item.dayCount
                }
                // The card is tappable only when today's sign-in is still pending and the card is
                // the next day in the streak. Example: dayCount 7, continuous 6, not signed in
                // gives a clickable card. Otherwise the listener is cleared so an earlier listener
                // cannot persist.
                if (!userTaskMsg.isAttended && item.dayCount == userTaskMsg.continuous + 1) {
                    mBinding.maxAwardItem?.setOnClickListener {
                        attend()
                    }
                } else {
                    mBinding.maxAwardItem?.setOnClickListener(null)
                }
                AttendItemViewHelper.setItemViewData(
                    mBinding.toBinding(),
                    item,
                    todayAward,
                    todayAward,
                    userTaskMsg
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChangeEvent(event: UserInfoUpdateEvent) {
        // Attendance is queried again only when the event marks a login change and the user is now
        // logged in; a logout does not trigger a query.
        if (event.isLoginChange && DataJavaModule.isLogin()) {
            userTasksViewModel.queryAttendance()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendSuccessEvent(event: AttendSuccessEvent) {
        userTasksViewModel.queryAttendance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAllCoinEvent(event: ReceiveAllCoinEvent) {
        requestTaskList()
    }

    private fun handleExplainClick(explain: String, id: Int) {
        UserTaskTrackUtils.trackTaskClick(from, "了解“已被其他账号领取”", id)
        // A help text that SchemaUtils recognises as a schema is routed. Any other text is shown
        // in a dialog with an empty title and a single confirm button that only dismisses it.
        if (SchemaUtils.isSchema(explain)) {
            RouterHolder.route(explain)
        } else {
            DorbetiaDialog.Builder(
                requireContext(),
                "",
                explain,
                positiveText = getString(R.string.live_user_task_commit),
                negativeText = "",
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: com.afollestad.materialdialogs.DialogAction) {
                        dialog.dismiss()
                    }
                }
            ).build().show()
        }
    }
}
