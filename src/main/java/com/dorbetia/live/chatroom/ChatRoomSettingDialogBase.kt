package com.dorbetia.live.chatroom

import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment

/**
 * 基础类 房间设置对话框
 */
abstract class ChatRoomSettingDialogBase : BaseBottomCompatDialogFragment()
