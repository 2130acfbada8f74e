package com.dorbetia.weibo.sidefloat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behavior for a floating image button in a CoordinatorLayout. Set from code with the no-argument
 * constructor, or from a layout's app:layout_behavior with the (Context, AttributeSet) one.
 */
open class FloatImageBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<View>(context, attrs)
