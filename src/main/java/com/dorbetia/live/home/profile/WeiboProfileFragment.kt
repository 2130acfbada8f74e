/*
 * Shows the user's profile screen, switching between a logged-in account card and a login prompt,
 * with a list of settings rows built below it. onViewCreated registers for EventBus and wires
 * listeners and LiveData observers in initView, then renders the card, builds the rows and starts
 * a status check. Account changes re-render the card and re-run the status check. The check's
 * result comes back through checkStatusLiveData into updateUserInfo, where it supplies the avatar.
 * Each settings row is an Item value inflated by createItemView and routed by its id in
 * onItemClick; the binding, the popup and the view model are the state shared across these steps.
 */
package com.dorbetia.live.home.profile

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.updateLayoutParams
import com.dorbetia.live.app.about.AboutUsActivity
import com.dorbetia.live.app.databinding.FragmentWeiboProfileBinding
import com.dorbetia.live.app.databinding.ItemAboutUsItemBinding
import com.dorbetia.live.app.scan.ScanActivity3
import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toVisible
import com.dorbetia.live.extension.visibleOrGone
import com.dorbetia.live.home.message.knowledge.NewKnowledgeActivity
import com.dorbetia.live.home.profile.auth.AuthCenterActivity
import com.dorbetia.live.home.profile.settings.GeneralSettingsActivity
import com.dorbetia.live.kz.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.activity.WeiboContactsActivity
import com.dorbetia.weibo.bean.AccountModifyFieldItem
import com.dorbetia.weibo.manager.WeiboEventManager
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboProfileFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every method that reads it assumes the view exists, and a read
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWeiboProfileBinding
    /**
     * Created on the first tap of the login icon and cleared in onDestroyView, so a recreated view
     * builds a fresh popup for its new container.
     */
    private var loginTypeTipsWindow: LoginTypeTipPopup? = null

    companion object {
        /**
         * These ids are the keys matched in onItemClick and createItemView, so they must stay
         * distinct.
         */
        private const val ID_WEIBO_SETTING = 1
        private const val ID_MY_VERIFY = 2
        private const val ID_FEEDBACK = 3
        private const val ID_SCAN = 4
        private const val ID_COMM_SETTING = 5
        private const val ID_ABOUT_ME = 6

        fun newInstance(): WeiboProfileFragment {
            return WeiboProfileFragment()
        }
    }

    /**
     * Picks the row background shape, whether its divider shows and, for VERTICAL, an extra bottom
     * margin in createItemView.
     */
    enum class RoundType {
        TOP, BOTTOM, VERTICAL, NONE
    }

    /**
     * titleRes holds an already resolved string, not a resource id; a null leftText clears the
     * row's left text view.
     */
    data class Item(
        val id: Int,
        val titleRes: String,
        @DrawableRes val iconRes: Int,
        val leftText: String? = null,
        val type: RoundType
    )

    /**
     * Built as a plain field, so there is one instance per fragment object rather than one
     * obtained from a ViewModelProvider.
     */
    private val weiboAccountViewModel = WeiboAccountViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * attachToRoot is false because the fragment manager adds the returned view to the
         * container itself.
         */
        binding = FragmentWeiboProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so registration must follow the view's lifetime.
        EventBus.getDefault().register(this)
        initView()
        // Renders once up front; the LiveData observers set up in initView can render again when
        // they emit.
        updateUserInfo()
        updateSetting()
        checkAccountStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops onUserInfoUpdateEvent from touching the binding of a destroyed
        // view.
        EventBus.getDefault().unregister(this)
        loginTypeTipsWindow?.dismiss()
        loginTypeTipsWindow = null
    }

    private fun initView() {
        binding.userInfo.root.setAntiShakeListener {
            goWeiboPage()
        }
        binding.noLogin.tvLoginToExperience.setTextColor(getColor(com.im.R.color.white_tran_04))
        binding.noLogin.tvLogin.setAntiShakeListener {
            gotoLogin()
        }
        binding.userInfo.ivCopy.setAntiShakeListener(block = CopyWeiboBuidClickListener)

        binding.userInfo.ivLoginIcon.setAntiShakeListener {
            if (loginTypeTipsWindow == null) {
                // The popup is anchored to the weiboUserInfo container and built lazily on first
                // use.
                loginTypeTipsWindow =
                    LoginTypeTipPopup(requireActivity(), binding.weiboUserInfo as ViewGroup)
            }
            loginTypeTipsWindow?.also { window ->
                if (!window.isShowing()) {
                    window.show(it)
                }
            }
        }

        // 点赞
        binding.userInfo.tabLike.setAntiShakeListener {
            // With no account the tap does nothing; otherwise the tip text fills its {username}
            // and {count} placeholders from the account.
            WeiboAccountManager.getAccount()?.also { info ->
                LiveCenterDialog.show(
                    childFragmentManager, getString(com.dorbetia.live.R.string.live2_weibo_like),
                    getString2(
                        com.dorbetia.live.R.string.live2_gain_like_tip,
                        "{username}" to info.nickname,
                        "{count}" to info.likeCount
                    ),
                    getString(com.im.R.string.live_decoration_confirm),
                    onPositive = LikeTipDialogDismissAction
                )
            }
        }
        // 粉丝
        binding.userInfo.tabFans.setAntiShakeListener {
            // The fans and follow tabs open the same screen and differ only in index, 1 here and 0
            // below; with no account the id passed is empty.
            WeiboContactsActivity.start(
                requireContext(),
                WeiboAccountManager.getAccount()?.accountId ?: "",
                index = 1,
                isSelf = true
            )
        }
        // 关注
        binding.userInfo.tabFollow.setAntiShakeListener {
            WeiboContactsActivity.start(
                requireContext(),
                WeiboAccountManager.getAccount()?.accountId ?: "",
                index = 0,
                isSelf = true
            )
        }
        binding.userInfo.apply {
            // All three counters use the same numeric bold typeface.
            likeCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            tvFansCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
            tvFollowCount.typeface = TypeFaceHelper.currentNumberBoldTypeface
        }

        // Bound to viewLifecycleOwner so the observers detach when the view is destroyed; an
        // account change re-renders the card and re-requests the status.
        WeiboAccountManager.accountLiveData.observe(viewLifecycleOwner) {
            updateUserInfo()
            checkAccountStatus()
        }
        WeiboEventManager.accountUpdateLiveData.observe(viewLifecycleOwner) {
            updateUserInfo()
            checkAccountStatus()
        }
        // The status result only re-renders the card; calling checkAccountStatus here would send
        // another request with every result.
        weiboAccountViewModel.checkStatusLiveData.observe(viewLifecycleOwner) {
            updateUserInfo()
        }
    }

    private fun updateUserInfo() {
        // Both conditions must hold: a logged-in flag with a null account still shows the login
        // prompt.
        val isLogin = WeiboAccountManager.isLogin()
        val user = WeiboAccountManager.getAccount()
        if (!isLogin || user == null) {
            binding.userInfo.root.toGone()
            binding.noLogin.root.toVisible()
        } else {
            binding.userInfo.root.toVisible()
            binding.noLogin.root.toGone()
            // 优先使用状态查询返回的头像，为空再用账号头像
            var wAvatar =
                (weiboAccountViewModel.checkStatusLiveData.value as? List<AccountModifyFieldItem>)
                    ?.find {
                        // Takes the first entry of field type 5, the same type checkAccountStatus
                        // requests, that has a non-empty value; with no list or no match the value
                        // becomes "" and the account icon is used.
                        it.fieldType == 5 && it.value?.isNotEmpty() == true
                    }
                    ?.value ?: ""
            if (wAvatar.isEmpty()) {
                wAvatar = user.icon
            }
            binding.userInfo.avatar.loadImageCircle(wAvatar, com.dorbetia.live.R.drawable.social_default_avatar)
            binding.userInfo.nickname.text = user.nickname
            val official = user.officialCertification

            // The certification block is hidden when the account has no official certification.
            binding.userInfo.weiboVerify.visibleOrGone(official != null)
            official?.also {
                binding.userInfo.verifyIcon.loadImageCircle(it.icon)
                binding.userInfo.verifyName.text = it.guildName
            }

            val loginType = AccountManager.getLoginType()
            // Only -1 hides the icon. For example, 4 selects the facebook drawable, while 2 or any
            // other unlisted value falls to the phone drawable.
            binding.userInfo.ivLoginIcon.visibleOrGone(loginType != -1)
            binding.userInfo.ivLoginIcon.setImageResource(
                when (loginType) {
                    0 -> R.drawable.live_wechat_login_icon
                    3 -> R.drawable.live_profile_login_google
                    4 -> R.drawable.live_profile_login_facebook
                    else -> R.drawable.live_profile_login_phone
                }
            )

            binding.userInfo.tvId.text = user.buid
            // Counts are shown as plain toString values with no formatting.
            binding.userInfo.likeCount.text = user.likeCount.toString()
            binding.userInfo.tvFansCount.text = user.fansCount.toString()
            binding.userInfo.tvFollowCount.text = user.followCount.toString()
        }
    }

    private fun updateSetting() {
        // The order of adds is the display order: a standalone VERTICAL card first, then a group
        // that opens with TOP and closes with BOTTOM.
        val list: MutableList<Item> = mutableListOf()
        list += Item(
            id = ID_WEIBO_SETTING,
            titleRes = getString(com.dorbetia.live.R.string.live2_weibo_setting),
            iconRes = com.dorbetia.live.R.drawable.ic_weibo_account_item,
            type = RoundType.VERTICAL
        )
        // Shows the done label only when authStatus counts as a real person, otherwise the none
        // label.
        val myAuthTip =
            getString(if (AuthStatusConst.isRealPerson(DataJavaModule.userInfo.authStatus))
                com.dorbetia.live.R.string.live_auth_status_done
            else
                R.string.live_auth_status_none)
        list += Item(
            id = ID_MY_VERIFY,
            titleRes = getString(R.string.live_auth_center_title),
            iconRes = R.drawable.live_icon_auth_center,
            type = RoundType.TOP,
            leftText = myAuthTip
        )
        list += Item(
            id = ID_FEEDBACK,
            titleRes = getString(R.string.live_faq_and_feedback_title),
            iconRes = R.drawable.live_profile_feedback_icon,
            type = RoundType.NONE
        )
        // The scan row is added only while this property is true; the group still starts with TOP
        // and ends with BOTTOM either way.
        if (SysProperties.openProfileScan.get()) {
            list += Item(
                id = ID_SCAN,
                titleRes = getString(R.string.live_profile_scan),
                iconRes = R.drawable.live_profile_scan_icon,
                type = RoundType.NONE
            )
        }
        list += Item(
            id = ID_COMM_SETTING,
            titleRes = getString(com.dorbetia.live.R.string.live2_general_settings),
            iconRes = R.drawable.live_profile_settings_icon,
            type = RoundType.NONE
        )
        list += Item(
            id = ID_ABOUT_ME,
            titleRes = getString(R.string.live_profile_about_us),
            iconRes = R.drawable.live_profile_about_icon,
            type = RoundType.BOTTOM,
            leftText = AppUtils.getAppVersionName()
        )

        // Clearing first keeps a repeated call from duplicating the rows.
        binding.settings.removeAllViews()
        list.forEach {
            binding.settings.addView(createItemView(it))
        }
    }

    private fun createItemView(item: Item): View {
        // Passing the parent without attaching gives the root MarginLayoutParams from the settings
        // container, which the VERTICAL branch's updateLayoutParams cast needs; updateSetting
        // attaches the view afterwards.
        val itemBinding = ItemAboutUsItemBinding.inflate(
            layoutInflater, binding.settings, false
        )
        when (item.type) {
            RoundType.NONE -> {
                itemBinding.root.setBackgroundColor(Color.WHITE)
            }
            RoundType.TOP -> {
                itemBinding.root.setBackgroundResource(com.dorbetia.live.R.drawable.shape_white_corner_top_10dp)
            }
            RoundType.BOTTOM -> {
                itemBinding.root.setBackgroundResource(com.dorbetia.live.R.drawable.shape_white_corner_bottom_10dp)
                // The divider is hidden on the last row of the group and on the standalone card.
                itemBinding.line.toGone()
            }
            RoundType.VERTICAL -> {
                itemBinding.root.setBackgroundResource(com.dorbetia.live.R.drawable.shape_white_corner_10dp)
                itemBinding.line.toGone()
                itemBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Adds 8.5dp to whatever bottom margin the layout already sets, separating the
                    // standalone card from the group below.
                    bottomMargin += 8.5.dp
                }
            }
            else -> {}
        }
        itemBinding.ivIcon.setImageResource(item.iconRes)
        itemBinding.tvText.text = item.titleRes
        itemBinding.tvLeftText.text = item.leftText
        if (item.id == ID_ABOUT_ME) {
            // The new-version tip appears only when a version config exists and compareVersion of
            // its new value against the installed version name returns a positive number.
            val sysVersion =
                SysConfigUtil.get("version", Version::class.java)
            val showNewVersionTip = (sysVersion != null) && (Version.compareVersion(
                sysVersion.new, AppUtils.getAppVersionName()
            ) > 0)
            itemBinding.newVersionTip.visibleOrGone(showNewVersionTip)
        }
        // Rows use a plain click listener, unlike the header views, which use
        // setAntiShakeListener.
        itemBinding.root.setOnClickListener {
            onItemClick(item)
        }
        return itemBinding.root
    }

    private fun onItemClick(item: Item) {
        // An id with no branch does nothing on click.
        when (item.id) {
            ID_WEIBO_SETTING -> {
                FragmentContainerActivity.start(
                    requireActivity(), WeiboSettingFragment::class.java.name, null
                )
            }
            ID_FEEDBACK -> {
                startActivity(
                    Intent(context, NewKnowledgeActivity::class.java).also {
                        it.putExtra("from", "个人中心")
                    }
                )
            }
            ID_SCAN -> {
                // Without the camera permission it is requested first; the callback checks the
                // grant again, so a denied request launches nothing.
                if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    // A fragment no longer attached has no activity, so the click is dropped.
                    val activity = this.activity ?: return
                    CompliancePermission(activity)
                        .requirePermission(
                            "camera",
                            PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN,
                            18
                        )
                        .subscribe {
                            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                                ScanActivity3.launch(activity, PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN)
                            }
                        }
                } else {
                    val activity = this.activity ?: return
                    ScanActivity3.launch(activity, PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN)
                }
            }
            ID_COMM_SETTING -> {
                startActivity(
                    Intent(context, GeneralSettingsActivity::class.java)
                )
            }
            ID_MY_VERIFY -> {
                // Opening the auth center requires a login; otherwise the login flow starts
                // instead.
                if (isLogin()) {
                    ActivityUtils.startActivity(
                        AuthCenterActivity::class.java
                    )
                } else {
                    gotoLogin()
                }
            }
            ID_ABOUT_ME -> {
                val fromActivity = this.activity ?: return
                AboutUsActivity.start(fromActivity)
            }
        }
    }

    private fun goWeiboPage() {
        // Returns without routing when the login check fails.
        if (!LiveCheckLoginUtils.checkLogin(context, "个人中心#微博号")) return
        WeiboAccountManager.getAccount()?.also {
            // Two routes fire in sequence only when an account exists: the account page, then the
            // report entry with the same from value.
            RouterHolder.routeAction(
                deeplinkAction = "/toWeiboAccountInfoPage", params = mapOf(
                    "id" to it.accountId,
                    "isSelf" to true,
                    "from" to "个人中心"
                )
            )
            RouterHolder.routeAction(
                deeplinkAction = "/weiboReportEnterTab", params = mapOf(
                    "from" to "个人中心"
                )
            )
        }
    }

    private fun gotoLogin() {
        WeiboAccountManager.liveLogin()
    }

    private fun checkAccountStatus() {
        // Queries only while logged in and asks for field type 5, which updateUserInfo reads from
        // checkStatusLiveData.
        if (WeiboAccountManager.isLogin()) {
            weiboAccountViewModel.getCheckStatus(listOf(5))
        }
    }

    /**
     * MAIN thread mode is required because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        if (event.isLoginChange) {

        }
        // The card is re-rendered for every event, whatever isLoginChange holds.
        updateUserInfo()
    }
}
