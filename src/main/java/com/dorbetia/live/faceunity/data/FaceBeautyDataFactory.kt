package com.dorbetia.live.faceunity.data

import androidx.annotation.StringRes
import com.dorbetia.live.faceunity.DemoConfig
import com.dorbetia.live.faceunity.data.disksource.facebeauty.FUDiskFaceBeautyUtils
import com.dorbetia.live.faceunity.data.source.FaceBeautySource
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyBean
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyFilterBean
import com.dorbetia.live.faceunity.ui.entity.ModelAttributeData
import com.dorbetia.live.faceunity.ui.infe.AbstractFaceBeautyDataFactory
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.facebeauty.FaceBeauty

/**
 * Beauty panel data over the one shared [defaultFaceBeauty]; [filterListener] is told the name of
 * each filter picked.
 */
class FaceBeautyDataFactory(
    private val filterListener: ((desRes: Int) -> Unit)?
) : AbstractFaceBeautyDataFactory() {

    override val modelAttributeRange: HashMap<String, ModelAttributeData> = FaceBeautySource.buildModelAttributeRange()
    override val skinBeauty: ArrayList<FaceBeautyBean> = FaceBeautySource.buildSkinParams()
    override val shapeBeauty: ArrayList<FaceBeautyBean> = FaceBeautySource.buildShapeParams()
    override val shapeBeautySubItem: ArrayList<FaceBeautyBean> = FaceBeautySource.buildShapeSubItemParams()
    override val beautyFilters: ArrayList<FaceBeautyFilterBean> = FaceBeautySource.buildFilters().onEach {
        // The applied filter shows its saved strength.
        if (it.key == defaultFaceBeauty.filterName) it.intensity = defaultFaceBeauty.filterIntensity
    }
    override val currentFaceShapeUIValue: HashMap<String, Double> = HashMap()

    override var currentFilterIndex: Int =
        beautyFilters.indexOfFirst { it.key == defaultFaceBeauty.filterName }.coerceAtLeast(0)

    override var currentOneHotFaceShape: String = FaceBeautySource.DEFAULT_ONE_HOT_FACE_SHAPE

    override fun getParamIntensity(key: String): Double = defaultFaceBeauty.getParam(key)

    override fun updateParamIntensity(key: String, value: Double) {
        defaultFaceBeauty.setParam(key, value)
    }

    override fun onFilterSelected(key: String, intensity: Double, @StringRes resDescription: Int) {
        defaultFaceBeauty.filterName = key
        defaultFaceBeauty.filterIntensity = intensity
        filterListener?.invoke(resDescription)
    }

    override fun updateFilterIntensity(intensity: Double) {
        defaultFaceBeauty.filterIntensity = intensity
    }

    override fun enableFaceBeauty(enable: Boolean) {
        defaultFaceBeauty.enable = enable
    }

    /** Puts the beauty effect on the renderer. */
    fun bindCurrentRenderer() {
        FURenderKit.getInstance().faceBeauty = defaultFaceBeauty
    }

    /** Back to the "no filter" entry. */
    fun resetFilter() {
        currentFilterIndex = 0
        val origin = beautyFilters[0]
        defaultFaceBeauty.filterName = origin.key
        defaultFaceBeauty.filterIntensity = origin.intensity
    }

    companion object {
        /**
         * The beauty effect of the app: the settings saved last time, else every parameter at its
         * default with no filter.
         */
        @JvmStatic
        val defaultFaceBeauty: FaceBeauty by lazy {
            FaceBeauty(FUBundleData(DemoConfig.BUNDLE_FACE_BEAUTIFICATION)).apply {
                val saved = FUDiskFaceBeautyUtils.loadFaceBeautyData()
                FaceBeautySource.buildModelAttributeRange().forEach { (key, range) ->
                    setParam(key, saved?.params?.get(key) ?: range.default)
                }
                if (saved != null) {
                    filterName = saved.filterName
                    filterIntensity = saved.filterIntensity
                } else {
                    filterName = FaceBeautySource.FILTER_ORIGIN
                }
            }
        }
    }
}
