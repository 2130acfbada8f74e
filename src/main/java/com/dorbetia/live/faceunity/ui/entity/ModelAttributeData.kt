package com.dorbetia.live.faceunity.ui.entity

/**
 * Value range of one beauty parameter: [default] is what a reset restores, [stand] the value that
 * counts as "off" (0.5 for parameters that go both ways), [minRange]..[maxRange] its range.
 */
data class ModelAttributeData(
    val default: Double,
    val stand: Double,
    val minRange: Double,
    val maxRange: Double
)
