/*
 * Limits the nickname width, and the replied-to nickname's width when that is shown, so they fit
 * in the row. The row space is what is left after the nickname margins and any visible reply-at
 * label and author tag. The calculation runs just before a draw, once the views have real widths.
 * When both nicknames are shown, the widths holder.getMeasuredWidth reports for each text decide
 * how the space is shared.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import com.dorbetia.weibo.databinding.IncludeWeiboCommentTitleInfoBinding

/**
 * 限制昵称的最大宽度
 */
class NicknameMaxWidthPreDrawListener(
    private val binding: IncludeWeiboCommentTitleInfoBinding,
    private val holder: BaseCommentVH,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removes itself first, so the calculation runs once per registration and not before every
        // frame.
        binding.root.viewTreeObserver.removeOnPreDrawListener(this)

        // 计算出标签和昵称可允许的最大空间
        var max = binding.root.width - binding.tvNickname.let {
            (it.layoutParams as? MarginLayoutParams)?.marginStart?: 0
        }
        max -= binding.tvNickname.let {
            (it.layoutParams as? MarginLayoutParams)?.marginEnd?: 0
        }

        // Views that are hidden take no space, so their width and margins are only subtracted when
        // they are visible.
        if (binding.tvReplyAt.visibility == View.VISIBLE) {
            max -= binding.tvReplyAt.width
            max -= binding.tvReplyAt.let {
                (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            }
            max -= binding.tvReplyAt.let {
                (it.layoutParams as? MarginLayoutParams)?.marginEnd?: 0
            }
        }

        if (binding.tvAuthorTag.visibility == View.VISIBLE) {
            max -= binding.tvAuthorTag.width
            max -= binding.tvAuthorTag.let {
                (it.layoutParams as? MarginLayoutParams)?.marginStart?: 0
            }
            max -= binding.tvAuthorTag.let {
                (it.layoutParams as? MarginLayoutParams)?.marginEnd?: 0
            }
        }

        // 如果回复谁为可见状态，计算昵称的最大宽度
        if (binding.tvReplyNickname.visibility == View.VISIBLE) {
            max -= binding.tvReplyNickname.let {
                (it.layoutParams as? MarginLayoutParams)?.marginStart?: 0
            }
            max -= binding.tvReplyNickname.let {
                (it.layoutParams as? MarginLayoutParams)?.marginEnd?: 0
            }
            binding.tvNickname.maxWidth = Int.MAX_VALUE
            binding.tvReplyNickname.maxWidth = Int.MAX_VALUE
            // 先用MAX_VALUE解除限制，再测量所需宽度
            val nickRect = holder.getMeasuredWidth(binding.tvNickname)
            val replyRect = holder.getMeasuredWidth(binding.tvReplyNickname)
            // For example, with max 300, nickname 100 and reply 250, the total of 350 is over 300
            // and 100 < 150, so the reply is capped at 200. With nickname 200 and reply 250,
            // neither is under 150, so each gets 150. If both fit, both stay unlimited.
            if (nickRect + replyRect > max) {
                if (nickRect < max / 2) {
                    // 昵称不需要这么多空间就够，让回复内容多占一些
                    binding.tvReplyNickname.maxWidth = max - nickRect
                } else if (replyRect < max / 2) {
                    // 回复内容不需要这么多空间就够，让昵称多占一些
                    binding.tvNickname.maxWidth = max - replyRect
                } else {
                    // 均分
                    binding.tvNickname.maxWidth = max / 2
                    binding.tvReplyNickname.maxWidth = max / 2
                }
            }
        } else {
            // Without a replied-to nickname, the nickname alone may take all the remaining space.
            binding.tvNickname.maxWidth = max
        }

        // Returning true lets the current draw go ahead.
        return true
    }
}
