/*
 * Shows one account's profile (avatar, nickname, gender, birthday, area) and lets the user edit
 * each field. onCreate reads the account id, wires click handlers and observers, then asks the
 * view model for the account card and the avatar review status. Most edits open a picker and call
 * accountViewModel.modify; the avatar is first uploaded through qiniuViewModel, whose token then
 * feeds modify, and every modify reply goes through handleModifyResult. The refresh layout's
 * spinner serves as a busy flag: it is set before each request, cleared by the result and error
 * observers, and five of the six rows ignore clicks while it spins. accountInfo and
 * checkStatusIcon are shared state that updateAvatar combines.
 */
package com.dorbetia.weibo.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.area.SelectAreaDialog
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.BirthdayWindow
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.AccountFieldStatusEnum
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.bean.ModifyResult
import com.dorbetia.weibo.bean.WeiboAccountCardResult
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.dorbetia.weibo.databinding.ActivityWeiboPersonalInfoBinding
import com.dorbetia.weibo.manager.WeiboEventManager
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar

class WeiboPersonalInfoActivity : RTLSupportActivity() {
    companion object {
        private const val KEY_ACCOUNT_ID = "key_account_id"

        /**
         * Passes the account id as an intent extra, which onCreate reads back under the same key.
         */
        fun start(context: Context, accountId: String) {
            val intent = Intent(context, WeiboPersonalInfoActivity::class.java)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            context.safeStartActivity(intent)
        }
    }

    // Inflates the layout and installs it as the content view on first access
    internal val viewBinding by lazy {
        ActivityWeiboPersonalInfoBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    internal val accountViewModel by viewModels<WeiboAccountViewModel>()
    private val qiniuViewModel: QiniuViewModel by viewModels()
    /**
     * Stays null until the first account card arrives, so the nickname and birthday handlers do
     * nothing before then.
     */
    private var accountInfo: WeiboAccountInfo? = null
    /**
     * Falls back to an empty string when the extra is missing, and that empty id is still sent to
     * accountCard.
     */
    private var accountId: String = ""
    /**
     * Holds the avatar value that is under review; when non-empty, updateAvatar shows it instead
     * of accountInfo.icon.
     */
    private var checkStatusIcon: String = ""
    /**
     * Both state objects are built once and reused whenever the error observer switches the state
     * layout.
     */
    private val noContentState = CommonStateLayout.State.NoContentState()
    private val noNetworkState = CommonStateLayout.State.NoNetworkState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountId = intent?.getStringExtra(KEY_ACCOUNT_ID) ?: ""
        // Views and click handlers are set up and observers registered before request() starts the
        // first load.
        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() {
        // Pull-to-refresh is turned off for the user, so only this code toggles the refreshing
        // indicator, as a loading and busy flag.
        viewBinding.layoutRefresh.isEnabled = false
        viewBinding.layoutTop.run {
            startIcon {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            title(getString(R.string.live_edit_info))
            endIconShowGone(false)
        }
        // The area row is hidden in this flavor, and checkIconStatus also skips the review-status
        // query for it.
        if (isFlavorQazLive()) {
            viewBinding.layoutArea.isVisible = false
        }
    }

    private fun bind() {
        viewBinding.run {
            layoutAvatar.setOnClickListener {
                if (!layoutRefresh.isRefreshing) {
                    clickAvatarItem()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Unlike the other rows this one has no refreshing guard, because it only opens an
            // informational dialog.
            layoutCheckAvatar.setOnClickListener {
                clickAvatarCheckItem()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            layoutNickname.setOnClickListener {
                if (!layoutRefresh.isRefreshing) {
                    clickNicknameItem()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            layoutGender.setOnClickListener {
                if (!layoutRefresh.isRefreshing) {
                    clickGenderItem()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            layoutBirthTime.setOnClickListener {
                if (!layoutRefresh.isRefreshing) {
                    clickBirthTimeItem()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            layoutArea.setOnClickListener {
                if (!layoutRefresh.isRefreshing) {
                    clickLocationItem()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun observe() {
        accountViewModel.accountCardLiveData.observe(this, DefaultObserver<WeiboAccountCardResult> {
            // Clears the busy flag on every card result; if the card has no account, the views
            // keep their current content.
            viewBinding.layoutRefresh.isRefreshing = false
            it.account?.let { account ->
                updateAccountInfo(account)
            }
        })
        // The empty state is chosen by connectivity: no-content when online, no-network otherwise.
        // A toast appears only for a ServerException that carries a non-empty message.
        accountViewModel.accountCardLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            viewBinding.layoutRefresh.isRefreshing = false
            if (NetworkUtils.isConnected()) {
                viewBinding.layoutState.setState(noContentState)
            } else {
                viewBinding.layoutState.setState(noNetworkState)
            }
            if (it is ServerException && it.msg.isNotEmpty()) {
                toast(it.msg)
            }
        })
        // Both branches stop the spinner that the edit handlers started before calling modify.
        accountViewModel.modifyLiveData.observeState(this) {
            onSuccess {
                viewBinding.layoutRefresh.isRefreshing = false
                handleModifyResult(it)
            }
            onError {
                viewBinding.layoutRefresh.isRefreshing = false
                toast(R.string.live2_weibo_modify_error)
            }
        }
        accountViewModel.checkStatusLiveData.observe(this, DefaultObserver<List<AccountModifyFieldItem>> { list ->
            // field type 5: avatar
            val checkStatus =
                list.firstOrNull { it.fieldType == 5 }
            // If the list has no matching item, nothing changes, and any previous checkStatusIcon
            // stays. A CHECKING status stores the reviewed value and shows the review row; any
            // other status clears it and hides the row. Either way the avatar is redrawn.
            checkStatus?.let {
                if (it.status == AccountFieldStatusEnum.CHECKING.type) {
                    checkStatusIcon = it.value
                    viewBinding.layoutCheckAvatar.isVisible = true
                } else {
                    checkStatusIcon = ""
                    viewBinding.layoutCheckAvatar.isGone = true
                }
                updateAvatar()
            }
        })
        // Only the first token is used, and its result becomes the new icon. The spinner set in
        // onSelected keeps spinning until the modify reply arrives.
        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver<List<UploadTokens>> {
            if (it.isEmpty()) return@DefaultObserver
            val token = it.first()
            accountViewModel.modify(
                icon = token.result,
            )
        })
        // An upload failure only stops the spinner, and modify is not called.
        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            viewBinding.layoutRefresh.isRefreshing = false
        })
    }

    /**
     * For result 1, views are refreshed and the success toast shown only when accountInfo is
     * returned. A non-empty modifyIcon triggers a new review-status query, and the update event is
     * posted even when neither field is present. Result 22 shows the avatar upload error, and any
     * other code shows the generic modify error.
     */
    internal fun handleModifyResult(result: ModifyResult) {
        when (result.result) {
            1 -> {
                result.accountInfo?.let {
                    updateAccountInfo(it)
                    toast(R.string.live2_weibo_modify_success)
                }
                result.modifyIcon?.let {
                    if (it.isNotEmpty()) {
                        checkIconStatus()
                    }
                }
                WeiboEventManager.accountUpdateLiveData.postValue(true)
            }
            22 -> toast(R.string.live_profile_avatar_upload_error)

            else -> {
                toast(R.string.live2_weibo_modify_error)
            }
        }
    }

    private fun updateAccountInfo(accountInfo: WeiboAccountInfo) {
        // The field is stored before updateAvatar runs, because updateAvatar reads
        // accountInfo.icon.
        this.accountInfo = accountInfo
        viewBinding.run {
            updateAvatar()

            tvNickname.text = accountInfo.nickname

            // The sex code maps 1 to male and 2 to female, the same codes clickGenderItem sends;
            // any other value shows "not set".
            tvGender.text = when (accountInfo.sex) {
                1 -> getString(R.string.live2_weibo_profile_male)
                2 -> getString(R.string.live2_weibo_profile_female)
                else -> getString(R.string.live2_weibo_not_setting)
            }

            // The regular typeface is used for the "not set" text and the number typeface for a
            // real date string.
            if (accountInfo.born.isNullOrEmpty()) {
                tvBirthTime.typeface = TypeFaceHelper.getCurrentTypeface()
                tvBirthTime.text = getString(R.string.live2_weibo_not_setting)
            } else {
                tvBirthTime.typeface = TypeFaceHelper.getCurrentNumberTypeface()
                tvBirthTime.text = accountInfo.born
            }

            // The stored area is a JSON string decoded to ModifyArea, whose province, city and
            // region are joined with dashes and passed to format. For example, parts A, B and C
            // become format("A-B-C"). A null area gives an empty string and the "not set" text.
            val area = accountInfo.area?.let { KtJson.decodeFromString<ModifyArea>(it) }?.run { ModifyArea.format("$province-$city-$region") } ?: ""
            if (area.isNotEmpty()) {
                tvArea.text = area
            } else {
                tvArea.text = getString(R.string.live2_weibo_not_setting)
            }
        }
    }

    private fun updateAvatar() {
        // Example: with checkStatusIcon "p.jpg" the reviewed image is shown even if the account
        // icon differs. When it is empty, the account icon is used, or an empty string while
        // accountInfo is still null. The URL asks for the 200-width version.
        val avatar = checkStatusIcon.takeIf { it.isNotEmpty() } ?: accountInfo?.icon.orEmpty()
        viewBinding.ivAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(avatar, QiniuUtils.WIDTH_200)
        )
    }

    private fun request() {
        // The spinner starts here and is cleared by the card result or error observer.
        viewBinding.layoutRefresh.isRefreshing = true
        accountViewModel.accountCard(accountId)
        checkIconStatus()
    }

    private fun checkIconStatus() {
        // In this flavor no review status is requested, so the review row never becomes visible.
        if (isFlavorQazLive()) return
        accountViewModel.getCheckStatus(listOf(5))
    }

    private fun clickAvatarItem() {
        LiveCoverPickComposeDialog(
            this,
            getString(R.string.live2_weibo_avatar_dialog_title),
            object : LiveCoverPickComposeDialog.Listener {
                override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                    // If the Uri can't be turned into a file, the selection is dropped and the
                    // busy flag is never set.
                    val file = uri.ensureToFile() ?: return
                    viewBinding.layoutRefresh.isRefreshing = true
                    qiniuViewModel.upload(
                        QiniuViewModel.UploadPurpose.AVATAR,
                        arrayListOf(UploadFile(file))
                    )
                }

                // Cancelling leaves the current avatar and busy state unchanged.
                override fun onCancel() {
                }
            },
            PermSceneEnum.PERSONAL_CLICK_AVATAR_SHOOT,
            PermSceneEnum.PERSONAL_CLICK_AVATAR_TAKE,
        ).show()
    }

    private fun clickAvatarCheckItem() {
        LiveCenterDialog.show(
            supportFragmentManager,
            getString(R.string.live2_weibo_avatar_reviewing),
            getString(R.string.live2_weibo_avatar_checking_desc),
            getString(R.string.live2_weibo_understood)
        )
    }

    private fun clickNicknameItem() {
        val accountInfo = accountInfo ?: return
        val intent = WeiboModifyNameActivity.getIntent(context, accountInfo.nickname)
        // The edited name comes back through modifyNameLauncher, not through
        // accountViewModel.modify.
        modifyNameLauncher.launch(intent)
    }

    private fun clickGenderItem() {
        val array = arrayOf(
            getString(R.string.live2_weibo_profile_male),
            getString(R.string.live2_weibo_profile_female)
        )
        val builder = AlertDialog.Builder(this)
        val adapter = ArrayAdapter(
            builder.context,
            R.layout.item_weibo_personal_info_gender,
            R.id.tv_text,
            array
        )
        builder.setAdapter(adapter) { dialogInterface, which ->
            viewBinding.layoutRefresh.isRefreshing = true
            // Dialog index 0 is male and is sent as sex 1; any other index is sent as 2.
            val gender = if (which == 0) {
                1
            } else {
                2
            }
            accountViewModel.modify(
                sex = gender,
            )
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
        }
        builder.show()
    }

    /**
     * The launcher is registered as a property initializer, so it exists before the activity
     * starts, as the Activity Result API requires. On RESULT_OK a non-empty key_nickname updates
     * the local account and its text directly, without reloading. The update event is posted even
     * if no name came back.
     */
    private val modifyNameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val name = it.data?.getStringExtra("key_nickname")
                if (name != null && name.isNotEmpty()) {
                    accountInfo?.nickname = name
                    viewBinding.tvNickname.text = name
                }
                WeiboEventManager.accountUpdateLiveData.postValue(true)
            }
        }

    private fun clickBirthTimeItem() {
        val accountInfo = accountInfo ?: return
        val birthday = accountInfo.born ?: ""
        // A stored value such as "1990-5-7" splits into three parts and presets the picker. An
        // empty or shorter value gives fewer parts, so the picker starts at today's month and day
        // eighteen years back.
        val birthdays = birthday.split("-")
        val now = Calendar.getInstance()
        val nowYear = now.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added to match the one-based stored month.
        val nowMonth = now.get(Calendar.MONTH) + 1
        val nowDay = now.get(Calendar.DAY_OF_MONTH)
        val datePicker = if (birthdays.size >= 3) {
            BirthdayWindow.create(
                birthdays[0].toInt(),
                birthdays[1].toInt(),
                birthdays[2].toInt())
        } else {
            BirthdayWindow.create(nowYear - 18, nowMonth, nowDay)
        }
        datePicker.setOnDataSelectListener { year: Int, month: Int, day: Int ->
            if (year > nowYear || (year == nowYear && (month > nowMonth || (month == nowMonth && day > nowDay)))) {
                toast(R.string.live2_weibo_birthday_after_today)
                return@setOnDataSelectListener
            }
            // The date is built without zero padding and compared with the stored string, so
            // choosing the stored date sends nothing. A zero-padded stored value such as
            // "1990-05-07" never matches, and modify is sent.
            val date = "$year-$month-$day"
            if (date == birthday) {
                return@setOnDataSelectListener
            }
            viewBinding.layoutRefresh.isRefreshing = true
            accountViewModel.modify(
                born = date,
            )
        }
        datePicker.show(supportFragmentManager)
    }

    private fun clickLocationItem() {
        // The selected area is passed to modify unchanged, and its reply arrives through
        // modifyLiveData like the other edits.
        SelectAreaDialog.show(supportFragmentManager, TAG) {
            viewBinding.layoutRefresh.isRefreshing = true
            accountViewModel.modify(
                area = it,
            )
        }
    }
}
