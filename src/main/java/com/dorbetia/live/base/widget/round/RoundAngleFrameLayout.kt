package com.dorbetia.live.base.widget.round

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout

/**
 * The round-corner FrameLayout under the name this module's layouts and bindings use.
 */
class RoundAngleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundCornerFrameLayout(context, attrs, defStyleAttr)
