package com.dorbetia.live.faceunity.ui.infe

import androidx.annotation.StringRes
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyBean
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyFilterBean
import com.dorbetia.live.faceunity.ui.entity.ModelAttributeData

/**
 * Data and actions behind the beauty panel: skin, face shape and filter items and their values.
 */
abstract class AbstractFaceBeautyDataFactory {
    /** Range of every parameter the skin and shape items drive, by key. */
    abstract val modelAttributeRange: HashMap<String, ModelAttributeData>
    abstract val skinBeauty: ArrayList<FaceBeautyBean>
    abstract val shapeBeauty: ArrayList<FaceBeautyBean>

    /** The second-level face shape list: its back button and the one-hot face shapes. */
    abstract val shapeBeautySubItem: ArrayList<FaceBeautyBean>
    abstract val beautyFilters: ArrayList<FaceBeautyFilterBean>

    /** Values of the one-hot face shapes that are not the live one, kept for when they come back. */
    abstract val currentFaceShapeUIValue: HashMap<String, Double>

    abstract var currentFilterIndex: Int

    /** Key of the one-hot face shape now applied. */
    abstract var currentOneHotFaceShape: String

    abstract fun getParamIntensity(key: String): Double
    abstract fun updateParamIntensity(key: String, value: Double)
    abstract fun onFilterSelected(key: String, intensity: Double, @StringRes resDescription: Int)
    abstract fun updateFilterIntensity(intensity: Double)
    abstract fun enableFaceBeauty(enable: Boolean)
}
