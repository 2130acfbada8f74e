/*
 * Adds coerceAtMost overloads for Int with a Float or Double limit, truncating the limit toward
 * zero before clamping.
 */
package _kotlin.ranges

//region 扩展 Ranges的扩展方法

@SinceKotlin("1.1")
public fun Int.coerceAtMost(maximumValue: Float): Int {
    return this.coerceAtMost(maximumValue.toInt())
}

@SinceKotlin("1.1")
public fun Int.coerceAtMost(maximumValue: Double): Int {
    return this.coerceAtMost(maximumValue.toInt())
}

//endregion
