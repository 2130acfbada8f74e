/*
 * Shows a follow button whose background, icon and label change with the follow relationship to
 * another user. The layout is inflated and attached to this view at construction.
 * setStatus(Boolean, Boolean) reduces the two flags to one of four Status values and passes it to
 * setStatus(Status). That method sets all three parts together.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.dorbetia.live.base.databinding.ViewLiveFollowStatusBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.layoutInflater

class LiveFollowStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this FrameLayout as parent and attached at once, so no addView call is needed.
     */
    private val binding = ViewLiveFollowStatusBinding.inflate(layoutInflater, this, true)
    /**
     * The label is looked up by id in the inflated root, not read from a binding field.
     */
    private val tvStatus: TextView = binding.root.findViewById(R.id.tv_status)

    fun setStatus(isFollowed: Boolean, isMyFans: Boolean) {
        // Mutual follow wins when both flags are set. When neither flag is set, the result is
        // TO_FOLLOW.
        val status = if (isFollowed && isMyFans) {
            Status.MUTUAL_FOLLOW
        } else if (isFollowed) {
            Status.FOLLOWED
        } else if (isMyFans) {
            Status.RETURN_FOLLOW
        } else {
            Status.TO_FOLLOW
        }
        setStatus(status)
    }

    /**
     * 设置状态
     */
    fun setStatus(status: Status): ViewLiveFollowStatusBinding {
        // Every branch sets background, icon and text, so nothing from an earlier state remains.
        // TO_FOLLOW, RETURN_FOLLOW and ADD_FRIEND use selector_main_color_corner18_bg. The
        // followed and removal states use shape_c7c9d0_corner_18dp.
        when (status) {
            Status.TO_FOLLOW -> {
                binding.root.setBackgroundResource(R.drawable.selector_main_color_corner18_bg)
                binding.ivStatus.setImageResource(R.drawable.ic_follow)
                tvStatus.setText(R.string.live_his_follow)
            }
            Status.FOLLOWED -> {
                binding.root.setBackgroundResource(R.drawable.shape_c7c9d0_corner_18dp)
                binding.ivStatus.setImageResource(R.drawable.ic_followed_white)
                tvStatus.setText(R.string.live_his_followed)
            }
            Status.MUTUAL_FOLLOW -> {
                binding.root.setBackgroundResource(R.drawable.shape_c7c9d0_corner_18dp)
                binding.ivStatus.setImageResource(R.drawable.ic_followed_eachother_white)
                tvStatus.setText(R.string.live_his_mutual_follow)
            }
            Status.RETURN_FOLLOW -> {
                binding.root.setBackgroundResource(R.drawable.selector_main_color_corner18_bg)
                binding.ivStatus.setImageResource(R.drawable.ic_follow_back)
                tvStatus.setText(R.string.live_his_back_to_follow)
            }
            Status.ADD_FRIEND -> {
                binding.root.setBackgroundResource(R.drawable.selector_main_color_corner18_bg)
                binding.ivStatus.setImageResource(R.drawable.ic_add_friend_white)
                tvStatus.setText(R.string.live_follow_status_add_friend)
            }
            Status.REMOVE_FRIEND -> {
                binding.root.setBackgroundResource(R.drawable.shape_c7c9d0_corner_18dp)
                binding.ivStatus.setImageResource(R.drawable.ic_remove_friend_white)
                tvStatus.setText(R.string.live_follow_status_remove_friend)
            }
            Status.REMOVE_BLACK_LIST -> {
                binding.root.setBackgroundResource(R.drawable.shape_c7c9d0_corner_18dp)
                binding.ivStatus.setImageResource(R.drawable.ic_remove_black)
                tvStatus.setText(R.string.account_cancel_block)
            }
        }
        // Returned so callers can adjust the inflated views further.
        return binding
    }

    /**
     * The boolean overload never yields ADD_FRIEND, REMOVE_FRIEND or REMOVE_BLACK_LIST. They
     * appear only when a Status is passed directly.
     */
    enum class Status {
        TO_FOLLOW,
        FOLLOWED,
        MUTUAL_FOLLOW,
        RETURN_FOLLOW,
        ADD_FRIEND,
        REMOVE_FRIEND,
        REMOVE_BLACK_LIST
    }
}
