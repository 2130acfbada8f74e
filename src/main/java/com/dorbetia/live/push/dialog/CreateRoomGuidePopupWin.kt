/*
 * Shows a one-off guide overlay on the live-push setup screen that highlights the room cover, the
 * title field or the category row, chosen by the type constant. The work is posted onto the root
 * view of the binding. Inside the posted block, the screen bounds of the target views are read
 * and, for the title and category cases, combined into one highlight rectangle that follows the
 * layout direction. The rectangle, a corner radius and a localized hint text are handed to
 * CommonGuideDialog.Builder, and the built dialog is shown on the given fragment.
 */
package com.dorbetia.live.push.dialog

import android.graphics.BzRect
import android.graphics.Rect
import android.view.Gravity
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.live.base.utils.getString
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.zpbaseui.widget.CommonGuideDialog
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.fragment.LivePushFragment

class CreateRoomGuidePopupWin(val type: Int, val pushLayoutBinding: LivePushLayoutBinding) {
    /**
     * The Boolean comes from View.post, so it only reports whether the block was queued, not
     * whether a dialog actually appeared.
     */
    fun show(fragment: LivePushFragment): Boolean {
        // Posted so the anchor views are laid out before their screen bounds are read
        return pushLayoutBinding.root.post {
            // Used both as the highlight corner radius and as content padding, in each case after
            // passing through getDp.
            val longMargin = 12
            // A type matching none of the three constants queues the block but shows nothing.
            when (type) {
                LivePushFragment.SHADOW_TYPE_COVER -> {
                    CommonGuideDialog.Builder(
                        CommonGuideDialog.HighLight(pushLayoutBinding.roomCoverAddLayout, radiusX = 6.getDp(), radiusY = 6.getDp()),
                        CommonGuideDialog.Constraint.TOP_TO_BOTTOM,
                        content = CommonGuideDialog.Content(getString(R.string.live_push_cover_guide), Gravity.START, constrainTo = CommonGuideDialog.ContentConstraintSide.PARENT, horizontalConstraint = CommonGuideDialog.HorizontalConstraint.START, paddingStart = longMargin.getDp())
                    ).build().show(fragment)
                }
                LivePushFragment.SHADOW_TYPE_TITLE -> {
                    // The title's bounds are copied, then shrunk by the field's top and bottom
                    // padding so the highlight hugs the text. For example, (100,200,400,260) with
                    // 10 padding on each side becomes (100,210,400,250).
                    val oldRect = Rect(pushLayoutBinding.etRoomTitle.getGlobalVisibleRect())
                    oldRect.top += pushLayoutBinding.etRoomTitle.paddingTop
                    oldRect.bottom -= pushLayoutBinding.etRoomTitle.paddingBottom

                    // In RTL the edit icon sits before the title, so its rectangle is widened to
                    // the title's padded top, bottom and right edge, covering icon plus text.
                    val rect = if (GlobalDirectionUtil.isRtl()) {
                        BzRect(pushLayoutBinding.ivEditTitle.getGlobalVisibleRect().apply {
                            top = oldRect.top
                            bottom = oldRect.bottom
                            right = oldRect.right
                        }, true)
                    } else {
                        // In LTR the icon follows the title, so the padded title rectangle is
                        // extended to the icon's right edge; (100,210,400,250) with the icon
                        // ending at 440 becomes (100,210,440,250).
                        BzRect(oldRect.apply {
                            right = pushLayoutBinding.ivEditTitle.getGlobalVisibleRect().right
                        }, false)
                    }
                    CommonGuideDialog.Builder(
                        CommonGuideDialog.HighLight(rect = rect, radiusX = longMargin.getDp(), radiusY = longMargin.getDp()),
                        CommonGuideDialog.Constraint.TOP_TO_BOTTOM,
                        arrow = CommonGuideDialog.Arrow(CommonGuideDialog.ArrowConstraintSide.ANCHOR, CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL, 0),
                        CommonGuideDialog.Content(getString(R.string.live_push_title_guide), Gravity.CENTER_HORIZONTAL, constrainTo = CommonGuideDialog.ContentConstraintSide.ARROW, horizontalConstraint = CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL, paddingStart = 0, paddingBottom = longMargin.getDp())
                    ).build().show(fragment)

                }
                LivePushFragment.SHADOW_TYPE_CATEGORY -> {
                    val oldRect = pushLayoutBinding.llClassify.getGlobalVisibleRect()
                    val textRect = pushLayoutBinding.tvClassify.getGlobalVisibleRect()

                    // The category row is trimmed so it ends at its label. RTL moves the row's
                    // left edge to the label's left, and LTR moves its right edge to the label's
                    // right.
                    val rect = if (GlobalDirectionUtil.isRtl()) {
                        BzRect(oldRect.apply {
                            left = textRect.left
                        }, true)
                    } else {
                        BzRect(oldRect.apply {
                            right = textRect.right
                        }, false)
                    }
                    CommonGuideDialog.Builder(
                        CommonGuideDialog.HighLight(rect = rect, radiusX = longMargin.getDp(), radiusY = longMargin.getDp()),
                        CommonGuideDialog.Constraint.TOP_TO_BOTTOM,
                        content = CommonGuideDialog.Content(getString(R.string.live_push_classify_guide), Gravity.START, constrainTo = CommonGuideDialog.ContentConstraintSide.ARROW, horizontalConstraint = CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL, paddingStart = 0, paddingBottom = longMargin.getDp())
                    ).build().show(fragment)
                }
            }
        }
    }
}
