/*
 * Rounds a double to a set number of decimal places through BigDecimal, either truncating or
 * rounding half up.
 */
package com.dorbetia.live.base.utils

import java.math.BigDecimal

object MathUtils {
    /**
     * 保留指定小数位，舍去后面的小数位
     */
    fun getScaleRoundDown(scale: Int, value: Double): Double {
        // Building from value.toString() works on the printed decimal digits, and ROUND_DOWN cuts
        // toward zero: 2.679 at scale 2 gives 2.67, and -1.259 gives -1.25.
        return BigDecimal(value.toString()).setScale(scale, BigDecimal.ROUND_DOWN).toDouble()
    }

    /**
     * 保留指定小数位，并四舍五入，stripTrailingZeros 为 true 时去掉末尾的0
     */
    fun getScale(scale: Int, value: Double, stripTrailingZeros: Boolean = false): Double {
        // Half-up on the printed digits: 2.675 at scale 2 becomes 2.68, and -2.675 becomes -2.68.
        var bigDecimal = BigDecimal(value.toString()).setScale(
            scale,
            BigDecimal.ROUND_HALF_UP
        )
        if (stripTrailingZeros) {
            bigDecimal = bigDecimal.stripTrailingZeros()
        }
        return bigDecimal.toDouble()
    }
}
