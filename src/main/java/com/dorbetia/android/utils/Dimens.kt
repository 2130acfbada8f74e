/*
 * Converts dp and sp to pixels with the top activity's display metrics, falling back to the app
 * context and then to system resources.
 */
package com.dorbetia.android.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

import com.dorbetia.android.GlobalContext

private inline val displayMetrics:  DisplayMetrics
    get() = try {
        (ZpActivityUtils.getTopActivity() ?: GlobalContext.get()).resources
    } catch (t: Throwable) {
        Resources.getSystem()
    }.displayMetrics

/**
 * dp > px
 */
val Number.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics).toInt()

/**
 * sp > px
 */
val Number.sp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), displayMetrics).toInt()

/**
 * The Float form keeps the fraction that .sp drops: at a scaled density of 2.75, 3 gives 8.25 here
 * but 8 from .sp.
 */
val Number.spf: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), displayMetrics)

val Number.dpf: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)

/**
 * Function forms of the conversions above, as callers write them: `getDp(8)` or `8.getDp()`.
 */
@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

/**
 * Without its own JVM name, this would compile to the same static getDp(Number) signature as the
 * dp property's getter.
 */
@JvmName("dpOfReceiver")
fun Number.getDp(): Int = dp

@JvmName("dpfOf")
fun getDpf(value: Number): Float = value.dpf

@JvmName("dpfOfReceiver")
fun Number.getDpf(): Float = dpf

@JvmName("spOf")
fun getSp(value: Number): Int = value.sp

@JvmName("spfOf")
fun getSpf(value: Number): Float = value.spf
