/*
 * Names three rounding choices: round up, round down and round to nearest.
 */
package com.dorbetia.live.base.utils

enum class NumberFormatRoundingMode {
    Ceil,

    Floor,

    Round
}
