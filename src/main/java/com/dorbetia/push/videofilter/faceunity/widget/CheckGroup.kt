package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The panel's tab group: one tab checked at most, and unchecking it leaves none checked.
 */
class CheckGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.dorbetia.live.faceunity.ui.checkbox.CheckGroup(context, attrs)
