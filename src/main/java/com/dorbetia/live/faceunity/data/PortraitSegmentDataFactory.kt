package com.dorbetia.live.faceunity.data

import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.entity.PropCustomBean
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.portraitSegment.PortraitSegment

/**
 * Portrait segmentation list of the effect panel: a "none" entry, then the remote backgrounds. A
 * background is the one prop on the renderer, like the props of the other lists.
 */
class PortraitSegmentDataFactory(private var listener: PortraitSegmentListener?) {

    interface PortraitSegmentListener {
        /** The "add your own" entry was tapped. */
        fun onCustomPropAdd()
        fun onItemSelected(bean: PropCustomBean)

        /** Whether the "no person found" hint is wanted for the background now applied. */
        fun onProcessTrackChanged(needShow: Boolean)
    }

    val propCustomBeans: ArrayList<PropCustomBean> = ArrayList()

    var currentPropIndex: Int = 0

    /** Index of the human outline background, or 0 (none) when the list has none. */
    val humanOutLineIndex: Int
        get() = propCustomBeans.indexOfFirst { it.path?.contains(HUMAN_OUTLINE, ignoreCase = true) == true }
            .coerceAtLeast(0)

    init {
        refresh()
    }

    fun setListener(listener: PortraitSegmentListener?) {
        this.listener = listener
    }

    fun refresh() {
        propCustomBeans.clear()
        propCustomBeans.add(PropCustomBean(R.drawable.icon_control_delete_all, null, id = 0, icon = ""))
        propCustomBeans.addAll(FuRemoteSource.getSegment())
    }

    fun onAddPropCustomBeanClick() {
        listener?.onCustomPropAdd()
    }

    fun onItemSelected(bean: PropCustomBean) {
        // A background drops the selection of the prop lists.
        val index = currentPropIndex
        FaceUnityDataManager.resetPropDataFactoryIndex()
        currentPropIndex = index
        val path = bean.local.ifEmpty { bean.path ?: "" }
        if (path.isEmpty()) {
            FaceUnityDataManager.replaceProp(null)
        } else {
            FaceUnityDataManager.loadAiHuman()
            FaceUnityDataManager.replaceProp(PortraitSegment(FUBundleData(path)))
        }
        listener?.onItemSelected(bean)
        listener?.onProcessTrackChanged(path.isNotEmpty())
    }

    /** Loads the body model a selected background needs, once the face model is there. */
    fun bindCurrentRenderer() {
        if (currentPropIndex > 0) {
            FaceUnityDataManager.loadAiHumanIfRequired()
        }
    }

    fun releaseAIProcessor() {
        FaceUnityDataManager.releaseAiHuman()
    }

    private companion object {
        /** The bundle of the human outline background is named after it. */
        const val HUMAN_OUTLINE = "outline"
    }
}
