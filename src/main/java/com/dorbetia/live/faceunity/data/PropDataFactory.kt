package com.dorbetia.live.faceunity.data

import com.dorbetia.live.faceunity.DemoConfig
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.data.source.PropSource
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.faceunity.ui.infe.AbstractPropDataFactory
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.arMask.ARMask
import com.faceunity.core.model.prop.bigHead.BigHead
import com.faceunity.core.model.prop.expression.ExpressionRecognition
import com.faceunity.core.model.prop.faceWarp.FaceWarp
import com.faceunity.core.model.prop.gesture.GestureRecognition
import com.faceunity.core.model.prop.sticker.Sticker

/**
 * One prop list of the effect panel. [propType] is the remote funType of its items (3 sticker,
 * 7 AR mask, 8 big head, 10 expression, 12 face warp, 17 gesture); only one prop of all lists is on
 * the renderer at a time. [onPropSelected] is told each prop picked.
 */
class PropDataFactory(
    private val onPropSelected: ((PropBean) -> Unit)?,
    private val propType: Int,
    override var currentPropIndex: Int
) : AbstractPropDataFactory() {

    override val propBeans: ArrayList<PropBean> = ArrayList()

    init {
        refresh()
    }

    override fun refresh() {
        propBeans.clear()
        propBeans.addAll(PropSource.buildPropBeans(propType))
    }

    override fun onItemSelected(bean: PropBean) {
        // Taking a prop of this list drops the selection of the other lists.
        val index = currentPropIndex
        FaceUnityDataManager.resetPropDataFactoryIndex()
        currentPropIndex = index
        val path = bean.local.ifEmpty { bean.path ?: "" }
        if (path.isEmpty()) {
            FaceUnityDataManager.replaceProp(null)
        } else {
            loadAIProcessor()
            FaceUnityDataManager.replaceProp(createProp(FUBundleData(path)))
        }
        onPropSelected?.invoke(bean)
    }

    /** Loads the AI model the selected prop needs, once the face model is there. */
    fun bindCurrentRenderer() {
        if (currentPropIndex > 0) {
            loadAIProcessor()
        }
    }

    /** Frees the AI model only this list's props need. */
    fun releaseAIProcessor() {
        if (propType == PROP_TYPE_GESTURE) {
            FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_HANDGESTURE)
        }
    }

    private fun loadAIProcessor() {
        val aiKit = FUAIKit.getInstance()
        if (propType == PROP_TYPE_GESTURE && !aiKit.isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_HANDGESTURE)) {
            aiKit.loadAIProcessor(DemoConfig.BUNDLE_AI_HAND, FUAITypeEnum.FUAITYPE_HANDGESTURE)
        }
    }

    private fun createProp(bundle: FUBundleData): Prop = when (propType) {
        7 -> ARMask(bundle)
        8 -> BigHead(bundle)
        10 -> ExpressionRecognition(bundle)
        12 -> FaceWarp(bundle)
        PROP_TYPE_GESTURE -> GestureRecognition(bundle)
        else -> Sticker(bundle)
    }

    private companion object {
        const val PROP_TYPE_GESTURE = 17
    }
}
