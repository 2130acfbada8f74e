/*
 * Shows the daily check-in dialog. show() stores the task status, the caller's source string and
 * the FragmentManager, then displays the fragment. initView fills a four-column award grid from
 * that status and scrolls it near today's entry. Tapping the button or an adapter item calls
 * attend(), which asks UserTasksViewModel to check in and disables the button. observe() handles
 * the result or error LiveData with TaskAwardDialog, toasts, EventBus events or re-enabling the
 * button, and clickAttend tells onDismiss whether any check-in was tried.
 */
package com.dorbetia.usertask.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.usertasks.UserTaskTrackUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.DialogAttendLayoutBinding
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.adapter.AttendAdapter
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.dorbetia.usertask.bean.UserTaskAttendResult
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.event.AttendSuccessEvent
import com.dorbetia.usertask.event.UpdateCoinEvent
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import org.greenrobot.eventbus.EventBus
import kotlin.random.Random

class AttendDialog : BaseDialogFragment() {
    /**
     * Assigned only in show() and read in the success branch of observe() to open TaskAwardDialog.
     */
    private lateinit var mFragmentManager: FragmentManager

    private var userTaskStatus: UserTaskStatus? = null
    private var from = ""
    private var fromTaskList = true

    /**
     * Set on the first attend() call and never reset, so onDismiss skips its "shown but not
     * attended" reporting even if that request later failed.
     */
    private var clickAttend = false

    private val userTasksViewModel: UserTasksViewModel by lazy {
        UserTasksViewModel()
    }

    private var userTaskAttendResult: UserTaskAttendResult? = null

    override fun getLayoutResId(): Int {
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from view binding rather than getLayoutResId(); initView, attend and
        // observe cast mBinding back to DialogAttendLayoutBinding.
        val binding = DialogAttendLayoutBinding.inflate(inflater, container, false)
        mBinding = binding
        return mBinding!!.root
    }

    override fun useDataBinding(): Boolean = false
    override fun initView() {
        val binding = mBinding as DialogAttendLayoutBinding
        binding.continusAttendAwardList.layoutManager =
            GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
        val status = userTaskStatus
        // userTaskStatus is a plain field, not a fragment argument, so a dialog restored by the
        // FragmentManager has none and closes itself.
        if (status == null) {
            dismissAllowingStateLoss()
            return
        }
        //加载奖励列表
        val attendAdapter = AttendAdapter(status, false)
        attendAdapter.attendClickListener = {
            attend()
        }
        binding.continusAttendAwardList.adapter = attendAdapter
        //保证全部刷新,避免视图复用导致已连击的signIn显示错误
        binding.continusAttendAwardList.setItemViewCacheSize(-1)
        // The title names the extra-award day only when the adapter reports an extra award still
        // ahead on a positive day; otherwise the generic coin title is used.
        if (attendAdapter.isRemainExtraAward() && attendAdapter.getLastExtraDay() > 0) {
            binding.liveTaskAttendTitle.text = getString(
                R.string.live_task_continus_attend_title,
                attendAdapter.getLastExtraDay()
            )
        } else {
            binding.liveTaskAttendTitle.text = getString(R.string.live_task_coin_title)
        }
        val currentStatus = userTaskStatus
        var scrollPos = 0
        if (currentStatus != null) {
            // Today's index: if already attended, today is continuous - 1 (a streak of 3 gives 2);
            // otherwise it is the next entry, continuous (3). A zero streak keeps 0.
            if (currentStatus.continuous > 0) {
                scrollPos = if (currentStatus.isAttended) {
                    currentStatus.continuous - 1
                } else {
                    currentStatus.continuous
                }
            }
        }
        // Move one grid row (4 spans) further when that index exists, so the row below today also
        // scrolls into view; e.g. 2 becomes 6 if there are more than 6 items.
        if (scrollPos + 4 < attendAdapter.getItemCount()) {
            scrollPos += 4
        }
        binding.continusAttendAwardList.scrollToPosition(scrollPos)
        CoinTaskPolicy.setHasShowAttend(this.from)
    }

    private fun attend() {
        val binding = mBinding as DialogAttendLayoutBinding
        clickAttend = true
        CoinTaskPolicy.clickAttend(from)
        userTasksViewModel.attend()
        // The button stays disabled until observe() sees a failure status or an error; statuses 1
        // and 2 dismiss the dialog instead.
        binding.attendBtn.isEnabled = false
    }

    override fun bindListener() {
        val binding = mBinding as DialogAttendLayoutBinding
        binding.attendBtn.setOnClickListener {
            attend()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        userTasksViewModel.attendLiveData.observe(this, DefaultObserver { result ->
            userTaskAttendResult = result
            // Status 1 is a successful check-in, 2 shows the duplicate message, and any other
            // value counts as failure.
            when (result.status) {
                1 -> {
                    val signAwardStatuses = ArrayList<LiveTaskAwardItem>()
                    signAwardStatuses.addAll(result.awards)

                    //注意还有额外奖励逻辑
                    val taskAwardDialog = TaskAwardDialog()
                    // Awards and extraAwards go to a separate TaskAwardDialog on the stored
                    // FragmentManager, because this dialog dismisses itself right after.
                    taskAwardDialog.show(
                        mFragmentManager,
                        signAwardStatuses,
                        result.extraAwards,
                        !fromTaskList,
                        true
                    )
                    EventBus.getDefault().post(AttendSuccessEvent())
                    CoinTaskPolicy.setHasAttend()
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(UpdateCoinEvent())
                    //sa
                    UserTaskTrackUtils.trackAttendDialog(from, true)
                }
                2 -> {
                    Toasty.showShort(R.string.live_task_attend_duplicate)
                    dismissAllowingStateLoss()
                }
                else -> {
                    //失败弹窗提示,不做特别提示
                    Toasty.showShort(R.string.live_task_attend_failed)
                    (mBinding as DialogAttendLayoutBinding).attendBtn.isEnabled = true
                    //sa
                    UserTaskTrackUtils.trackAttendDialog(from, false)
                }
            }
        })
        // Errors arrive here, not in attendLiveData: a ServerException shows its code and message,
        // anything else the generic network error, and the button is re-enabled for a retry.
        userTasksViewModel.attendLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { e ->
            if (e is ServerException) {
                Toasty.showShort("errorCode:" + e.code + " msg:" + e.msg)
            } else {
                Toasty.showShort(R.string.network_error)
            }
            (mBinding as DialogAttendLayoutBinding).attendBtn.isEnabled = true
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dialog closed without any check-in tap is reported as declined; result statuses
        // after a tap are tracked in observe().
        if (!clickAttend) {
            UserTaskTrackUtils.trackAttendDialog(from, false)
            CoinTaskPolicy.showButNotAttend(from)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT
        )
    }

    fun show(
        userTaskStatus: UserTaskStatus, fromTaskList: Boolean,
        fm: FragmentManager, from: String
    ) {
        // Without awards there is nothing to list, so nothing is shown; the QazLive flavor also
        // never shows it.
        if (userTaskStatus.awards == null) {
            return
        }
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            L.d(TAG) {
                "show: 哈萨克版，不显示签到弹窗。[fromTaskList=${fromTaskList}, from=${from}]"
            }
            return
        }
        // These fields must be set before showAllowingStateLoss, since initView reads
        // userTaskStatus.
        this.from = from
        this.userTaskStatus = userTaskStatus
        this.fromTaskList = fromTaskList
        this.mFragmentManager = fm
        // A random suffix from 0 to 999 usually gives each instance its own tag.
        showAllowingStateLoss(fm, "AttendDialog-" + Random.nextInt(1000))
    }

}
