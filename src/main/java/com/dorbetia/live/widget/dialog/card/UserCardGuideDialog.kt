/*
 * Shows a one-line guide bubble around the avatar area of a live user card once a short delay has
 * passed. Whether the account has a headdress picks the view to highlight: the avatar view if it
 * does, the circle background if not. That view's on-screen rectangle is shrunk in the headdress
 * case and passed as a circular highlight to a CommonGuideDialog, which is then shown from the
 * view's context.
 */
package com.dorbetia.live.widget.dialog.card

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.base.utils.getLocationOnScreenBzRect
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.zpbaseui.widget.CommonGuideDialog
import com.dorbetia.live.databinding.DialogLiveUserCardBinding
import com.dorbetia.live.extension.getDp

class UserCardGuideDialog(
    val account: AccountCard,
    val binding: DialogLiveUserCardBinding,
) {
    companion object {
        const val TAG = "UserCardGuidePopup"
    }

    fun show() {
        // The block runs from the root view's message queue 200 ms later, so the rectangles are
        // read at that point, not when show() is called.
        binding.root.postDelayed({
            val headdress = account.headdress
            // Both null and an empty string count as having no headdress.
            val hasHeaddress = !headdress.isNullOrEmpty()
            val target = if (hasHeaddress) {
                binding.ivAvatar
            } else {
                binding.circleBg
            }
            var globalRect = target.getGlobalVisibleRect()
            var onScreenRect = target.getLocationOnScreenBzRect()
            // When there is a headdress, both rectangles are shrunk by 8 dp on every side; if 8 dp
            // is 24 px, a 100 px-wide rectangle becomes 52 px wide.
            if (hasHeaddress) {
                val offset = 8.getDp()
                globalRect.inset(offset, offset)
                onScreenRect.inset(offset, offset)
            }
            LogManager.d(TAG){ "show -> rect.post: globalRect=$globalRect, onScreenRect=${onScreenRect.rect}" }
            // Only onScreenRect feeds the highlight; globalRect is used only in the log line
            // above.
            val highlight = CommonGuideDialog.Builder(
                highLight = CommonGuideDialog.HighLight(
                    rect = onScreenRect,
                    isCircle = true
                ),
                constraint = CommonGuideDialog.Constraint.BOTTOM_TO_TOP,
                content = CommonGuideDialog.Content(
                    text = getString(com.dorbetia.live.R.string.live2_click_avatar_guide_to_userinfo),
                    maxLines = 1,
                    constrainTo = CommonGuideDialog.ContentConstraintSide.PARENT,
                    horizontalConstraint = CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL,
                ),
            ).build()
            highlight.noAnim = true
            highlight.show(target.context)
        }, 200L)
    }
}
