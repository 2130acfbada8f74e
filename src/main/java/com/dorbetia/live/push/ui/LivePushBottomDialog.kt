/*
 * Builds the broadcaster's bottom action sheet for a live room. The room's mode picks one of three
 * item lists, and each tap is passed to a ClickListener supplied by the host. The mic item's
 * selected state is read from a StateFlow the host also supplies. Instances come from create,
 * which sets the listener and flow as plain fields and passes the room id through the arguments
 * Bundle. onCreate reads that id back, and the room-status lookups depend on it. While the view
 * lives, every emission of ChatRedDotManager's flow refreshes the red dot on the private chat
 * item.
 */
package com.dorbetia.live.push.ui

import android.os.Bundle
import com.dorbetia.library.log.L
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.dialog.AbsLiveBottomDialog
import com.dorbetia.live.dialog.bean.BottomIconEnum
import com.dorbetia.live.dialog.bean.LiveBottomItem
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LivePushBottomDialog : AbsLiveBottomDialog() {

  /**
   * Receives every item tap; it stays null unless set by create, and then taps do nothing.
   */
  private var clickListener: ClickListener? = null
  /**
   * Source of the mic mute state; when null the mic item reads as unselected and a tap requests
   * mute.
   */
  private var muteMicStateFlow: StateFlow<Boolean>? = null
  /**
   * Stays 0 until onCreate copies it from arguments, so status lookups made earlier use room 0.
   */
  override var roomId: Int = 0

  /**
   * Items for FILM rooms: no camera, beauty, definition, chorus or category entries.
   */
  private val iconListFilm by lazy {
    listOf(
      LiveBottomItem(
        type = BottomIconEnum.PRIVATE_CHAT,
        nameRes = com.dorbetia.resource.R.string.live2_message_page_title,
        iconRes = com.dorbetia.live.R.drawable.ic_live_room_bottom_dialog_private_chat,
      ),
      LiveBottomItem(
        type = BottomIconEnum.MIC_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_mic,
        iconRes = com.dorbetia.live.push.R.drawable.mic_switch_state,
      ),
      LiveBottomItem(
        type = BottomIconEnum.GIFT_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_gift_setting,
        iconRes = com.dorbetia.live.push.R.drawable.live_push_gift_setting,
      ),
      LiveBottomItem(
        type = BottomIconEnum.RED_PAPER,
        nameRes = com.dorbetia.resource.R.string.live_redpaper_send,
        iconRes = com.dorbetia.live.redpacket.R.drawable.live_icon_anchor_redpaper,
      ),
    )
  }

  /**
   * Items for KTV and CHAT_ROOM rooms; same as the default list minus the camera, mirror, beauty,
   * effect and definition entries.
   */
  private val iconListKtvOrAudio by lazy {
    listOf(
      LiveBottomItem(
        type = BottomIconEnum.CHORUS,
        nameRes = com.dorbetia.resource.R.string.live2_order_song,
        iconRes = com.dorbetia.live.push.R.drawable.live_icon_chorus,
      ),
      LiveBottomItem(
        type = BottomIconEnum.PRIVATE_CHAT,
        nameRes = com.dorbetia.resource.R.string.live2_message_page_title,
        iconRes = com.dorbetia.live.R.drawable.ic_live_room_bottom_dialog_private_chat,
      ),
      LiveBottomItem(
        type = BottomIconEnum.CATEGORY,
        nameRes = com.dorbetia.resource.R.string.live_push_bottom_category,
        iconRes = com.dorbetia.live.push.R.drawable.live_icon_category,
      ),
      LiveBottomItem(
        type = BottomIconEnum.MIC_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_mic,
        iconRes = com.dorbetia.live.push.R.drawable.mic_switch_state,
      ),
      LiveBottomItem(
        type = BottomIconEnum.GIFT_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_gift_setting,
        iconRes = com.dorbetia.live.push.R.drawable.live_push_gift_setting,
      ),
      LiveBottomItem(
        type = BottomIconEnum.RED_PAPER,
        nameRes = com.dorbetia.resource.R.string.live_redpaper_send,
        iconRes = com.dorbetia.live.redpacket.R.drawable.live_icon_anchor_redpaper,
      ),
    )
  }

  /**
   * Items for every other mode. Being lazy, the DEFINITION icon is chosen from isDoubleCall only
   * on first access and is not recomputed if the call state changes later.
   */
  private val iconListDefault by lazy {
    listOf(
      LiveBottomItem(
        type = BottomIconEnum.CHORUS,
        nameRes = com.dorbetia.resource.R.string.live2_order_song,
        iconRes = com.dorbetia.live.push.R.drawable.live_icon_chorus,
      ),
      LiveBottomItem(
        type = BottomIconEnum.PRIVATE_CHAT,
        nameRes = com.dorbetia.resource.R.string.live2_message_page_title,
        iconRes = com.dorbetia.live.R.drawable.ic_live_room_bottom_dialog_private_chat,
      ),
      LiveBottomItem(
        type = BottomIconEnum.CATEGORY,
        nameRes = com.dorbetia.resource.R.string.live_push_bottom_category,
        iconRes = com.dorbetia.live.push.R.drawable.live_icon_category,
      ),
      LiveBottomItem(
        type = BottomIconEnum.MIC_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_mic,
        iconRes = com.dorbetia.live.push.R.drawable.mic_switch_state,
      ),
      LiveBottomItem(
        type = BottomIconEnum.SWITCH_CAMERA,
        nameRes = com.dorbetia.resource.R.string.live_push_camera,
        iconRes = com.dorbetia.live.push.R.drawable.switch_camera,
      ),
      LiveBottomItem(
        type = BottomIconEnum.SWITCH__MIRROR,
        nameRes = com.dorbetia.resource.R.string.live2_push_switch_mirror,
        iconRes = com.dorbetia.live.push.R.drawable.bottom_switch_mirror,
      ),
      LiveBottomItem(
        type = BottomIconEnum.FACE_BEAUTY,
        nameRes = com.dorbetia.resource.R.string.live2_faceunity_beautify,
        iconRes = com.dorbetia.live.push.R.drawable.face_beauty,
      ),
      LiveBottomItem(
        type = BottomIconEnum.EFFECT,
        nameRes = com.dorbetia.resource.R.string.live2_faceunity_effect,
        iconRes = com.dorbetia.live.push.R.drawable.face_effect,
      ),
      LiveBottomItem(
        type = BottomIconEnum.DEFINITION,
        nameRes = com.dorbetia.resource.R.string.live2_definition_quantity,
        iconRes = DefinitionUtils.getDefinitionIcon(isDoubleCall()),
      ),
      LiveBottomItem(
        type = BottomIconEnum.GIFT_SWITCH,
        nameRes = com.dorbetia.resource.R.string.live_push_gift_setting,
        iconRes = com.dorbetia.live.push.R.drawable.live_push_gift_setting,
      ),
      LiveBottomItem(
        type = BottomIconEnum.RED_PAPER,
        nameRes = com.dorbetia.resource.R.string.live_redpaper_send,
        iconRes = com.dorbetia.live.redpacket.R.drawable.live_icon_anchor_redpaper,
      ),
    )
  }

  /**
   * Looks the status up by roomId on every call, so it reflects the current room state rather than
   * a cached copy.
   */
  private fun getRoomStatus(): RoomStatusCompact = RoomStatusAny.of(roomId).roomStatusCompact

  private fun isDoubleCall(): Boolean = getRoomStatus().isLiveCall

  /**
   * Implemented by the host screen; each method matches one item type, except DEFINITION, which
   * this dialog handles itself.
   */
  interface ClickListener {
    fun switchCameraClick()
    fun openFaceUnityPannelClick()
    fun setMuteOnclick(isMute: Boolean)
    fun openEffectPanelClick()
    fun onShowCategoryDialog()
    fun onShowSendRedpaperDialog()
    fun onSwitchMirror()
    fun onGiftSettingClick()
    fun onChorusClick()
    fun onPrivateChatClick()
  }

  companion object {

    const val KEY_ROOM_ID = "room_id"

    /**
     * Use this rather than the constructor, since only the room id is put in arguments; the
     * listener and flow exist only on this instance.
     */
    fun create(
      roomId: Int,
      muteMicStateFlow: StateFlow<Boolean>,
      clickListener: ClickListener
    ): LivePushBottomDialog {
      val fragment = LivePushBottomDialog()
      fragment.clickListener = clickListener
      fragment.arguments = Bundle().apply {
        putInt(KEY_ROOM_ID, roomId)
      }
      fragment.muteMicStateFlow = muteMicStateFlow
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments, roomId keeps its default 0.
    arguments?.apply {
      roomId = getInt(KEY_ROOM_ID, 0)
    }
    L.d(TAG, "onCreate: roomId=${roomId}, roomStatusCompact=${getRoomStatus()}, isDoubleCall=${getRoomStatus().isLiveCall}")
  }

  override fun observe() {
    super.observe()
    // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts with
    // a new view.
    viewLifecycleScope.launch {
      ChatRedDotManager.anyMessageCompactFlow.collectLatest {
        updateMsgRedDot()
      }
    }
  }

  /**
   * A getter, so the mode is re-read on each access: a KTV room yields the 6-item list, and an
   * unrecognised mode falls back to the 11-item default.
   */
  override val bottomItems: List<LiveBottomItem> get() {
    return when (getRoomStatus().roomMode) {
      RoomMode.FILM -> iconListFilm
      RoomMode.KTV, RoomMode.CHAT_ROOM -> iconListKtvOrAudio
      else -> iconListDefault
    }
  }

  /**
   * Only the mic item can show as selected, and it does so when the flow holds true (muted).
   */
  override fun isBottomItemSelected(item: LiveBottomItem): Boolean {
    return when (item.type) {
      BottomIconEnum.MIC_SWITCH -> muteMicStateFlow?.value ?: false
      else -> false
    }
  }

  override fun onBottomItemClick(item: LiveBottomItem) {
    clickIcon(item.type)
  }

  /**
   * Asks the base dialog to rebind only the mic item, so isBottomItemSelected is evaluated again
   * for it.
   */
  private fun refreshMuteItem() {
    notifyBottomItemChanged { it.type == BottomIconEnum.MIC_SWITCH }
  }

  private fun clickIcon(iconType: BottomIconEnum) {
    when (iconType) {
      BottomIconEnum.SWITCH_CAMERA -> clickListener?.switchCameraClick()
      // The beauty and effect panels are opened through the listener, and the sheet is then
      // closed.
      BottomIconEnum.FACE_BEAUTY -> {
        clickListener?.openFaceUnityPannelClick()
        dismissAllowingStateLoss()
      }
      BottomIconEnum.EFFECT -> {
        clickListener?.openEffectPanelClick()
        dismissAllowingStateLoss()
      }
      BottomIconEnum.MIC_SWITCH -> {
        // Requests the opposite of the current state: true becomes false, while false or a missing
        // flow becomes true. The item redraws from the flow, so it changes only if the host has
        // updated the flow by then.
        val muted = muteMicStateFlow?.value != true
        clickListener?.setMuteOnclick(muted)
        refreshMuteItem()
      }
      BottomIconEnum.CATEGORY -> clickListener?.onShowCategoryDialog()
      BottomIconEnum.RED_PAPER -> clickListener?.onShowSendRedpaperDialog()
      BottomIconEnum.SWITCH__MIRROR -> clickListener?.onSwitchMirror()
      BottomIconEnum.GIFT_SWITCH -> clickListener?.onGiftSettingClick()
      BottomIconEnum.CHORUS -> clickListener?.onChorusClick()
      BottomIconEnum.DEFINITION -> {
        // The definition sheet is shown on the parent's fragment manager before this sheet is
        // dismissed, so it does not depend on this fragment staying attached.
        LiveDefinitionBottomDialog.show(
          parentFragmentManager,
          DefinitionPositionType.LiveRoom,
          roomId,
          true
        )
        dismissAllowingStateLoss()
        // Records the entrance click after the dialogs are switched.
        SaDefinitionUtils.entranceClick(DefinitionPositionType.LiveRoom)
      }
      BottomIconEnum.PRIVATE_CHAT -> clickListener?.onPrivateChatClick()
      else -> {
      }
    }
  }

  /**
   * 更新私信红点
   */
  fun updateMsgRedDot() {
    // Locates the private chat entry among the adapter's current items.
    val item = adapter.items
      .filterIsInstance<LiveBottomItem>()
      .firstOrNull { it.type == BottomIconEnum.PRIVATE_CHAT }
    val index = adapter.items.indexOf<Any?>(item)
    // Returns early while the adapter holds no private chat item, for example before items are
    // bound.
    if (index < 0 || item == null) return
    val anyMessage = ChatRedDotManager.isAnyMessage(viewLifecycleScope)
    L.d(TAG) { "updateMsgRedDot: anyMsg=$anyMessage" }
    // Items are replaced with a copy rather than mutated, so the adapter sees a changed item at
    // that position.
    adapter.update(index, item.copy(
      showRedPoint = anyMessage
    ))
  }
}
