package com.dorbetia.live.base.widget.round

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout

/**
 * The round-corner LinearLayout under the name this module's layouts and bindings use.
 */
class RoundAngleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundCornerLinearLayout(context, attrs, defStyleAttr)
