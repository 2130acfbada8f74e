package com.dorbetia.live.push.fragment

import android.live.animation.AnimatorHelper
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.im.ImManagerWrapper
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.fragment.gift.GiftManager
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.dao.LivePushDAO
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.PKTimeSetDialog
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.dialog.S2sCallableListDialog
import com.dorbetia.live.push.base.PublishInfo
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.ui.LivePushBottomDialog
import com.dorbetia.live.push.viewmodel.ArGiftSettingViewModel
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.push.viewmodel.StreamerLiveViewModel
import com.dorbetia.live.push.widget.MatchingCallView
import com.dorbetia.live.push.widget.room.BroadcastDurationView
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.widget.LinkStreamViewGroup
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import kotlin.random.Random

open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback, LiveContext, IPushFragment {
    interface LivePushContainer {
        fun endLivePush(roomId: Int, myId: String)
    }

    var livePushContainer: LivePushContainer? = null
    private lateinit var locationManager: LocationManager

    @Volatile
    private var publishInfo: PublishInfo? = null

    private val qiniuViewModel: QiniuViewModel by lazy { createQiniuViewModel(this) }

    private val callViewModel: StreamerCallViewModel by lazy { createCallViewModel(this) }
    private val livePushViewModel: LivePushViewModel by lazy { createLivePushViewModel(this) }
    private val arGiftSettingViewModel: ArGiftSettingViewModel by lazy { createArGiftSettingViewModel(this) }
    private val pkBundleModel: PkBundleModel by lazy { createPkBundleModel() }
    private val streamerLiveViewModel: StreamerLiveViewModel by lazy { createStreamerLiveViewModel(this) }
    private val starHuntViewModel: StarHuntViewModel by lazy { createStarHuntViewModel(this) }
    private val mBroadcastDurationView: BroadcastDurationView by lazy { createBroadcastDurationView(this) }

    private var useFrontCamera = true
    private var useMirror = true
    private var mRoomStatus = 0
    private var isPublishing = false
    private var cover = ""
    private var title = ""
    private var offlineCover = ""
    @Volatile
    private var mStreamID = ""
    private var mLinkingStreamId = ""        //连麦streamID
    private var mRoomID = ""
    private var myId: String = ""
    /**
     * Chosen at random between 100 and 998 on each instance, so this request code differs across
     * fragment instances and is not stable across process restarts.
     */
    private val MODIFY_OFFLINE_CONTENT = Random.nextInt(100, 999)
    /**
     * Five seconds, in milliseconds, for the start countdown timer created below.
     */
    private val COUNT_DOWN_TIME = 5000L

    private var mPkPunishment = ""
    private var pkDisposable: Disposable? = null
    private var pkRankInfo: PkRankInfo? = null
    private var pkAcceptDialog: PkAcceptDialog? = null

    /**
     * 230dp converted to pixels once when the fragment is constructed.
     */
    private val floatBannerOffset = dp2px(230)

    private var livePushDispose: Disposable? = null

    private val audienceCallingIds = ArrayList<String>()
    /**
     * Always exactly two slots; an empty string marks a slot with no called audience member.
     */
    private val audienceCalledIds = arrayOf("", "")
    private val livePushDao: LivePushDAO by lazy { createLivePushDao() }
    private val pkBundleDao: PkBundleDAO by lazy { createPkBundleDao() }
    private var isBeautyFaceEditMode: Boolean = false
    private var isRookieSupport = false

    private var loginRoomId = 0
    private var closeByUser = false
    private var limitTimestamp = 0L

    //start匹配通话
    val matchingCallView: MatchingCallView by lazy { createMatchingCallView(this) }
    private var isMatchCaller = false
    /**
     * Unlike the other statuses this one has a private setter, so code outside the class can read
     * it but cannot reassign it.
     */
    var STATUS_NONE = 0    //空闲状态
        private set
    val STATUS_MATCHING = 1 //匹配中
    val STATUS_MATCHED = 2 //匹配成功
    val STATUS_BEMATCH = 3 //被匹配
    /**
     * Holds one of the STATUS_* values above and starts idle.
     */
    private var matchCallStatus = STATUS_NONE

    var showPkScreenShotDialog = false

    private var curBroadcastDuration = 0
    private var pkTimerDuration = 0     //pk时候的计时
    private var isBroadcastTimerRun = false
    private var isPkTimerRun = false
    private var incomeDisposable: Disposable? = null
    private var broadcastDisposable: Disposable? = null

    private var curRoomEndTimestamp = 0L        //当前直播结束时间
    private var beginLivingTimestamp = 0L
    /**
     * Built during construction using COUNT_DOWN_TIME, which must be initialized before this line;
     * moving this declaration above it would pass 0.
     */
    private var startTimer: CountDownTimer = createStartTimer(this, COUNT_DOWN_TIME)
    private var offlineContent: String = ""
    private var isShowStarHuntInfoDialog = false
    private var banArGift = false
    private var isShowPerformanceEndTips = false

    private var readyToShowAgainTips = false

    private var muteLocal = false

    protected var pkBeautifyDialog: PkBeautySelectDialog? = null
    private var currentPkPunishId: Int = 0
    private var currentBeautifyId: Int = 0
    private var isPublishStart = false
    private var showTipDialog: DorbetiaDialog? = null

    private var checkLoginDialog: DorbetiaDialog? = null
    private var locationServerDialog: DorbetiaDialog? = null
    private var offlineDialog: DorbetiaDialog? = null

    private var preview: TextureView? = null
    private var linkView: View? = null
    private var linkStreamViewGroup: LinkStreamViewGroup? = null
    private var livePlayDialog: LivePlayDialog? = null
    private var pushBottomBinding: LayoutLivepushBottomBinding? = null
    private var bottomToolsDialog: LivePushBottomDialog? = null

    /**
     * Invite states for mic linking, 0 to 3; MIC_INVITING is a var while the others are fixed.
     */
    private var MIC_INVITING: Int = 0    //发出邀请
    private val MIC_CONNECTING = 1   //占用中
    private val MIC_AFK = 2  //挂断
    private val MIC_END = 3  //正常结束

    /**
     * Keyed by int, so at most one accept dialog is kept for each key.
     */
    private val callAcceptDialogList = SparseArray<CallAcceptDialog>()

    private val livePushUidelegate: UiDelegateImpl by lazy { createLivePushUiDelegate(this)}

    private var invitingStreamer: Streamer? = null

    private val homeGameList = arrayListOf<LiveHotBanner>()
    private val homeGameBannerAdapter: LiveGameBannerAdapter by lazy { createHomeGameBannerAdapter(this) }
    private var curCategoryItem: LiveRoomCategoryItem? = null

    private val callableListDialog: S2sCallableListDialog by lazy { createCallableListDialog() }
    private val pkTimeSetDialog: PKTimeSetDialog by lazy { createPkTimeSetDialog() }

    lateinit var pushLayoutBinding: LivePushLayoutBinding

    private val initZegoFrom = "LivePushFragment"

    private val onS2sAvatarClickListener: (CallTargetItem) -> Unit = createS2sAvatarClickListener(this)

    /**
     * Created eagerly with this fragment, unlike the lazy view models above.
     */
    override val giftManager: GiftManager = GiftManager(this)

    /**
     * LinkedHashMap keeps the views in the order they were added.
     */
    private val visibleCaches: MutableMap<View, AnimatorHelper> = LinkedHashMap()

    /**
     * One of the ALIYUN, OTHER or TENCENT constants below; it starts as OTHER.
     */
    private var cloudType: Int =
        OTHER
    private var streamerCalledType = 0

    private val matchCallListener = createMatchCallListener(this)

    // 定位 -s
    private val locationListener = createLocationListener(this, createLocationListenerCallback(this), TAG)
    // 定位 -e

    private val timeListener = createTimeListener(this)

    private val pushDebugger by lazy { createPushDebugger(this) }

    private val partyModeManager by lazy { createPartyModeManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StreamerDefinitionUtil.onCreate()
        LivingManager.clear()
        // Room id 0 means none was passed in the arguments, so fall back to the id held in
        // DataJavaModule; if that is also 0 the error is only logged and login still goes ahead
        // with room 0.
        if (getRoomId()== 0) {
            setRoomId(DataJavaModule.roomId)
            SaLog.d("onCreate-roomId", "roomId赋值", "getTitleCover后，roomId=${getRoomId()}", SA_SOURCE)
            if (getRoomId()== 0) {
                SaLog.e("onCreate-roomId", "roomId==0", "getTitleCover后，roomId=${getRoomId()}", SA_SOURCE)
            }
        }
        // The room id is captured once here, so a later setRoomId does not change which room this
        // fragment logged in to.
        loginRoomId = getRoomId()
        // Room login is started in onCreate, before any view exists, and this fragment is
        // registered as the callback right after; callbacks that arrive early must not touch
        // view-bound fields.
        LivePushHolder.loginRoom(loginRoomId, getRoomHash(), true, this)
        LivePushHolder.setCallback(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogManager.d("PushPlayTest", "FRAGMENT=${hashCode()} ACTIVTTY=${activity?.hashCode() ?: 0} savedInstanceState:${savedInstanceState?.hashCode()}")
        super.onViewCreated(view, savedInstanceState)
        ImManagerWrapper.getInstance()
            ?.loginIM(UserType.LIVE, false)
        // The cast is unchecked, so if the fragment is detached and context is null this throws
        // instead of yielding null.
        locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        initView()
        // Camera and mirror setup need a host activity; without one the camera keeps its defaults
        // and the banners are not requested.
        if (activity != null) {
            getLiveViewModel().banner(2, true)
            getLiveViewModel().banner(9, true)
            useFrontCamera = true
            // Mirror is read from the saved preference, but the front camera is forced on every
            // time the view is created.
            useMirror = livePushDao.isMirror()
            setCamera()
            setMirror()
        }
        val openStarHuntProperty = SysProperties.getOpenStarHuntProperty().get()
        if (openStarHuntProperty?.isCanOpen() == true) {
            checkCanBindStarHunt()
        }
        if (DevConstants.getDEBUG()) {
            pushDebugger.onViewCreated()
        }

        // hash codes of all push fragments attached to the activity
        val pushFragmentHashes = (activity?.findAllFragments()?.filterIsInstance<LivePushFragment>() ?: emptyList())
            .map { it.hashCode() }
        SaLog.d("onViewCreated", extra = "fragment=${hashCode()}, activity=${activity?.hashCode()}, savedInstanceState:${savedInstanceState?.hashCode()}, pushFragmens=$pushFragmentHashes", source = SA_SOURCE)
        pkBundleModel.getBeautyList(true)
    }

    companion object {
        const val ALIYUN:Int = 1
        const val OTHER:Int = 0
        const val TENCENT:Int = 2
        val SHADOW_TYPE_TITLE: Int = 1
        val SHADOW_TYPE_COVER: Int = 2
        val SHADOW_TYPE_CATEGORY: Int = 3

        const val SA_SOURCE = "LivePushFragment"
        const val KEY_LOCATION = "location"
        const val KEY_FIRST_CLASSFIY = "first_classify"

        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            // Room id and source are passed through arguments so they survive the fragment being
            // recreated.
            return LivePushFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putString("from", from)
                }
            }
        }
    }
}
