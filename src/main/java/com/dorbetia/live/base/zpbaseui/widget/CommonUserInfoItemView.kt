/*
 * Builds a user row with an avatar, name, description, time, an age-and-gender badge, a verify
 * badge, a fans count, a follow-status button and a divider. It is configured through chained
 * calls that each return the view. The fans-count block is an alternative to the age-and-gender
 * and verify blocks: showing either side hides the other, while hiding a block never re-shows
 * anything, so the last call that shows a block wins. The avatar and the status button are handed
 * out directly so callers can configure those widgets themselves.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.CommonItemUserInfoBinding
import com.dorbetia.live.base.design.widget.LiveFollowStatusView
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.resource.R

class CommonUserInfoItemView : FrameLayout {
    private val binding: CommonItemUserInfoBinding =
        CommonItemUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Nudges the avatar 2dp toward the start edge: left in left-to-right layouts, right in
        // right-to-left ones.
        binding.bzivAvatar.translationX = if (GlobalDirectionUtil.isLTR()) -2.dpf else 2.dpf
    }

    fun avatar(): BZAvatarView = binding.bzivAvatar
    fun name(name: CharSequence?): CommonUserInfoItemView {
        // A null name clears the text rather than leaving the previous value, which matters when a
        // row is reused; description and time do the same.
        binding.tvName.text = name ?: ""
        return this
    }
    fun nameColor(@ColorInt color: Int): CommonUserInfoItemView {
        binding.tvName.setTextColor(color)
        return this
    }
    fun description(desc: CharSequence?): CommonUserInfoItemView {
        binding.tvDesc.text = desc ?: ""
        return this
    }
    fun descriptionColor(@ColorInt color: Int): CommonUserInfoItemView {
        binding.tvDesc.setTextColor(color)
        return this
    }
    fun descriptionShowGone(show: Boolean): CommonUserInfoItemView {
        binding.tvDesc.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }
    fun timeContent(time: CharSequence?): CommonUserInfoItemView {
        binding.tvTime.text = time ?: ""
        return this
    }
    fun timeContentColor(@ColorInt color: Int): CommonUserInfoItemView {
        binding.tvTime.setTextColor(color)
        return this
    }
    fun timeContentShowGone(show: Boolean): CommonUserInfoItemView {
        binding.tvTime.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * One flag picks both the gender icon and the badge background, so the two always match.
     */
    fun ageGender(age: CharSequence, isMale: Boolean): CommonUserInfoItemView {
        binding.tvAge.text = age
        binding.ivGender.setImageResource(
            if (isMale) R.drawable.live_profile_male else R.drawable.live_profile_female
        )
        binding.llAgeGender.setBackgroundResource(
            if (isMale) R.drawable.shape_male_corner_7dp else R.drawable.shape_female_corner_7dp
        )
        return this
    }
    /**
     * For example, ageGenderShowGone(true) then fansCountShowGone(true) leaves only the fans count
     * visible, while the reverse order leaves only the age badge.
     */
    fun ageGenderShowGone(show: Boolean): CommonUserInfoItemView {
        binding.llAgeGender.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.llFansCount.visibility = View.GONE
        }
        return this
    }

    fun verifyShowGone(show: Boolean): CommonUserInfoItemView {
        binding.llVerify.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.llFansCount.visibility = View.GONE
        }
        return this
    }

    fun fansCount(count: CharSequence): CommonUserInfoItemView {
        binding.tvFansCount.text = count
        return this
    }
    /**
     * Showing the fans count hides both the verify and age-and-gender blocks; passing false hides
     * only the fans count and restores nothing.
     */
    fun fansCountShowGone(show: Boolean): CommonUserInfoItemView {
        binding.llFansCount.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.llVerify.visibility = View.GONE
            binding.llAgeGender.visibility = View.GONE
        }
        return this
    }

    fun dividerFull(): CommonUserInfoItemView {
        binding.dividerFull.visibility = View.VISIBLE
        binding.dividerPart.visibility = View.GONE
        return this
    }
    fun dividerPart(): CommonUserInfoItemView {
        binding.dividerFull.visibility = View.GONE
        binding.dividerPart.visibility = View.VISIBLE
        return this
    }
    /**
     * Hides both dividers, unlike dividerFull and dividerPart, which each show one.
     */
    fun dividerNone(): CommonUserInfoItemView {
        binding.dividerFull.visibility = View.GONE
        binding.dividerPart.visibility = View.GONE
        return this
    }

    /**
     * Exposes the follow button itself; its visibility is toggled separately through
     * statusButtonShowGone.
     */
    fun statusButton(): LiveFollowStatusView = binding.btnStatus
    fun statusButtonShowGone(show: Boolean): CommonUserInfoItemView {
        binding.btnStatus.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

}
