/*
 * Shows a settings screen with two switch rows and two navigation rows, plus a banner shown while
 * notifications are disabled. onViewCreated builds the rows, starts observing the view model's
 * settings, then requests them, but only when logged in. Each row is an Item whose lambdas read
 * configSetting for the switch state. After a login check they either send the change to the view
 * model or open another screen. ViewHolder inflates one row per Item into binding.setting, and
 * rows read configSetting only when bound, so it must be replaced before updateSetting runs again
 * for new values to show.
 */
package com.dorbetia.live.home.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.base.design.widget.LiveSwitch
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.R
import com.dorbetia.live.app.databinding.FragmentWeiboSettingBinding
import com.dorbetia.live.app.databinding.ItemSettingWithSwitchBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.getColorCompat
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.extension.animGone
import com.dorbetia.router.RouterHolder
import com.dorbetia.weibo.activity.WeiboBlacklistActivity
import com.dorbetia.weibo.bean.AccountSettingEnum
import com.dorbetia.weibo.bean.ConfigSettingsResult
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel
import com.lorrelix.social.base.ext.dp
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.xjfad.ui.conversation.setting.WeiboMessageSettingFragment
import com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity

class WeiboSettingFragment : BaseFragment() {

    /**
     * The binding is created through the delegate and closure rather than inflated in
     * onCreateView, which only returns its root.
     */
    private val binding: FragmentWeiboSettingBinding by FragmentViewBindingDelegate<FragmentWeiboSettingBinding>(
        this,
        WeiboSettingFragmentSpecialInlinedViewBindingClosure(this)
    )

    /**
     * Created on first use and scoped to this fragment, so it lives as long as the fragment does.
     */
    private val accountViewModel: WeiboAccountViewModel by lazy {
        ViewModelProvider(this).get(WeiboAccountViewModel::class.java)
    }

    /**
     * Holds the settings that switch rows read through checkAction. It starts as a default
     * instance so rows can be bound before any settings arrive.
     */
    var configSetting: ConfigSettingsResult = ConfigSettingsResult()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are built and the observer is registered before request(), so a result from
        // getSettings always has an active observer.
        initView()
        observe()
        request()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the banner hides once the user returns from system settings
        // with notifications enabled.
        binding.flNotificationTip.showGone(!NotificationUtils.areNotificationsEnabled(requireContext()))
    }

    private fun initView() {
        binding.toolbar.zpuiNavigation
            .title(R.string.live2_weibo_setting)
            .endIconShowGone(false)
            .startIcon {
                activity?.finish()
            }
        binding.ivClose.setOnClickListener {
            binding.flNotificationTip.animGone()
        }
        binding.llToOpen.setOnClickListener {
            NotificationUtils.gotoNotificationSettings(requireContext())
        }
        updateSetting()
    }

    /**
     * Rebuilds every row from scratch: it clears the container and binds a new ViewHolder per
     * Item. Calling it again after configSetting changes is how switches pick up new values.
     */
    fun updateSetting() {
        val items = ArrayList<Item>()
        items.add(
            Item(
                id = ID_HIDE_FOLLOW,
                title = getString(R.string.live2_weibo_hide_follow_list),
                desc = getString(R.string.live2_weibo_hide_follow_list_desc),
                checkAction = { configSetting.hideFollowList },
                switchAction = {
                    if (LiveCheckLoginUtils.checkLogin(context, "设置页#微博隐藏关注列表")) {
                        accountViewModel.modifySetting(
                            AccountSettingEnum.HideFollowList,
                            it
                        )
                    } else {
                        gotoLogin()
                    }
                },
            )
        )
        items.add(
            Item(
                id = ID_HIDE_FANS,
                title = getString(R.string.live2_weibo_hide_fans_list),
                desc = getString(R.string.live2_weibo_hide_fans_list_desc),
                checkAction = { configSetting.hideFansList },
                switchAction = {
                    if (LiveCheckLoginUtils.checkLogin(context, "设置页#微博隐藏粉丝消息")) {
                        accountViewModel.modifySetting(
                            AccountSettingEnum.HideFansList,
                            it
                        );
                    } else {
                        gotoLogin()
                    }
                },
            )
        )
        // Rows with a clickAction and no switchAction act as navigation rows: ViewHolder hides the
        // switch and shows the arrow for them.
        items.add(
            Item(
                id = ID_WEIBO_MESSAGE_SETTING,
                title = getString(R.string.live2_social_message_setting_weibo),
                desc = "",
                clickAction = {
                    if (LiveCheckLoginUtils.checkLogin(context, "设置页#微博消息设置")) {
                        FragmentContainerActivity.start(
                            requireActivity(),
                            WeiboMessageSettingFragment::class.java.name
                        )
                    } else {
                        gotoLogin()
                    }
                },
            )
        )

        items.add(
            Item(
                id = ID_WEIBO_BLACKLIST,
                title = getString(R.string.live2_weibo_blacklist),
                desc = "",
                clickAction = {
                    if (LiveCheckLoginUtils.checkLogin(context, "设置页#微博消息设置")) {
                        WeiboBlacklistActivity.start(requireContext())
                    } else {
                        gotoLogin()
                    }
                },
            )
        )

        // Without this, repeated calls would stack duplicate rows in the container.
        binding.setting.removeAllViews()
        // Each Item is bound before its root view is collected, so rows are fully set up before
        // being added in list order.
        val settingViews = items.mapTo(ArrayList(items.size)) {
            ViewHolder(binding.setting).apply {
                bind(it)
            }
        }.map { it.binding.root }

        settingViews.forEach { binding.setting.addView(it) }

    }

    private fun observe() {
        // Bound to the view lifecycle, so callbacks stop when the view is destroyed even if the
        // fragment remains.
        accountViewModel.settingsLiveData.observeState(viewLifecycleOwner) {
            onSuccess(WeiboSettingsLoadedAction(this@WeiboSettingFragment))
            onError(WeiboSettingsErrorToastAction(this@WeiboSettingFragment))
        }
    }

    private fun request() {
        // When logged out, no request is made and the loading view is never shown. Rows then keep
        // the default configSetting values.
        if (isLogin()) {
            showLoading()
            accountViewModel.getSettings()
        }
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    private fun gotoLogin() {
        // The "from" entry passes the source screen to the login route.
        RouterHolder.routeAction("/login", mapOf("from" to "微博设置"))
    }

    companion object {
        private const val ID_HIDE_FOLLOW = 1
        private const val ID_HIDE_FANS = 2
        private const val ID_WEIBO_MESSAGE_SETTING = 3
        private const val ID_WEIBO_BLACKLIST = 4
    }

    /**
     * Inner so it can use the fragment's layoutInflater and isLogin. The row is inflated without
     * attaching it to the parent, because updateSetting adds it itself.
     */
    inner class ViewHolder(parent: ViewGroup) {
        val binding: ItemSettingWithSwitchBinding = ItemSettingWithSwitchBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        private var item: WeiboSettingFragment.Item? = null
        fun bind(item: Item) {
            this.item = item
            binding.title.setText(item.title)
            binding.desc.setText(item.desc)
            // Exactly one of the arrow and the switch is visible, chosen by whether clickAction is
            // null.
            binding.desc.showGone(item.desc.isNotEmpty())
            binding.ivNext.showGone(item.clickAction != null)
            binding.liveSwitch.showGone(item.clickAction == null)

            // Row height example: a switch row stays at 72dp, while a click row with an empty
            // desc, like both navigation rows here, drops to 52dp.
            var min = 72.dp
            if (item.clickAction == null) {
                binding.title.setTextColor(Color.parseColor("#333333"))
            } else {
                binding.title.setTextColor(com.im.R.color.T_100.getColorCompat())
                if (item.desc.isEmpty()) {
                    min = 52.dp
                }
            }
            binding.root.minHeight = min
            binding.liveSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
                override fun onChecked(view: View, isCheck: Boolean) {
                    item.switchAction?.invoke(isCheck)
                    // When logged out the change was not sent, so a switch refresh is scheduled
                    // 500 ms later.
                    if (!isLogin()) {
                        postDelayed(SettingSwitchUpdateAction(this@ViewHolder), 500L)
                    }
                }
            }
            // Set on every row, but it does nothing for switch rows because their clickAction is
            // null.
            binding.root.setOnClickListener {
                item.clickAction?.invoke()
            }
            updateSwitch()
        }

        /**
         * Re-reads checkAction, so the switch reflects configSetting at call time. Rows without
         * checkAction, or before bind sets item, show unchecked or are skipped.
         */
        fun updateSwitch() {
            item?.let {
                binding.liveSwitch.setCheck(it.checkAction?.invoke() ?: false)
            }
        }
    }


    /**
     * Whether a row shows a switch or acts as a navigation row depends only on whether clickAction
     * is null. The id is not read by ViewHolder.
     */
    data class Item(
        val id: Int,
        val title: String,
        val desc: String,
        val checkAction: (() -> Boolean)? = null,
        val switchAction: ((Boolean) -> Unit)? = null,
        val clickAction: (() -> Unit)? = null,
    )
}
