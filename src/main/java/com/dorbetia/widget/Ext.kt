/*
 * Converts dp values to pixels using the system display metrics rather than any one context's
 * resources.
 */
package com.dorbetia.widget

import android.content.res.Resources
import android.util.TypedValue

/**
 * The result is truncated toward zero: at density 1.5, 3.dp computes 4.5 and returns 4, so use dpf
 * to keep the fraction.
 */
val Number.dp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
val Number.dpf: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Function form of [dpf], as callers write it: `getDpf(8)`.
 */
@JvmName("dpfOf")
fun getDpf(value: Number): Float = value.dpf
