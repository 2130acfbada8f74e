/*
 * A FontTextView whose typeface is set at construction from TypeFaceHelper.getCurrentTypeface(),
 * with initTypeface overridden to return false.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

class UkijQaraTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {
    init {
        typeface = TypeFaceHelper.getCurrentTypeface()
    }
    override fun initTypeface(): Boolean {
        return false
    }
}
