/*
 * Positions the parts of a guide dialog around a highlighted anchor when invoked. It finds the
 * anchor's rect, moves the outer content block below or above it, and cuts the mask's hole around
 * it. It then places the arrow horizontally against the parent or the anchor. A posted block then
 * places the content against its parent or against the arrow's new rect. The arrow step uses rects
 * read at the start, before anything moves, while the content step reads its rects again later. If
 * neither an anchor view nor an anchor rect is set, nothing changes.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.widget.ImageView
import com.dorbetia.live.base.databinding.DialogCommonGuideBinding
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getGlobalVisibleBzRect
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.getParentView
import com.dorbetia.sawa.base.extension.setBottomMargin

/**
 * Implements Function0<Unit> so an instance can be passed wherever a () -> Unit callback is
 * expected, with invoke() doing the work.
 */
internal class CommonGuideArrowPosition(
    private val builder: CommonGuideDialog.Builder,
    private val arrowView: ImageView,
    private val binding: DialogCommonGuideBinding,
    private val dialog: CommonGuideDialog,
) : Function0<Unit> {
    override fun invoke() {
        // 计算mask的anchor位置
        val anchorRect = builder.highLight.anchor?.getGlobalVisibleBzRect()
            ?: builder.highLight.anchorRect ?: return
        val parentRect = arrowView.getParentView().getGlobalVisibleBzRect()
        // Read before the arrow is translated; the centering case below measures its shift from
        // this position.
        val arrowRect = arrowView.getGlobalVisibleBzRect()
        when (builder.constraint) {
            CommonGuideDialog.Constraint.TOP_TO_BOTTOM -> {
                with(binding) {
                    // Moves the outer block so its top sits paddingVertical below the anchor:
                    // anchor bottom 500, block top 100 and padding 10 add 410. The shift is added
                    // to any existing translationY rather than replacing it.
                    layoutContentOuter.translationY +=
                        (anchorRect.bottom - layoutContentOuter.getGlobalVisibleRect().top + builder.highLight.paddingVertical)
                }
            }
            CommonGuideDialog.Constraint.BOTTOM_TO_TOP -> {
                // Sets the bottom margin to the block's bottom minus the anchor's top plus
                // padding, e.g. 1800 - 1200 + 10 = 610.
                binding.layoutContentOuter.setBottomMargin(binding.layoutContentOuter.getGlobalVisibleRect().bottom - anchorRect.top + builder.highLight.paddingVertical)
            }
        }
        // mask anchor
        with(binding) {
            val highLight = builder.highLight
            // The mask's hole uses the same anchor rect, widened by the highlight paddings, and
            // requestLayout makes the mask lay out again with them.
            maskView.setAnchor(anchorRect.rect)
            maskView.setHolePadding(highLight.paddingHorizontal, highLight.paddingVertical);
            maskView.requestLayout()
        }
        // 计算指向
        // 找到对齐的参照系
        val targetRect = when (builder.arrow.constraintTo) {
            // 如果对齐参照系是父布局
            CommonGuideDialog.ArrowConstraintSide.PARENT -> parentRect
            // 如果对齐参照系是anchor
            CommonGuideDialog.ArrowConstraintSide.ANCHOR -> anchorRect
        }
        with(binding) {
            val marginEx = builder.arrow.margin
            when (builder.arrow.constraint) {
                CommonGuideDialog.HorizontalConstraint.START -> {
                    // 对齐指定参照系
                    val translationX = targetRect.start - parentRect.start
                    // With PARENT as reference this shift is 0, so only the margin offsets the
                    // arrow; with ANCHOR, anchor start 200 and parent start 0 give 200.
                    arrowView.translationX = translationX.toFloat()
                    // 额外的偏移量
                    arrowView.getMarginLayoutParams().marginStart = marginEx
                    // Assigning the params back makes the view pick up the changed margin.
                    arrowView.layoutParams = arrowView.getMarginLayoutParams()
                    LogManager.d(dialog.TAG) { "arrow marginStart: translationX=$translationX" }
                }
                CommonGuideDialog.HorizontalConstraint.END -> {
                    // 对齐指定参照系
                    val translationX = targetRect.end - parentRect.end
                    // Negative when the reference ends left of the parent's end: anchor end 900
                    // and parent end 1080 give -180, moving the arrow left.
                    arrowView.translationX = translationX.toFloat()
                    // 额外的偏移量
                    arrowView.getMarginLayoutParams().marginEnd = marginEx
                    arrowView.layoutParams = arrowView.getMarginLayoutParams()
                    LogManager.d(dialog.TAG) { "arrow marginEnd: translationX=$translationX" }
                }
                // Centering shifts the arrow only for an ANCHOR reference; with PARENT the arrow
                // keeps its laid-out position, and the margin is never applied in this case.
                CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL -> {
                    // 如果是居中, 且约束参照系是anchor, 则修改偏移量
                    when (builder.arrow.constraintTo) {
                        CommonGuideDialog.ArrowConstraintSide.ANCHOR -> {
                            // Centers the arrow over the anchor: anchor center 300 and arrow
                            // center 540 give -240. The value replaces translationX rather than
                            // adding to it.
                            val translationX = anchorRect.centerX() - arrowRect.centerX()
                            arrowView.translationX = translationX.toFloat()
                        }
                        else -> {}
                    }
                }
            }
        }

        // 计算Content的位置
        // 找到对齐的参照系
        dialog.post {
            // Read again inside the posted block, so the content aligns to the arrow's rect as
            // measured at that later point instead of the earlier arrowRect.
            val newArrowRect = arrowView.getGlobalVisibleBzRect()
            val contentParentRect = binding.layoutContent.getParentView().getGlobalVisibleBzRect()
            val contentRect = binding.layoutContent.getGlobalVisibleBzRect()
            val contentTargetRect = when (builder.content.constraintTo) {
                // 如果对齐参照系是父布局
                CommonGuideDialog.ContentConstraintSide.PARENT -> contentParentRect
                // 如果对齐参照系是arrow
                CommonGuideDialog.ContentConstraintSide.ARROW -> newArrowRect
            }
            with(binding) {
                // Against the arrow the margin is negated, so a margin of 20 becomes -20 and lets
                // the content reach 20 past the arrow's aligned edge.
                val contentMarginEx = when (builder.content.constraintTo) {
                    CommonGuideDialog.ContentConstraintSide.PARENT -> builder.content.margin
                    CommonGuideDialog.ContentConstraintSide.ARROW -> -builder.content.margin
                }
                when (builder.content.constraint) {
                    CommonGuideDialog.HorizontalConstraint.START -> {
                        // 对齐指定参照系
                        val contentTranslationX = contentTargetRect.start - contentParentRect.start
                        // Zero for a PARENT reference, so then only the margin moves the content.
                        layoutContent.translationX = contentTranslationX.toFloat()
                        // 额外的偏移量
                        layoutContent.getMarginLayoutParams().marginStart = contentMarginEx
                        layoutContent.layoutParams = layoutContent.getMarginLayoutParams()
                        LogManager.d(dialog.TAG) { "content marginStart: translationX=$contentTranslationX" }
                    }
                    CommonGuideDialog.HorizontalConstraint.END -> {
                        // 对齐指定参照系
                        val contentTranslationX = contentTargetRect.end - contentParentRect.end
                        layoutContent.translationX = contentTranslationX.toFloat()
                        // 额外的偏移量
                        layoutContent.getMarginLayoutParams().marginEnd = contentMarginEx
                        layoutContent.layoutParams = layoutContent.getMarginLayoutParams()
                        LogManager.d(dialog.TAG) { "content marginEnd: translationX=$contentTranslationX" }
                    }
                    CommonGuideDialog.HorizontalConstraint.CENTER_HORIZONTAL -> {
                        // As with the arrow, centering acts only for an ARROW reference and never
                        // applies the margin.
                        when (builder.content.constraintTo) {
                            CommonGuideDialog.ContentConstraintSide.ARROW -> {
                                // For example, arrow center 400 and content center 540 give -140.
                                val contentTranslationX =
                                    newArrowRect.centerX() - contentRect.centerX()
                                layoutContent.translationX = contentTranslationX.toFloat()
                                LogManager.d(dialog.TAG) { "content centerHorizontal: constraintTo arrow translationX=$contentTranslationX" }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

    }
}
