/*
 * Shows how one kind of personal information is collected, for an item passed in by
 * PersonalInfoDetailsActivity.start. onCreate reads that item, fills the current value from the
 * local user record or device, then asks PersonalInfoCollectViewModel for collection data over the
 * chosen time span. The result fills the count and, for real name and ID card items, the content
 * text. Picking a new time span from CollectTimeBottomDialog, or a login event from EventBus, runs
 * the query again. Detail buttons open the screen that matches the item's type, or the login flow
 * when that screen needs an account.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.activity.LiveBuyDetailActivity
import com.dorbetia.live.activity.LiveWatchHistoryActivity
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.activity.search.SearchActivity
import com.dorbetia.live.app.databinding.ActivityPersonalInfoDetailsBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.dao.SearchDAO
import com.dorbetia.live.home.profile.LiveRecordActivity
import com.dorbetia.live.push.activity.profit.ProfitDetailActivity
import com.dorbetia.resource.R
import com.dorbetia.setting.bean.account.ComplianceGatherResult
import com.dorbetia.weibo.WeiboAccountManager
import com.lorrelix.social.xjfad.widgets.LoadingDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalInfoDetailsActivity : RTLSupportActivity() {
    companion object {
        private const val KEY_TITLE = "key_title"

        fun start(activity: Activity, item: PersonalInfoCollectActivity.Item) {
            val intent = Intent(activity, PersonalInfoDetailsActivity::class.java)
            // Uses the item's pageTitle when it is not null; otherwise the title is the item's
            // title followed by a fixed suffix.
            intent.putExtra(KEY_TITLE, item.pageTitle ?: "${item.title}收集情况")
            // The key "item" must match the one onCreate reads with getSerializableExtra, because
            // that read casts the extra without a null check.
            intent.putExtra("item", item)
            activity.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityPersonalInfoDetailsBinding.inflate(layoutInflater)
    }
    private val viewModel: PersonalInfoCollectViewModel by viewModels()
    private val searchDAO by lazy { SearchDAO() }
    private lateinit var item: PersonalInfoCollectActivity.Item
    /**
     * Read fresh from item on each access, so nothing may use it before onCreate assigns item; a
     * lateinit read before that throws UninitializedPropertyAccessException.
     */
    private val type : ComplianceGatherTypeEnum get() = item.type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before initViews, bind and request, since each of them reads type through
        // item.
        item = intent.getSerializableExtra("item") as PersonalInfoCollectActivity.Item
        initViews()
        bind()
        observer()
        request()
        // Registered last and unregistered in onDestroy; while registered, onLoginSuccessEvent
        // refreshes the page.
        EventBus.getDefault().register(this)
    }

    /**
     * Holds the time span used by request; initViews sets it before the first request, and the
     * bottom dialog replaces it.
     */
    private lateinit var selectItem: CollectTimeBottomDialog.Item

    private fun initViews() {
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        zpNavigationBar?.apply {
            this.title(title)
            startIcon { finish() }
        }

        // The first entry of CollectTimeBottomDialog.dataList is the default span until the user
        // picks another.
        selectItem = CollectTimeBottomDialog.dataList[0]

        updateContent()
        binding.tvPurpose.text = item.purpose
        binding.tvScene.text = item.useScene
        binding.tvTime.text = selectItem.name
    }

    /**
     * Chooses which one of the three views in the live content layout is visible.
     */
    enum class Type {
        TEXT, IMAGE, BUTTON
    }

    private fun showLiveAndWeiboAccount(type: Type){
        // Swaps the default content layout for the live layout; types that never call this keep
        // layoutContent and tvContent.
        binding.layoutContent.visibility = View.GONE
        binding.layoutLiveContent.visibility = View.VISIBLE
        binding.tvLiveContent.visibility = if (type == Type.TEXT) View.VISIBLE else View.GONE
        binding.ivLiveContent.visibility = if (type == Type.IMAGE) View.VISIBLE else View.GONE
        binding.tvLiveDetails.visibility = if (type == Type.BUTTON) View.VISIBLE else View.GONE
    }

    private fun updateContent() {
        when(type){
            ComplianceGatherTypeEnum.ICON -> {
                showLiveAndWeiboAccount(Type.IMAGE)
                val icon = DataJavaModule.getUserInfo().icon
                // showLiveAndWeiboAccount has already shown the image view, so an empty icon URL
                // has to hide it again here.
                if (icon.isNotEmpty()) {
                    binding.ivLiveContent.visibility = View.VISIBLE
                    binding.ivLiveContent.loadImageCircle(icon, R.drawable.ic_live_avatar)
                } else {
                    binding.ivLiveContent.visibility = View.GONE
                }
            }
            ComplianceGatherTypeEnum.NICKNAME -> {
                showLiveAndWeiboAccount(Type.TEXT)
                binding.tvLiveContent.text = DataJavaModule.getUserInfo().nickname
            }
            ComplianceGatherTypeEnum.SEX -> {
                showLiveAndWeiboAccount(Type.TEXT)
                binding.tvLiveContent.text = getSex(DataJavaModule.getUserInfo().sex)
            }
            ComplianceGatherTypeEnum.BORN -> {
                showLiveAndWeiboAccount(Type.TEXT)
                binding.tvLiveContent.text = getBorn(DataJavaModule.getUserInfo().born)
            }
            ComplianceGatherTypeEnum.ADDR -> {
                showLiveAndWeiboAccount(Type.TEXT)
                binding.tvLiveContent.text = getArea(DataJavaModule.getUserInfo().area)
            }
            ComplianceGatherTypeEnum.PHONE -> {
                // PHONE, DEV_MODEL, OS_VERSION and ANDROID_ID stay in the default layout and only
                // set tvContent.
                binding.tvContent.text = getPhone(DataJavaModule.getUserInfo().mobile)
            }
            ComplianceGatherTypeEnum.COIN,
            ComplianceGatherTypeEnum.GEM,
            ComplianceGatherTypeEnum.CASH,
            ComplianceGatherTypeEnum.IP,
            ComplianceGatherTypeEnum.DYNAMIC,
            ComplianceGatherTypeEnum.STREAMER,
            ComplianceGatherTypeEnum.SITE,
            ComplianceGatherTypeEnum.SEARCH,
            ComplianceGatherTypeEnum.WATCH -> {
                // These types have no inline value, so the text is hidden and a details button is
                // shown that leads to onClickDetails.
                binding.tvContent.visibility = View.GONE
                binding.tvDetails.visibility = View.VISIBLE
            }
            ComplianceGatherTypeEnum.FOLLOW -> {
                showLiveAndWeiboAccount(Type.BUTTON)
            }
            ComplianceGatherTypeEnum.DEV_MODEL -> {
                binding.tvContent.text = Build.MODEL
            }
            ComplianceGatherTypeEnum.OS_VERSION -> {
                binding.tvContent.text = "Android ${Build.VERSION.RELEASE}"
            }
            ComplianceGatherTypeEnum.ANDROID_ID -> {
                binding.tvContent.text = DeviceManager.getAndroidID("Unknown")
            }
            else -> {
            }
        }
    }

    internal fun onComplianceGatherSuccess(result: ComplianceGatherResult) {
        // Always sets the server count first; a later branch may overwrite it.
        binding.tvCount.text = "${result.count}次"
        when(type){
            ComplianceGatherTypeEnum.REALNAME,
            ComplianceGatherTypeEnum.IDCARD -> {
                // Logged-out users see an empty value and the method returns early, so the
                // placeholder text only appears after login.
                if (!DataJavaModule.isLogin()) {
                    binding.tvContent.text = ""
                    return
                }
                //姓名 | 身份证
                val content = result.infos?.firstOrNull() ?: ""
                binding.tvContent.text = content.ifEmpty { "当前未验证" }
            }
            ComplianceGatherTypeEnum.SEARCH -> {
                // For SEARCH the count comes from the stored local search history instead of the
                // server, e.g. three saved words show as 3 followed by the suffix.
                binding.tvCount.text = "${searchDAO.getHistoryWords().size}次"
            }
            else -> {
            }
        }
    }

    /**
     * Like the other getters below, returns an empty string when logged out; 1 and 2 map to the
     * two sex labels, and any other value, 0 included, gives the not-set placeholder.
     */
    private fun getSex(sex: Int): String = if (!DataJavaModule.isLogin()) "" else when (sex) {
        1 -> "男"
        2 -> "女"
        else -> "当前未设置"
    }

    private fun getBorn(born: String?): String = if (!DataJavaModule.isLogin()) "" else when {
        born.isNullOrEmpty() -> "当前未设置"
        else -> born
    }

    /**
     * Joins province, city and region with dashes before passing the string to ModifyArea.format.
     */
    private fun getArea(area: ModifyArea?): String = if (!DataJavaModule.isLogin()) "" else when {
        area == null -> "当前未设置"
        else -> ModifyArea.format("${area.province}-${area.city}-${area.region}")
    }

    // Masks the digits at positions 3..6 of the mobile number
    private fun getPhone(mobile: String?): String  = if (!DataJavaModule.isLogin()) "" else when {
        // Example: "13812345678" keeps "138", adds four asterisks, then appends from index 7 on,
        // giving "138****5678".
        mobile.isNullOrEmpty() -> "当前未验证"
        else -> buildString {
            val length = mobile.length
            append(mobile.substring(0, 3))
            append("****")
            if (length > 7) {
                append(mobile.substring(7, length))
            }
        }
    }

    private fun bind() {
        binding.layoutTime.setOnClickListener {
            val dialog = CollectTimeBottomDialog()
            // The dialog opens with the current selection; its callback stores the new span,
            // updates the label and queries again with the new period.
            dialog.show(supportFragmentManager, selectItem) {
                selectItem = it
                binding.tvTime.text = it.name
                request()
            }
        }
        binding.tvDetails.setOnClickListener {
            onClickDetails()
        }
        binding.tvLiveDetails.setOnClickListener {
            onClickDetails()
        }
    }

    private fun onClickDetails(){
        when(type){
            ComplianceGatherTypeEnum.COIN -> {
                // COIN, GEM, CASH, DYNAMIC, STREAMER and FOLLOW need an account; when logged out
                // they start the login flow with a source label instead.
                if (DataJavaModule.isLogin()){
                    startActivity(Intent(this, LiveBuyDetailActivity::class.java))
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            ComplianceGatherTypeEnum.GEM -> {
                if (DataJavaModule.isLogin()){
                    ProfitDetailActivity.launch(this@PersonalInfoDetailsActivity, ProfitDetailActivity.Type.TYPE_BASE_INCOME)
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            ComplianceGatherTypeEnum.CASH -> {
                if (DataJavaModule.isLogin()){
                    ProfitDetailActivity.launch(this@PersonalInfoDetailsActivity, ProfitDetailActivity.Type.TYPE_MONEY)
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            ComplianceGatherTypeEnum.IP -> {
                // Uses whatever the LiveData holds now; if that is not a ComplianceGatherResult,
                // for example while loading or after an error, an empty list is shown.
                val info = viewModel.complianceGatherLiveData.value as? ComplianceGatherResult
                val list = info?.infos ?: emptyList()
                PersonalInfoListActivity.start(this, "IP地址", list)
            }
            ComplianceGatherTypeEnum.DYNAMIC -> {
                if (DataJavaModule.isLogin()){
                    // With no Weibo account, an empty ID is passed on.
                    val accountId = WeiboAccountManager.getAccount()?.accountId ?: ""
                    ProfileActivity.startToWeibo(this, accountId, true)
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            ComplianceGatherTypeEnum.STREAMER -> {
                if (DataJavaModule.isLogin()){
                    startActivity(Intent(this, LiveRecordActivity::class.java))
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            ComplianceGatherTypeEnum.SITE -> {
                val info = viewModel.complianceGatherLiveData.value as? ComplianceGatherResult
                val list = info?.infos ?: emptyList()
                PersonalInfoListActivity.start(this, "位置信息", list)
            }
            ComplianceGatherTypeEnum.SEARCH -> {
                startActivity(Intent(this, SearchActivity::class.java))
            }
            ComplianceGatherTypeEnum.WATCH -> {
                startActivity(Intent(this, LiveWatchHistoryActivity::class.java))
            }
            ComplianceGatherTypeEnum.FOLLOW -> {
                if (DataJavaModule.isLogin()){
                    FriendListActivity.start(this, 2)
                } else {
                    LiveBridge.login?.toLogin(this, "个人信息收集清单")
                }
            }
            else -> {
                //no op
            }
        }
    }

    private fun observer() {
        // Loading shows a non-dimming dialog, success updates the count and content, and errors
        // are shown only when they are a ServerException carrying a non-empty toast; other errors
        // are dropped silently.
        viewModel.complianceGatherLiveData.observeState(this) {
            onLoading {
                if (it) LoadingDialog.showDialog(this@PersonalInfoDetailsActivity) {
                    // A dim amount of 0 keeps the screen behind the loading dialog undimmed.
                    it.window?.setDimAmount(0f)
                } else LoadingDialog.dismissDialog(this@PersonalInfoDetailsActivity)
            }
            onSuccess {
                onComplianceGatherSuccess(it)
            }
            onError {
                if (it is ServerException) {
                    val toast = it.toast
                    if (!toast.isNullOrEmpty()) {
                        Toasty.showShort(toast)
                    }
                }
            }
        }
    }

    private fun request() {
        // Called from onCreate, after a new time span is picked, and after login, always with the
        // current type and selected period.
        viewModel.queryComplianceGather(type, selectItem.period)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // Local user fields were blank while logged out, so they are rebuilt before the server
        // data is fetched again.
        updateContent()
        request()
    }
}
