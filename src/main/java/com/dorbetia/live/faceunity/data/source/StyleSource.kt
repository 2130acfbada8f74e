package com.dorbetia.live.faceunity.data.source

import android.content.Context
import com.dorbetia.android.GlobalContext
import com.dorbetia.live.faceunity.FaceUnityDataManager

/**
 * The chosen style and its strengths, kept between sessions.
 */
object StyleSource {
    /** Makeup and filter strength of a style until the user changes them. */
    const val DEFAULT_MAKEUP_INTENSITY = 0.7
    const val DEFAULT_FILTER_INTENSITY = 0.7

    private const val PREFS_NAME = "fu_style"
    private const val KEY_STYLE = "style_key"
    private const val KEY_MAKEUP_INTENSITY = "makeup_intensity"
    private const val KEY_FILTER_INTENSITY = "filter_intensity"

    private val prefs
        get() = GlobalContext.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Saves the style now chosen in the app's style panel; no style clears the record. */
    @JvmStatic
    fun saveStyle2Disk() {
        val factory = FaceUnityDataManager.styleDataFactory
        val key = factory.styleBeans.getOrNull(factory.currentStyleIndex)?.key
        val editor = prefs.edit()
        if (key.isNullOrEmpty()) {
            editor.clear()
        } else {
            editor.putString(KEY_STYLE, key)
                .putFloat(KEY_MAKEUP_INTENSITY, factory.makeupIntensity.toFloat())
                .putFloat(KEY_FILTER_INTENSITY, factory.filterIntensity.toFloat())
        }
        editor.apply()
    }

    /** Key of the saved style, or null. */
    fun getSavedStyle(): String? = prefs.getString(KEY_STYLE, null)

    fun getSavedMakeupIntensity(): Double =
        prefs.getFloat(KEY_MAKEUP_INTENSITY, DEFAULT_MAKEUP_INTENSITY.toFloat()).toDouble()

    fun getSavedFilterIntensity(): Double =
        prefs.getFloat(KEY_FILTER_INTENSITY, DEFAULT_FILTER_INTENSITY.toFloat()).toDouble()
}
