/*
 * Hosts one live room per activity instance. It reads the room id and source extras from the
 * launching intent, turns away invalid or duplicate rooms, and places a single
 * LiveDetailPullFragment in the container. Swiping to a neighbouring room starts a fresh instance
 * of this activity with the new id and finishes the current one. The room ids used for swiping
 * come first from the DAO cache and then from the view model's roomsLiveData, which is refreshed
 * on resume when the companion's shared timestamp is older than MAX_TIME_GAP. EventBus
 * registration happens late in onCreate, and a pushed room event closes every instance showing a
 * different room.
 */
package com.dorbetia.live.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.viewModels
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.activity.softkeyboard.LiveDetailSoftKeyboardController
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.LivePullKt.fromIntentExtra
import com.dorbetia.live.base.sa.LiveEventUtils
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.StatusbarColorUtils
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil
import com.dorbetia.live.databinding.ActivityLiveDetailBinding
import com.dorbetia.live.event.EnterLiveRoomEvent
import com.dorbetia.live.event.PushLiveRoomEvent
import com.dorbetia.live.event.gift.GarageOpenGiftEvent
import com.dorbetia.live.event.room.LiveRoomCreateEvent
import com.dorbetia.live.event.room.LiveRoomDestoryEvent
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.room.sa.RoomActivitySaUtils
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.music.IMusicConflictPage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.lorrelix.pay.sdk.library.LantarexSdk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播详情页
 */
class LiveDetailActivity : RTLSupportActivity(), LivePullPage, IMusicConflictPage {

    /**
     * State here is shared by every instance, so a room list fetched by one instance keeps the
     * next instance from fetching again within MAX_TIME_GAP.
     */
    companion object {
        /**
         * The gap is 10 000 ms when DevConstants.isMaiJingxing() returns true and 60 000 ms
         * otherwise; requestIfNeed compares elapsed time against it.
         */
        val MAX_TIME_GAP = (if (DevConstants.isMaiJingxing()) 10 else 60) * 1000L

        const val TAG = "LiveDetailActivity"
        const val KEY_IS_CATEGORY = "key_is_category"
        const val KEY_CLIENT_SOURCE = "key_client_source"
        const val KEY_SOURCE = "key_source"

        /**
         * 上次请求房间列表的时间, 单位ms
         */
        var lastRequestRoomsTime: Long = 0
    }

    /**
     * Points at the fragment most recently added by createRoomFragment, or the one found again on
     * recreation; finish and onPostResume reach the room through it.
     */
    var fragment: LiveDetailPullFragment? = null
        private set

    /**
     * 上下滑房间来源: 是否是分类的上下滑
     */
    private var isCategory = false

    /**
     * 刚刚划走的房间(上滑)
     */
    private var nextRoomId = 0

    /**
     * 刚刚划走的房间(下滑)
     */
    private var preRoomId = 0

    /**
     * Zero means no id was passed; onCreate finishes on negative ids, and on zero only in app
     * builds.
     */
    override var roomId = 0

    /**
     * 房间钩子
     */
    private var roomJoinSource: RoomJoinSource? = null
    var from = ""
        private set
    var startFromDetail = ""
        private set
    private var activityUrl = ""
    private var fromScence = ""
    private var params = ""

    private var showGift4Garage = false

    /**
     * 当前直播间房间数据
     */
    var roomIds: List<Int> = ArrayList()
        private set

    private val liveViewModel: LiveViewModel by viewModels()
    private val roomSaUtils by lazy {
        RoomActivitySaUtils(this)
    }
    private var joinRoomClientSource = JoinRoomClientSource()

    private val binding by lazy {
        ActivityLiveDetailBinding.inflate(layoutInflater)
    }

    /**
     * Stays null unless KeyboardLanguageUtil.isSoftkeyboard() is true; callers also check that
     * flag, so none of the controller's methods run outside that mode.
     */
    private val softKeyboardController by lazy {
        if (KeyboardLanguageUtil.isSoftkeyboard())
            LiveDetailSoftKeyboardController(this, liveViewModel)
        else
            null
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle is emptied before super.onCreate receives it, while the non-null reference
        // still reaches roomSaUtils and the restore branch below.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        AppTimeReport.reportOnRoomCreated()
        DefinitionUtils.isStreamer = false
        val intent = getIntent()
        val bundle = if (intent == null) Bundle() else intent.extras ?: Bundle()
        //传递参数优先级: roomId > room_id
        roomId = intent.getIntExtra("roomId", intent.getIntExtra("room_id", 0))
        // "From" wins over "from", which is only the fallback default.
        from = bundle.getString("From", bundle.getString("from", ""))
        startFromDetail = bundle.getString("start_from_detail", "")
        activityUrl = bundle.getString("activity", "")
        fromScence = bundle.getString("from_scence", "")
        params = bundle.getString("join_params", "")
        preRoomId = intent.getIntExtra("preRoomId", 0)
        nextRoomId = intent.getIntExtra("nextRoomId", 0)
        isCategory = intent.getBooleanExtra(KEY_IS_CATEGORY, false)
        roomJoinSource = intent.getSerializableExtra(KEY_SOURCE) as RoomJoinSource?
        joinRoomClientSource = intent.getStringExtra(KEY_CLIENT_SOURCE)?.fromIntentExtra() ?: JoinRoomClientSource()

        roomSaUtils.enterLiveRoomStart(savedInstanceState)
        setContentView(binding.root)
        BarUtils.setNavBarColor(this, Color.BLACK)

        if (KeyboardLanguageUtil.isSoftkeyboard()) {
            softKeyboardController?.onCreate()
        }
        val anim = intent.getIntExtra("anim", 0)
        if (!LiveBridge.isOnlyLiveRoom(roomId)) {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        }
        L.d(Companion.TAG) {
            "onCreate{${hashCode()}} roomId=$roomId, preRoomId=$preRoomId, nextRoomId=$nextRoomId, anim=$anim"
        }
        // && binds tighter than ||, so negative ids always finish, while 0 finishes only in app
        // builds; there the live home is opened first.
        if (roomId < 0 || BuildConfigUtils.isApp() && roomId == 0) {
            L.d(Companion.TAG) { "roomId=$roomId,roomId<=0, finish" }
            if (BuildConfigUtils.isApp()) {
                LiveDetailActivityHelper.startLiveHome("", from)
            }
            finish()
            return
        }

        // True when at least two alive instances report this roomId, so the newest one closes
        // itself.
        if (isExistMoreOne()) {
            //存在多个roomId, 关闭当前页
            L.d(Companion.TAG) { "roomId=$roomId, isExistMoreOne, finish" }
            finish()
            return
        }

        //获取缓存中的房间列表
        roomIds = liveViewModel.liveDAO.getOLRoomIds()
        L.d(Companion.TAG) { "缓存在线roomIds=$roomIds" }

        // On recreation the old fragment is picked up by tag, so createRoomFragment below removes
        // it before adding a fresh one.
        savedInstanceState?.run {
            val tag = LiveDetailPullFragment::class.java.name
            supportFragmentManager.findFragmentByTag(tag)?.let { newFragment ->
                if (newFragment is LiveDetailPullFragment) {
                    //重建
                    L.d(Companion.TAG) { "onCreate() called with: savedInstanceState = [$this], fragment=$newFragment" }
                    fragment = newFragment
                    roomSaUtils.liveRoomOnCreateSavedInstanceState(newFragment)
                }
            }
        }
        createRoomFragment()
        observe()
        if (BzRomUtils.isMeizu()) {
            StatusbarColorUtils.setStatusBarDarkIcon(this, -0x1)
        }
        reportDrawn()
        LiveEventUtils.checkDisposed()
        // Registration comes after the early returns, so an instance that finished in onCreate
        // never subscribes.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(LiveRoomCreateEvent(hashCode()))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the request is skipped while the shared timestamp is still
        // fresh.
        requestIfNeed()
        //全局事件: 进入直播间
        EventBus.getDefault().post(EnterLiveRoomEvent())
    }

    override fun onPostResume() {
        super.onPostResume()
        // The flag is set by onGarageOpenGiftEvent and cleared here before use, so the dialog
        // opens once, after the activity has fully resumed.
        if (showGift4Garage) {
            showGift4Garage = false
            fragment?.openGiftDialogForGarage()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Carries the same hashCode as the LiveRoomCreateEvent from onCreate, so listeners can
        // pair the two.
        EventBus.getDefault().post(LiveRoomDestoryEvent(hashCode()))
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the pay SDK as well.
        LantarexSdk.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape adds fullscreen and portrait removes it; any other orientation leaves the flag
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    @Suppress("deprecation")
    override fun onBackPressed() {
        // every LiveDetailFragment gets the back press
        var handled = false
        // The non-short-circuit or still calls onBackPressed on every LiveDetailFragment after one
        // has returned true.
        supportFragmentManager.fragments.forEach {
            if (it is LiveDetailFragment) {
                handled = handled or it.onBackPressed()
            }
        }
        if (handled) {
            return
        }
        if (KeyboardLanguageUtil.isSoftkeyboard()) {
            softKeyboardController?.onBackPressed()
        }
        // Reached only when no fragment handled the press; the helper is called before the
        // activity goes back.
        LiveDetailActivityHelper.onBackPress(this@LiveDetailActivity, from, "home")
        super.onBackPressed()
    }

    override fun isAutoSize(): Boolean {
        return true
    }

    override fun finish() {
        // The fragment is told before the activity finishes, including when the listener's switch
        // or close path calls finish.
        fragment?.onActivityFinish()
        super.finish()
    }

    /**
     * 切换房间, 更新roomId
     */
    fun changeRoomId(roomId: Int) {
        // Replaces the fragment inside this instance, unlike the swipe path in LiveDetailListener,
        // which starts a new activity.
        this.roomId = roomId
        createRoomFragment()
    }

    /**
     * 创建直播间[Fragment]
     */
    private fun createRoomFragment() {
        // Removal and addition share one transaction, so the container never holds two room
        // fragments; commitAllowingStateLoss lets it commit even after state has been saved.
        val ft = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            ft.remove(fragment!!)
        }
        val fragment = LiveDetailPullFragment.newInstance(
            roomId,
            from,
            isCategory,
            joinRoomClientSource,
            roomJoinSource,
            startFromDetail,
            activityUrl,
            fromScence,
            params
        )
        val tag = LiveDetailPullFragment::class.java.name
        ft.add(R.id.fragmentContainer, fragment, tag)
            .commitAllowingStateLoss()
        // The commit is only scheduled, so the listener is assigned before the new fragment goes
        // through its lifecycle.
        fragment.listener = LiveDetailListener()
        this.fragment = fragment
    }

    /**
     * 直播间房间列表数据
     */
    private fun observe() {
        liveViewModel.roomsLiveData.observe(this) {
            // The timestamp is updated on every emission, even a null one, which also holds back
            // requestIfNeed after a failed or empty result.
            lastRequestRoomsTime = System.currentTimeMillis()
            it?.roomIds?.let { roomIds ->
                this@LiveDetailActivity.roomIds = roomIds
            }
            if (KeyboardLanguageUtil.isSoftkeyboard()) {
                // requestOffline is handed over as a callback so the controller can ask for the
                // second list type.
                softKeyboardController?.onRoomsResultChanged(it, ::requestOffline)
            }
        }
        if (KeyboardLanguageUtil.isSoftkeyboard()) {
            softKeyboardController?.observe()
        }
    }

    /**
     * 是否存在多个相同的房间
     */
    private fun isExistMoreOne(): Boolean {
        //保存同一roomId
        val activityList = ActivityUtils.getActivityList()
        val activityAliveRoomIds: MutableList<Int> =
            ArrayList(activityList.size)
        activityList.forEach {
            if (it is LiveDetailActivity && ActivityUtils.isActivityAlive(it)) {
                activityAliveRoomIds.add(it.roomId)
            }
        }
        // Example: alive ids [12, 7, 12] with roomId 12 leave retains [12, 12]; size 2 is more
        // than 1, so the result is true.
        val retains = ArrayList(activityAliveRoomIds)
        retains.retainAll(listOf(roomId))
        if (retains.size > 1) {
            L.d(Companion.TAG) { "存在多个roomId=$roomId, retains=$retains, roomIds=$activityAliveRoomIds" }
            return true
        }
        return false
    }

    /**
     * 发起请求, 获得房间列表用于上下滑
     */
    private fun request() {
        // This call and requestOffline differ only in the third argument (1 vs 2) and the sixth
        // (200 vs 100).
        liveViewModel.rooms("live_room", "", 1, false, false, 200, 0)
    }

    internal fun requestOffline() {
        liveViewModel.rooms("live_room", "", 2, false, false, 100, 0)
    }

    /**
     * 若已经请求过则跳过
     */
    private fun requestIfNeed() {
        // Example: with the last result 30 s ago and a 60 s gap nothing is sent, but roomId 0
        // always triggers a request.
        if (System.currentTimeMillis() - lastRequestRoomsTime > MAX_TIME_GAP || roomId == 0) {
            request()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushLiveRoomEvent(event: PushLiveRoomEvent) {
        L.d(Companion.TAG) { "onPushLiveRoomEvent roomId=$roomId, event.roomId=${event.roomId}" }
        // Only the instance whose roomId matches the pushed room stays open.
        if (roomId != event.roomId) {
            L.d(Companion.TAG) { "finish, roomId=$roomId" }
            finish()
        }
    }

    /**
     * 从车库跳转到直播间 需要打开点赞打赏窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGarageOpenGiftEvent(event: GarageOpenGiftEvent) {
        // The dialog is not opened here; onPostResume does that once the activity is in front.
        showGift4Garage = true
    }

    protected inner class LiveDetailListener : LiveDetailFragment.Listener {
        /**
         * Runs the same helper as an unhandled back press, then finishes.
         */
        override fun onClose() {
            LiveDetailActivityHelper.onBackPress(this@LiveDetailActivity, from, "home")
            finish()
        }

        override fun prevFragment(firstItemPosition: Int, prevRoomId: Int) {
            // The new room id is stored on this instance before getSwitchRoomIntent reads it; the
            // new activity is started before this one finishes, with no transition, so the switch
            // looks seamless.
            from = "room_switch"
            nextRoomId = firstItemPosition
            roomId = prevRoomId
            val intent = getSwitchRoomIntent()
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }

        override fun nextFragment(lastItemPosition: Int, nextRoomId: Int) {
            from = "room_switch"
            preRoomId = lastItemPosition
            roomId = nextRoomId
            val intent = getSwitchRoomIntent()
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }

        private fun getSwitchRoomIntent(): Intent {
            // The client source is marked as Page.Room and Source.SwitchRoom and serialized with
            // disableHtmlGson; the new instance's onCreate decodes it through fromIntentExtra.
            return gotoLiveDetailIntent(roomId).putExtra("anim", 0)
                .putExtra(
                    KEY_CLIENT_SOURCE,
                    disableHtmlGson.toJson(
                        JoinRoomClientSource(
                            JoinRoomClientSource.Page.Room,
                            JoinRoomClientSource.Source.SwitchRoom,
                            null,
                            null,
                            null
                        )
                    )
                )
        }

        /**
         * The new instance gets "From" set to room_switch and keeps this instance's category flag,
         * so the next instance swipes within the same kind of list.
         */
        private fun gotoLiveDetailIntent(roomId: Int): Intent {
            val intent =
                Intent(application, LiveDetailActivity::class.java)
            intent.putExtra("From", "room_switch")
            intent.putExtra("roomId", roomId)
            intent.putExtra(KEY_IS_CATEGORY, isCategory)
            intent.putIntegerArrayListExtra("roomIds", ArrayList(roomIds))
            return intent
        }
    }

    private fun reportDrawn() {
        // The listener removes itself on the first pre-draw while the observer is alive, so
        // reportOnRoomDrawn fires once; returning true lets that frame draw.
        window.decorView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val viewTreeObserver = window.decorView.viewTreeObserver
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    AppTimeReport.reportOnRoomDrawn()
                }
                return true
            }
        })
    }
}
