/*
 * Runs the live home screen. It inflates a binding, places a LiveHomeCategoryFragment in the
 * content container, and wires the header buttons (language, rank, task, youth mode, go-live) to
 * activities, routes and EventBus posts. Data arrives from view models, static LiveData holders
 * and the IM layer through observers set in observe(). It also arrives from EventBus handlers,
 * which stay registered from onCreate to onDestroy. Two socket listeners are added to
 * SocketManager in onCreate and removed in onDestroy, so the two calls must stay paired. onStart
 * and onStop bracket each visit to measure stay time for tracking, and onResume runs a
 * login-prompt check at most once per process.
 */
package com.dorbetia.live.home.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.library.R
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.home.socket.HomeSocketListener
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.App
import com.dorbetia.live.app.MainThreadIdleTask
import com.dorbetia.live.app.SocialSDKIniter
import com.dorbetia.live.app.databinding.FragmentLiveHomeBinding
import com.dorbetia.live.app.provider.AccountProvider
import com.dorbetia.live.app.youth.YouthModeManager
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.sys.GpushStatus
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.debugScreenHeightLongClick
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.event.GotoLiveEvent
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.category.LiveHomeCategoryFragment
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.live.home.profile.LanguageActivity
import com.dorbetia.live.home.rank.NewRankActivity
import com.dorbetia.live.room.redpaper.bean.RedPacketRain
import com.dorbetia.live.room.redpaper.dialog.HomeRedpaperRainDialog
import com.dorbetia.live.sa.event.JumpPageEvent
import com.dorbetia.live.socket.ReportSocketListener
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.SearchViewModel
import com.dorbetia.million.viewmodel.ModelConfigViewModel
import com.dorbetia.router.RouterHolder
import com.dorbetia.teledata.SaUtils
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.weibo.sidefloat.FloatingSideShowBehavior
import com.dorbetia.youth.activity.YouthReadmeActivity
import com.blankj.utilcode.util.BarUtils
import com.lorrelix.social.xjfad.im.IM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomeFragment : BaseFragment(){
    private lateinit var binding : FragmentLiveHomeBinding
    private var socketListener: HomeSocketListener? = null
    private var reportSocketListener: ReportSocketListener? = null
    private val searchViewModel by viewModels<SearchViewModel>()
    private val liveViewModel by viewModels<LiveViewModel>()
    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    private val giftViewModel by viewModels<GiftViewModel>()
    /**
     * Zero means onStart has not yet run for this instance. onStart uses this to fetch the watch
     * record count once, then overwrites the field with the current time so onStop can compute
     * stay time.
     */
    private var pageStartTime = 0L

    companion object {
        const val TAG = "LiveHomeFragment"
        const val SP_KEY_LANG_TIP = "langTip100"
        const val SP_NAME_LANG_TIP = "langTipSp"
        fun newInstance(): LiveHomeFragment {
            return LiveHomeFragment()
        }
        /**
         * Kept in the companion object, so the flag is shared by every instance in the process.
         * Once any LiveHomeFragment has run checkLogin, later instances skip the check until the
         * process restarts.
         */
        private var isCheckedLogin = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaUtils.track(SaPage.LiveHot, SaData())
        // Paired with unregister in onDestroy, so the @Subscribe handlers receive events for the
        // whole fragment lifetime, including while it is stopped or hidden. onRedpacketRainRefresh
        // therefore checks isHidden itself.
        EventBus.getDefault().register(this)
        SocketManager.registerNetWorkListener()
        socketListener = HomeSocketListener()
        // The same HomeSocketListener is both a socket listener and a lifecycle observer. It is
        // kept in a field so onDestroy can undo both registrations with the same instance.
        SocketManager.addListener(socketListener!!)
        lifecycle.addObserver(socketListener!!)
        reportSocketListener = ReportSocketListener()
        // This listener is only added to SocketManager, not to the lifecycle, so onDestroy removes
        // it from SocketManager alone.
        SocketManager.addListener(reportSocketListener!!)
    }

    override fun onResume() {
        super.onResume()
        updateTabMessageCount()
        // Called on every resume, but checkLogin returns at once after its first call in the
        // process.
        checkLogin()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews sets the layout and child fragment before observe() registers
        // observers that write into binding, and bind() attaches click listeners last.
        initViews()
        observe()
        bind()
        searchViewModel.hotWords()
        // The gift query and preload, the file preload and the 3D model config start 6 s, 6.5 s
        // and 7 s after the view is created. They therefore run one after another instead of
        // competing with the first screen load.
        postDelayed({
            giftViewModel.queryAllGifts()
            giftViewModel.preloadGifts()
        }, 6_000)
        postDelayed({
            giftViewModel.preloadFiles("首页")
        }, 6500)
        postDelayed({
            // A ModelConfigViewModel is constructed directly rather than through viewModels, so it
            // is not held in this fragment's ViewModelStore.
            ModelConfigViewModel().get3dModelConfig(true)
        }, 7_000)
        requestCheckInfo()
    }

    private fun observe(){
        // Every observer here uses viewLifecycleOwner. Each is removed when the view is destroyed
        // and added again on the next onViewCreated, so none accumulate.
        searchViewModel.hotWordsLiveData.observe(viewLifecycleOwner, object :
            DefaultObserver<List<String>> {
            override fun onChange(data: List<String>) {
                binding.layoutSearch.setHints(data)
            }
        })
        CoinTaskPolicy.redPointLiveData.observe(viewLifecycleOwner, object : DefaultObserver<Boolean> {
            override fun onChange(data: Boolean) {
                // initViews has already set the first state from showCoinTaskRedPoint(); from then
                // on the red point follows the policy's LiveData.
                binding.coinTaskRedPoint.visibility = if (data == true) View.VISIBLE else View.GONE
            }
        })
        userInfoViewModel.checkStatusLiveData.observe(viewLifecycleOwner) {
            // Any new check-status value triggers an avatar reload; the value itself is ignored.
            loadLiveAvatar()
        }
        ImRedPointPolicy.getOfficialMessageStatusLiveData().observe(viewLifecycleOwner, object : DefaultObserver<OfficialMessageStatusEntity> {
            override fun onChange(data: OfficialMessageStatusEntity) {
                updateTabMessageCount()
            }
        })
        imObserve()
        GpushStatus.liveData.observe(viewLifecycleOwner, object : DefaultObserver<GpushStatus> {
            override fun onChange(data: GpushStatus) {
                // 首日改色
                if (data.isFirstDay) {
                    // Only the true case changes the title colour, so a later value with
                    // isFirstDay false leaves the changed colour in place.
                    binding.tvHomeTitle.setTextColorRes(R.color.T_brand_1)
                }
            }
        })
    }

    private fun imObserve() {
        // The owner is captured when imObserve is called, so a delayed run still observes against
        // this view's lifecycle. If that view was destroyed before the runnable fires, the next
        // line skips observing.
        val owner = viewLifecycleOwner
        val runnable = Runnable {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@Runnable
            IM.getUnreadLiveData("").observe(owner) {
                updateTabMessageCount()
            }
        }
        // Wait for the social SDK to be initialised before observing unread counts
        if (SocialSDKIniter.isInited.get()) {
            runnable.run()
        } else {
            // Otherwise the runnable is handed to MainThreadIdleTask, and the DESTROYED check
            // inside it covers a view that is gone by the time it runs.
            MainThreadIdleTask(runnable, 5000).start()
        }
    }

    private fun updateTabMessageCount() {
    }

    private fun initViews() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.frameContent.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // The content frame is pushed down by the status bar height so its content starts
            // below the status bar.
            lp.topMargin = statusBarHeight
            layoutParams = lp
        }
        val fragment = childFragmentManager.findFragmentById(com.dorbetia.live.app.R.id.fl_content)
        // The child fragment is added only when the container is empty. After recreation the
        // FragmentManager restores the previous one, and this check keeps it from being replaced.
        // commitAllowingStateLoss lets the transaction run even after state has been saved.
        if (fragment == null) {
            val newFragment = LiveHomeCategoryFragment.newInstance()
            childFragmentManager
                .beginTransaction()
                .replace(com.dorbetia.live.app.R.id.fl_content, newFragment)
                .commitAllowingStateLoss()
        }

        //国际化
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            // For QazLive the alternate icon is shown when the language is RU; for every other
            // flavor it is shown when the language is ZH. Both branches use the same pair of
            // drawables.
            binding.ivLang.setImageResource(if (MultiLanguage.getLanguage() == Language.RU) com.dorbetia.live.app.R.drawable.live_icon_home_lang_zh else com.dorbetia.live.app.R.drawable.live_icon_home_lang)
        } else {
            binding.ivLang.setImageResource(if (MultiLanguage.getLanguage() == Language.ZH) com.dorbetia.live.app.R.drawable.live_icon_home_lang_zh else com.dorbetia.live.app.R.drawable.live_icon_home_lang)
        }

        if (DevConstants.DEBUG) {
            binding.ivLang.setOnLongClickListener {
                ServiceProviders.getService(
                    IAppUiService::class.java
                )?.toDebugPage()
                true
            }
        }
        binding.coinTaskRedPoint.visibility = if (ImRedPointPolicy.showCoinTaskRedPoint()) View.VISIBLE else View.GONE

        // True for QazLive, and for Sahna only when openSahnaProgrammes is false; every other
        // flavor gives false. Further down, the rank icon is shown, with the gray drawable, only
        // when this is true.
        var isSwitchOff = DevConstants.FLAVOR == Flavor.QazLive
                || (DevConstants.FLAVOR == Flavor.Sahna && !SysProperties.openSahnaProgrammes.get())
        // The property sets the first visibility, then the check below forces GONE for any flavor
        // other than Live. The task entry can therefore appear only in Live with the property on.
        binding.flTask.visibility =
            if (SysProperties.showHomeUserTaskEntry.get()) View.VISIBLE else View.GONE

        (binding.ivOpenLive.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // The behavior is attached only when the button sits in a CoordinatorLayout; otherwise
            // the as? cast gives null and nothing is set.
            it.behavior = FloatingSideShowBehavior()
        }

        if (DevConstants.FLAVOR != Flavor.Live) {
            binding.flTask.visibility = View.GONE
        }

        if (!isSwitchOff) {
            binding.ivRank.visibility = View.GONE
        } else {
            binding.ivRank.visibility = View.VISIBLE
            binding.ivRank.setImageResource(com.dorbetia.live.app.R.drawable.live_home_rank_gray)
        }

        if (DevConstants.isDevBuild()) {
            // In dev builds this replaces any long-click listener set under DEBUG above, since a
            // view holds one long-click listener; both open the same debug page.
            binding.ivLang.setOnLongClickListener {
                ServiceProviders.getService(
                    IAppUiService::class.java
                )?.toDebugPage()
                true
            }
            binding.topLayout.debugScreenHeightLongClick()
        }

        loadLiveAvatar()
    }

    private fun bind(){
        if (DevConstants.DEBUG) {
            binding.ivTeenager.setOnLongClickListener {
                LiveHomeDebugDialog.Builder(it.context).show()
                true
            }
        }
        binding.ivTeenager.setAntiShakeListener {
            // If the fragment is detached, activity is null and the tap does nothing. Otherwise
            // the readme screen receives the current youth mode state.
            activity?.let {
                YouthReadmeActivity.start(it, YouthModeManager.isOpenYouthMode)
            }
        }
        binding.ivRank.setAntiShakeListener {
            gotoRankActivity()
        }
        binding.flTask.setAntiShakeListener {
            // The jump event is posted on every tap, before navigation starts.
            EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.ANCHOR_TASK))
            gotoUserTaskActivity()
        }
        binding.ivLang.setAntiShakeListener {
            EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.LANGUAGE))
            val intent = Intent(context, LanguageActivity::class.java)
            intent.putExtra("from", "首页")
            startActivity(intent)
            val data = SaData()
            // The tracked status only separates ZH from all other languages. It reads the language
            // at tap time, before LanguageActivity can change it.
            data.putString(SaCol.STATUS_STRING, if (MultiLanguage.getLanguage() == Language.ZH) "中文" else "其他")
            SaUtils.track(SaPage.HomePageLanguageSwitchClick, data)
        }
        binding.ivOpenLive.setAntiShakeListener {
            EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.LIVE_BTN))
            // Starting a live stream is left to whoever subscribes to GotoLiveEvent; this fragment
            // only posts the event and tracks the click.
            EventBus.getDefault().post(GotoLiveEvent())
            SaUtils.track(SaPage.GoLiveTabClick, SaData())
        }
    }

    private fun gotoLogin() {
        context?.let { context ->
            LiveBridge.login?.toLogin(context, "个人中心#登录")
        }
    }

    private fun gotoRankActivity() {
        // Returns early when detached because the Intent needs the activity as its context. Any
        // exception from the launch is caught and printed, so a failed start does not crash the
        // click. The local named activity is an Intent that shadows the fragment property.
        if (activity == null) {
            return
        }
        try {
            val activity = Intent(activity, NewRankActivity::class.java)
            if (DevConstants.FLAVOR == Flavor.Sahna) {
                // Only Sahna sends the tab extra, with the value "anchor"; other flavors open the
                // rank screen without it.
                activity.putExtra("tab", "anchor")
            }
            startActivity(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun gotoUserTaskActivity() {
        RouterHolder.route("zvod://dorbetia/CoinTaskList/?from=首页")
    }

    override fun onStart() {
        super.onStart()
        // Because pageStartTime is zero only before the first onStart, the watch record count is
        // fetched once per instance, not on every return to the screen.
        if (pageStartTime == 0L) {
            liveViewModel.getWatchRecordCount()
        }
        pageStartTime = System.currentTimeMillis()

        SocketManager.getWebSocketUrl()
        val data = SaData()
        data.putString(SaCol.STATUS_STRING, if (MultiLanguage.getLanguage() == Language.ZH) "中文" else "其他")
        SaUtils.track(SaPage.HomePageLanguageSwitchShow, data)
    }

    override fun onStop() {
        super.onStop()
        // Stay time is truncated to whole seconds. For example, onStart at 10,000 ms and onStop at
        // 22,900 ms gives 12,900 / 1000 = 12.
        val stayTime = ((System.currentTimeMillis() - pageStartTime) / 1000).toInt()
        val data = SaData()
        data.putInt(SaCol.STAY_TIME, stayTime)
        data.putString(SaCol.NAME, "LiveHomeFragment")
        // When no update time is recorded, -1 is sent. The JSON form is attached only when the
        // time is at least 50. Clearing the field afterwards means the next onStop reports -1
        // unless AccountProvider sets a new value.
        data.putLong(SaCol.INT_PARAM_0, AccountProvider.onUserInfoUpdateEventTime?.time ?: -1L)
        if ((AccountProvider.onUserInfoUpdateEventTime?.time ?: -1L) >= 50L) {
            data.putString(SaCol.PARAM_0, AccountProvider.onUserInfoUpdateEventTime?.toJson() ?: "")
        }
        SaUtils.track(SaPage.StayTime, data)
        AccountProvider.onUserInfoUpdateEventTime = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners are removed using the same instances added in onCreate. EventBus is
        // unregistered last, which ends delivery to the handlers below.
        socketListener?.let {
            SocketManager.removeListener(it)
            lifecycle.removeObserver(it)
        }
        reportSocketListener?.let { SocketManager.removeListener(it) }

        EventBus.getDefault().unregister(this)
    }

    private fun requestCheckInfo() {
        // Requests check status for a one-element list holding 1. The result arrives through
        // checkStatusLiveData, which observe() watches.
        userInfoViewModel.getCheckStatus(listOf(1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedpacketRainRefresh(item: RedPacketRain) {
        // The rain dialog appears only when this fragment is visible and still has a
        // FragmentManager; otherwise the event is dropped and nothing is tracked.
        if (!isHidden) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                HomeRedpaperRainDialog.create(item.pageText, item.countdown).show(fragmentManager, "homeRedpaperRainDialog")
                val data = SaData()
                data.putString(SaCol.SOURCE, "列表页")
                SaUtils.track(SaPage.RedpacketrainNoticeshow, data)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickHomeTabEvent(event: HomeTabClickEvent) {
        // IM login with the LIVE user type runs only when the Home tab is tapped and isSame is
        // false.
        if (!event.isSame && event.isTab(HomeTab.Home)) {
            IM.loginIM(UserType.LIVE, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUserTypeChange(event: IMLoginTypeChange) {
        updateTabMessageCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChangeEvent(event: UserInfoUpdateEvent) {
        loadLiveAvatar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        // The avatar reloads at once. The re-requested check status then reloads it again when the
        // checkStatusLiveData observer fires.
        loadLiveAvatar()
        requestCheckInfo()
    }

    private fun loadLiveAvatar() {
    }

    fun checkLogin() {
        // Runs at most once per process, because the flag lives in the companion and is set before
        // the check itself.
        if (isCheckedLogin) {
            return
        }
        isCheckedLogin = true
        val lastLaunchAppTimestamp = App.lastLaunchAppTimestamp
        val systemTimeMillis = TimestampUtils.getTimestamp()
        // 新用户首次打开，或长时间30天未活跃
        if (lastLaunchAppTimestamp <= 0 || systemTimeMillis - lastLaunchAppTimestamp >= 30L * 24 * 60 * 60 * 1000) {
            val tipText = if (lastLaunchAppTimestamp <= 0) "新用户首次打开产品" else "近30天未活跃老用户"
            LiveCheckLoginUtils.checkLogin(context, tipText)
        }
    }
}
