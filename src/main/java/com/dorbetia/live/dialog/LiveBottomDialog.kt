/*
 * A bottom sheet of room options, built on AbsLiveBottomDialog, which turns user settings and room
 * state into a list of LiveBottomItem tiles and sends taps either to a ClickListener or to
 * AccountViewModel toggles. The bottomItems getter rebuilds the whole list from current state each
 * time it is read. LiveData observers, a red-dot flow and the public show methods all redraw
 * through refreshIfReady. Once a view exists, updateMsgRedDot changes only the private chat tile.
 */
package com.dorbetia.live.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.dialog.bean.BottomIconEnum
import com.dorbetia.live.dialog.bean.LiveBottomItem
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 点击房间底部"..."后弹出的Dialog
 *
 * 例如，铲屎官隐身等等
 */
class LiveBottomDialog : AbsLiveBottomDialog() {

    companion object {
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_ACCOUNT_ID = "account_id"

        /**
         * A getter, so KVCache.withID runs on every access and does not keep a stored instance.
         */
        private val kvCache get() = KVCache.withID("live_bottom_dialog")

        /**
         * Defaults to true, so the definition tile shows a red dot until the value is set to false
         * when that tile is tapped.
         */
        val isShowDefinitionRedDot: Boolean
            get() = kvCache.getBoolean("definition_quality", true)

        /**
         * The room and account ids go into the arguments bundle, which onCreate reads back, while
         * accountViewModel is set directly as a property.
         */
        fun create(roomId: Int, accountId: String, accountViewModel: AccountViewModel): LiveBottomDialog {
            return LiveBottomDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putString(KEY_ACCOUNT_ID, accountId)
                }
                this.accountViewModel = accountViewModel
            }
        }
    }

    /**
     * Read by observe and changeStatus, so it has to be assigned, as create does, before either
     * one runs.
     */
    lateinit var accountViewModel: AccountViewModel

    /**
     * These flags go into the chat and coin task tiles the next time bottomItems is built, and are
     * set through showImRedPoint and showCoinRedPoint.
     */
    private var redPointChat: Boolean = false
    private var redPointTask: Boolean = false
    var clickListener: ClickListener? = null

    override var roomId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, an empty bundle is used, so roomId becomes 0 and accountId becomes an
        // empty string.
        val arg = arguments ?: Bundle()
        roomId = arg.getInt(KEY_ROOM_ID, 0)
        accountId = arg.getString(KEY_ACCOUNT_ID, "")
    }

    /**
     * Order is private chat, comment float, invisibility and gift effects, then coin task and
     * definition only when their conditions hold.
     */
    override val bottomItems: List<LiveBottomItem>
        get() {
        return mutableListOf<LiveBottomItem>().apply {
            val room = RoomStatusAny.of(roomId).roomStatusCompact
            val roomMode = room.roomMode
            // 私聊
            add(LiveBottomItem(BottomIconEnum.PRIVATE_CHAT, com.dorbetia.resource.R.string.live2_message_page_title, R.drawable.ic_live_room_bottom_dialog_private_chat, showRedPoint = redPointChat))
            // 评论浮屏
            add(
                LiveBottomItem(
                    BottomIconEnum.COMMENT_FLOAT,
                    com.dorbetia.resource.R.string.live_setting_comment_float_title,
                    if (DataJavaModule.getUserInfo().isCloseCommentFloat) {
                        R.drawable.ic_live_room_bottom_dialog_comment_off
                    } else {
                        R.drawable.ic_live_room_bottom_dialog_comment_on
                    }
                )
            )
            // 隐身功能
            add(
                LiveBottomItem(
                    BottomIconEnum.LL_VISIBILITY,
                    com.dorbetia.resource.R.string.live_setting_invisivility_title,
                    if (DataJavaModule.getUserInfo().isVisibility) {
                        R.drawable.ic_live_room_bottom_dialogvisibility_on
                    } else {
                        R.drawable.ic_live_room_bottom_dialog_visibility_off
                    }
                )
            )
            // 动画特效
            add(
                LiveBottomItem(
                    BottomIconEnum.GIFT_SHOW,
                    com.dorbetia.resource.R.string.live_setting_gift_show_title,
                    if (DataJavaModule.getUserInfo().isOtherGiftShow) {
                        R.drawable.ic_live_room_bottom_dialog_gift_show_on
                    } else {
                        R.drawable.ic_live_room_bottom_dialog_gift_show_off
                    }
                )
            )
            // Coin Task
            if (LiveBridge.isLive() && (DevConstants.FLAVOR == Flavor.Live || DevConstants.FLAVOR == Flavor.Sahna)) {
                add(LiveBottomItem(BottomIconEnum.COIN_TASK, com.dorbetia.resource.R.string.live_coin_task, R.drawable.ic_live_room_bottom_dialog_coin_task, showRedPoint = redPointTask))
            }
            // Definition
            if (roomMode == RoomMode.VIDEO || roomMode == RoomMode.FILM) {
                add(LiveBottomItem(BottomIconEnum.DEFINITION_QUALITY, com.dorbetia.resource.R.string.live2_definition_quantity, getDefinitionIcon(DefinitionUtils.getLevel()), showRedPoint = isShowDefinitionRedDot))
            }
        }
    }

    /**
     * Private chat, coin task and definition hand off to the listener and close the dialog, while
     * the three toggles leave it open so their icons can be redrawn on a later refresh.
     */
    override fun onBottomItemClick(item: LiveBottomItem) {
        when (item.type) {
            BottomIconEnum.PRIVATE_CHAT -> {
                clickListener?.privateChatClick()
                dismiss()
            }
            BottomIconEnum.COIN_TASK -> {
                clickListener?.coinTaskClick()
                dismiss()
            }
            BottomIconEnum.COMMENT_FLOAT -> {
                changeStatus(BottomIconEnum.COMMENT_FLOAT, "直播底部弹窗#评论飘屏")
            }
            BottomIconEnum.LL_VISIBILITY -> {
                changeStatus(BottomIconEnum.LL_VISIBILITY, "直播底部弹窗#隐身功能")
            }
            BottomIconEnum.GIFT_SHOW -> {
                changeStatus(BottomIconEnum.GIFT_SHOW, "直播底部弹窗#礼物特效")
            }
            BottomIconEnum.DEFINITION_QUALITY -> {
                // Saving false makes isShowDefinitionRedDot false, which hides the dot from the
                // next build on.
                kvCache.put("definition_quality", false)
                clickListener?.definitionClick()
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * Three sources trigger a redraw: account permission changes, party room state for this
     * roomId, and the chat red-dot flow.
     */
    override fun observe() {
        accountViewModel.modifyPermissionsLiveData.observe(this, DefaultObserver {
            refreshIfReady()
        })
        val liveRoomPartyLiveData = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData
        liveRoomPartyLiveData.observe(this, Observer {
            updateLinkView()
        })
        // collectLatest cancels a pending update when a new value arrives, and the view lifecycle
        // scope stops collection when the view goes away.
        viewLifecycleScope.launch {
            ChatRedDotManager.anyMessageCompactFlow.collectLatest {
                updateMsgRedDot()
            }
        }
    }

    /**
     * A NORMAL level maps straight to the normal icon, and a level whose pullName is among the
     * filtered pull settings uses its own icon. Any other level retries with findNextLevel, so a
     * level that is not allowed walks down until it reaches an allowed or normal one.
     */
    private fun getDefinitionIcon(level: DefinitionLevel): Int {
        if (level.isNormal()) {
            return R.drawable.icon_definition_normal
        }
        val isAllow = level.pullName in UserDefinitionUtil.getFilterPullSettings().map { it.name }
        return if (isAllow) {
            DefinitionUtils.getDefinitionIcon(level)
        } else {
            return getDefinitionIcon(DefinitionUtils.findNextLevel(level))
        }
    }

    /**
     * Tracks each toggle's state after showing. Comment float and stealth report open when their
     * flags are false, and gift effects reports its flag as it is.
     */
    override fun showAllowingStateLoss(manager: FragmentManager?, tag: String?) {
        super.showAllowingStateLoss(manager, tag)
        trackBtnShow(SaPage.liveroom_comments_floating_show, !DataJavaModule.getUserInfo().isCloseCommentFloat)
        trackBtnShow(SaPage.liveroom_stealth_function_show, !DataJavaModule.getUserInfo().isVisibility)
        trackBtnShow(SaPage.liveroom_gifteffects_show, DataJavaModule.getUserInfo().isOtherGiftShow)
    }

    fun onPullLevelChange() {
        refreshIfReady()
    }

    fun showImRedPoint(show: Boolean) {
        redPointChat = show
        refreshIfReady()
    }

    fun showCoinRedPoint(show: Boolean) {
        redPointTask = show
        refreshIfReady()
    }

    /**
     * Without a login the dialog closes and nothing changes. Otherwise the stored flag is
     * inverted, so isCloseCommentFloat true leads to isCloseCommentFloat(false).
     */
    private fun changeStatus(key: BottomIconEnum, desc: String) {
        val checkLogin = LiveCheckLoginUtils.checkLogin(context, desc)
        if (!checkLogin) {
            dismiss()
            return
        }
        when (key) {
            // 评论浮屏
            BottomIconEnum.COMMENT_FLOAT -> {
                val oldValue = DataJavaModule.getUserInfo().isCloseCommentFloat

                accountViewModel.isCloseCommentFloat(!oldValue)
            }
            // 隐身功能
            BottomIconEnum.LL_VISIBILITY -> {
                val oldValue = DataJavaModule.getUserInfo().isVisibility

                accountViewModel.isCloseVisibility(!oldValue)
            }
            // 动画特效
            BottomIconEnum.GIFT_SHOW -> {
                val isOtherGiftShow = DataJavaModule.getUserInfo().isOtherGiftShow

                accountViewModel.isOpenGiftShow(!isOtherGiftShow)
            }
            else -> {}
        }
    }

    private fun trackBtnShow(page: SaPage, open: Boolean) {
        SaData().apply {
            putString(SaCol.BUTTON_STATUS, if (open) "开启" else "关闭")
            SaUtils.track(page, this)
        }
    }

    fun updateLinkView() {
        refreshIfReady()
    }

    /**
     * view is null before the view is created and after it is destroyed, and in that state the
     * refresh is skipped instead of touching the adapter.
     */
    private fun refreshIfReady() {
        if (view == null) {
            return
        }
        refreshBottomItems()
    }

    /**
     * Replaces just the private chat entry with a copy that has a new red-dot value and leaves the
     * other tiles as they are.
     */
    fun updateMsgRedDot() {
        val items = adapter.items
        val imItem = items.find { it is LiveBottomItem && it.type == BottomIconEnum.PRIVATE_CHAT } as LiveBottomItem?
        val position = items.indexOfFirst { it === imItem }
        if (position >= 0 && imItem != null) {
            // 只展示是否显示，具体谁有消息不展示
            val anyMsg = ChatRedDotManager.isAnyMessage(viewLifecycleScope)
            L.d(TAG) { "updateMsgRedDot: anyMsg=$anyMsg" }
            adapter.update(position, imItem.copy(showRedPoint = anyMsg))
        }
    }

    /**
     * Callbacks for the tiles that move away from the dialog, and each is called just before
     * dismiss.
     */
    interface ClickListener {
        fun privateChatClick()
        fun definitionClick()
        fun coinTaskClick()
    }
}
