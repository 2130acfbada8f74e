/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday, area and headdress) and
 * lets each field be edited, keeping a confirm button active only while every required field is
 * filled. onCreate reads launch flags from the intent, fills the rows from DataJavaModule's stored
 * user info, wires clicks, attaches LiveData observers, asks for the avatar review status and
 * registers on EventBus. Gender, birthday, area and avatar edits go out through
 * AccountViewModel.modifyInfo; an avatar is first uploaded through QiniuViewModel, whose upload
 * result triggers that call. Gender and birthday edits lock the UI behind the refresh spinner
 * until a modify result arrives or TIME_OUT passes. A successful result writes the value back to
 * the stored user info and re-runs the confirm check.
 */
package com.dorbetia.setting.activity.personal

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.AccountModify.Type
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.dorbetia.live.base.widget.dialog.BirthdayWindow
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.setting.activity.ModifyNameActivity
import com.dorbetia.setting.area.SelectAreaDialog
import com.dorbetia.setting.databinding.ActivityPersonalInfoNewBinding
import com.dorbetia.setting.viewmodel.AccountViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One onClick serves every profile row by comparing the tapped view against the binding's views;
 * uiEnable is the shared lock that blocks back presses during a pending gender or birthday change.
 */
class PersonalInfoActivityNew: RTLSupportActivity(), View.OnClickListener {
    private val userinfoViewModel by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }
    private val accountViewModel by lazy { ViewModelProvider(this)[AccountViewModel::class.java] }
    /**
     * Built lazily on first use; its uploadLiveData result, observed in observe(), is what turns a
     * finished avatar upload into the avatar modify request.
     */
    private val qiniuViewModel by lazy {
        ViewModelProvider(this)[QiniuViewModel::class.java].with<QiniuViewModel>(this, UiDelegateImpl(this))
    }

    /**
     * Overwritten from the intent extras in onCreate; the defaults equal start()'s, so a launch
     * without extras shows the title and headdress but neither the skip row nor the confirm
     * button.
     */
    private var showSkip = false
    private var showConfirm = false
    private var showTitle = true
    private var showHeaddress = true
    private var from = "" // 跳转页面
    /**
     * False from the moment a gender or birthday request is sent until recoverUiStatus runs from
     * the result observer or the timeout; while false, back presses are ignored.
     */
    private var uiEnable = true
    /**
     * Set from stored user info in initViews and replaced only when a successful modify result
     * carries a non-zero sex.
     */
    private var gender = 0 // 0:未设置,1:男,2:女

    /**
     * newGender and newBirthTime record which field the pending request changes. A gender pick
     * clears newBirthTime, and a birthday pick sets newGender to 0. The result observer reads the
     * sent sex and born from the result itself, so a pick the server never took is not applied.
     */
    private var selectYear = 0
    /**
     * Set to the current year each time the birthday picker opens; the picker rejects any selected
     * year that is not below it.
     */
    private var curYear = 0
    private var newGender = 0
    private var newBirthTime: String? = null
    /**
     * The birthday currently displayed; the picker seeds itself by splitting it on "-", and a pick
     * equal to it sends no request.
     */
    private var birthTime: String? = null

    /**
     * Fallback unlock for gender and birthday requests: if no result cancels it first, it clears
     * the spinner and re-enables the UI after TIME_OUT, skipping the views once the activity is no
     * longer alive.
     */
    private val timeoutTask = Runnable {
        if (ActivityUtils.isActivityAlive(this@PersonalInfoActivityNew)) {
            recoverUiStatus()
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use sees the
     * views that are on screen.
     */
    private val binding: ActivityPersonalInfoNewBinding by lazy {
        ActivityPersonalInfoNewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            showSkip = it.getBooleanExtra(KEY_SHOW_SKIP, false)
            showConfirm = it.getBooleanExtra(KEY_SHOW_CONFIRM, false)
            from = it.getStringExtra(KEY_FROM) ?: ""
            showTitle = it.getBooleanExtra(KEY_SHOW_TITLE, true)
            showHeaddress = it.getBooleanExtra(KEY_SHOW_HEADDRESS, true)
        }
        // The extras are read first because initViews branches on showTitle, showSkip, showConfirm
        // and showHeaddress; observers are attached before request() asks for the avatar check
        // status.
        initViews()
        bind()
        observe()
        request()
        // Paired with unregister in onDestroy; both @Subscribe handlers run on the main thread.
        EventBus.getDefault().register(this)

        PersonalTrackUtils.trackEditUserInfoPageShow(from)
    }

    private fun initViews() {
        val binding = binding
        // The pull-to-refresh layout serves only as a busy indicator: user pulls are off, and code
        // sets isRefreshing while a request is pending.
        binding.pullRefreshLayout.isEnabled = false
        // With a title, the toolbar carries it and the in-page title and description are hidden;
        // without one, those two keep their layout state.
        if (showTitle) {
            setTitle(R.string.live_profile_personal_info)
            binding.tvTitle.visibility = View.GONE
            binding.tvDesc.visibility = View.GONE
        }
        if (!DataJavaModule.isLogin()) {
            Toasty.showShort(R.string.live_setting_no_login)
            finish()
        }
        // Skip row and navigation bar are mutually exclusive, so the skip row is the only way out
        // besides back.
        if (showSkip) {
            binding.layoutSkip.visibility = View.VISIBLE
            zpNavigationBar?.visibility = View.GONE
        } else {
            binding.layoutSkip.visibility = View.GONE
            zpNavigationBar?.visibility = View.VISIBLE
        }
        if (showConfirm) {
            binding.btnConfirm.visibility = View.VISIBLE
        } else {
            binding.btnConfirm.visibility = View.GONE
        }
        val userInfo = DataJavaModule.getUserInfo()
        binding.ivAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(userInfo.icon, QiniuUtils.WIDTH_200),
            R.drawable.ic_live_avatar
        )
        updateHeaddress(userInfo)
        binding.tvNickname.text = userInfo.nickname
        this.gender = userInfo.sex
        // Only 1 and 2 map to a gender label; 0 or any other value shows the not-set text.
        binding.tvGender.text = when {
            gender == 1 -> getString(R.string.live_profile_male)
            gender == 2 -> getString(R.string.live_profile_female)
            else -> getString(R.string.live_profile_not_setting)
        }
        // An empty birthday shows the placeholder in the regular typeface; a set one uses the
        // number typeface.
        if (userInfo.born.isEmpty()) {
            binding.tvBirthTime.typeface = TypeFaceHelper.currentTypeface
            binding.tvBirthTime.text = getString(R.string.live_profile_not_setting)
        } else {
            binding.tvBirthTime.typeface = TypeFaceHelper.currentNumberTypeface
            binding.tvBirthTime.text = userInfo.born
        }
        // Copied even when empty: "" splits into one part, so the picker then falls back to a date
        // 18 years before today.
        birthTime = userInfo.born
        // The area's three parts are joined as province-city-region before ModifyArea.format; a
        // null area yields "" and the placeholder.
        val formattedAddress = userInfo.area?.run { ModifyArea.format("$province-$city-$region") } ?: ""
        if (formattedAddress.isNotEmpty()) {
            binding.tvArea.text = formattedAddress
        } else {
            binding.tvArea.text = getString(R.string.live_profile_not_setting)
        }
        // Posted, so it runs after bind() has attached the confirm listener;
        // View.setOnClickListener makes a view clickable, which would override an isClickable =
        // false set here directly.
        post {
            refreshConfirmButton()
        }
        // On the QazLive flavor the area row is hidden, so its click handler cannot be reached.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            // 隐藏地区
            binding.flArea.visibility = View.GONE
        }
    }

    /**
     * Runs from initViews and again on each UserInfoUpdateEvent; when showHeaddress is false the
     * row stays hidden whatever is worn.
     */
    private fun updateHeaddress(userInfo: UserInfo) {
        val binding = binding
        if (showHeaddress) {
            val headdress = userInfo.headdress.orEmpty()
            binding.clHeaddress.visibility = View.VISIBLE
            // clear() drops an image left by an earlier call, since this method re-runs on every
            // update event.
            if (headdress.isEmpty()) {
                binding.ivHeaddress.visibility = View.GONE
                binding.ivHeaddress.clear()
                binding.tvNotWear.visibility = View.VISIBLE
            } else {
                binding.tvNotWear.visibility = View.GONE
                binding.ivHeaddress.visibility = View.VISIBLE
                binding.ivHeaddress.load(headdress, true, QiniuUtils.SQUARE_300)
            }
        } else {
            binding.clHeaddress.visibility = View.GONE
        }
    }

    /**
     * The guard passes on the only call, from onCreate, where uiEnable is still true.
     */
    private fun bind() {
        if (!uiEnable) {
            return
        }
        val binding = binding
        binding.flAvatar.setOnClickListener(this)
        binding.flNickname.setOnClickListener(this)
        binding.flGender.setOnClickListener(this)
        binding.flBirthTime.setOnClickListener(this)
        binding.flArea.setOnClickListener(this)
        binding.layoutCheckAvatar.setOnClickListener(this)
        binding.clHeaddress.setOnClickListener(this)

        // Skip and confirm get their own lambdas because they only close the page and track, with
        // no row logic.
        binding.tvSkip.setOnClickListener {
            finish()
            PersonalTrackUtils.trackUserInfoSkipBtnClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Whether this responds is governed by refreshConfirmButton's isClickable and alpha.
        binding.btnConfirm.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Back is swallowed while a gender or birthday request is pending, until the result or the
     * timeout unlocks.
     */
    override fun onBackPressed() {
        if (!uiEnable) {
            return
        }
        super.onBackPressed()
    }

    private fun observe() {
        accountViewModel.run {
            // Each result first cancels the pending timeout and unlocks the UI; result 1 or 2 is
            // success, 13 an illegal nickname, 22 an avatar upload error, anything else a generic
            // error, each tracked with its type when present.
            modifyLiveData.observe(this@PersonalInfoActivityNew, DefaultObserver {
                removeCallbacks(timeoutTask)
                recoverUiStatus()
                when (it.result) {
                    1, 2 -> {
                        Toasty.showShort(R.string.live_change_success)
                        val newBirthTime = it.born
                        // An empty born marks a non-birthday change; a non-zero sex then updates
                        // the field, the stored user info and the row, and any non-zero value
                        // other than 1 is labelled female.
                        if (newBirthTime.isNullOrEmpty()) {
                            val newGender = it.sex ?: 0
                            if (newGender != 0) {
                                gender = newGender
                                val userInfo = DataJavaModule.getUserInfo()
                                userInfo.sex = gender
                                AccountManager.saveUserInfo(userInfo)
                                if (gender == 1) {
                                    binding.tvGender.text = getString(R.string.live_profile_male)
                                } else {
                                    binding.tvGender.text = getString(R.string.live_profile_female)
                                }
                            }
                        } else {
                            // The server's returned born string, not the picker's, is displayed
                            // and stored.
                            birthTime = newBirthTime
                            binding.tvBirthTime.typeface = TypeFaceHelper.currentNumberTypeface
                            binding.tvBirthTime.text = birthTime
                            val age = curYear - selectYear
                            val userInfo = DataJavaModule.getUserInfo()
                            userInfo.born = birthTime!!
                            AccountManager.saveUserInfo(userInfo)
                        }
                        // An avatar change re-asks for the check status so the avatar image and
                        // review badge are refreshed.
                        if (it.avatarUrl != null) {
                            request()
                        }
                        refreshConfirmButton()
                        it.type?.let { type ->
                            PersonalTrackUtils.trackUserInfoEdit(from, type, "success")
                        }
                    }
                    13 -> {
                        Toasty.showShort(R.string.live2_nickname_illegal)
                        it.type?.let { type -> PersonalTrackUtils.trackUserInfoEdit(from, type, "错误码: ${it.result}") }
                    }
                    22 -> {
                        Toasty.showShort(R.string.live_profile_avatar_upload_error)
                        it.type?.let { type -> PersonalTrackUtils.trackUserInfoEdit(from, type, "错误码: ${it.result}") }
                    }
                    else -> {
                        Toasty.showShort(R.string.live_change_error)
                        it.type?.let { type -> PersonalTrackUtils.trackUserInfoEdit(from, type, "错误码: ${it.result}") }
                    }
                }
            })
            // Errors carry the edit type and throwable and are only tracked; for gender and
            // birthday the UI stays locked until timeoutTask fires.
            modifyErrorLiveData.observe(this@PersonalInfoActivityNew, DefaultObserver {
                val (type, throwable) = it
                PersonalTrackUtils.trackUserInfoEdit(from, type, "失败原因：${throwable.message}")
            })
        }
        userinfoViewModel.run {
            // Only the fieldType 1 entry, the one request() asks for, is used; status 1 shows its
            // value as the avatar with the review badge, other statuses hide the badge, and a list
            // without it changes nothing.
            checkStatusLiveData.observe(this@PersonalInfoActivityNew, DefaultObserver {
                val item = it.find { item -> item.fieldType == 1 }
                if (item != null) {
                    if (item.status == 1) {
                        binding.ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(
                            item.value,
                            QiniuUtils.WIDTH_200
                        ))
                        binding.layoutCheckAvatar.visibility = View.VISIBLE
                    } else {
                        binding.layoutCheckAvatar.visibility = View.GONE
                    }
                    refreshConfirmButton()
                }
            })
        }
        qiniuViewModel.run {
            // The first uploaded file's result becomes avatarUrl; an empty result list sends
            // nothing, and no UI lock or timeout is set for avatars.
            uploadLiveData.observe(this@PersonalInfoActivityNew, DefaultObserver {
                if (it.isNotEmpty()) {
                    accountViewModel.modifyInfo(
                        avatarUrl = it.first().result,
                        type = AccountModify.Type.AVATAR
                    )
                }
            })
            // Upload failures are only tracked under the AVATAR type; no toast is shown.
            uploadLiveData.errorLiveData.observe(this@PersonalInfoActivityNew, DefaultObserver {
                PersonalTrackUtils.trackUserInfoEdit(from, Type.AVATAR, "上传图片失败, ${it.message}")
            })
        }
    }

    private fun request() {
        // Asks only for fieldType 1; its answer lands in checkStatusLiveData, observed above.
        userinfoViewModel.getCheckStatus(listOf(1))
    }

    /**
     * Enabled only when stored sex > 0, nickname is non-empty, icon is non-empty or an avatar
     * check entry exists, born is non-empty and area is non-null. Example: sex 1, nickname and
     * born set, empty icon but a fieldType 1 entry, area null gives alpha 0.3 and not clickable.
     */
    private fun refreshConfirmButton() {
        val userInfo = DataJavaModule.getUserInfo()
        // Any fieldType 1 entry counts, whatever its status.
        val checkingAvatar = userinfoViewModel.checkStatusLiveData.value?.any {
            it.fieldType == 1
        } ?: false
        L.i(TAG) {
            "sex=${userInfo.sex}, nickname=${userInfo.nickname}, icon=${userInfo.icon}, " +
                "checkingAvatar=$checkingAvatar, born=${userInfo.born}, area=${userInfo.area}"
        }
        if (userInfo.sex > 0 && userInfo.nickname.isNotEmpty() &&
            (userInfo.icon.isNotEmpty() || checkingAvatar) &&
            userInfo.born.isNotEmpty() && userInfo.area != null) {
            binding.btnConfirm.alpha = 1F
            binding.btnConfirm.isClickable = true
        } else {
            binding.btnConfirm.alpha = 0.3F
            binding.btnConfirm.isClickable = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data counts; the label shows the returned "key_nickname", while
        // the confirm check still reads the stored nickname.
        if (requestCode == REQUEST_MODIFY_NAME && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("key_nickname")?.let {
                binding.tvNickname.text = it
                refreshConfirmButton()
            }
        }
    }

    override fun onClick(v: View) {
        val binding = binding
        when (v) {
            // Views not listed fall through without action but are still tracked below.
            binding.flAvatar -> clickAvatarItem()
            binding.layoutCheckAvatar -> clickAvatarCheckItem()
            binding.flNickname -> clickNicknameItem()
            binding.flGender -> clickGenderItem()
            binding.flBirthTime -> clickBirthTimeItem()
            binding.flArea -> clickLocationItem()
            binding.clHeaddress -> clickHeaddressItem()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * A picked image whose uri cannot become a file is dropped silently; cancelling does nothing.
     */
    private fun clickAvatarItem() {
        LiveCoverPickComposeDialog(
            context = this,
            title = getString(R.string.live_profile_change_avatar_dialog_title),
            listener = object : LiveCoverPickComposeDialog.Listener {
                override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                    val file = uri.ensureToFile() ?: return
                    qiniuViewModel.upload(QiniuViewModel.UploadPurpose.AVATAR, arrayListOf(UploadFile(file)))
                }

                override fun onCancel() {

                }
            },
            permSceneShoot = PermSceneEnum.PERSONAL_CLICK_AVATAR_SHOOT,
            permSceneTakeImg = PermSceneEnum.PERSONAL_CLICK_AVATAR_TAKE,
        ).show()
    }

    /**
     * Opened from the review badge to explain that the new avatar is awaiting review.
     */
    private fun clickAvatarCheckItem() {
        LiveCenterDialog.show(
            supportFragmentManager,
            title = getString(R.string.live_profile_avatar_checking_short),
            message = getString(R.string.live_profile_avatar_checking_long),
            positiveStr = getString(R.string.live_setting_dialog_positive_text)
        )
    }

    private fun clickNicknameItem() {
        // The current label text is passed as the starting name; the new name returns in
        // onActivityResult under REQUEST_MODIFY_NAME.
        ModifyNameActivity.start(this, binding.tvNickname.text.toString(), from, REQUEST_MODIFY_NAME)
    }

    /**
     * Three guards run in order, isRealPerson, then isEnsureSex, then the stored banModifySex; the
     * first that holds shows a toast and stops, preferring the server's message when it is
     * non-empty.
     */
    private fun clickGenderItem() {
        if (isRealPerson) {
            Toasty.showShort(R.string.live_ban_modify_gender_tips_2)
            return
        }
        if (isEnsureSex) {//后台是否锁定了性别，如果是，则不允许修改
            Toasty.showShort(R.string.live_ban_modify_gender_tips)
            return
        }
        val userInfo = DataJavaModule.getUserInfo()
        if (userInfo.banModifySex) {//后台是否锁定了性别，如果是，则不允许修改
            if (userInfo.banModifySexMsg.isNotEmpty()) {
                Toasty.showShort(userInfo.banModifySexMsg)
            } else {
                Toasty.showShort(R.string.live_ban_modify_gender_tips)
            }
            return
        }
        // The list index maps onto the sex encoding by which + 1: index 0 (male) sends 1, index 1
        // (female) sends 2.
        val genderArray = arrayOf(
            getString(R.string.live_profile_male),
            getString(R.string.live_profile_female)
        )

        val alertBuilder = AlertDialog.Builder(this)

        val adapter = ArrayAdapter(
            alertBuilder.context,
            com.dorbetia.setting.R.layout.item_personal_info_gender,
            com.dorbetia.setting.R.id.tv_text,
            genderArray
        )

        alertBuilder.setAdapter(
            adapter,
            DialogInterface.OnClickListener { dialog, which ->
                uiEnable = false
                binding.pullRefreshLayout.isRefreshing = true
                // Clearing the birthday fields marks this as a gender change; unlike the birthday
                // path, picking the current gender still sends a request.
                newBirthTime = null
                selectYear = 0
                newGender = which + 1
                accountViewModel.modifyInfo(sex = newGender, type = Type.GENDER)
                // Must follow the request so an unanswered call still unlocks the UI after
                // TIME_OUT.
                postDelayed(timeoutTask, TIME_OUT)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        )
        alertBuilder.show()
    }
    private fun clickBirthTimeItem() {
        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added to match the picker's month.
        val month = now[Calendar.MONTH] + 1
        val day = now[Calendar.DAY_OF_MONTH]
        curYear = year
        val birthdayWindow: BirthdayWindow
        // The picker starts on the stored birthday when it splits into at least three parts;
        // otherwise on today's month and day, 18 years back.
        if (birthTime != null) {
            val arrays = birthTime!!.split("-")
            if (arrays.size >= 3) {
                birthdayWindow = BirthdayWindow.create(arrays[0].toInt(), arrays[1].toInt(), arrays[2].toInt())
            } else {
                birthdayWindow = BirthdayWindow.create(year - 18, month, day)
            }
        } else {
            birthdayWindow = BirthdayWindow.create(year - 18, month, day)
        }
        birthdayWindow.setOnDataSelectListener { y, m, d ->
            if (curYear <= y) {
                return@setOnDataSelectListener
            }
            // Zero-padded in US locale so the digits stay ASCII; month 3 and day 9 become "03" and
            // "09".
            val newBirthTime = String.format(Locale.US, "%d-%02d-%02d", y, m, d)
            this.newBirthTime = newBirthTime
            selectYear = y
            // An unchanged date still records newBirthTime and selectYear but sends nothing and
            // keeps the UI unlocked.
            if (newBirthTime == birthTime) {
                return@setOnDataSelectListener
            }
            uiEnable = false
            binding.pullRefreshLayout.isRefreshing = true
            // Zeroing newGender marks this request as a birthday change.
            newGender = 0
            accountViewModel.modifyInfo(born = newBirthTime, type = Type.BIRTHDAY)
            postDelayed(timeoutTask, TIME_OUT)
        }
        birthdayWindow.show(supportFragmentManager)
    }

    /**
     * The dialog returns the area as JSON, parsed into ModifyArea; the request runs without UI
     * lock or timeout and this row is not changed here.
     */
    private fun clickLocationItem() {
        SelectAreaDialog.show(supportFragmentManager, from) { json ->
            val area = GsonUtils.fromJson(json, ModifyArea::class.java)
            accountViewModel.modifyInfo(area = area, type = Type.ADDRESS)
        }
    }

    private fun clickHeaddressItem() {
        // The headdress row is not changed here; it refreshes when a UserInfoUpdateEvent arrives.
        RouterHolder.route("zvod://badamlive/LiveDecorateCenter/?index=1&from=个人资料页入口")
    }

    /**
     * Shared unlock for the result observer and timeoutTask; the two are separated by
     * removeCallbacks in the observer.
     */
    private fun recoverUiStatus() {
        uiEnable = true
        binding.pullRefreshLayout.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        // A null area (another field's change) leaves the row as it is; an empty formatted area shows
        // the placeholder. The confirm check reads the area from DataJavaModule, not from this event.
        val area = event.area
        val formattedAddress = area?.run { ModifyArea.format("$province-$city-$region") } ?: ""
        if (formattedAddress.isNotEmpty()) {
            binding.tvArea.text = formattedAddress
        } else if (area != null) {
            binding.tvArea.text = getString(R.string.live_profile_not_setting)
        }
        refreshConfirmButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Skipped when logged out, so the headdress row keeps its last state.
        if (DataJavaModule.isLogin()) {
            updateHeaddress(DataJavaModule.getUserInfo())
        }
    }

    companion object {

        private const val KEY_SHOW_SKIP = "key_show_skip"
        private const val KEY_SHOW_CONFIRM = "key_show_confirm"
        private const val KEY_FROM = "key_from"
        private const val KEY_SHOW_TITLE = "key_show_title"
        private const val KEY_SHOW_HEADDRESS = "key_show_headdress"

        /**
         * A non-activity context is handed to ActivityUtils.startActivity rather than started
         * directly.
         */
        fun start(context: Context, showSkip: Boolean = false, showConfirm: Boolean = false,
                  from: String = "", showTitle: Boolean = true, showHeaddress: Boolean = true) {
            val intent = Intent(context, PersonalInfoActivityNew::class.java)
            intent.putExtra(KEY_SHOW_SKIP, showSkip)
            intent.putExtra(KEY_SHOW_CONFIRM, showConfirm)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_SHOW_TITLE, showTitle)
            intent.putExtra(KEY_SHOW_HEADDRESS, showHeaddress)
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

        /**
         * Shared across instances as companion state; this class never writes either one and reads
         * both only in clickGenderItem.
         */
        var isEnsureSex = false

        var isRealPerson = false

        /**
         * Milliseconds before timeoutTask unlocks a pending gender or birthday change, so 5
         * seconds.
         */
        const val TIME_OUT = 5000L

        /**
         * Request code passed to ModifyNameActivity and matched in onActivityResult.
         */
        const val REQUEST_MODIFY_NAME = 18
    }

    /**
     * Unregisters from EventBus, cancels a pending timeout and stops the spinner before the
     * activity goes away.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        removeCallbacks(timeoutTask)
        binding.pullRefreshLayout.isRefreshing = false
        super.onDestroy()
    }
}
