/*
 * A list row that shows one AuthorityItem: its title, a "see details" subtitle with the subtitle
 * text in the main color, and an enable or disable label. Tapping the label or the arrow calls
 * onOperationClick, and tapping the subtitle calls onSubTitleClick. Each listener reads
 * authorityItem and the callback when the tap happens, so the item and callbacks can be set in any
 * order.
 */
package com.dorbetia.live.home.profile.privacy.setting

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dorbetia.live.app.databinding.ItemPrivacySettingBinding
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.home.profile.privacy.setting.bean.AuthorityItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class PrivacySettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = ItemPrivacySettingBinding.inflate(LayoutInflater.from(context), this, true)
    var authorityItem: AuthorityItem? = null
        set(value) {
            // Assigning null clears only the field, so the previous title and subtitle stay on
            // screen.
            field = value
            value?.let {
                viewBinding.tvTitle.text = it.title
                viewBinding.tvSubTitle.text = buildSubTitle(it.subTitle)
            }
        }

    var isAuthorityEnable: Boolean = false
        set(value) {
            field = value
            // Only the label changes here; click handling is the same in both states.
            viewBinding.tvOperation.setText(if (value) {
                R.string.privacy_setting_enable
            } else {
                R.string.privacy_setting_diable
            })
        }

    var onSubTitleClick: ((AuthorityItem)->Unit)? = null
    var onOperationClick: ((AuthorityItem)->Unit)? = null

    init {
        // The label and the arrow share one handler, so both trigger the same operation callback.
        listOf(viewBinding.tvOperation, viewBinding.ivArrow)
            .forEach {
                it.setOnClickListener {
                    // Taps made before an item is assigned do nothing.
                    authorityItem?.let {
                        onOperationClick?.invoke(it)
                    }
                }
            }

        viewBinding.tvSubTitle.setOnClickListener {
            authorityItem?.let {
                onSubTitleClick?.invoke(it)
            }
        }
    }

    // Highlights the sub title inside the "see details" text with the main color.
    private fun buildSubTitle(subTitle: String): CharSequence {
        val originStr = getStringGlobal(R.string.privacy_setting_see_details, subTitle)
        val keyWord = subTitle
        // indexOf finds the first match, so the color goes on the earliest occurrence; an empty
        // subtitle gives start 0 and a zero-length span.
        val start = originStr.indexOf(keyWord)
        val end = start + keyWord.length
        // If the subtitle is not found, start is -1 and the plain formatted string is returned.
        if (start >= 0 && end <= originStr.length) {
            val textStr = SpannableStringBuilder(originStr)
            val foregroundSpan = ForegroundColorSpan(LiveColorUtils.getMainColor())
            textStr.setSpan(
                foregroundSpan,
                start,
                start + keyWord.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return textStr
        }
        return originStr
    }
}
