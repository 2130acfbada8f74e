/*
 * Shows a Weibo account's profile page: a header card with avatar, counts, follow state,
 * certification and live card sits above a paged list of that account's posts, with editing and
 * publishing controls only for the owner. onCreate reads the intent, builds the list with the
 * header attached, wires listeners and subscribes to WeiboAccountViewModel and WeiboViewModel
 * LiveData before firing the first card request and the page-0 list request. Results flow back
 * through observers into the shared weMediaInfo, page, hasMore and isLoadMore fields, which the
 * click handlers and refresh paths read later. Follow results and post-sent notices arrive through
 * EventBus, registered in onCreate and unregistered in onDestroy. Scrolling drives both the
 * top-bar fade and exposure reporting, and reportedIds keeps a post from being reported twice.
 */
package com.dorbetia.weibo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.extension.dp
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.activity.WeiboContactsActivity
import com.dorbetia.weibo.activity.WeiboPersonalInfoActivity
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.WeiboListResult
import com.dorbetia.weibo.bean.event.WeiboFollowEvent
import com.dorbetia.weibo.bean.event.WeiboSendSuccessEvent
import com.dorbetia.weibo.databinding.ActivityWeiboAccountInfoBinding
import com.dorbetia.weibo.databinding.HeaderWeiboAccountBinding
import com.dorbetia.weibo.dialog.WeiboPrivacySettingDialog
import com.dorbetia.weibo.helper.SendWeiboHelper
import com.dorbetia.weibo.manager.WeiboEventManager
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.view.OffsetLinearLayoutMgr
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Several members are internal rather than private, and helper objects such as
 * WeiboAccountInfoAdapterCallback and BlockItemClickAction are handed this activity.
 */
class WeiboAccountInfoActivity : RTLSupportActivity(){
    companion object{
        /**
         * Starts the page for accountId. source is stored as an extra object, and parseIntent
         * reads it back as an enum name. isSelf defaults to false, but parseIntent also turns it
         * on when accountId matches the signed-in Weibo account.
         */
        fun launch(context: Context, accountId: String, isSelf: Boolean = false, source: WeiboReportSource){
            val intent = Intent(context, WeiboAccountInfoActivity::class.java)
            intent.putExtra(KEY_WEIBO_ID, accountId)
            intent.putExtra(KEY_SELF, isSelf)
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }

        private const val KEY_WEIBO_ID = "key_weibo_id"
        private const val KEY_SELF = "key_self"
        private const val KEY_SOURCE = "key_source"
    }
    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate.
     */
    private val binding: ActivityWeiboAccountInfoBinding by lazy(WeiboAccountInfoActivitySpecialInlinedViewBindingClosure(this))
    /**
     * Loading indicator: shown before card and follow requests, cancelled by the card,
     * follow-result and delete observers.
     */
    internal val uiDelegateImpl = UiDelegateImpl(this)
    private val accountViewModel = WeiboAccountViewModel()
    internal val weiboViewModel = WeiboViewModel()
    /**
     * Created lazily. The RecyclerView setup, the scroll listener and the exposure code all use
     * this same instance, so offsets and visible positions come from the list on screen.
     */
    private val offsetLayoutMgr by lazy {
        OffsetLinearLayoutMgr(this)
    }

    private lateinit var bindingHeader: HeaderWeiboAccountBinding
    internal lateinit var weiboAdapter: WeiboInfoListAdapter
    /**
     * Page size sent with every list request.
     */
    private val pageSize = 10
    /**
     * Index of the last page the server returned. Load-more asks for page + 1, so after page 2 it
     * requests page 3.
     */
    private var page = 0
    /**
     * Set from each list result. While it is false, onLoadMore does nothing.
     */
    private var hasMore = true
    /**
     * Header height in pixels, filled by onLayoutChangeListener. While it is 0 the top-bar fade is
     * skipped.
     */
    private var headerHeight: Int = 0
    /**
     * True only while a load-more request is pending. The list error observer uses it to decide
     * between ending the footer spinner and showing the full no-network state.
     */
    private var isLoadMore = false
    internal var isSelf: Boolean = false
    /**
     * Once a card has arrived, later card errors no longer cover the page with the full error
     * state.
     */
    private var accountInfoLoaded = false
    /**
     * Last account card. It is null until the first card arrives, so the click handlers that read
     * it do nothing before then.
     */
    internal var weMediaInfo: WeiboAccountCardResult? = null
    private var accountId = ""
    /**
     * Entry source name from the intent, passed to the edit-profile report.
     */
    private var source = ""
    /**
     * The footer is switched on once, after the first list result, so it is not visible during the
     * initial load.
     */
    private var hasShowFooter = false
    /**
     * Running vertical scroll distance used for the top-bar fade.
     */
    private var totalDy = 0
    internal val curPage = WeiboReportSource.WB_PROFILE

    /**
     * Order matters. parseIntent sets the accountId and isSelf that initView reads. initView
     * creates weiboAdapter and the lateinit bindingHeader that bind uses. observe attaches the
     * observers before initData sends the first requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(binding.root)
        setStatusBarLightMode(false)
        parseIntent()
        initView()
        bind()
        observe()
        initData()
    }

    /**
     * Unregistering from EventBus stops events posted after destruction from reaching this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.root.removeOnLayoutChangeListener(onLayoutChangeListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests the card and the first page one after the other without waiting, then starts
     * tracking the header height.
     */
    private fun initData() {
        refreshAccountInfo()
        refreshWeiboList()
        calculateHeaderHeight()
    }

    /**
     * Shows the loading indicator that the card observers cancel. The self-only account and
     * visibility events reuse this method to fetch the card again. Field check status is requested
     * only for the owner outside the QazLive flavor, and updateAvatar is its only reader here.
     */
    private fun refreshAccountInfo() {
        uiDelegateImpl.show()
        accountViewModel.accountCard(accountId)
        if(isSelf && !isFlavorQazLive()){
            //只有自己才需要查询资料修改状态
            accountViewModel.getCheckStatus(listOf(5))
        }
    }


    /**
     * Always reloads from page 0. The list observer replaces the adapter data when pageIndex is 0.
     */
    private fun refreshWeiboList() {
        weiboViewModel.getWeiboList(accountId, 0, pageSize)
    }

    private fun initView() {
        weiboAdapter = WeiboInfoListAdapter(this, this).apply{
            isWeiboInfoPage = true
        }
        // Wraps the adapter so the load-more footer is appended. The cast lets the wrapper accept
        // the typed adapter.
        val loadMoreAdapter = LoadMoreAdapterWrapper(weiboAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.rvList.apply {
            adapter = loadMoreAdapter
            layoutManager = offsetLayoutMgr
            closeOverScrollMode()
        }
        // Inflated against the inner RecyclerView with attachToRoot false so it gets RecyclerView
        // layout params, then added as the adapter's header row.
        bindingHeader = HeaderWeiboAccountBinding.inflate(layoutInflater, binding.rvList.recyclerView, false)
        weiboAdapter.addHeaderView(bindingHeader.root)

        // Caps each count tab at a third of the screen width minus 40.dp, so the three tabs share
        // one row.
        val max = getScreenWidth().div(3) - 40.dp
        bindingHeader.tvFansTab.maxWidth = max
        bindingHeader.tvFollowTab.maxWidth = max
        bindingHeader.tvLikeTab.maxWidth = max

        // In full-screen mode the top bar and the header's top divider are both pushed down by the
        // status-bar height, keeping content below the status bar.
        if(isFullScreen()){
            binding.topbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            val layoutParams = bindingHeader.dividerTop.layoutParams
            layoutParams.height = BarUtils.getStatusBarHeight()
            bindingHeader.dividerTop.layoutParams = layoutParams
        }
        bindingHeader.run {
            // The owner sees the edit and send controls. Visitors see message and follow instead.
            if(isSelf){
                llMessage.visibility = View.GONE
                llFollow.visibility = View.GONE
                llEdit.visibility = View.VISIBLE
                binding.containerSend.visibility = View.VISIBLE
                binding.rvList.apply {
                    // Adds bottom padding while the send container is visible, so the last post
                    // can scroll above it.
                    setRecyclerViewPadding(0, 0, 0, 80.dp)
                }
            } else {
                llMessage.visibility = View.VISIBLE
                llFollow.visibility = View.VISIBLE
                llEdit.visibility = View.GONE
                binding.containerSend.visibility = View.GONE
            }
        }

        // Initial state only. onFollowChange later also hides the button once the viewer follows.
        showGoneFollowBtn(!isSelf)
    }

    /**
     * Must run after initView, since bindingHeader is lateinit.
     */
    private fun calculateHeaderHeight(){
        bindingHeader.root.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    /**
     * Runs on every header layout, so headerHeight follows changes such as the certification row
     * appearing. spaceState is kept at the same height.
     */
    private val onLayoutChangeListener = View.OnLayoutChangeListener{ _, _, _, _, _, _, _, _, _ ->
        headerHeight = bindingHeader.root.height
        val layoutParams = binding.spaceState.layoutParams
        layoutParams.height = headerHeight
        binding.spaceState.layoutParams = layoutParams
    }
    private fun bind(){
        // Load-more asks for the next page only while hasMore is true. isLoadMore makes a failure
        // end the footer instead of replacing the list.
        binding.rvList.setListener(object: LoadMoreRecyclerView.LoadMoreListener{
            override fun onLoadMore() {
                if(hasMore){
                    isLoadMore = true
                    weiboViewModel.getWeiboList(accountId, page + 1, pageSize)
                }
            }
        })
        binding.rvList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A zero dy re-syncs totalDy from the layout manager's offset. Otherwise dy is
                // added to the running total.
                if(dy == 0){
                    totalDy = offsetLayoutMgr.getVerticalScrollOffset()
                } else {
                    totalDy += dy
                }
                if(headerHeight > 0){
                    // The fade starts at 80% of the header height and is full at 100%. With
                    // headerHeight 500, totalDy 400 gives 0, and 450 gives (0.9 - 0.8) * 5 = 0.5,
                    // which is alpha 127. A totalDy of 500 or more gives 1.
                    val percent = (abs(totalDy).toFloat() / headerHeight - 0.8f).times(5).coerceAtMost(1f).coerceAtLeast(0f)
                    binding.topbar.setBackgroundColor(Color.argb((255f * percent).toInt(), 0, 0, 0))
                    binding.clCenter.alpha = percent
                }
                // Every scroll rechecks the visible posts for exposure.
                tryReportViewPost()
            }

        })
        // Adapter callbacks come back to this activity, and the adapter's source is this page.
        weiboAdapter.apply {
            source = curPage
            callback = WeiboAccountInfoAdapterCallback(this@WeiboAccountInfoActivity)
        }
        binding.ivBack.setAntiShakeListener { onBackPressed() }
        // The owner opens privacy settings. For others, the more dialog with a block toggle
        // appears only after the card has loaded.
        binding.ivMore.setOnClickListener {
            if(isSelf){
                WeiboPrivacySettingDialog.show(supportFragmentManager, !isFlavorQazLive(), true, false)
            } else {
                weMediaInfo?.account?.let { account ->
                    CommonMoreDialog(getContext())
                            .target(
                                    account.accountId,
                                    account.nickname,
                                    UserType.WEIBO
                            )
                            .source(curPage.source)
                            .setupBlockItem(
                                    account.inMyBlack,
                                    BlockItemClickAction(this@WeiboAccountInfoActivity)
                            )
                            .show()
                }
            }
        }
        // Publishes through the shared weiboViewModel. This handler does not refresh the list;
        // onWeiboSendSuccessEvent does that for the owner.
        binding.btnSend.setAntiShakeListener {
            SendWeiboHelper.sendWeibo(
                it.context,
                model = weiboViewModel,
                source = WeiboReportSource.WB_PROFILE
            )
            WeiboSaUtil.reportPostEnterClick(curPage)
        }
        // The top-bar follow icon and the header follow button share performClickFollow.
        binding.ivFollow.setAntiShakeListener {
            performClickFollow()
        }
        bindingHeader.run {
            llEdit.setAntiShakeListener {
                // Ignored for visitors. For the owner, the profile-edit report is sent even when
                // the card has not loaded yet.
                if(!isSelf) return@setAntiShakeListener
                weMediaInfo?.account?.let { notNullAccount ->
                    WeiboPersonalInfoActivity.start(this@WeiboAccountInfoActivity, notNullAccount.accountId)
                }
                WeiboSaUtil.reportClickProfileEdit(WeiboSaUtil.parseSource(source))
            }
            // Copies the account's buid, the same value shown in tvId.
            ivCopy.setAntiShakeListener {
                weMediaInfo?.account?.let { notNullAccount ->
                    ClipboardUtils.copyText(notNullAccount.buid)
                    toast(R.string.live2_copy_to_clipboard)
                }
            }
            // Requires login, then routes to chat with the IM user id and account id URL-encoded.
            llMessage.setAntiShakeListener {
                weMediaInfo?.account?.let { notNullAccount ->
                    if (LiveCheckLoginUtils.checkLogin(this@WeiboAccountInfoActivity, "微博号主页")){
                        RouterHolder.route("zvod://dorbetia/im/chat?weiboId=${notNullAccount.imUserId.urlEncode()}&liveId=${notNullAccount.accountId.urlEncode()}")
                    }
                }
            }
            llFollow.setAntiShakeListener {
                performClickFollow()
            }
            // Opens the contacts list for this page's accountId, passing 1 from the fans tab and 0
            // from the follow tab.
            tabFans.setAntiShakeListener {
                WeiboContactsActivity.start(this@WeiboAccountInfoActivity, accountId, 1, isSelf)
            }
            tabFollow.setAntiShakeListener {
                WeiboContactsActivity.start(this@WeiboAccountInfoActivity, accountId, 0, isSelf)
            }
            // Shows the like count in a dialog, with nickname and count substituted into the
            // template.
            tabLike.setAntiShakeListener {
                weMediaInfo?.account?.let { account ->
                    LiveCenterDialog.show(
                        supportFragmentManager,
                        title = getString(R.string.live2_weibo_like),
                        message = getString2(R.string.live2_gain_like_tip, "{username}" to account.nickname, "{count}" to account.likeCount),
                        positiveStr = getString(R.string.live_decoration_confirm),
                        onPositive = LiveCenterDialogDismissAction
                    )
                }
            }
            // Routes only when the card has liveInfo. updateLiveCard later sets
            // LiveCardClickListener on the same view.
            layoutLive.setAntiShakeListener {
                weMediaInfo?.liveInfo?.apply {
                    RouterHolder.routeAction("/toLiveAccountInfoPage", hashMapOf(
                        "id" to accountId,
                        "isSelf" to this@WeiboAccountInfoActivity.isSelf))
                }
            }
        }
    }

    /**
     * source accepts either a plain string extra or the WeiboReportSource that launch puts, in
     * which case its enum name is used. If both are missing, it becomes an empty string.
     */
    private fun parseIntent(){
        intent?.run {
            accountId = getStringExtra(KEY_WEIBO_ID).orEmpty()
            isSelf = getBooleanExtra(KEY_SELF, false)
            source = getStringExtra(KEY_SOURCE) ?: (extras?.get(KEY_SOURCE) as? WeiboReportSource)?.name.orEmpty()
        }
        // Without an account id there is nothing to show, so the activity finishes.
        if(accountId.isEmpty()){
            finish()
            return
        }
        // Opening one's own account without the flag still counts as self.
        isSelf = isSelf || accountId == WeiboAccountManager.getAccount()?.accountId
    }

    private fun observe(){
        // On a card, marks it loaded, hides loading and the full error state, stores it in
        // weMediaInfo, and repaints the header from its account. A card without an account leaves
        // the header as it was.
        accountViewModel.accountCardLiveData.observe(this, DefaultObserver<WeiboAccountCardResult> {
            accountInfoLoaded = true
            uiDelegateImpl.cancel()
            binding.layoutStateFull.visibility = View.GONE

            weMediaInfo = it
            weMediaInfo?.account?.apply {
                //标题
                binding.tvTitle.text = getString2(
                    R.string.live2_weibo_someone_info,
                    "{username}" to nickname
                )

                //头像
                updateAvatar()
                //昵称
                bindingHeader.tvName.text = nickname
                //官方认证
                officialCertification?.let { certification ->
                    bindingHeader.layoutCert.visibility = View.VISIBLE
                    bindingHeader.tvCert.text = certification.guildName
                    // The certification icon is loaded through Qiniu's versioned URL at the
                    // 100-width no-WebP size.
                    bindingHeader.ivCert.loadImage(QiniuUtils.getVersionUrl(certification.icon, QiniuUtils.WIDTH_100_NO_WEBP))
                    bindingHeader.layoutCert.setOnClickListener {
                        // Tapping the certification row opens a dialog only when toastText is not
                        // empty.
                        if(certification.toastText.isNotEmpty()){
                            LiveCenterDialog.show(
                                fm = supportFragmentManager,
                                message = certification.toastText,
                                positiveStr = getString(R.string.live_base_ok_know),
                            )
                        }
                    }
                } ?: run { bindingHeader.layoutCert.visibility = View.GONE }
                //Id
                bindingHeader.tvId.text = buid
                //粉丝数
                bindingHeader.tvFansCount.text = "$fansCount"
                //关注数
                bindingHeader.tvFollowCount.text = "$followCount"
                //获赞数
                bindingHeader.tvLikeCount.text = "$likeCount"
                //更新关注状态
                onFollowChange()
                //更新直播卡片
                updateLiveCard()

                //处理已经注销的账号
                if(isCanceled){
                    // A cancelled account still gets its header filled. A one-button dialog is
                    // then shown, with the FinishOnCanceledAccount callbacks for confirm and
                    // dismiss.
                    DorbetiaDialog.Builder(
                        getContext(),
                        content = getString(R.string.live2_cancel_account_already_cancel_so_cannot_visit),
                        positiveText = getString(R.string.live_base_ok),
                        onPositive2 = FinishOnCanceledAccountConfirm(this@WeiboAccountInfoActivity),
                        onDismiss = FinishOnCanceledAccountDismiss(this@WeiboAccountInfoActivity)
                    ).show()
                }
            }
        })
        // Card errors show the full no-network state only before any card has loaded. Later
        // refresh failures just hide loading.
        accountViewModel.accountCardLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            uiDelegateImpl.cancel()
            if(!accountInfoLoaded){
                binding.layoutStateFull.visibility = View.VISIBLE
                binding.layoutStateFull.setState(CommonStateLayout.State.NoNetworkState())
            }
        })
        // The avatar is repainted here too, since the check status may arrive before or after the
        // card.
        accountViewModel.checkStatusLiveData.observe(this, DefaultObserver<List<AccountModifyFieldItem>> {
            updateAvatar()
        })

        // pageIndex 0 replaces the data and any other index appends. page and hasMore follow the
        // result, the footer is enabled once, and the footer is then finished as more-available or
        // no-more.
        weiboViewModel.weiboListLiveData.observe(this, DefaultObserver<WeiboListResult> {
            binding.layoutState.visibility = View.GONE
            weiboAdapter.addDatas(it.items, it.pageIndex == 0)
            page = it.pageIndex
            hasMore = it.hasMore
            if(!hasShowFooter){
                hasShowFooter = true
                binding.rvList.showFooter = true
            }
            if(it.hasMore){
                binding.rvList.finishLoadMore(true)
            } else {
                binding.rvList.finishLoadMoreWithNoMoreData()
            }
            isLoadMore = false
            // An empty result with no more pages shows the empty state, for example 0 items with
            // hasMore false.
            if(weiboAdapter.dataCount == 0 && !hasMore){
                showNoContent()
            }
        })
        // A load-more failure only ends the footer. A failed refresh covers the list with the
        // no-network state.
        weiboViewModel.weiboListLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            if(isLoadMore){
                binding.rvList.finishLoadMore(false)
                isLoadMore = false
            } else {
                binding.layoutState.visibility = View.VISIBLE
                binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
            }
        })
        // Removes the deleted post by weiboId and shows the empty state when no posts remain.
        weiboViewModel.deleteWeiboLiveData.observe(this, DefaultObserver<Long> { deletedId ->
            uiDelegateImpl.cancel()
            toast(getString(R.string.live2_weibo_delete_succeed))
            val index = weiboAdapter.datas.indexOfFirst { it.weiboId == deletedId }
            weiboAdapter.remove(index)
            if(weiboAdapter.dataCount == 0){
                showNoContent()
            }
        })
        weiboViewModel.deleteWeiboLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            toast(getString(R.string.live2_weibo_delete_fail))
            uiDelegateImpl.cancel()
        })

        // Owner-only listeners, registered once here, since isSelf is settled before observe runs.
        if(isSelf){
            //监听账号变化
            WeiboEventManager.accountUpdateLiveData.observe(this) {
                // Refreshes the card only for a true value.
                if(isSelf && it){
                    refreshAccountInfo()
                }
            }
            //监听是否隐藏社交卡片
            WeiboEventManager.hideSocialCardLiveData.observe(this){
                // Updates the cached flag. If the social card is unhidden but the card lacks
                // sirdaxInfo, the card is fetched again.
                weMediaInfo?.apply {
                    extra?.hideSocialCard = it
                    if(!it && sirdaxInfo == null){
                        refreshAccountInfo()
                    }
                }
            }
            //监听是否屏蔽直播账号
            WeiboEventManager.hideLiveLiveData.observe(this){
                // Unhiding when liveInfo is missing needs a refetch. Otherwise the stored flag is
                // enough and updateLiveCard repaints.
                weMediaInfo?.apply {
                    extra?.hideLive = it
                    if(!it && liveInfo == null){
                        refreshAccountInfo()
                    } else {
                        updateLiveCard()
                    }
                }
            }
        }
    }

    /**
     * Login-gated toggle. A blocked account is unblocked right away; otherwise a confirmation
     * dialog appears first and blockUser runs only on confirm. Results go to the callback objects.
     */
    internal fun performClickBlock(){
        if(!LiveCheckLoginUtils.checkLogin(this, "微博号主页#拉黑")) return
        weMediaInfo?.account?.let { account ->
            if(account.inMyBlack){
                //取消屏蔽
                accountViewModel.removeBlock(
                        account.accountId,
                        UnblockResultCallback(account)
                )
            } else {
                //拉黑
                DorbetiaDialog.Builder(
                        getContext(),
                        title = getString(R.string.live2_black_title),
                        content = getString(R.string.live2_weibo_black_tips),
                        positiveText = getString(R.string.live_base_ok),
                        negativeText = getString(R.string.live_base_cancel),
                        onPositive = object : DorbetiaDialog.SingleButtonCallback {
                            override fun onClick(
                                    dialog: DorbetiaDialog,
                                    which: DialogAction
                            ) {
                                accountViewModel.blockUser(
                                        account.accountId,
                                        BlockResultCallback(account, this@WeiboAccountInfoActivity)
                                )
                            }
                        }
                ).show()
            }
        }
    }

    /**
     * The click is reported before the login check, so it is counted even when login stops the
     * action. followCompat receives the current isFollowed state, and onFollowResult repaints the
     * UI.
     */
    private fun performClickFollow(){
        weMediaInfo?.account?.let { account ->
            WeiboSaUtil.reportClickFollow(WeiboReportSource.WB_PROFILE, postId = 0L, posterId = account.accountId)
            if(!LiveCheckLoginUtils.checkLogin(this, "微博号主页")) {
                return
            }
            uiDelegateImpl.show()
            accountViewModel.followCompat(account.accountId, account.isFollowed)
        }
    }

    /**
     * Runs on the main thread. A cancelled result only hides loading. Otherwise the result updates
     * the cached account, and following clears the local inMyBlack flag, before the follow
     * controls are repainted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResult(event: WeiboFollowEvent){
        val res = event.res
        uiDelegateImpl.cancel()
        if(res.isCanceled()){
            return
        }
        weMediaInfo?.account?.apply {
            isFollowed = res.isFollowed
        }
        if(res.isFollowed){
            if(weMediaInfo?.account?.inMyBlack == true){
                weMediaInfo?.account?.inMyBlack = false
            }
        }
        onFollowChange()
    }

    /**
     * The four combinations of isFollowed and isMyFans pick the text, icon and background. The
     * last branch covers not following while the other account follows me. The top-bar icon shows
     * only for visitors who do not follow yet.
     */
    internal fun onFollowChange(){
        weMediaInfo?.account?.run {
            if (isFollowed && !isMyFans) {
                //已关注，对方未关注我
                bindingHeader.apply {
                    tvFollow.text = getString(R.string.live_his_followed)
                    ivFollow.setImageResource(R.drawable.ic_follow_done)
                    llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
                }
            } else if (!isFollowed && !isMyFans) {
                //互不关注
                bindingHeader.apply {
                    tvFollow.text = getString(R.string.live_his_follow)
                    ivFollow.setImageResource(R.drawable.ic_follow_plus)
                    llFollow.setBackgroundResource(R.drawable.common_button_selector)
                }
            } else if (isFollowed && isMyFans) {
                //相互关注
                bindingHeader.apply {
                    tvFollow.text = getString(R.string.live_his_mutual_follow2)
                    ivFollow.setImageResource(R.drawable.ic_follow_eachother_info_page)
                    llFollow.setBackgroundResource(R.drawable.shape_1affffff_stroke_1_corner_15)
                }
            } else {
                //对方关注了我，可回关
                bindingHeader.apply {
                    tvFollow.text = getString(R.string.live_his_back_to_follow)
                    ivFollow.setImageResource(R.drawable.ic_follow_back_info_page)
                    llFollow.setBackgroundResource(R.drawable.common_button_selector)
                }
            }

            showGoneFollowBtn( !isSelf && !isFollowed)
        }
    }

    /**
     * The owner gets a publish button that opens the editor. Visitors get a message with the
     * nickname, which is empty when unknown, and no button.
     */
    private fun showNoContent(){
        if(isSelf){
            binding.layoutState.setState(CommonStateLayout.State.NoContentState(
                showImage = true,
                text = getString(R.string.live2_weibo_empty_tip),
                button = getString(R.string.live2_weibo_goto_publish)
            ))
            binding.layoutState.setOnButtonClick {
                SendWeiboHelper.sendWeibo(getContext(), weiboViewModel, WeiboReportSource.WB_PROFILE)
                WeiboSaUtil.reportPostEnterClick(curPage)
            }
        } else {
            val name = weMediaInfo?.account?.nickname ?: ""
            binding.layoutState.setState(CommonStateLayout.State.NoContentState(
                showImage = true,
                text = getString2(R.string.live2_weibo_someone_no_weibo, "{username}" to name),
                button = ""
            ))
        }
        binding.layoutState.visibility = View.VISIBLE
    }

    /**
     * When the top-bar follow icon shows, the title gets 22.dp of right padding.
     */
    private fun showGoneFollowBtn(visible: Boolean){
        if(visible){
            binding.ivFollow.visibility = View.VISIBLE
            binding.tvTitle.setPadding(0, 0, 22.dp, 0)
        } else {
            binding.ivFollow.visibility = View.GONE
            binding.tvTitle.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * A send changes only the owner's list, so page 0 is reloaded only then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeiboSendSuccessEvent(e: WeiboSendSuccessEvent){
        if(isSelf){
            refreshWeiboList()
        }
    }

    /**
     * The card is hidden when there is no liveInfo, no extra, or hideLive is true. The != false
     * check treats a null extra as hidden.
     */
    private fun updateLiveCard() {
        weMediaInfo?.apply {
            if (liveInfo == null || extra?.hideLive != false) {
                bindingHeader.layoutLive.visibility = View.GONE
            } else {
                bindingHeader.layoutLive.visibility = View.VISIBLE
                bindingHeader.tvLiveName.text =
                    "${getString(R.string.live2_live_account)}: ${liveInfo.nickname}"
                bindingHeader.layoutLive.setAntiShakeListener(block = LiveCardClickListener(this, this@WeiboAccountInfoActivity))
            }
        }
    }
    /**
     * Prefers the first field-type-5 entry with a non-empty value from the check status over the
     * account icon.
     */
    private fun updateAvatar(){
        weMediaInfo?.account?.apply {
            val url = accountViewModel.checkStatusLiveData.value?.find {
                it.fieldType == 5 && !it.value.isNullOrEmpty()
            }?.value ?: ""
            if(url.isNotEmpty()){
                bindingHeader.bgAvatar.loadImageCircle(url, R.drawable.social_avatar_weibo_default)
            } else {
                bindingHeader.bgAvatar.loadImageCircle(icon, R.drawable.social_avatar_weibo_default)
            }
        }
    }

    /**
     * 记录上报过的微博id，避免重复上报
     */
    internal val reportedIds = arrayListOf<Long>()

    /**
     * Clearing on each resume means posts still on screen are reported again after returning to
     * the page.
     */
    override fun onResume() {
        super.onResume()
        //清空上次曝光记录
        reportedIds.clear()
        tryReportViewPost()
    }

    /**
     * Walks every visible adapter position, skips rows that are not Weibo items and ids already
     * reported, and measures the rest.
     */
    private fun tryReportViewPost(){
        //尝试上报曝光
        val layoutMgr = offsetLayoutMgr
        var pos = layoutMgr.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutMgr.findLastVisibleItemPosition()
        while (pos <= lastVisiblePosition) {
            if (weiboAdapter.isWeiboItem(pos)) {
                weiboAdapter.getItemByAdapterPosition(pos)?.let { item ->
                    if (!reportedIds.contains(item.weiboId)) {
                        layoutMgr.findViewByPosition(pos)?.let { view ->
                            reportViewPost(view, layoutMgr, item)
                        }
                    }
                }
            }
            if(pos == lastVisiblePosition) break
            pos ++
        }
    }

    /**
     * 上报可见的微博
     *  View不可见：上边界不小于RecyclerView下边界，或下边界不大于RecyclerView上边界
     *  View部分可见（不满份）：部分上边界大于RecyclerView下边界，或部分下边界小于RecyclerView上边界
     *  View完全可见：上边界不小于RecyclerView上边界，下边界不大于RecyclerView下边界
     */
    private fun reportViewPost(view: View, layoutMgr: RecyclerView.LayoutManager, item: WeiboInfo) {
        //RecyclerView上边界
        val parentTop = layoutMgr.paddingTop
        //RecyclerView下边界
        val parentBottom = layoutMgr.height - layoutMgr.paddingBottom
        // Margins are added so the bounds include them.
        val params = view.layoutParams as RecyclerView.LayoutParams
        //View的上边界
        val viewTop = layoutMgr.getDecoratedTop(view) - params.topMargin
        //View的下边界
        val viewBottom = layoutMgr.getDecoratedBottom(view) + params.bottomMargin
        //View可见部分的高度
        val visibleHeight = when {
            // Outside the viewport, so nothing is reported.
            viewBottom <= parentTop || viewTop >= parentBottom -> {
                //View不可见
                return
            }
            viewTop >= parentTop && viewBottom <= parentBottom -> {
                //View完全可见
                viewBottom - viewTop
            }
            // The top is inside and the bottom runs past the end, so only the part above
            // parentBottom counts.
            viewTop >= parentTop -> {
                //下边界被遮挡
                parentBottom - viewTop
            }
            viewBottom <= parentBottom -> {
                //上边界被遮挡
                viewBottom - parentTop
            }
            else -> 0
        }
        val totalHeight = viewBottom - viewTop
        // Integer form of visible / total >= 1/3. A 300px item needs 100px visible; 99px is not
        // enough.
        if(visibleHeight * 3 >= totalHeight){
            //可见部分不少于Item总高度的1/3
            reportedIds.add(item.weiboId)
            // The id is recorded before reporting, so later scrolls skip the post until the next
            // resume.
            WeiboSaUtil.reportViewPost(curPage, posterId = item.accountInfo?.accountId ?: "", postId = item.weiboId)
        }
    }
}
