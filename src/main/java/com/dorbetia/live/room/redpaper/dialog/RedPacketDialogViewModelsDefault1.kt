/*
 * Red packet dialog fragment that supplies its content layout and lazily creates two
 * fragment-scoped view models through viewModels delegates.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.fragment.app.viewModels

/**
 * RedPacket弹窗
 */
class RedPacketDialog : AbstractDialogFragment() {
    private val viewModel by viewModels<RedPacketDialogViewModel>()

    private val redpacketViewModel by viewModels<RedpacketViewModel>()

    override fun getContentLayoutResId(): Int = R.layout.ui_live_dialog_redpacket
}
