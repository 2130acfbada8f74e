/*
 * Converts numbers from dp and sp to pixels using the app's display metrics, falling back to the
 * system's, and flips signs according to layout direction; the trailing functions delegate to
 * these properties.
 */
package com.dorbetia.live.extension

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.strictDp2px

/**
 * This is re-evaluated on every read, and any Throwable from BaseUtils.getContext() falls back to
 * Resources.getSystem().
 */
private val displayMetrics: DisplayMetrics
    get() = (try {
        BaseUtils.getContext().resources
    } catch (e: Throwable) {
        Resources.getSystem()
    }).displayMetrics

/**
 * toInt() truncates the result: 1.5 at density 2.75 gives 4.125, returned as 4; dpf keeps the
 * fraction.
 */
val Number.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    ).toInt()

val Number.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        displayMetrics
    )

val Number.dpf : Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        displayMetrics
    )

/**
 * Float is passed as is, Double is narrowed to Float, and every other Number is truncated with
 * toInt before strictDp2px.
 */
val Number.strictDp: Int
    get() = when(this) {
        is Float -> strictDp2px(this)
        is Double -> strictDp2px(this.toFloat())
        else -> strictDp2px(this.toInt())
    }

/**
 * 当处于LTR模式时，值取反。RTL模式时，值不变
 */
val Int.oppositeLTR: Int get() = if(GlobalDirectionUtil.isLTR()) -this else this

/**
 * 当处于LTR模式时，值取反。RTL模式时，值不变
 */
val Float.oppositeLTR: Float get() = if(GlobalDirectionUtil.isLTR()) -this else this

/**
 * Function forms of the conversions above, as callers write them: `getDp(8)` or `8.getDp()`.
 */
@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

/**
 * Both getDp forms would compile to the same static getDp(Number) on the JVM, so distinct JvmName
 * values keep them apart.
 */
@JvmName("dpOfReceiver")
fun Number.getDp(): Int = dp

@JvmName("dpfOf")
fun getDpf(value: Number): Float = value.dpf

@JvmName("dpfOfReceiver")
fun Number.getDpf(): Float = dpf

@JvmName("strictDpOfReceiver")
fun Number.getStrictDp(): Int = strictDp
