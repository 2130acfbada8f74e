/*
 * Acts as the helper behind the Weibo chat screen. It keeps the action bar in step with the view
 * model's chat and user data, and builds the chat settings popup and its follow button. It also
 * opens the photo picker, the camera and several confirm dialogs. The follow button is redrawn
 * through the shared infoUpdate lambda, which both the LiveData observer and follow events call.
 * init() and release() must be paired so the EventBus registration matches the activity's
 * lifetime.
 */
package com.lorrelix.social.weibo

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.zpbaseui.dialog.EditTextDialog
import com.dorbetia.weibo.WeiboAccountInfoActivity
import com.dorbetia.weibo.bean.event.WeiboFollowEvent
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.base.ext.getString
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.live.name
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.adapter.GlideEngine
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.databinding.SocialActivityWeiboChatBinding
import com.lorrelix.social.xjfad.databinding.SocialPopupChatSettingBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.utils.UnixTs
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import com.lorrelix.social.xjfad.widgets.Permissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class WeiboChatTools(
    internal val activity: WeiboChatActivity,
    internal val model: WeiboChatViewModel,
    internal val binding: SocialActivityWeiboChatBinding,
) {
    /**
     * Sends follow requests only. The result comes back as a WeiboFollowEvent through
     * onFollowResultEvent, not as a return value.
     */
    val follow = WeiboAccountViewModel()
    /**
     * Redraws the follow button of the settings popup. It is null until chatMenu first runs and is
     * replaced on every later call.
     */
    private var infoUpdate: (() -> Unit)? = null

    /**
     * Runs at construction. The observer is bound to the activity's lifecycle, so each emitted
     * pair of ChatInfo and ImAccountInfo redraws the action bar and then the popup button while
     * the activity is alive.
     */
    init {
        model.apply {
            infoLiveData.observe(activity) {
                updateUI(it.first, it.second)
                infoUpdate?.invoke()
            }
            listenUserInfo(activity)
        }
    }

    /**
     * Registering the same subscriber twice without release() makes EventBus throw, so call this
     * once per matching release().
     */
    fun init() {
        EventBus.getDefault().register(this)
    }

    fun release() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so views can be touched here. The loading dialog is dismissed
     * for every follow event, but only an event for the current weiboId updates the cached
     * isFollowed and redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResultEvent(event: WeiboFollowEvent) {
        LoadingDialog.dismissDialog(activity)
        if (event.res.accountId != model.weiboId) return
        model.userInfo.isFollowed = event.res.isFollowed
        infoUpdate?.invoke()
    }

    /**
     * Builds a full-screen white popup shown at (0,0) in v's window. infoUpdate is cleared first
     * so an emission during setup cannot redraw the previous popup's views.
     */
    fun chatMenu(v: View): BasePopupWindow {
        infoUpdate = null
        val uid = model.uid
        val userInfo = model.userInfo
        val menuDialog = BasePopupWindow(activity)
        menuDialog.run {
            enableDarkTheme(false)
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        // This local binding shadows the class property, so every binding reference below refers
        // to the popup layout.
        val binding = SocialPopupChatSettingBinding.inflate(LayoutInflater.from(activity)).also {
            menuDialog.setContentView(it.root)
        }
        binding.zpuiNavigation.apply {
            title(getString(R.string.social_chat_setting))
            startIcon {
                menuDialog.dismiss()
            }
        }
        binding.host.showGone(true)
        binding.host.text = getString(R.string.live2_social_weibo_homepage)
        binding.hostIcon.showGone(true)
        // model.weiboId is read at click time. The transition override makes the profile slide in
        // from the right.
        binding.host.setOnClickListener { view ->
            WeiboAccountInfoActivity.launch(view.context, model.weiboId, false, WeiboReportSource.OTHER)
            LiveSensorsManager.get().enterProfile(uid, "chat_menu")
            activity.overridePendingTransition(R.anim.social_enter_from_right, R.anim.social_no_move)
        }

        // uid and userInfo were captured when the menu was built. The popup closes right after the
        // remark dialog is requested.
        binding.remark.setOnClickListener {
            remarkName(uid, userInfo.remark)
            menuDialog.dismiss()
        }

        binding.clearIcon.showGone(true)
        binding.clearHistory.showGone(true)
        // The click listener receives the popup so it can close it after the history is cleared.
        binding.clearHistory.setOnClickListener {
            ConfirmDialog.Builder(activity)
                .config(ClearMessagesDialogConfig)
                .setClickListener(ClearMessagesClickListener(uid, this, menuDialog, userInfo))
                .create()
                .show()
        }
        binding.btn.showGone(true)
        // Picks one of four states from isFollowed and isMyFans: (true,false) followed,
        // (false,false) follow, (true,true) mutual, (false,true) follow back. Followed states use
        // the grey background and the states that still allow following use the main colour.
        infoUpdate = {
            val info = model.userInfo
            if (info.isFollowed && !info.isMyFans) {
                // 已关注
                binding.btnText.text = getString(R.string.live_his_followed)
                binding.ivIcon.setImageResource(R.drawable.ic_follow_done)
                binding.btn.setBackgroundResource(R.drawable.shape_c7c9d0_corner_48dp)
            } else if (!info.isFollowed && !info.isMyFans) {
                // 未关注
                binding.btnText.text = getString(R.string.live_his_follow)
                binding.ivIcon.setImageResource(R.drawable.ic_follow_plus)
                binding.btn.setBackgroundResource(R.drawable.selector_main_color_corner48_bg)
            } else if (info.isFollowed && info.isMyFans) {
                // 互相关注
                binding.btnText.text = getString(R.string.live_his_mutual_follow2)
                binding.ivIcon.setImageResource(R.drawable.ic_follow_eachother_info_page)
                binding.btn.setBackgroundResource(R.drawable.shape_c7c9d0_corner_48dp)
            } else {
                // 回粉按钮
                binding.btnText.text = getString(R.string.live_his_back_to_follow)
                binding.ivIcon.setImageResource(R.drawable.ic_follow_back_info_page)
                binding.btn.setBackgroundResource(R.drawable.selector_main_color_corner48_bg)
            }
        }
        // Runs once straight away so the button shows the current state before the popup appears.
        infoUpdate!!.invoke()
        // A followed account first needs the unfollow confirmation. Otherwise a loading dialog
        // appears and followCompat is sent with isFollowed, which is false here. The spinner ends
        // in onFollowResultEvent or when the popup is dismissed.
        binding.btn.setOnClickListener {
            if (model.userInfo.isFollowed) {
                LiveCenterDialog.show(
                    activity.supportFragmentManager,
                    getString(R.string.live_tips_un_follow_title),
                    getString(R.string.live_tips_un_follow_content),
                    getString(R.string.live_tips_un_follow_positive),
                    UnfollowConfirmAction(this),
                    getString(R.string.live_tips_un_follow_negative),
                )
            } else {
                LoadingDialog.showDialog(activity)
                follow.followCompat(
                    model.weiboId,
                    model.userInfo.isFollowed,
                    "直播号关注按钮"
                )
                WeiboSaUtil.reportClickFollow(WeiboReportSource.OTHER, 0, model.weiboId)
            }
        }
        binding.report.setOnClickListener {
            // A null nickname becomes an empty title. Nothing happens when no SDK callback is set.
            val title = model.userInfo.nickname ?: ""
            SocialSDK.getSirdaxCallback()?.apply {
                openReportPage(it, model.userInfo.liveUid, title, UserType.WEIBO)
            }
        }
        menuDialog.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
        // Dismissing the popup also clears any pending follow spinner, so it cannot outlive the
        // popup.
        menuDialog.setOnDismissListener {
            LoadingDialog.dismissDialog(activity)
        }
        return menuDialog
    }

    /**
     * Does nothing unless activity.isSafe is true.
     */
    fun showSafeModeExitDialogForFemale() {
        if (!activity.isSafe) {
            return
        }

        ConfirmDialog.Builder(activity)
            .config(WeiboChatToolsShowSafeModeExitDialogForFemaleClosure)
            .setClickListener(SafeModeExitDialogClickListener)
            .create()
            .show()
    }

    /**
     * The click statistic is always reported, but the edit dialog, limited to 20 characters, opens
     * only in safe mode.
     */
    private fun remarkName(uid: String, remark: String?) {
        LiveSensorsManager.get().clickNoteName(uid)
        if (activity.isSafe) {
            EditTextDialog(activity).title(getString(R.string.social_modify_remark_name))
                .editText(remark ?: "", 20)
                .onConfirm {
                    activity.lifecycleScope.launchWhenCreated(
                        RemarkNameSaveTask(this@WeiboChatTools, uid, it)
                    )
                }.show()
        }
    }

    /**
     * The permission request is awaited inside the coroutine, and a denial ends it quietly.
     * Exactly one image is returned directly. A minimum compress size of 0 means every image is
     * compressed at quality 50 into the per-uid photo directory. The result reaches the activity
     * under CHOOSE_REQUEST.
     */
    fun pickPhoto(uid: String) {
        activity.lifecycleScope.launchWhenCreated {
            if (!Permissions.requestPermission(activity, SirdaxPermScene.CHAT_ALBUM_WRITE)) {
                return@launchWhenCreated
            }
            val compressSavePath = IM.get().createPhotoDir(uid).absolutePath
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .compressSavePath(compressSavePath)
                .isCamera(false)
                .isCompress(true)
                .minimumCompressSize(0)
                .compressFocusAlpha(false)
                .compressQuality(50)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /**
     * Both permissions must be granted. The camera writes into the same per-uid directory and uses
     * the same request code, so pickPhoto and takePhoto share one result path.
     */
    fun takePhoto(uid: String) {
        activity.lifecycleScope.launchWhenCreated {
            if (!Permissions.requestPermissions(
                    activity,
                    listOf(SirdaxPermScene.CHAT_CAMERA_WRITE, SirdaxPermScene.CHAT_TAKE_PICTURE)
                )
            ) {
                return@launchWhenCreated
            }
            val compressSavePath = IM.get().createPhotoDir(uid).absolutePath
            PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setOutputCameraPath(compressSavePath)
                .imageEngine(GlideEngine)
                .isCompress(true)
                .minimumCompressSize(0)
                .compressFocusAlpha(false)
                .compressQuality(50)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /**
     * FLAG_SECURE follows the chat's safe mode, which blocks screenshots while it is on. The
     * avatar loads through the application context, so the load is not bound to the activity.
     */
    private fun updateUI(chat: ChatInfo, user: ImAccountInfo) {
        if (chat.isSafeMode()) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (!model.isCustom) {
            // Custom chats keep a name set elsewhere.
            binding.actionBar.userName.text = user.name()
        }
        Glide.with(GlobalApp.getSApp())
            .load(user.icon)
            .into(binding.actionBar.userIcon)
        binding.actionBar.starIcon.showGone(user.isStar)
        if (!model.isSystem && !model.isCustom) {
            // Counts as online when lastOnlineTs is within 60 seconds either side of now. For
            // example, now 1000 and last 950 gives 50, shown as "online now" with the flag. A
            // value of 900 gives 100, shown as a description from Utils.getOnlineDesc. System and
            // custom chats skip this and leave the views unchanged.
            if (abs(UnixTs.currentS() - user.lastOnlineTs) < 60) {
                binding.actionBar.onlineTime.show()
                binding.actionBar.onlineFlag.show()
                binding.actionBar.onlineTime.setText(R.string.social_online_for_now)
            } else {
                binding.actionBar.onlineTime.show()
                binding.actionBar.onlineFlag.gone()
                binding.actionBar.onlineTime.text = Utils.getOnlineDesc(
                    activity,
                    user.lastOnlineTs
                )
            }
        }
        //朋友申请icon展示
        binding.requestFriends.root.showGone(!model.isCustom
                && !model.isSystem
                && model.chatInfo.isShowApply == 4)
    }

    /**
     * The flag is stored per logged-in uid. Once it is true nothing is registered, and otherwise
     * the lifecycle callback receives the key.
     */
    fun checkNotify() {
        val key = "notification_setting_${AccountManager.get().uid}"
        if (Utils.getBoolValue(key, false)) return
        GlobalApp.getSApp().registerActivityLifecycleCallbacks(WeiboChatToolsCheckNotifyClosure(key))
    }

    fun closeChatDialog() {
        // Button index 1 runs OpenChatTask with the dialog, and index 2 closes the dialog and the
        // screen. Other indexes do nothing.
        ConfirmDialog.Builder(activity).config(WeiboChatToolsCloseChatDialogClosure).setClickListener { d, index ->
            if (index == 1) {
                activity.lifecycleScope.launchWhenCreated(
                    OpenChatTask(d, this@WeiboChatTools)
                )
            } else if (index == 2) {
                d.dismiss()
                activity.finish()
            }
        }.create().show()
    }

    fun tryAddLivingFloatView() = binding.run {
        // The lambda passed to the SDK empties and hides the container when the floating view asks
        // to close.
        val view = SocialSDK.getSirdaxCallback()?.getLivingFloatView(activity) {
            floatLiving.removeAllViews()
            floatLiving.gone()
        }
        // When there is no view the container is left as it is. Clearing it first keeps at most
        // one floating view on repeated calls, and WRAP_CONTENT is used when the view has no
        // params.
        if (view != null) {
            val params = view.layoutParams ?:
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            floatLiving.removeAllViews()
            floatLiving.addView(view, params)
            floatLiving.show()
            floatLiving.setOnClickListener {
                activity.finish()
            }
        }
    }
}
