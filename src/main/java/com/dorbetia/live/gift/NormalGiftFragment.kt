/*
 * Shows the normal gift panel with a user-level tips bar and asks for the red packet entry to be
 * added. Tapping the tips opens the user benefit dialog and records a tracking event.
 */
package com.dorbetia.live.gift

import android.os.Bundle
import com.dorbetia.live.base.event.ForceToPortraitEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.widget.dialog.userLevel.UserBenefitInfoDialog
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus

/**
 * 普通礼物
 */
class NormalGiftFragment : GiftPanelFragment() {
    companion object {
        fun newInstance(
            roomId: Int, isPortrait: Boolean, targetRoomId: Int
        ) = NormalGiftFragment().apply {
            arguments = Bundle().apply {
                putInt("key_room_id", roomId)
                putBoolean("key_is_portrait", isPortrait)
                putInt("key_target_room_id", targetRoomId)
            }
        }
    }

    override val giftPanelId: Int
        get() = GiftUtils.ID_NORMAL_GIFT

    override fun needAddRedPacket(): Boolean = true

    override fun initViews() {
        super.initViews()
        binding.tvGiftTips.text = getString(R.string.live_user_level_gift_dialog_tips)
        showGiftTips()
    }

    override fun bind() {
        super.bind()
        binding.viewGiftTips.setOnClickListener {
            // In landscape a ForceToPortraitEvent tagged UserBenefit is posted and the gift dialog
            // is dismissed; the benefit dialog is still shown in both orientations, with state
            // loss allowed.
            if (!isPortrait) {
                EventBus.getDefault().post(ForceToPortraitEvent("UserBenefit"))
                dismissDialog()
            }
            UserBenefitInfoDialog().showAllowingStateLoss(
                childFragmentManager,
                "UserBenefitInfoDialog"
            )

            // Records the entrance click with the from column set to gift_entrance.
            SaUtils.track(
                SaPage.UserLevelEntranceClick,
                SaData().apply { putString(SaCol.FROM, "gift_entrance") }
            )
        }
    }
}
