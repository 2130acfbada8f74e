/*
 * A bottom sheet of moderation actions on one user in a live room: block or unblock, mute or
 * unmute, set or remove a manager, and open the report screen. The Args that onCreate reads from
 * the fragment arguments decide which rows show and what their labels say, and initView and
 * bindListener both read them. Click handlers ask for confirmation and then call BlockViewModel or
 * LiveViewModel. observe takes each success response, replaces args with an updated copy,
 * refreshes the matching label and passes the result to the opener through blockFlow,
 * modifyManagerFlow or dialogDismissEvent.
 */
package com.dorbetia.live.widget.dialog.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.live.activity.ReportActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.ModifyManagerObserveRsp
import com.dorbetia.live.bean.live_room.BlockUserRsp
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.DialogUserCardReportBinding
import com.dorbetia.live.viewmodel.BlockViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.SilenceDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.dorbetia.teledata.SaUtils
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UserCardMoreDialog : BaseBottomCompatDialogFragment() {

    /**
     * Set in onCreate from the argument bundle, then replaced with updated copies in observe as
     * responses arrive; the update*UI methods read it to pick labels.
     */
    private lateinit var args: Args
    private val blockViewModel: BlockViewModel by viewModels()
    private val liveViewModel: LiveViewModel by viewModels()
    private val binding: DialogUserCardReportBinding by viewBinding()

    /**
     * Has no replay and no buffer, so emit in observe suspends until every collector has taken the
     * value, and the value is dropped when nothing collects; the label refresh queued after it
     * waits as well.
     */
    val modifyManagerFlow: MutableSharedFlow<ModifyManagerObserveRsp> by lazy { MutableSharedFlow() }
    /**
     * Gets each BlockUserRsp after a successful block or unblock, with the same
     * suspend-until-collected behaviour as modifyManagerFlow.
     */
    val blockFlow: MutableSharedFlow<BlockUserRsp> by lazy { MutableSharedFlow() }

    /**
     * What this sheet changed, for the user card that opened it; [DismissEvent.target] is one of the
     * DISMISS_* values. One slot of buffer lets tryEmit hand it over while the sheet closes.
     */
    val dialogDismissEvent: MutableSharedFlow<DismissEvent> by lazy { MutableSharedFlow(extraBufferCapacity = 1) }

    /**
     * Only the mute path fills isSilence and stamp, from the response's expire; the manager event
     * keeps the defaults false and 0.
     */
    data class DismissEvent(val target: Int, val isSilence: Boolean = false, val stamp: Int = 0)

    companion object {
        private const val KEY_ARGS = "args"
        const val DISMISS_DISMISS_FAMILY = 1
        const val DISMISS_ANCHOR_MANAGE = 2
        const val DISMISS_SILENCE_MIC = 3

        /**
         * Puts args under KEY_ARGS so that onCreate can read them back, shows the sheet through
         * the base class, and returns the instance so the caller can collect its flows.
         */
        fun show(context: Context, args: Args): UserCardMoreDialog {
            return UserCardMoreDialog().apply {
                arguments = bundleOf(KEY_ARGS to args)
                show(context, "UserCardReportDialog")
            }
        }
    }

    /**
     * Serializable so that it fits in the argument Bundle. A null silentArgs or managerArgs hides
     * the mute or manager row, and blocking needs non-empty showId and imUserId.
     */
    data class Args(
        val accountId: String,
        val nickname: String,
        val showId: String,
        val imUserId: String,
        val isBlocked: Boolean,
        val silentArgs: SilenceArgs? = null,
        val managerArgs: ManagerArgs? = null,
        val userType: UserType = UserType.LIVE,
    ) : Serializable
    /**
     * isSilent decides whether a click asks to unmute or opens SilenceDialog to mute.
     */
    data class SilenceArgs(
        val isSilent: Boolean = false
    ) : Serializable
    /**
     * The manager row shows only when myRole is Streamer; isManager picks the label and whether a
     * click removes or grants the role.
     */
    data class ManagerArgs(
        val myRole: RoomRole2,
        val isManager: Boolean
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle, or a value that is not Args, makes the as? cast yield null, so the
        // sheet closes and returns before args is assigned.
        args = arguments?.getSerializable(KEY_ARGS) as? Args ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    override fun onCompatCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        binding.tvTitle.text = args.nickname
        updateSilenceUI()
        binding.llSilence.visibility = if (args.silentArgs != null) View.VISIBLE else View.GONE
        updateBlockUI()
        val managerArgs = args.managerArgs
        // Both conditions must hold, for example managerArgs with a non-Streamer myRole hides the
        // row, while updateAdminUI still sets its label.
        binding.llAdmin.visibility = if (managerArgs != null && managerArgs.myRole == RoomRole2.Streamer) View.VISIBLE else View.GONE
        updateAdminUI()
    }

    override fun bindListener() {
        binding.ivClose.setAntiShakeListener { dismissAllowingStateLoss() }
        binding.llSilence.setAntiShakeListener { onSilenceClick(it) }
        binding.llBlock.setAntiShakeListener { handleBlockClick(it) }
        // Opens the report screen, tracks the entrance click with IS_LOGIN fixed to true, then
        // closes this sheet.
        binding.clReport.setAntiShakeListener {
            val context = it.context
            ReportActivity.launch(context, args.nickname, args.accountId, "用户卡片", args.userType, "user_card_report_dialog")
            val data = SaData().apply {
                putString(SaCol.SOURCE, "用户卡片")
                putBoolean(SaCol.IS_LOGIN, true)
            }
            SaUtils.track(SaPage.ReportEntranceClick, data)
            dismissAllowingStateLoss()
        }
        binding.llAdmin.setAntiShakeListener { onRemoveAdminClick(it) }
    }

    /**
     * The result is not applied here: it arrives through blockUserLiveData in observe. Unblocking
     * runs at once, with no login check and no confirmation; blocking needs a login and then a
     * confirm, and Cancel only records a tracking event.
     */
    private fun handleBlockClick(v: View) {
        if (args.showId.isEmpty() || args.imUserId.isEmpty()) return
        if (args.isBlocked) {
            blockViewModel.removeBlock(args.showId, args.imUserId, "用户卡片")
            return
        }
        if (!LiveCheckLoginUtils.checkLogin(context, "用户卡片#拉黑")) {
            return
        }
        // A roomId above 0 selects the streamer wording, and 0 or less selects the audience
        // wording.
        val msg = if (LiveDAO.titleCover.roomId > 0) {
            getString(R.string.live2_black_tips_for_streamer)
        } else {
            getString(R.string.live2_black_tips_for_audience)
        }
        DorbetiaDialog.Builder(
                context = requireContext(),
                content = msg,
                positiveText = getString(R.string.live2_confirm),
                negativeText = getString(R.string.live2_cancel),
                onPositive = DorbetiaDialog.SingleButtonCallback { _, _ -> blockViewModel.blockUser(args.showId, args.imUserId, "用户卡片") },
                onNegative = DorbetiaDialog.SingleButtonCallback { _, _ -> SaUtils.track(SaPage.PullBackButton_Click, blockViewModel.getSaData(args.showId, args.imUserId, "用户卡片", "未拉黑", "我再想想")) },
                contentGravity = 0,
        ).show()
    }

    /**
     * Muted users get an unmute confirmation that calls silence with 0, and the result comes back
     * through silenceLiveData. Unmuted users get SilenceDialog, and this sheet closes, so it sees
     * no result from that path.
     */
    private fun onSilenceClick(v: View) {
        val silentArgs = args.silentArgs ?: return
        if (silentArgs.isSilent) {
            // Both buttons share this SaData with STATUS 2, and each writes its own RESULT before
            // tracking.
            val data = SaData().putInt(SaCol.STATUS, 2)
            DorbetiaDialog.Builder(
                    context = v.context,
                    title = getString(R.string.live_user_card_unsilence_title),
                    positiveText = getString(R.string.live2_confirm),
                    negativeText = getString(R.string.live2_cancel),
                    onPositive = { _, _ ->
                        data.putString(SaCol.RESULT, "5")
                        SaUtils.track(SaPage.MuteUserBtnClick, data)
                        liveViewModel.silence(args.accountId, 0)
                    },
                    onNegative = { _, _ ->
                        data.putString(SaCol.RESULT, "other")
                        SaUtils.track(SaPage.MuteUserBtnClick, data)
                    },
            ).show()
        } else {
            SilenceDialog.create(args.accountId).show(v.context)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The flag passed to modifyManager is true when the user is a manager now (removal) and false
     * to grant the role; observe reads the reply's isCancel to set the new state.
     */
    private fun onRemoveAdminClick(v: View) {
        val managerArgs = args.managerArgs ?: return
        if (managerArgs.isManager) {
            DorbetiaDialog.Builder(
                    context = v.context,
                    title = getString(R.string.live_push_sure_remove_manager),
                    positiveText = getString(R.string.live2_confirm),
                    negativeText = getString(R.string.live2_cancel),
                    onPositive = { _, _ -> liveViewModel.modifyManager(args.accountId, true) },
            ).show()
        } else {
            DorbetiaDialog.Builder(
                    context = v.context,
                    title = getString(R.string.live_push_sure_set_manager),
                    positiveText = getString(R.string.live2_confirm),
                    negativeText = getString(R.string.live2_cancel),
                    onPositive = { _, _ -> liveViewModel.modifyManager(args.accountId, false) },
            ).show()
        }
    }

    override fun observe() {
        // On success, isBlocked comes from the response. A block also shows a toast and posts a
        // FollowChangeEvent marking the user as not followed and blacklisted.
        blockViewModel.blockUserLiveData.observeState(this) {
            onLoading(getOnLoadingAction(this@UserCardMoreDialog))
            onSuccess { rsp ->
                args = args.copy(isBlocked = rsp.isBlocked)
                if (rsp.isBlocked) {
                    Toasty.showShort(R.string.live_pulled_black_success)
                    val event = FollowChangeEvent(FollowAccountResult().apply {
                        isFollowed = false
                        isInBlack = true
                    })
                    EventBus.getDefault().post(event)
                } else {
                    args = args.copy(isBlocked = false)
                    Toasty.showShort(R.string.live_remove_black_list_tips)
                }
                // The label updates only after blockFlow.emit returns, that is after any
                // collectors have received the response.
                viewLifecycleScope.launch {
                    blockFlow.emit(rsp)
                    updateBlockUI()
                }
            }
        }
        // The DismissEvent carries isSilence = expire != 0 and stamp = expire, so an unmute reply
        // with expire 0 gives false and 0. tryEmit does not suspend because of the one-slot
        // buffer, and the sheet closes right after.
        liveViewModel.silenceLiveData.observeState(this) {
            onLoading(getOnLoadingAction(this@UserCardMoreDialog))
            onSuccess {
                dialogDismissEvent.tryEmit(DismissEvent(DISMISS_SILENCE_MIC, it.expire != 0, it.expire))
                dismissAllowingStateLoss()
            }
        }
        // isManager becomes !isCancel, so a reply with isCancel true turns the label back to set
        // manager. A null managerArgs stays null after the copy. The sheet stays open after
        // emitting DISMISS_ANCHOR_MANAGE.
        liveViewModel.modifyManagerLiveData.observeState(this) {
            onLoading(getOnLoadingAction(this@UserCardMoreDialog))
            onSuccess { rsp ->
                val isManager = !rsp.isCancel
                args = args.copy(
                        managerArgs = args.managerArgs?.copy(
                                isManager = isManager,
                        )
                )
                dialogDismissEvent.tryEmit(DismissEvent(DISMISS_ANCHOR_MANAGE))
                viewLifecycleScope.launch {
                    modifyManagerFlow.emit(rsp)
                    updateAdminUI()
                }
            }
        }
    }

    /**
     * With no managerArgs the label is left as the layout defines it.
     */
    private fun updateAdminUI() {
        val managerArgs = args.managerArgs ?: return
        binding.tvAdmin.setText(if (managerArgs.isManager) R.string.live2_user_card_remove_manager else R.string.live2_user_card_set_manager)
    }

    private fun updateSilenceUI() {
        val silentArgs = args.silentArgs ?: return
        binding.tvSilence.setText(if (silentArgs.isSilent) R.string.live2_user_card_cancel_silence else R.string.live2_user_card_silence)
    }

    private fun updateBlockUI() {
        binding.tvBlock.setText(if (args.isBlocked) R.string.live2_user_card_cancel_block else R.string.live2_user_card_block)
    }
}
