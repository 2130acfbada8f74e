/*
 * Shows the general settings screen, which holds a RecyclerView of setting rows and a
 * notification-permission banner, and sends each row tap to its own screen or action. initData
 * builds itemList from the flavor, the current language and the login state. initViews hands that
 * list to SettingsAdapter and registers this activity as its listener, so row taps arrive in
 * onItemClick keyed by the companion IDs. The activity is on EventBus from onCreate to onDestroy,
 * and a user-info update either rebuilds the rows or closes the screen. Log upload, logout and a
 * hidden developer entry (repeated taps on the empty view) are handled here as well.
 */
package com.dorbetia.live.home.profile.settings

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.adapter.SettingsAdapter
import com.dorbetia.live.app.databinding.ActivityGeneralSettingsBinding
import com.dorbetia.live.app.youth.YouthModeManager
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.sa.upload.UploadLogUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.cancel_account.ui.CancelAccountApplyActivity
import com.dorbetia.live.extension.animGone
import com.dorbetia.live.extension.animVisible
import com.dorbetia.live.home.profile.LanguageActivity
import com.dorbetia.live.home.profile.LiveSettingFragment
import com.dorbetia.live.home.profile.debug.DevConfigActivity
import com.dorbetia.live.home.profile.privacy.setting.PrivacySettingActivity
import com.dorbetia.resource.R as resource
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.log.upload.LogUploadStrategy
import com.dorbetia.teledata.SaUtils
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.youth.activity.YouthReadmeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity
import com.lorrelix.social.xjfad.ui.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用设置
 */
class GeneralSettingsActivity : RTLSupportActivity(),
    SettingsAdapter.Listener, View.OnClickListener {

    /**
     * Created on first use. It is shown while logs upload and dismissed when both uploads have
     * reported back or when the activity is destroyed.
     */
    internal val loadingDialog by lazy {
        CommonLoadingDialog()
    }
    /**
     * Finds the generated binding's static inflate(LayoutInflater) by reflection and invokes it
     * with a null receiver. The first access also sets the inflated root as the content view.
     */
    private val binding: ActivityGeneralSettingsBinding by lazy {
        ActivityGeneralSettingsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
            .invoke(null, layoutInflater).also {
                it as ActivityGeneralSettingsBinding
                setContentView(it.root)
            } as ActivityGeneralSettingsBinding
    }
    private val settingsAdapter = SettingsAdapter()
    /**
     * Holds the rows for the adapter. initData refills this same instance, and it is handed to
     * setItemList again after each refill.
     */
    private val itemList = arrayListOf<SettingsAdapter.SettingItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so onUserInfoUpdateEvent can arrive for the whole life of the screen;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        setAdjustToolbarMarginTop(false)
        setContentView(binding.root)
        // initData must run before initViews, because initViews passes the filled itemList to the
        // adapter.
        initData()
        initViews()
        bind()
        observe()
    }

    private fun initViews() = binding.apply {
        getZPNavigationBar()?.title(getString(resource.string.live_setting_title))
        settingsAdapter.setItemList(itemList)
        settingsAdapter.listener = this@GeneralSettingsActivity
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this@GeneralSettingsActivity)
        recyclerView.adapter = settingsAdapter

        // The banner stays hidden when notifications are already allowed and is otherwise revealed
        // with animVisible. onResume checks it again after the user comes back.
        if (NotificationUtils.areNotificationsEnabled(this@GeneralSettingsActivity)) {
            flNotificationTip.visibility = View.GONE
        } else {
            flNotificationTip.animVisible()
        }
    }

    private fun initData() {
        // Cleared first because onUserInfoUpdateEvent calls this again. Without it, each update
        // would append a second copy of every row.
        itemList.clear()
        itemList.add(
            SettingsAdapter.SettingItem(ID_LIVE_SETTING, getString(resource.string.live2_setting_live_setting), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_PRIVACY_SETTING, getString(resource.string.live2_setting_privacy), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_MUSIC_PLAY, getString(resource.string.live_music_play_setting_title_new), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_SYSTEM_SETTING, getString(resource.string.live2_system_permission), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_PERSONAL_INFORMATION, getString(resource.string.live2_personal_info_collect), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_THIRD_PART_INFORMATION, getString(resource.string.live2_third_part_info_collect), false, 2)
        )
        itemList.add(
            SettingsAdapter.SettingItem(ID_CANCEL_ACCOUNT, getString(resource.string.live2_setting_cancel_account), false, 2)
        )
        // The youth mode row is added only for the Live and Sahna flavors.
        if (DevConstants.FLAVOR in listOf(Flavor.Live, Flavor.Sahna)) {
            itemList.add(
                SettingsAdapter.SettingItem(
                    ID_YOUTH_MODE,
                    getString(resource.string.live_youth_mode),
                    false,
                    2,
                    getString(resource.string.live_have_not_open)
                )
            )
        }
        itemList.add(
            SettingsAdapter.SettingItem(
                ID_SYSTEM_LANGUAGE,
                getString(resource.string.live_settings_system_language),
                false,
                2,
                when (MultiLanguage.getLanguage()) {
                    // This when is used as an expression with no else branch, so it must cover
                    // every Language value, and a new language needs its own label branch here.
                    Language.ZH -> getString(resource.string.live_language_normal)
                    Language.RU -> getString(resource.string.live_language_russian)
                    Language.UG -> getString(resource.string.live_language_weiyu)
                    Language.KZ_CN -> getString(resource.string.live_language_kazak)
                    Language.RKZ -> getString(resource.string.live_language_rkz)
                },
            )
        )
        // The upload-log and logout rows are added only while logged in, so their IDs reach
        // onItemClick only in that state.
        if (DataJavaModule.isLogin()) {
            itemList.add(
                SettingsAdapter.SettingItem(
                    ID_UPLOAD_LOG,
                    getString(resource.string.live_upload_error_msg),
                    false,
                    3
                )
            )
            itemList.add(
                SettingsAdapter.SettingItem(
                    ID_LOGOUT,
                    getString(resource.string.live_logout),
                    false,
                    6
                )
            )
        }
    }

    private fun bind() = binding.apply {
        ivClose.setOnClickListener(this@GeneralSettingsActivity)
        llToOpen.setOnClickListener(this@GeneralSettingsActivity)
        emptyView.setOnClickListener(this@GeneralSettingsActivity)
        // Only debug builds get the long-press shortcut.
        if (DevConstants.DEBUG) {
            // Long press opens the dev config page directly
            emptyView.setOnLongClickListener {
                // Presets the counter at the threshold, so that once onClickEmptyView takes its
                // increment branch the count is already past 8 and the dev page opens without
                // repeated taps.
                clickEmptyViewCount = 8
                lastClickEmptyViewTime = System.currentTimeMillis()
                onClickEmptyView()
                true
            }
        }
    }

    private fun observe() {
    }

    override fun onResume() {
        super.onResume()
        // Hides the banner only when it was showing and permission has been granted since, for
        // example after a trip to notification settings. It then calls CoinTaskPolicy.getUserTasks
        // with true.
        if (binding.flNotificationTip.visibility == View.VISIBLE && NotificationUtils.areNotificationsEnabled(this@GeneralSettingsActivity)) {
            binding.flNotificationTip.visibility = View.GONE
            CoinTaskPolicy.getUserTasks(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Dismissed here so the dialog does not outlive the activity while an upload is still
        // running.
        loadingDialog.dismiss()
    }

    private fun uploadAllLog() {
        loadingDialog.show(this)
        // count and success are captured by resultCallback and tallied across the two uploads
        // started below.
        var count = 0
        var success = true
        UploadLogUtils.click(null)
        // Called once per upload; the result is shown after both have finished
        fun resultCallback(z: Boolean) {
            post {
                success = success && z
                count += 1
                // Results are shown only after the second report. Example: ZPLog reports true and
                // the third-party upload reports false. After the first call count is 1 and
                // nothing is shown. After the second call count is 2 and success is false, so the
                // failure toast and uploadQiniuError run.
                if (count >= 2) {
                    loadingDialog.dismiss()
                    if (success) {
                        Toasty.showShort(resource.string.live_upload_success)
                        UploadLogUtils.uploadQiniuResult(null)
                    } else {
                        Toasty.showShort(resource.string.live2_upload_failed)
                        UploadLogUtils.uploadQiniuError(null)
                    }
                }
            }
        }
        // 上传zplog到七牛
        ZPLog.uploadLogs { z -> resultCallback(z) }
        // This is the second of the two uploads that resultCallback waits for, and the order in
        // which they finish does not change the outcome.
        LogUploadStrategy.uploadThirdPartyFile { z -> resultCallback(z) }
    }

    override fun onItemClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
        // Each branch matches an ID given to a row in initData.
        when (item.id) {
            ID_SYSTEM_LANGUAGE -> {
                val intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("from", "个人中心设置")
                startActivity(intent)
            }
            ID_SYSTEM_SETTING -> {
                startActivity(Intent(this, PrivacySettingActivity::class.java))
            }
            ID_PERSONAL_INFORMATION -> {
                PersonalInfoCollectActivity.start(this)
            }
            ID_THIRD_PART_INFORMATION -> {
                // The address of the web page depends on the flavor: one for Live and another for
                // every other flavor.
                WebViewActivity.launchWebView(
                    this,
                    if (DevConstants.FLAVOR == Flavor.Live) "https://docs.example/doc/sdk_list_live" else "https://docs.example/doc/sdk_list_alt",
                    "第三方信息共享清单",
                    true
                )
            }
            ID_LOGOUT -> {
                logout()
            }
            ID_UPLOAD_LOG -> {
                uploadAllLog()
            }
            ID_PRIVATE_MESSAGE -> {
                // Returns early when checkLogin is false, so the message settings page opens only
                // after that check passes.
                if (!LiveCheckLoginUtils.checkLogin(getContext(), "设置页#私信设置")) {
                    return
                }
                SocialSDK.enterMessageSettingPage(this)
            }
            ID_YOUTH_MODE -> {
                YouthReadmeActivity.start(this, YouthModeManager.isOpenYouthMode)
            }
            ID_CANCEL_ACCOUNT -> {
                // Logged-in users go to the cancellation request screen and others go to login.
                // The click is tracked in both cases.
                if (AccountServiceWrapper.get().isLogin()) {
                    startActivity(Intent(this, CancelAccountApplyActivity::class.java))
                } else {
                    LiveBridge.login?.toLogin(this, "设置页#注销账号")
                }
                SaUtils.track(SaPage.ClickAccountCancellationEnter)
            }
            ID_MUSIC_PLAY -> {
                SaUtils.track(SaPage.MusicPlaySetClick)
                PlaySettingsActivity.start(this)
            }
            ID_LIVE_SETTING -> {
                LiveSettingsActivity.start(this)
            }
            ID_PRIVACY_SETTING -> {
                FragmentContainerActivity.start(this, LiveSettingFragment::class.java.name, null)
            }
        }
    }

    private var clickEmptyViewCount = 0
    private var lastClickEmptyViewTime = 0L
    /**
     * Compares the clicked view against the three bound views. Any other view is only tracked.
     */
    override fun onClick(v: View?) {
        if (v == binding.ivClose) {
            binding.flNotificationTip.animGone()
        } else if (v == binding.llToOpen) {
            NotificationUtils.showNotificationSettingDialogIfNeed(this,
                hasOpenCallback = {
                    binding.flNotificationTip.animGone()
                },
                openCallback = {
                    NotificationUtils.gotoNotificationSettings(this)
                })
        } else if (v == binding.emptyView){
            onClickEmptyView()
        }
        // Runs for every click, including clicks that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Eight quick taps on the empty view open the dev config page
    private fun onClickEmptyView() {
        // uptimeMillis measures the 500 ms gap on a clock that wall-clock changes do not move.
        val current = SystemClock.uptimeMillis()
        val diff = current - lastClickEmptyViewTime
        // A gap over 500 ms restarts the count at 0. Example: the first tap after a pause sets 0,
        // and eight more taps, each within 500 ms of the one before, raise it to 8. That opens the
        // dev page and resets the count to 0.
        if (diff > 500) {
            clickEmptyViewCount = 0
        } else {
            clickEmptyViewCount += 1
            if (clickEmptyViewCount >= 8) {
                clickEmptyViewCount = 0
                startActivity(Intent(this, DevConfigActivity::class.java))
            }
        }
        lastClickEmptyViewTime = current
    }

    /**
     * Guards logout so repeated taps start only one logout coroutine. It is not reset, since the
     * screen finishes afterwards.
     */
    private var isLogout = false
    private fun logout() {
        if (isLogout) return
        isLogout = true
        // The account logout, the logout report route and the social SDK logout run in that order
        // in AppScope.launchIO, and then the activity finishes.
        AppScope.launchIO {
            AccountManager.logout()
            RouterHolder.routeAction("/reportLogout")
            SocialSDK.logout {
            }
            finish()
        }
    }

    override fun onItemLongClick(
        view: View,
        position: Int,
        item: SettingsAdapter.SettingItem
    ) {
        //Ignore
    }

    override fun onSwitchClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
        //Ignore
    }

    override fun onSwitchChanged(
        view: View,
        position: Int,
        item: SettingsAdapter.SettingItem
    ) {
        //Ignore
    }

    /**
     * Delivered on the main thread, which is where initData and setItemList work with the list and
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // A logged-in user gets the rows rebuilt, since login state decides whether the upload-log
        // and logout rows appear. Otherwise the screen closes.
        if (AccountServiceWrapper.get().isLogin()) {
            initData()
            settingsAdapter.setItemList(itemList)
        } else {
            finish()
        }
    }

    /**
     * Row IDs matched in onItemClick. Each must be unique, or two rows would run the same branch.
     */
    companion object {
        private const val ID_LIVE_SETTING = 2
        private const val ID_PRIVACY_SETTING = 16
        private const val ID_PRIVATE_MESSAGE = 3
        private const val ID_SYSTEM_LANGUAGE = 4
        private const val ID_LOGOUT = 5
        private const val ID_UPLOAD_LOG = 9
        private const val ID_YOUTH_MODE = 10
        private const val ID_CANCEL_ACCOUNT = 11
        private const val ID_SYSTEM_SETTING = 12
        private const val ID_PERSONAL_INFORMATION = 13
        private const val ID_THIRD_PART_INFORMATION = 14
        private const val ID_MUSIC_PLAY = 15
    }
}
