package com.dorbetia.live.faceunity.data

import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.entity.MakeupCombinationBean
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.makeup.SimpleMakeup

/**
 * Makeup presets of the beauty panel: a "none" entry, then the remote presets. A preset shares the
 * renderer's makeup slot with the styles, and brings its own filter.
 */
class MakeupDataFactory(var currentCombinationIndex: Int) {

    val makeupCombinations: ArrayList<MakeupCombinationBean> = ArrayList()

    /** The makeup this factory put on the renderer, with the preset it came from. */
    private var appliedMakeup: SimpleMakeup? = null
    private var appliedBean: MakeupCombinationBean? = null

    init {
        refresh()
    }

    /** Rebuilds the list from the remote presets; the selection keeps its index. */
    fun refresh() {
        makeupCombinations.clear()
        makeupCombinations.add(
            MakeupCombinationBean(
                0, "", MakeupCombinationBean.TypeEnum.TYPE_NONE, R.drawable.icon_control_none, "",
                "", null, "", "", 1.0, 0.0, 0.0
            )
        )
        makeupCombinations.addAll(FuRemoteSource.getMakeup())
    }

    fun onMakeupCombinationSelected(bean: MakeupCombinationBean) {
        // A preset replaces the style and the beauty filter.
        FaceUnityDataManager.resetBeautifyDataFactoryIndex(this)
        apply(bean)
    }

    /** Makeup and its filter take the same strength. */
    fun updateCombinationIntensity(intensity: Double) {
        appliedMakeup?.apply {
            makeupIntensity = intensity
            filterIntensity = intensity
        }
    }

    /**
     * Whether the makeup on the renderer is no longer the preset at [index] as this factory applied
     * it: replaced, removed or changed in strength or filter.
     */
    fun checkMakeupChange(index: Int): Boolean {
        val bean = makeupCombinations.getOrNull(index) ?: return false
        if (bean.type == MakeupCombinationBean.TypeEnum.TYPE_NONE) {
            return FURenderKit.getInstance().makeup != null
        }
        val makeup = appliedMakeup
        return makeup == null || appliedBean !== bean || FURenderKit.getInstance().makeup !== makeup ||
                makeup.makeupIntensity != bean.intensity || makeup.filterName != bean.filterName ||
                makeup.filterIntensity != bean.filterIntensity
    }

    /** Puts the selected preset on the renderer again. */
    fun bindCurrentRenderer() {
        makeupCombinations.getOrNull(currentCombinationIndex)?.let { apply(it) }
    }

    /** Back to "none": the preset is taken off the renderer. */
    fun resetMakeup() {
        currentCombinationIndex = 0
        removeApplied()
    }

    private fun apply(bean: MakeupCombinationBean) {
        val path = bean.local.ifEmpty { bean.bundlePath ?: "" }
        if (bean.type == MakeupCombinationBean.TypeEnum.TYPE_NONE || path.isEmpty()) {
            removeApplied()
            return
        }
        val makeup = SimpleMakeup(FUBundleData(path)).apply {
            if (bean.jsonPath.isNotEmpty()) combinedConfig = FUBundleData(bean.jsonPath)
            makeupIntensity = bean.intensity
            filterName = bean.filterName
            filterIntensity = bean.filterIntensity
        }
        appliedMakeup = makeup
        appliedBean = bean
        FURenderKit.getInstance().makeup = makeup
    }

    private fun removeApplied() {
        val renderKit = FURenderKit.getInstance()
        // Only this factory's makeup is taken off; a style in the slot stays.
        if (appliedMakeup != null && renderKit.makeup === appliedMakeup) {
            renderKit.makeup = null
        }
        appliedMakeup = null
        appliedBean = null
    }
}
