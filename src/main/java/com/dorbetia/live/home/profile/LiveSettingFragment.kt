/*
 * Builds a settings screen of privacy, recommendation and messaging rows, each described by an
 * Item whose lambdas either read and write a toggle or open another page. initView assembles the
 * Item list, inflates one ViewHolder per item into the privacySetting container, and each holder
 * shows a switch or a forward arrow depending on whether the item has a clickAction. Toggle
 * changes go through switchAction, and if the user is not logged in the switch is re-read from
 * checkAction shortly afterwards. On every resume the notification tip banner is shown only while
 * system notifications are disabled.
 */
package com.dorbetia.live.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dorbetia.live.base.design.widget.LiveSwitch
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.app.databinding.FragmentLiveSettingBinding
import com.dorbetia.live.app.databinding.ItemSettingWithSwitchBinding
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.extension.animGone
import com.dorbetia.live.utils.LiveSettingManager
import com.dorbetia.music.tag.MusicTagSettingActivity
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.lorrelix.social.xjfad.SocialSDK

class LiveSettingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLiveSettingBinding
    /**
     * Scoped to this fragment as ViewModelStoreOwner and created on first use, which is the first
     * hide-follow or hide-fans toggle by a logged-in user.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(
            AccountViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume so the banner disappears once the user enables notifications
        // in system settings and comes back.
        binding.flNotificationTip.visibility =
            if (NotificationUtils.areNotificationsEnabled(requireContext())) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun initView() {
        // The start icon finishes the whole hosting activity rather than popping this fragment.
        binding.toolbar.zpuiNavigation
            .title(R.string.live2_setting_privacy)
            .endIconShowGone(false)
            .startIcon {
                activity?.finish()
            }

        // Dismissing only hides the banner until the next onResume, which shows it again if
        // notifications are still off.
        binding.ivClose.setOnClickListener {
            binding.flNotificationTip.animGone()
        }
        binding.llToOpen.setOnClickListener {
            // The first callback hides the banner and the second opens system notification
            // settings; NotificationUtils decides which one runs.
            NotificationUtils.showNotificationSettingDialogIfNeed(requireContext(), {
                binding.flNotificationTip.animGone()
            },{
                NotificationUtils.gotoNotificationSettings(requireContext())
            })
        }

        // Add order is display order; rows with checkAction and switchAction render a switch, rows
        // with clickAction render an arrow.
        val items = buildList<Item> {
            // checkAction negates isShowFollowList, so the switch reads on when the list is
            // hidden; a logged-out toggle goes to login instead of saving.
            add(
                Item(
                    ID_HIDE_MINE_FOLLOW,
                    getString(R.string.live2_weibo_hide_follow_list),
                    getString(R.string.live_setting_hide_follow_desc),
                    checkAction = {
                        !DataJavaModule.getUserInfo().isShowFollowList
                    },
                    switchAction = { enable ->
                        if (LiveCheckLoginUtils.checkLogin(context, "设置页#隐藏关注")) {
                            accountViewModel.isHideFollowList(enable)
                        } else {
                            gotoLogin()
                        }
                    }
                )
            )
            add(
                Item(
                    ID_HIDE_MINE_FANS,
                    getString(R.string.live2_weibo_hide_fans_list),
                    getString(R.string.live_setting_hide_fans_desc),
                    checkAction = {
                        !DataJavaModule.getUserInfo().isShowFansList
                    },
                    switchAction = { enable ->
                        if (LiveCheckLoginUtils.checkLogin(context, "设置页#隐藏粉丝")) {
                            accountViewModel.isHideFansList(enable)
                        } else {
                            gotoLogin()
                        }
                    }
                )
            )
            // This row needs no login and reads and writes LiveSettingManager directly.
            add(
                Item(
                    ID_OPEN_RECOMMEND,
                    getString(R.string.live2_setting_personal_recommend),
                    getString(R.string.live2_setting_personal_recommend_desc),
                    checkAction = {
                        LiveSettingManager.isPersonalRecommendEnable()
                    },
                    switchAction = { open ->
                        LiveSettingManager.setPersonalRecommendEnable(open)
                    }
                )
            )
            add(
                Item(
                    ID_LIVE_MESSAGE_SETTING,
                    getString(R.string.live_music_tag_setting_title),
                    getString(R.string.live_music_tag_setting_desc),
                    clickAction = {
                        if (LiveCheckLoginUtils.checkLogin(context, "设置页#音乐标签")) {
                            startActivity(Intent(requireContext(), MusicTagSettingActivity::class.java))
                        } else {
                            gotoLogin()
                        }
                    }
                )
            )
            // An empty desc hides the description view and, together with clickAction, gives the
            // row the shorter minimum height.
            add(
                Item(
                    ID_LIVE_MESSAGE_SETTING,
                    getString(R.string.live2_message_settings),
                    "",
                    clickAction = {
                        if (LiveCheckLoginUtils.checkLogin(context, "设置页#直播消息")) {
                            SocialSDK.enterMessageSettingPage(requireActivity())
                        } else {
                            gotoLogin()
                        }
                    }
                )
            )
            add(
                Item(
                    ID_LIVE_BLACKLIST,
                    getString(R.string.live2_blacklist),
                    "",
                    clickAction = {
                        if (LiveCheckLoginUtils.checkLogin(context, "设置页#直播号黑名单")) {
                            RouterHolder.routeToPage("/toLiveMediaBlackActivity")
                        } else {
                            gotoLogin()
                        }
                    }
                )
            )
        }

        // Clearing first keeps a repeated initView call from stacking duplicate rows.
        binding.privacySetting.removeAllViews()
        // Each holder inflates with the container as parent but does not attach, so addView below
        // is what puts it on screen.
        items.map {
            ViewHolder(binding.privacySetting).apply {
                bind(it)
            }
        }.forEach {
            binding.privacySetting.addView(it.binding.root)
        }
    }

    /**
     * Inner so it can reach the fragment's layoutInflater and postDelayed; it keeps the bound item
     * so updateSwitch can re-read the state later.
     */
    private inner class ViewHolder(parent: ViewGroup) {
        private var item: Item? = null
        val binding =
            ItemSettingWithSwitchBinding.inflate(layoutInflater, parent, false)

        fun bind(item: Item) {
            this.item = item
            binding.title.setText(item.title)
            binding.desc.setText(item.desc)
            binding.desc.isVisible = item.desc.isNotEmpty()

            // Switch and arrow are mutually exclusive, keyed only on clickAction, so an item
            // carrying both a switchAction and a clickAction shows just the arrow.
            binding.ivNext.isVisible = item.clickAction != null
            binding.liveSwitch.isVisible = item.clickAction == null

            binding.liveSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
                override fun onChecked(view: View, isChecked: Boolean) {
                    item.switchAction?.invoke(isChecked)
                    // Not logged in: restore the switch to the stored state
                    if (!AccountServiceWrapper.get().isLogin()) {
                        // After 500 ms the switch is reset from checkAction, so a toggle made
                        // while logged out does not stay flipped on screen.
                        postDelayed({ updateSwitch() }, 500)
                    }
                }
            }
            // For example, the message-settings row (clickAction set, desc "") gets 52dp, the
            // music-tag row with a desc gets 72dp, and every switch row gets 72dp.
            val minHeightDp = when {
                item.clickAction != null && item.desc.isEmpty() -> getDp(52)
                else -> getDp(72)
            }
            binding.root.setMinHeight(minHeightDp)

            // Switch rows have a null clickAction, so tapping the row body outside the switch does
            // nothing for them.
            binding.root.setOnClickListener {
                item.clickAction?.invoke()
            }
            updateSwitch()
        }

        fun updateSwitch() {
            val item = item ?: return
            // An item without a checkAction shows the switch as off.
            binding.liveSwitch.setCheck(item.checkAction?.invoke() ?: false)
        }
    }

    /**
     * Describes one row; switch rows supply checkAction and switchAction, navigation rows supply
     * clickAction, and desc may be empty.
     */
    data class Item(
        val id: Int,
        val title: String,
        val desc: String,
        val checkAction: (() -> Boolean)? = null,
        val switchAction: ((isCheck: Boolean) -> Unit)? = null,
        val clickAction: (() -> Unit)? = null
    )

    private fun gotoLogin() {
        /**
         * Sends the user to the login route with a fixed "from" tag.
         */
        RouterHolder.routeAction("/login", mapOf("from" to "微博设置"))
    }

    companion object {
        private const val ID_HIDE_MINE_FANS = 7
        private const val ID_HIDE_MINE_FOLLOW = 6
        private const val ID_OPEN_RECOMMEND = 8
        private const val ID_LIVE_MESSAGE_SETTING = 9
        private const val ID_LIVE_BLACKLIST = 10
    }

}
