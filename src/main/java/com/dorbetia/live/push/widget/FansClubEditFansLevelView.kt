/*
 * Shows a fans-club name cut to its first four characters, and sets a stub text chosen by whether
 * that name is all English letters, digits or symbols. The binding is inflated and attached in the
 * property initializer, so the layout exists whichever constructor is used.
 */
package com.dorbetia.live.push.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorbetia.live.base.utils.text.StringUtils
import com.dorbetia.live.push.databinding.LiveFansClubsLevelViewBinding

class FansClubEditFansLevelView : FrameLayout {
    private val viewBinding: LiveFansClubsLevelViewBinding =
        LiveFansClubsLevelViewBinding.inflate(LayoutInflater.from(context), this, true)
    fun setName(inName: String) {
        // For example, "ABCDEF" becomes "ABCD", while "ABC" is kept whole.
        val maxcountName = if (inName.length > 4) {
            inName.subSequence(0, 4)
        } else {
            inName
        }
        // The check runs on the shortened name, not the full input.
        if (StringUtils.isEnglishOrNumberOrSymbol(maxcountName)) {
            viewBinding.tvStub.text = "AAAA"
        } else {
            viewBinding.tvStub.text = "我是占位"
        }

        viewBinding.tvClubName.text = maxcountName
    }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
