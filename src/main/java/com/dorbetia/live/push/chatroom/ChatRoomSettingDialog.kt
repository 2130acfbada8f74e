/*
 * Lets a room owner pick the room's seat layout and flip three room switches. The chosen layout
 * starts as the room's current layout. The switch states are fetched through the view model when
 * the view is created, and a null config or an error closes the dialog. Each switch is sent as
 * soon as it is toggled, but a layout is only saved after the confirm button passes its checks and
 * any seat warning. `selectLayout` is the shared pending choice. The six item views line up by
 * index with the parallel title, type, description and icon arrays in
 * `ChatRoomLayoutSelectDialog`.
 */
package com.dorbetia.live.push.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView
import com.dorbetia.live.bean.room.CommSeatStatusEnum
import com.dorbetia.live.chatroom.ChatRoomSettingDialogBase
import com.dorbetia.live.push.databinding.ChatRoomLayoutItemBinding
import com.dorbetia.live.push.databinding.DialogChatRoomSettingBinding
import com.dorbetia.live.push.dialog.ChatRoomLayoutSelectDialog
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRoomVoiceConfig
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2

class ChatRoomSettingDialog : ChatRoomSettingDialogBase() {

    companion object {

        const val KEY_STREAM_LEVEL = "key_stream_level"
        const val KEY_ROOM_ID = "key_room_id"

        /**
         * Puts both values in the fragment arguments, so they are restored when the system
         * recreates the dialog.
         */
        fun newInstance(streamLevel: Int, roomId: Int): ChatRoomSettingDialog {
            return ChatRoomSettingDialog().apply {
                arguments = bundleOf(
                    KEY_STREAM_LEVEL to streamLevel,
                    KEY_ROOM_ID to roomId
                )
            }
        }
    }

    /**
     * Gives 0 when there are no arguments. `getInt` also gives 0 for a missing key. This level is
     * compared against the unlock level of the selected layout.
     */
    private val streamLevel: Int by lazy { arguments?.getInt(KEY_STREAM_LEVEL) ?: 0 }
    private val roomId: Int by lazy { arguments?.getInt(KEY_ROOM_ID) ?: 0 }
    val binding: DialogChatRoomSettingBinding by viewBinding()
    private val viewModel: ChatRoomSettingViewModel by viewModels()
    /**
     * Keep this order in step with `LAYOUT_ITEM_TITLES`, `LAYOUT_TYPE_LIST`, `SELECT_ICONS` and
     * `UNSELECTED_ICONS`. All of them are read by the same index `i`, so each needs at least six
     * entries.
     */
    private val itemViews: List<ChatRoomLayoutItemBinding> by lazy { listOf(binding.layout1, binding.layout2, binding.layout6, binding.layout9, binding.layout12, binding.layout14) }
    /**
     * This is the layout chosen in the dialog but not yet saved. It is null only until `onCreate`
     * seeds it.
     */
    private var selectLayout: LiveRoomVoiceLayoutEnum? = null
    /**
     * Both getters look up the room status on every read, so comparisons always use the room's
     * latest seats and layout.
     */
    private val roomStatusCompact: RoomStatusCompact
        get() = RoomStatusAny.of(roomId).roomStatusCompact
    private val currentLayout: LiveRoomVoiceLayoutEnum
        get() = RoomStatusAny.of(roomId).roomStatusCompact.liveRoomVoice.getLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Seeds the selection before `super.onCreate` runs, so the first highlight and description
        // show the layout the room already uses.
        selectLayout = currentLayout
        super.onCreate(savedInstanceState)
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun contentHeight() = getDp(520)

    override fun observe() {
        super.observe()
        // The loading flag drives the spinner. A success with no config is handled like an error:
        // a toast is shown and the dialog closes.
        viewModel.getConfigLiveData.observeState(viewLifecycleOwner) {
            onLoading { binding.loading.isVisible = it }
            onSuccess {
                val config = it.config
                if (config == null) {
                    errorExit()
                } else {
                    initData(config)
                }
            }
            onError { errorExit() }
        }
        // A true result closes the dialog. A false result only shows a toast, leaving the dialog
        // open with the same selection so the user can confirm again.
        viewModel.saveLayoutLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                if (it) dismissAllowingStateLoss() else Toasty.showShort(R.string.social_save_info_failed)
            }
        }
    }

    private fun errorExit() {
        Toasty.showShort(R.string.network_error)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is requested each time the view is created.
        request()
    }

    private fun request() {
        viewModel.getChatRoomConfig(roomId)
    }

    override fun initView() {
        binding.zpuiNavigation.title(R.string.chat_room_setting_title)
            .titleWeyay700()
            .titleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
            .startIcon(R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
        val allItemTitles = ChatRoomLayoutSelectDialog.LAYOUT_ITEM_TITLES
        itemViews.forEachIndexed { i, it -> it.text.setText(allItemTitles[i]) }
        // Each toggle goes straight to the view model with the room id. It does not depend on the
        // confirm button, which only saves the layout.
        binding.connectApply.onCheckedListener = object : CommonRegularOptionItemView.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                viewModel.setRoomSeatNeedConfirm(roomId, isChecked)
            }
        }
        binding.allowAdminOp.onCheckedListener = object : CommonRegularOptionItemView.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                viewModel.setRoomAllowManager(roomId, isChecked)
            }
        }
        binding.allowGift.onCheckedListener = object : CommonRegularOptionItemView.OnCheckedListener {
            override fun onChecked(isChecked: Boolean) {
                viewModel.setRoomAllowReceiveGift(roomId, isChecked)
            }
        }
        updateLayout()
    }

    /**
     * Only runs after a successful fetch. It sets each row's check from the server config and then
     * makes the row visible, so the rows stay hidden until the data is known.
     */
    fun initData(config: LiveRoomVoiceConfig) {
        binding.connectApply
            .title(getString(R.string.live2_party_seat_need_confirm))
            .subtitle(getString(R.string.live2_party_seat_need_confirm_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.seatNeedConfirm).isVisible = true

        binding.allowAdminOp
            .title(getString(R.string.live2_party_allow_manager))
            .subtitle(getString(R.string.live2_party_allow_manager_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.allowManager).isVisible = true

        binding.allowGift
            .title(getString(R.string.live2_party_allow_receive_gift))
            .subtitle(getString(R.string.live2_party_allow_receive_gift_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.allowReceiveGift).isVisible = true
    }

    override fun bindListener() {
        // Tapping item `i` selects `LAYOUT_TYPE_LIST[i]` and redraws at once. Nothing is saved
        // here.
        itemViews.forEachIndexed { i, it -> it.root.setAntiShakeListener {
            selectLayout = ChatRoomLayoutSelectDialog.LAYOUT_TYPE_LIST[i]
            updateLayout()
        } }
        // The checks run in order. An unchanged layout shows a toast. Otherwise, a level below the
        // requirement shows a toast with both numbers; for example, LAYOUT_12 needing 10 while the
        // stream level is 7 gives num1=10 and num2=7. Only when both checks pass does the switch
        // go ahead.
        binding.confirmSwitch.setAntiShakeListener {
            val level = streamLevel
            val reqLevel = getSelectLayoutReqLevel()
            if (currentLayout == selectLayout) {
                Toasty.showShort(R.string.chat_room_layout_no_need)
            } else if (level < reqLevel) {
                Toasty.showShort(
                    getString2(
                        R.string.chat_room_switch_layout_failed,
                        "{num1}" to reqLevel,
                        "{num2}" to level
                    )
                )
            } else {
                switchLayout()
            }
        }
    }

    // Ask for confirmation when the new layout has fewer seats than there are seated users.
    private fun switchLayout() {
        val seats = roomStatusCompact.seats
        // A null selection counts as 0. For example, a value of 6 with 8 seated users shows the
        // warning, while 9 with 8 seated saves directly.
        if ((selectLayout?.value ?: 0) < seats.filter { it.status == CommSeatStatusEnum.Seated }.size) {
            DorbetiaDialog.Builder(
                context = requireContext(),
                title = getString(R.string.change_layout_remind_title),
                content = getString(R.string.change_layout_remind_desc),
                positiveText = getString(R.string.live_ok),
                negativeText = getString(R.string.live_cancel),
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        // Only the positive button saves. Cancelling keeps the dialog open with
                        // the selection unchanged.
                        changeLayout()
                    }
                }
            ).show()
        } else {
            changeLayout()
        }
    }

    private fun changeLayout() {
        // With no selection nothing is saved and the dialog closes at once; otherwise it closes
        // when the save succeeds.
        selectLayout?.run {
            viewModel.saveLayout(roomId, this)
        } ?: dismissAllowingStateLoss()
    }

    private fun getSelectLayoutReqLevel(): Int {
        // Layouts other than 9, 12 and 14 need level 0, so they always pass the level check unless
        // the stream level is negative.
        return SysProperties.chatRoomUnlockLayoutLevel.get().run {
            when (selectLayout) {
                LiveRoomVoiceLayoutEnum.LAYOUT_9 -> unlockLayout9Level
                LiveRoomVoiceLayoutEnum.LAYOUT_12 -> unlockLayout12Level
                LiveRoomVoiceLayoutEnum.LAYOUT_14 -> unlockLayout14Level
                else -> 0
            }
        }
    }

    private fun updateLayout() {
        val reqLevel = getSelectLayoutReqLevel()
        val allItemDesc = ChatRoomLayoutSelectDialog.LAYOUT_ITEM_DESCS
        val allItemTypes = ChatRoomLayoutSelectDialog.LAYOUT_TYPE_LIST
        // `selectLayout` must be one of the `LAYOUT_TYPE_LIST` entries. Otherwise `indexOf` gives
        // -1 and the description lookup throws.
        val layoutDesc = allItemDesc[allItemTypes.indexOf(selectLayout)]
        // The `{num}` placeholder is filled with the selected layout's unlock level. For example,
        // LAYOUT_9 shows `unlockLayout9Level`, and the unrestricted layouts show 0.
        binding.layoutDesc.setText(getString2(layoutDesc, "{num}" to reqLevel))

        // Exactly one item, the one whose type equals the selection, gets the brand colour and the
        // selected icon. All the others are reset to the unselected style.
        itemViews.forEachIndexed { i, clb ->
            if (allItemTypes[i] == selectLayout) {
                clb.text.setTextColorRes(com.dorbetia.base.library.R.color.T_brand_1)
                clb.image.setImageResource(ChatRoomLayoutSelectDialog.SELECT_ICONS[i])
            } else {
                clb.text.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
                clb.image.setImageResource(ChatRoomLayoutSelectDialog.UNSELECTED_ICONS[i])
            }
        }
    }
}
