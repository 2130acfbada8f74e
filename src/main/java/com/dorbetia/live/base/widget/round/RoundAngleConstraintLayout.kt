package com.dorbetia.live.base.widget.round

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout

/**
 * The round-corner ConstraintLayout under the name this module's layouts and bindings use.
 */
class RoundAngleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundCornerConstraintLayout(context, attrs, defStyleAttr)
