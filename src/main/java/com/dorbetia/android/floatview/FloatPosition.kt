/*
 * Holds a float view's saved position and layout params for reattachment.
 */
package com.dorbetia.android.floatview

import android.view.ViewGroup

data class FloatPosition(val x: Float, val y: Float, val layoutParams: ViewGroup.LayoutParams)
