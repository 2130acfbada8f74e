/*
 * Connects a one-to-one chat screen to its LiveChatViewModel, keeping the action bar in step with
 * chat and account data and offering the screen's dialogs, photo picking, notification prompt and
 * floating live view. The init block registers two observers against the activity, so the updates
 * stop with its lifecycle. Chat info is rendered first, then the activity is told IM is ready,
 * then any open settings popup is refreshed. Follow results update the cached follow flag and
 * refresh the popup the same way. The only shared mutable state is infoUpdate, which chatMenu
 * sets.
 */
package com.lorrelix.social.live

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toInvisible
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.android.utils.Toasty
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.ui.ChatSettingPopupWindow
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter
import com.lorrelix.social.xjfad.adapter.GlideEngine
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.databinding.SocialActivityChatBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.utils.UnixTs
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import com.lorrelix.social.xjfad.widgets.Permissions
import org.json.JSONObject
import java.io.File
import kotlin.math.abs

class LiveChatTools(
    internal val activity: IMChatActivity,
    val model: LiveChatViewModel,
    private val binding: SocialActivityChatBinding,
) {
    /**
     * Created directly rather than through a ViewModel provider, so it lives only as long as this
     * helper; the same instance is handed to the settings popup, whose follow actions come back
     * through the observer below.
     */
    val follow = FollowViewModel()

    /**
     * Refresh hook for the settings popup opened most recently; null until chatMenu runs, so
     * updates before then only touch the action bar.
     */
    private var infoUpdate: (() -> Unit)? = null

    init {
        model.infoLiveData.observe(activity) { pair ->
            updateUI(pair.first, pair.second)
            activity.onImReady()
            infoUpdate?.invoke()
        }
        follow.followAccountLiveData.observe(activity) {
            LoadingDialog.dismissDialog(activity)
            // Written into model.userInfo so that the popup, which reads the model, sees the new
            // follow state when it is refreshed on the next line.
            model.userInfo.isFollowed = it.isFollowed
            infoUpdate?.invoke()
        }
    }

    fun chatMenu(v: View): BasePopupWindow {
        // Drops the previous popup's hook before a new window is built, so later updates refresh
        // only the window created here.
        infoUpdate = null
        // Captured now, so the clear-history action uses the chat that was open when the menu was
        // shown.
        val uid = model.uid
        val userInfo = model.userInfo
        // The trailing lambda is the clear-history action: it deletes stored messages for uid,
        // updates the user entry, reports the event with the other user's id and empties the list
        // adapter when it is a MessageAdapter.
        val window = ChatSettingPopupWindow(activity, follow, model) {
            IM.get().cleanAllMessage(uid)
            LiveUserManager.updateSelf(uid)
            LiveSensorsManager.get().reportEvent("clear_dialog_message", JSONObject().apply {
                put("another_id", userInfo.uid)
            })
            val adapter = binding.messageContent.messageList.adapter
            if (adapter is MessageAdapter) {
                adapter.clean()
            }
        }
        infoUpdate = {
            window.infoUpdate()
        }
        window.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
        return window
    }

    fun showSafeModeExitDialogForFemale() {
        // Shown only while the activity reports safe mode; the close icon is made invisible rather
        // than gone, so it keeps its space in the layout.
        if (!activity.isSafe) {
            return
        }
        ConfirmDialog.Builder(activity).config { d ->
            d.setCanceledOnTouchOutside(true)
            d.setCancelable(true)
            d.title.setText(R.string.social_safe_mode_closed)
            d.close.toInvisible()
            d.confirm.setText(R.string.social_confirm_ok)
            d.cancel.toGone()
            d.explain.setText(R.string.social_exit_safe_mode_explain)
            d.explain.setGravity(Gravity.RIGHT)
        }.setClickListener { d, _ ->
            d.dismiss()
        }.create().show()
    }

    fun pickPhoto(uid: String) {
        // The coroutine suspends on the permission request; if it is refused nothing is opened.
        // Results come back to the activity under PictureConfig.CHOOSE_REQUEST, and compressed
        // copies go to the per-uid photo directory at quality 50, with a minimum compress size of
        // 0.
        activity.lifecycleScope.launchWhenCreated {
            val checkPermission =
                Permissions.requestPermission(activity, SirdaxPermScene.CHAT_ALBUM_WRITE)
            if (checkPermission) {
                val path: String =
                    IM.get().createPhotoDir(uid).absolutePath
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .setRequestedOrientation(1)
                    .imageEngine(GlideEngine)
                    .selectionMode(PictureConfig.SINGLE).isSingleDirectReturn(true)
                    .compressSavePath(path)
                    .isCamera(false)
                    .isCompress(true)
                    .minimumCompressSize(0)
                    .compressFocusAlpha(false)
                    .compressQuality(50)
                    .synOrAsy(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
    }

    /**
     * Camera capture goes through the use case with the CHAT_TAKE_SHOOT permission scene;
     * TakePhotoListener receives uid and the callback, which takes the file and its width and
     * height.
     */
    fun takePhoto(context: Context, uid: String, callback: (File, w: Int, h: Int) -> Unit) {
        TakePictureFromCameraUseCase(
            context, PermSceneEnum.CHAT_TAKE_SHOOT,
            TakePhotoListener(uid, callback)
        ).exec()
    }

    private fun updateUI(chat: ChatInfo, user: ImAccountInfo) {
        // Block screenshots while the chat is in safe mode
        if (chat.isSafeMode) {
            activity.window
                .addFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                )
        } else {
            activity.window
                .clearFlags(
                    WindowManager.LayoutParams
                        .FLAG_SECURE
                )
        }
        // Custom chats keep their own title instead of the account name.
        if (!model.isCustom) {
            binding.actionBar.userName.text = user.name()
        }
        Glide.with(GlobalApp.getSApp()).load(user.icon).into(binding.actionBar.userIcon)
        binding.actionBar.starIcon.visibility = if (user.isStar) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (!model.isSystem && !model.isCustom) {
            // abs also counts timestamps ahead of the device clock. Example: now 1000 and last
            // seen 950 gives 50, which is under 60, so "online now" shows with the flag; last seen
            // 900 gives 100, so the relative description shows and the flag is hidden.
            if (abs(UnixTs.currentS() - user.lastOnlineTs) < 60) {
                binding.actionBar.onlineTime.toVisible()
                binding.actionBar.onlineFlag.toVisible()
                binding.actionBar.onlineTime.setText(R.string.social_online_for_now)
            } else {
                binding.actionBar.onlineTime.toVisible()
                binding.actionBar.onlineFlag.toGone()
                binding.actionBar.onlineTime.text = Utils.getOnlineDesc(
                    activity,
                    user.lastOnlineTs
                )
            }
        }
        // The friend-request banner shows only for chats that are neither custom nor system and
        // whose isShowApply equals 4.
        binding.requestFriends.root.visibility =
            if (!model.isCustom && !model.isSystem && model.chatInfo.isShowApply == 4) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun checkNotify() {
        // The key includes the account uid, so each account is prompted at most once.
        val key = "notification_setting_" + AccountManager.get().uid
        if (!Utils.getBoolValue(key, false)) {
            GlobalApp.getSApp().registerActivityLifecycleCallbacks(object :
                ActivityLifecycleCallbacksAdapter() {
                override fun onActivityResumed(activity: Activity) {
                    // Unregisters on the first resume of any activity, so the check runs once. The
                    // flag is saved even when notifications are already enabled.
                    GlobalApp.getSApp().unregisterActivityLifecycleCallbacks(this)
                    Utils.saveBoolValue(key, true)
                    if (!AppUtils.checkNotifySetting(activity)) {
                        ConfirmDialog.Builder(activity).config {
                            it.title.setText(R.string.social_open_notify_title)
                            it.close.toInvisible()
                            it.cancel.toGone()
                            it.explain.setText(R.string.social_open_push_explain)
                            it.confirm.setText(R.string.social_open_setting)
                            it.setCanceledOnTouchOutside(true)
                            it.setCancelable(true)
                        }.setClickListener { d, i ->
                            d.dismiss()
                            // Index 1 is the confirm button, the same index closeChatDialog uses
                            // to reopen the chat.
                            if (i == 1) {
                                AppUtils.openNotifySetting(activity)
                            }
                        }.create().show()
                    }
                }
            })
        }
    }

    fun closeChatDialog() {
        // Not cancelable, so the user has to either reopen the chat or leave.
        ConfirmDialog.Builder(activity).config {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.close.toInvisible()
            it.title.setText(R.string.social_im_setting_close_chat)
            it.explain.setText(R.string.social_im_open_chat)
            it.confirm.setText(R.string.social_open)
            it.cancel.setText(R.string.social_exit_chat)
        }.setClickListener { d, i ->
            when (i) {
                1 -> {
                    activity.lifecycleScope.launchWhenCreated {
                        // The spinner replaces the confirm button while openChat suspends. On
                        // failure the button comes back and the dialog stays open for a retry.
                        d.confirm.toInvisible()
                        d.progressBar.toVisible()
                        val openSuccess = model.openChat()
                        if (openSuccess) {
                            d.dismiss()
                        } else {
                            d.confirm.toVisible()
                            d.progressBar.toGone()
                            Toasty.showLong(R.string.social_open_chat_failed)
                        }
                    }
                }
                2 -> {
                    d.dismiss()
                    // Leaving also closes the chat screen.
                    activity.finish()
                }
            }
        }.create().show()
    }

    fun tryAddLivingFloatView(container: ViewGroup, onClick: (View) -> Unit) {
        // If there is no host callback or it returns no view, the container is left unchanged. The
        // lambda passed in clears and hides the container when the float view is dismissed.
        SocialSDK.sirdaxCallback?.getLivingFloatView(activity) {
            container.removeAllViews()
            container.toGone()
        }?.let {
            (it.layoutParams ?: ViewGroup.LayoutParams(-2, -2)).let { lp ->
                container.removeAllViews()
                container.addView(it, lp)
                container.toVisible()
                container.setOnClickListener(onClick)
            }
        }
    }
}
