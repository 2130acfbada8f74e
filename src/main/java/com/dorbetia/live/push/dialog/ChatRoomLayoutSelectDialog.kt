/*
 * Shows a bottom sheet where the streamer picks one of six chat-room seat layouts and confirms it.
 * The six companion lists and itemViews are read by the same index, so entry i in each describes
 * one layout. Tapping an item changes selectLayout and redraws through updateLayout. The open
 * button compares the level passed in through create with the level that getSelectLayoutReqLevel
 * reads from SysProperties. It then either returns the layout value as a fragment result under
 * LAYOUT_RESULT_KEY or shows a toast.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.library.R.color as Hui
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.DialogChatRoomLayoutSelectBinding
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.resource.R as ResR
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2

class ChatRoomLayoutSelectDialog : BaseBottomCompatDialogFragment() {
    private val binding by viewBinding<DialogChatRoomLayoutSelectBinding>()
    /**
     * Read once from the arguments set by create; a dialog built without arguments reads as level
     * 0.
     */
    private val streamLevel by lazy { arguments?.getInt(STREAM_LEVEL_KEY) ?: 0 }
    /**
     * Starts on LAYOUT_1, whose required level is 0, so the first render and an immediate confirm
     * need no unlock.
     */
    private var selectLayout = LiveRoomVoiceLayoutEnum.LAYOUT_1

    companion object {
        const val STREAM_LEVEL_KEY = "stream_level_key"
        const val LAYOUT_RESULT_KEY = "layout_result_key"
        const val LAYOUT_ID_KEY = "layout_id_key"

        /**
         * All six companion lists and itemViews must keep the same length and order, because
         * updateLayout and the listeners index them together by position.
         */
        val SELECT_ICONS = listOf(
            R.drawable.chat_room_layout_1_selected,
            R.drawable.chat_room_layout_2_selected,
            R.drawable.chat_room_layout_6_selected,
            R.drawable.chat_room_layout_9_selected,
            R.drawable.chat_room_layout_12_selected,
            R.drawable.chat_room_layout_14_selected,
        )

        val UNSELECTED_ICONS = listOf(
            R.drawable.chat_room_layout_1_unselect,
            R.drawable.chat_room_layout_2_unselect,
            R.drawable.chat_room_layout_6_unselect,
            R.drawable.chat_room_layout_9_unselect,
            R.drawable.chat_room_layout_12_unselect,
            R.drawable.chat_room_layout_14_unselect,
        )

        val LAYOUT_ITEM_TITLES = listOf(
            ResR.string.chat_room_layout_1,
            ResR.string.chat_room_layout_2,
            ResR.string.chat_room_layout_6,
            ResR.string.chat_room_layout_9,
            ResR.string.chat_room_layout_12,
            ResR.string.chat_room_layout_14,
        )

        val LAYOUT_ITEM_DESCS = listOf(
            ResR.string.chat_room_layout_1_desc,
            ResR.string.chat_room_layout_2_desc,
            ResR.string.chat_room_layout_6_desc,
            ResR.string.chat_room_layout_9_desc,
            ResR.string.chat_room_layout_12_desc,
            ResR.string.chat_room_layout_12_desc,
        )

        val LAYOUT_TYPE_LIST = listOf(
            LiveRoomVoiceLayoutEnum.LAYOUT_1,
            LiveRoomVoiceLayoutEnum.LAYOUT_2,
            LiveRoomVoiceLayoutEnum.LAYOUT_6,
            LiveRoomVoiceLayoutEnum.LAYOUT_9,
            LiveRoomVoiceLayoutEnum.LAYOUT_12,
            LiveRoomVoiceLayoutEnum.LAYOUT_14,
        )

        /**
         * Stores only the numeric level; a null item becomes 0, which passes only the layouts
         * whose requirement is 0.
         */
        fun create(streamLevel: StreamerLevelItem?) = ChatRoomLayoutSelectDialog().apply {
            arguments = bundleOf(
                STREAM_LEVEL_KEY to (streamLevel?.level ?: 0)
            )
        }
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) = binding.root

    override fun initView() {
        binding.zpuiNavigation.title(ResR.string.live2_party_model_select_title).titleWeyay700()
            .titleColor(getColorGlobal(Hui.T_100))
            .startIcon(ResR.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
        // Titles are set once here; only colors, icons and the description change when the
        // selection changes.
        itemViews.forEachIndexed { index, chatRoomLayoutItemBinding ->
            chatRoomLayoutItemBinding.text.setText(LAYOUT_ITEM_TITLES[index])
        }
        // Renders the default selection before any tap.
        updateLayout()
    }

    override fun bindListener() {
        itemViews.forEachIndexed { index, chatRoomLayoutItemBinding ->
            chatRoomLayoutItemBinding.root.setAntiShakeListener {
                // Only moves the highlight and updates the description; the level check happens on
                // confirm, not here.
                selectLayout = LAYOUT_TYPE_LIST[index]
                updateLayout()
            }
        }
        binding.btOpen.setAntiShakeListener {
            val selectLayoutLevelItem = getSelectLayoutReqLevel()
            // For example, level 5 with unlockLayout9Level 10 and LAYOUT_9 selected fails, and the
            // toast gets 10 for {num1} and 5 for {num2}; LAYOUT_1, LAYOUT_2 and LAYOUT_6 require
            // 0, so any level of 0 or more passes.
            if (streamLevel >= selectLayoutLevelItem) {
                // Callers listen for LAYOUT_RESULT_KEY and read the enum's value under
                // LAYOUT_ID_KEY; the dialog closes only on this success path.
                setFragmentResult(LAYOUT_RESULT_KEY, bundleOf(LAYOUT_ID_KEY to selectLayout.value))
                dismissAllowingStateLoss()
            } else {
                Toasty.showShort(
                    getString2(
                        ResR.string.chat_room_layout_failed,
                        "{num1}" to selectLayoutLevelItem,
                        "{num2}" to streamLevel
                    )
                )
            }
        }
    }

    /**
     * Lazy, so binding is first touched in initView after the view exists; the order must match
     * LAYOUT_TYPE_LIST.
     */
    private val itemViews by lazy {
        listOf(
            binding.layout1,
            binding.layout2,
            binding.layout6,
            binding.layout9,
            binding.layout12,
            binding.layout14,
        )
    }

    /**
     * Reads the unlock config on every call, so a changed SysProperties value applies on the next
     * tap or confirm; only layouts 9, 12 and 14 carry a requirement, every other layout returns 0.
     */
    private fun getSelectLayoutReqLevel(): Int {
        val chatRoomUnlockLayoutLevel = SysProperties.chatRoomUnlockLayoutLevel.get()
        return when (selectLayout) {
            LiveRoomVoiceLayoutEnum.LAYOUT_9 -> {
                chatRoomUnlockLayoutLevel.unlockLayout9Level
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_12 -> {
                chatRoomUnlockLayoutLevel.unlockLayout12Level
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_14 -> {
                chatRoomUnlockLayoutLevel.unlockLayout14Level
            }
            else -> 0
        }
    }

    private fun updateLayout() {
        val selectLayoutLevelItem = getSelectLayoutReqLevel()
        // selectLayout always comes from LAYOUT_TYPE_LIST, so indexOf yields a valid index; the
        // required level is passed for {num} in that layout's description.
        val desc = getString2(
            LAYOUT_ITEM_DESCS[LAYOUT_TYPE_LIST.indexOf(selectLayout)],
            "{num}" to selectLayoutLevelItem
        )
        binding.layoutDesc.text = desc
        // Every item is repainted each time, so the previously selected one returns to its
        // unselected icon and color.
        itemViews.forEachIndexed { index, chatRoomLayoutItemBinding ->
            if (LAYOUT_TYPE_LIST[index] == selectLayout) {
                chatRoomLayoutItemBinding.text.setTextColorRes(Hui.T_brand_1)
                chatRoomLayoutItemBinding.image.setImageResource(SELECT_ICONS[index])
            } else {
                chatRoomLayoutItemBinding.text.setTextColorRes(Hui.T_400)
                chatRoomLayoutItemBinding.image.setImageResource(UNSELECTED_ICONS[index])
            }
        }
    }

    /**
     * Touching outside does not dismiss; only the close icon or a successful confirm does.
     */
    override val isCanceledOnTouchOutside: Boolean = false
}
