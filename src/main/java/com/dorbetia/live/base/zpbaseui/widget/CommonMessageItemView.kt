/*
 * Renders one message-list row: an avatar, a name, a description, a time, an age and gender tag, a
 * verification tag, an unread-count badge and a choice of divider. Each constructor inflates the
 * layout through a view binding into this FrameLayout. Most setters write to one bound child and
 * return this for chaining. Text setters accept null and write an empty string instead, so a
 * reused row never keeps stale text.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.base.databinding.CommonItemMessageBinding
import com.dorbetia.live.base.widget.BZAvatarView
import com.dorbetia.live.base.widget.EmojiTextView
import com.dorbetia.resource.R

/**
 * 消息列表Item视图
 */
class CommonMessageItemView : FrameLayout {
    private val binding: CommonItemMessageBinding

    constructor(context: Context) : super(context) {
        // With attachToRoot true the inflated views become children of this item; all three
        // constructors make this same call.
        binding = CommonItemMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CommonItemMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CommonItemMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 获取头像视图
     */
    fun avatar(): BZAvatarView {
        return binding.bzivAvatar
    }

    /**
     * 设置名称
     */
    fun name(name: String?): CommonMessageItemView {
        binding.tvName.text = name ?: ""
        return this
    }

    /**
     * 设置名称颜色
     */
    fun nameColor(color: Int): CommonMessageItemView {
        binding.tvName.setTextColor(color)
        return this
    }

    /**
     * 设置描述
     */
    fun description(desc: String?): CommonMessageItemView {
        binding.tvDesc.text = desc ?: ""
        return this
    }

    /**
     * Exposes the description child for changes the chained setters do not cover; it returns the
     * view, so a call chain ends here.
     */
    fun descriptionView(): EmojiTextView {
        return binding.tvDesc
    }

    /**
     * 设置描述颜色
     */
    fun descriptionColor(color: Int): CommonMessageItemView {
        binding.tvDesc.setTextColor(color)
        return this
    }

    /**
     * 控制描述显示隐藏
     */
    fun descriptionShowGone(show: Boolean): CommonMessageItemView {
        binding.tvDesc.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置时间描述
     */
    fun timeContent(text: String?): CommonMessageItemView {
        binding.tvTime.text = text ?: ""
        return this
    }

    /**
     * 设置时间描述颜色
     */
    fun timeContentColor(color: Int): CommonMessageItemView {
        binding.tvTime.setTextColor(color)
        return this
    }

    /**
     * 控制时间描述显示隐藏
     */
    fun timeContentShowGone(show: Boolean): CommonMessageItemView {
        binding.tvTime.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置年龄/性别标签
     */
    fun ageGender(age: String, isMale: Boolean): CommonMessageItemView {
        // One flag picks both the gender icon and the tag's background drawable, so the two always
        // match. This method leaves the tag's visibility unchanged; ageGenderShowGone controls
        // that.
        binding.tvAge.text = age
        binding.ivGender.setImageResource(if (isMale) R.drawable.live_profile_male else R.drawable.live_profile_female)
        binding.llAgeGender.setBackgroundResource(if (isMale) R.drawable.shape_male_corner_7dp else R.drawable.shape_female_corner_7dp)
        return this
    }

    /**
     * 控制年龄/性别标签显示隐藏
     */
    fun ageGenderShowGone(show: Boolean): CommonMessageItemView {
        binding.llAgeGender.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 控制认证标签显示隐藏
     */
    fun verifyShowGone(show: Boolean): CommonMessageItemView {
        binding.llVerify.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * 设置消息数量
     */
    fun msgCount(count: Int): CommonMessageItemView {
        // Counts above zero show the badge, and counts over 99 are capped: 7 shows "7" and 150
        // shows "99+". Zero or a negative count hides the badge, although its text is still set.
        binding.cvMsgCnt.visibility = if (count > 0) View.VISIBLE else View.GONE
        val  text = if (count > 99) "99+" else count.toString()
        binding.tvMsgCnt.text = text
        return this
    }

    /**
     * 设置完整分割线
     */
    fun dividerFull(): CommonMessageItemView {
        // Each divider method sets both dividers, so after any of them runs at most one divider is
        // visible.
        binding.dividerFull.visibility = View.VISIBLE
        binding.dividerPart.visibility = View.GONE
        return this
    }

    /**
     * 设置部分分割线
     */
    fun dividerPart(): CommonMessageItemView {
        binding.dividerFull.visibility = View.GONE
        binding.dividerPart.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置分割线不显示
     */
    fun dividerNone(): CommonMessageItemView {
        binding.dividerFull.visibility = View.GONE
        binding.dividerPart.visibility = View.GONE
        return this
    }

    /**
     * Only forwards to a call on the description view; it returns Unit, so unlike the setters
     * nothing can be chained after it.
     */
    @Deprecated("临时解决方案，尽量别用")
    fun sirdaxEmoji() {
        binding.tvDesc.setSkipEmoji4SetTF()
    }

}
