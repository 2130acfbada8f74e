/*
 * A full-screen white popup that serves as the settings page for a chat with a live account. It
 * offers opening that account's profile, editing its remark name, clearing the history after a
 * confirmation, following or unfollowing, and reporting it. The init block wires every listener on
 * the binding inflated at construction. The follow button's look comes from infoUpdate, which
 * reads viewModel.userInfo; the shown code calls it only once, from init. Follow and remark
 * actions show a LoadingDialog, and dismissing the popup hides any loading dialog still on screen.
 * Callers open it through show(v).
 */
package com.lorrelix.social.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.zpbaseui.dialog.EditTextDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.live.LiveChatViewModel
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.BaseActivity
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialPopupChatSettingBinding
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import com.lorrelix.social.xjfad.widgets.LoadingDialog

class ChatSettingPopupWindow(
    val activity: BaseActivity,
    val follow: FollowViewModel,
    val viewModel: LiveChatViewModel,
    val cleanAllMessageClick: () -> Unit,
) : BasePopupWindow(activity) {

    companion object {
        private const val TAG = "ChatMenuPopupWindow"
    }

    /**
     * Captured once, when the popup is built. The remark click uses this uid and user.remark,
     * while the follow and report handlers reread viewModel.userInfo on every click.
     */
    val uid = viewModel.uid
    val user = viewModel.userInfo
    /**
     * Inflated without a parent and installed as contentView below, so the popup's whole layout
     * comes from this binding.
     */
    private val binding = SocialPopupChatSettingBinding.inflate(activity.layoutInflater)

    init {
        L.d(TAG) { "init: onCreate" }
        enableDarkTheme(false)
        // MATCH_PARENT in both directions plus an opaque white background make the popup cover the
        // window like a separate page rather than a small menu.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        contentView = binding.root
        binding.zpuiNavigation.title(getStringGlobal(R.string.social_chat_setting))
        binding.zpuiNavigation.startIcon {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.host.visibility = View.VISIBLE
        binding.host.text = getStringGlobal(R.string.live2_social_chat_live_card)
        binding.hostIcon.visibility = View.VISIBLE
        binding.host.setOnClickListener {
            // Opens the profile of viewModel.liveUid, but the analytics event reports uid. If the
            // callback is null, no page opens, yet the event and the transition still run.
            SocialSDK.sirdaxCallback?.openLiveProfile(it.context, viewModel.liveUid)
            LiveSensorsManager.get().enterProfile(uid, "chat_menu")
            // slide-in transition for the opened profile page
            activity.overridePendingTransition(
                    com.lorrelix.social.xjfad.R.anim.social_enter_from_right,
                    com.lorrelix.social.xjfad.R.anim.social_no_move
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.remark.setOnClickListener {
            // The edit dialog is built on the activity, not on this popup, so it stays open after
            // the dismiss() that follows.
            remarkName(uid, user.remark)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.clearIcon.visibility = View.VISIBLE
        binding.clearHistory.visibility = View.VISIBLE
        binding.clearHistory.setOnClickListener {
            ConfirmDialog.Builder(activity)
                    .config {
                        it.title.setText(R.string.social_confirm_clear_message)
                        it.close.toInvisible()
                        it.explain.toGone()
                        it.confirm.setText(R.string.social_confirm)
                        it.cancel.setText(R.string.social_cancel)
                    }
                    .setClickListener { dialog, which ->
                        dialog.dismiss()
                        // The dialog closes on any button. Only when which equals 1 is the history
                        // cleared and the settings popup closed too; any other value leaves the
                        // popup open.
                        if (which == 1) {
                            cleanAllMessageClick()
                            dismiss()
                        }
                    }
                    .create()
                    .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btn.visibility = View.VISIBLE
        infoUpdate()
        binding.btn.setOnClickListener {
            // Unfollowing needs a confirmation dialog first, while following happens at once. Both
            // paths pass the current isFollowed so followCompat can tell which way to switch.
            if (viewModel.userInfo.isFollowed) {
                LiveCenterDialog.show(
                        activity.supportFragmentManager,
                        getStringGlobal(R.string.live_tips_un_follow_title),
                        getStringGlobal(R.string.live_tips_un_follow_content),
                        getStringGlobal(R.string.live_tips_un_follow_positive),
                        { dialog ->
                            dialog.dismissAllowingStateLoss()
                            // In the shown code, the popup's dismiss listener is the only place
                            // that hides this loading dialog.
                            LoadingDialog.showDialog(activity)
                            follow.followCompat(viewModel.liveUid, viewModel.userInfo.isFollowed, "直播号关注按钮")
                        },
                        getStringGlobal(R.string.live_tips_un_follow_negative),
                )
            } else {
                LoadingDialog.showDialog(activity)
                follow.followCompat(viewModel.liveUid, viewModel.userInfo.isFollowed, "直播号关注按钮")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.report.setOnClickListener {
            SocialSDK.sirdaxCallback?.openReportPage(
                    it,
                    viewModel.userInfo.liveUid,
                    viewModel.userInfo.nickname ?: "",
                    UserType.LIVE
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Ensures a loading dialog left over from a follow request does not outlive the popup.
        setOnDismissListener {
            LoadingDialog.dismissDialog(activity)
        }
    }

    fun infoUpdate() {
        val userInfo = viewModel.userInfo
        // Four cases come from isFollowed and isMyFans. Followed but not a fan gives the followed
        // label, neither gives follow, both give the mutual label, and a fan who is not followed
        // gives the follow-back label. The followed cases use the gray background; the others use
        // the main color selector.
        if (userInfo.isFollowed && !userInfo.isMyFans) {
            binding.btnText.text = getStringGlobal(R.string.live_his_followed)
            binding.ivIcon.setImageResource(R.drawable.ic_follow_done)
            binding.btn.setBackgroundResource(R.drawable.shape_c7c9d0_corner_48dp)
        } else if (!userInfo.isFollowed && !userInfo.isMyFans) {
            binding.btnText.text = getStringGlobal(R.string.live_his_follow)
            binding.ivIcon.setImageResource(R.drawable.ic_follow_plus)
            binding.btn.setBackgroundResource(R.drawable.selector_main_color_corner48_bg)
        } else if (userInfo.isFollowed && userInfo.isMyFans) {
            binding.btnText.text = getStringGlobal(R.string.live_his_mutual_follow2)
            binding.ivIcon.setImageResource(R.drawable.ic_follow_eachother_info_page)
            binding.btn.setBackgroundResource(R.drawable.shape_c7c9d0_corner_48dp)
        } else {
            binding.btnText.text = getStringGlobal(R.string.live_his_back_to_follow)
            binding.ivIcon.setImageResource(R.drawable.ic_follow_back_info_page)
            binding.btn.setBackgroundResource(R.drawable.selector_main_color_corner48_bg)
        }
    }

    private fun remarkName(uid: String, remark: String?) {
        LiveSensorsManager.get().clickNoteName(uid)
        // The remark click is still logged when the activity is not safe; only the dialog is
        // skipped.
        if (activity.isSafe) {
            EditTextDialog(activity)
                    .title(getStringGlobal(R.string.social_modify_remark_name))
                    .editText(remark ?: "", 20)
                    .onConfirm { name ->
                        activity.lifecycleScope.launchWhenCreated {
                            LoadingDialog.showDialog(activity)
                            val result = viewModel.modifyUserRemark(name)
                            LoadingDialog.dismissDialog(activity)
                            Toasty.showLong(
                                    if (result is ZpResult.Success) {
                                        // Only a ZpResult.Success shows the success text; any
                                        // other result shows the failure text.
                                        R.string.social_save_info_success
                                    } else {
                                        R.string.social_save_info_failed
                                    }
                            )
                        }
                    }.show()
        }
    }

    fun show(v: View) {
        // Offset 0,0 with NO_GRAVITY in the window of v; because the popup matches the parent in
        // size, it fills that window.
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)

        // Sets the same listener that init already installed. A PopupWindow keeps one dismiss
        // listener, so this replaces it with identical behavior.
        setOnDismissListener {
            LoadingDialog.dismissDialog(activity)
        }
    }
}
