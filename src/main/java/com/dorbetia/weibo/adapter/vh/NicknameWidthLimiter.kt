/*
 * Runs once, just before the title row is next drawn. It subtracts the nickname margins and the
 * visible reply marker and author tag, with their widths and margins, from the row width. It then
 * divides the remaining width between the nickname and the reply nickname.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.isVisible

import com.dorbetia.weibo.databinding.IncludeWeiboCommentTitleInfoBinding

/**
 * 限制昵称最大宽度, 使标题行在可用宽度内显示
 */
internal class NicknameWidthLimiter(
    private val binding: IncludeWeiboCommentTitleInfoBinding,
    private val vh: BaseCommentVH
): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Removing the listener first makes the calculation run only once for each registration.
        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        var dx = binding.root.width - ((binding.tvNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) - ((binding.tvNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        if (binding.tvReplyAt.isVisible) {
            dx -= binding.tvReplyAt.width + ((binding.tvReplyAt.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((binding.tvReplyAt.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        }
        if (binding.tvAuthorTag.isVisible) {
            dx -= binding.tvAuthorTag.width + ((binding.tvAuthorTag.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((binding.tvAuthorTag.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        }
        if (binding.tvReplyNickname.isVisible) {
            dx -= ((binding.tvReplyNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((binding.tvReplyNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            // Limits from an earlier pass are cleared before each name is measured.
            binding.tvNickname.maxWidth = Int.MAX_VALUE
            binding.tvReplyNickname.maxWidth = Int.MAX_VALUE
            val nickWidth = vh.getMeasuredWidth(binding.tvNickname)
            val replyNickWidth = vh.getMeasuredWidth(binding.tvReplyNickname)
            // Worked examples with dx=300: names of 100 and 250 give the reply nickname a limit of
            // 200. Names of 200 and 120 give the nickname a limit of 180. Names of 200 and 200
            // give each a limit of 150. When both names fit, no limit is set.
            if (nickWidth + replyNickWidth > dx) {
                if (nickWidth < dx / 2) {
                    binding.tvReplyNickname.maxWidth = dx - nickWidth
                } else if (replyNickWidth < dx / 2) {
                    binding.tvNickname.maxWidth = dx - replyNickWidth
                } else {
                    binding.tvNickname.maxWidth = dx / 2
                    binding.tvReplyNickname.maxWidth = dx / 2
                }
            }
        } else {
            // Without a reply nickname, the nickname gets all the remaining width.
            binding.tvNickname.maxWidth = dx
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
