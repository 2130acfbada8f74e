package com.dorbetia.live.faceunity.data

import com.dorbetia.android.GlobalContext
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.data.source.StyleSource
import com.dorbetia.live.faceunity.ui.entity.StyleBean
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.makeup.SimpleMakeup

/**
 * Styles of the beauty panel: a "none" entry, then the remote styles. A style is a makeup with its
 * own filter; it shares the renderer's makeup slot with the makeup presets. [onStyleChanged] is told
 * the key of each style picked (null for none).
 */
class StyleDataFactory(private val onStyleChanged: ((key: String?) -> Unit)?) {

    val styleBeans: ArrayList<StyleBean> = ArrayList()

    var currentStyleIndex: Int = 0

    var makeupIntensity: Double = StyleSource.getSavedMakeupIntensity()
        private set
    var filterIntensity: Double = StyleSource.getSavedFilterIntensity()
        private set

    /** The style this factory put on the renderer. */
    private var appliedStyle: SimpleMakeup? = null

    init {
        styleBeans.add(
            StyleBean(
                null, GlobalContext.get().getString(R.string.beauty_face_style_none), "",
                R.drawable.icon_beauty_style_none_selector
            )
        )
        styleBeans.addAll(FuRemoteSource.getStyle())
        val saved = StyleSource.getSavedStyle()
        currentStyleIndex = styleBeans.indexOfFirst { it.key != null && it.key == saved }.coerceAtLeast(0)
    }

    fun onStyleSelected(key: String?) {
        // A style replaces the makeup preset and the beauty filter.
        FaceUnityDataManager.resetBeautifyDataFactoryIndex(this)
        apply(key)
        onStyleChanged?.invoke(key)
    }

    fun updateMakeupParamIntensity(intensity: Double) {
        makeupIntensity = intensity
        appliedStyle?.makeupIntensity = intensity
    }

    fun updateFilterParamIntensity(intensity: Double) {
        filterIntensity = intensity
        appliedStyle?.filterIntensity = intensity
    }

    /** Whether the style's strengths are both at their defaults, so there is nothing to recover. */
    fun checkStyleRecover(): Boolean =
        makeupIntensity == StyleSource.DEFAULT_MAKEUP_INTENSITY && filterIntensity == StyleSource.DEFAULT_FILTER_INTENSITY

    fun recoverStyleAllParams() {
        updateMakeupParamIntensity(StyleSource.DEFAULT_MAKEUP_INTENSITY)
        updateFilterParamIntensity(StyleSource.DEFAULT_FILTER_INTENSITY)
    }

    /** Puts the selected style on the renderer again. */
    fun bindCurrentRenderer() {
        apply(styleBeans.getOrNull(currentStyleIndex)?.key)
    }

    /** Back to "none": the style is taken off the renderer. */
    fun resetStyle() {
        currentStyleIndex = 0
        removeApplied()
    }

    /** The bundle of a remote style is known once it is downloaded (FuRemoteSource.setStyle). */
    private fun apply(key: String?) {
        val path = key?.let { FuRemoteSource.getStylePath(it) }
        if (path.isNullOrEmpty()) {
            removeApplied()
            return
        }
        val style = SimpleMakeup(FUBundleData(path)).apply {
            makeupIntensity = this@StyleDataFactory.makeupIntensity
            filterIntensity = this@StyleDataFactory.filterIntensity
        }
        appliedStyle = style
        FURenderKit.getInstance().makeup = style
    }

    private fun removeApplied() {
        val renderKit = FURenderKit.getInstance()
        // Only this factory's style is taken off; a makeup preset in the slot stays.
        if (appliedStyle != null && renderKit.makeup === appliedStyle) {
            renderKit.makeup = null
        }
        appliedStyle = null
    }
}
