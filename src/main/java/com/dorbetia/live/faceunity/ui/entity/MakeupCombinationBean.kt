package com.dorbetia.live.faceunity.ui.entity

import androidx.annotation.DrawableRes

/**
 * A makeup preset: its bundle and json config (local path or URL), the filter it brings, and the
 * intensities the seek bar changes.
 */
data class MakeupCombinationBean(
    val id: Int,
    val key: String,
    val type: TypeEnum,
    @DrawableRes val imageRes: Int,
    val icon: String,
    val desRes: String,
    val bundlePath: String?,
    var jsonPath: String,
    val filterName: String,
    val filterScale: Double,
    var filterIntensity: Double,
    var intensity: Double,
    /** Local file of the downloaded bundle, empty until it is on disk. */
    var local: String = ""
) {
    enum class TypeEnum {
        /** The "no makeup" entry. */
        TYPE_NONE,
        /** A daily preset, which may be edited item by item. */
        TYPE_DAILY,
        /** A theme preset, applied only as a whole. */
        TYPE_THEME
    }

    companion object {
        /** The "type" of the remote config: 0 none, 1 daily, anything else a theme. */
        @JvmStatic
        fun fromValue(value: Int): TypeEnum = when (value) {
            0 -> TypeEnum.TYPE_NONE
            1 -> TypeEnum.TYPE_DAILY
            else -> TypeEnum.TYPE_THEME
        }
    }
}
