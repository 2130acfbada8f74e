/*
 * Coordinates FaceUnity beauty and prop effects for the live screen. Lazily built data factories
 * hold the state for each category, and the object rebinds them to the renderer once the face AI
 * processor is loaded. The current prop and an optional PK/AR sticker share the render kit's prop
 * container. While the PK/AR sticker is active, replaceProp only records the prop, and
 * removePkOrAREffect puts that prop back. preload loads missing AI processors in the background,
 * and the require flags let the IfRequired methods retry a face or human load.
 */
package com.dorbetia.live.faceunity

import android.util.Log

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.faceunity.data.FaceBeautyDataFactory
import com.dorbetia.live.faceunity.data.MakeupDataFactory
import com.dorbetia.live.faceunity.data.PortraitSegmentDataFactory
import com.dorbetia.live.faceunity.data.PropDataFactory
import com.dorbetia.live.faceunity.data.StyleDataFactory
import com.dorbetia.live.faceunity.data.disksource.facebeauty.FUDiskFaceBeautyData
import com.dorbetia.live.faceunity.data.disksource.facebeauty.FUDiskFaceBeautyUtils
import com.dorbetia.live.faceunity.data.source.FaceBeautySource
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.data.source.StyleSource
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.arMask.ARMask
import com.faceunity.core.model.prop.bigHead.BigHead
import com.faceunity.core.model.prop.expression.ExpressionRecognition
import com.faceunity.core.model.prop.faceWarp.FaceWarp
import com.faceunity.core.model.prop.gesture.GestureRecognition
import com.faceunity.core.model.prop.sticker.Sticker

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FaceUnityDataManager {
    private const val TAG = "FaceUnityDataManager"
    /**
     * compareAndSet lets only the first caller of loadData get past the guard, even when calls
     * race; later calls return at once.
     */
    private val isLoad = AtomicBoolean(false)
    val faceBeautyDataFactory by lazy {
        FaceBeautyDataFactory(null)
    }
    val makeupDataFactory by lazy {
        MakeupDataFactory(0)
    }
    val styleDataFactory by lazy {
        StyleDataFactory(null)
    }
    val stickerDataFactory by lazy {
        // The second argument equals the code getCurrentPropType returns for the matching prop
        // class: 3 for Sticker, 10 for expression, 12 for face warp and 17 for gesture.
        PropDataFactory(null, 3, 0)
    }
    val expressionDataFactory by lazy {
        PropDataFactory(null, 10, 0)
    }
    val faceWrapDataFactory by lazy {
        PropDataFactory(null, 12, 0)
    }
    val gestureDataFactory by lazy {
        PropDataFactory(null, 17, 0)
    }
    val segmentDataFactory by lazy {
        PortraitSegmentDataFactory(null)
    }
    private val mFURenderKit = FURenderKit.getInstance()
    private val fuDiskFaceBeautyData = FUDiskFaceBeautyData()

    fun loadData() {
        if (!isLoad.compareAndSet(false, true)) {
            return
        }
        log("loadData")
    }

    fun bindCurrentEffectWithProp() {
        log("bindCurrentEffectWithProp")
        // Does nothing when no prop is current. Otherwise the factories rebind first, and then
        // replaceProp puts the remembered prop into the container again.
        val prop = currentProp ?: return
        bindCurrentEffect()
        replaceProp(prop)
    }

    fun bindCurrentEffect() {
        log("bindCurrentEffect")
        // Binding is skipped while the face processor is not loaded. loadAiFaceIfRequired calls
        // back here after a later successful load.
        if (aiFaceIsLoad()) {
            gestureDataFactory.bindCurrentRenderer()
            faceWrapDataFactory.bindCurrentRenderer()
            expressionDataFactory.bindCurrentRenderer()
            stickerDataFactory.bindCurrentRenderer()
            segmentDataFactory.bindCurrentRenderer()
        }
    }

    fun bindCurrentBeauty() {
        log("bindCurrentBeauty")
        if (aiFaceIsLoad()) {
            faceBeautyDataFactory.bindCurrentRenderer()
            makeupDataFactory.bindCurrentRenderer()
            styleDataFactory.bindCurrentRenderer()
        }
    }

    fun saveData2File() {
        log("saveData2File")
        FUDiskFaceBeautyUtils.saveFaceBeautyData2File(
            fuDiskFaceBeautyData,
            FaceBeautyDataFactory.defaultFaceBeauty,
            FaceBeautySource.buildFilters()
        )
        StyleSource.saveStyle2Disk()
    }

    /**
     * PK/AR sticker now in the prop container. While it is non-null it takes precedence over
     * currentProp.
     */
    private var currentPkOrAREffect: Prop? = null

    fun selectPkOrAREffect(bean: PropBean) {
        val path = bean.path
        log("selectPkOrAREffect, path: $path")
        if (!path.isNullOrEmpty()) {
            val prop = Sticker(FUBundleData(path))
            // Swaps out the previous PK/AR sticker, which is null on the first selection, then
            // removes the ordinary prop so only the PK/AR sticker renders. currentProp itself is
            // kept so it can be restored.
            mFURenderKit.propContainer.replaceProp(currentPkOrAREffect, prop)
            currentProp?.let {
                mFURenderKit.propContainer.removeProp(it)
            }
            currentPkOrAREffect = prop
        } else {
            // A null or empty path clears the PK/AR effect instead of loading a bundle.
            removePkOrAREffect()
        }
    }

    fun removePkOrAREffect() {
        log("removePkOrAREffect")
        currentPkOrAREffect?.let {
            // Puts back whatever currentProp holds now, including a prop recorded by replaceProp
            // while the effect was shown.
            mFURenderKit.propContainer.replaceProp(it, currentProp)
            currentPkOrAREffect = null
        }
    }

    private var currentProp: Prop? = null
    @JvmStatic
    fun replaceProp(prop: Prop?) {
        log("replaceProp, prop: $prop")
        // While a PK/AR effect is shown, only remember the prop so it can be restored later
        if (currentPkOrAREffect != null) {
            currentProp = prop
            return
        }
        // Null removes the shown prop. Otherwise the new prop replaces the old one, e.g. Sticker
        // to FaceWarp is a single replaceProp call.
        if (prop == null) {
            currentProp?.let { mFURenderKit.propContainer.removeProp(it) }
        } else {
            mFURenderKit.propContainer.replaceProp(currentProp, prop)
        }
        currentProp = prop
    }

    fun getCurrentPropType(): Int? {
        // Maps the prop class to a numeric type. Any Prop subtype not listed gives 16.
        return when (val prop = currentProp) {
            null -> null
            is Sticker -> 3
            is ARMask -> 7
            is BigHead -> 8
            is ExpressionRecognition -> 10
            is FaceWarp -> 12
            is GestureRecognition -> 17
            else -> 16
        }
    }

    @JvmStatic
    fun resetPropDataFactoryIndex() {
        log("resetPropDataFactoryIndex")
        // Returns every prop-type factory to its first entry.
        stickerDataFactory.currentPropIndex = 0
        expressionDataFactory.currentPropIndex = 0
        faceWrapDataFactory.currentPropIndex = 0
        gestureDataFactory.currentPropIndex = 0
        segmentDataFactory.currentPropIndex = 0
    }

    @JvmStatic
    fun resetBeautifyDataFactoryIndex(except: Any) {
        log("resetBeautifyDataFactoryIndex")
        // Each factory is compared with except. Passing one of the three factories skips only that
        // one; passing any other value resets all three.
        if (faceBeautyDataFactory != except) {
            faceBeautyDataFactory.resetFilter()
        }
        if (makeupDataFactory != except) {
            makeupDataFactory.resetMakeup()
        }
        if (styleDataFactory != except) {
            styleDataFactory.resetStyle()
        }
    }

    fun preload(scope: CoroutineScope) {
        val instance = FUAIKit.getInstance()
        // Each missing processor loads in its own IO coroutine, so the loads can overlap. The face
        // processor goes through loadAiFace so a cached download path is preferred.
        if (!instance.isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) {
            scope.launch(Dispatchers.IO) {
                loadAiFace()
            }
        }
        if (!instance.isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_HANDGESTURE)) {
            scope.launch(Dispatchers.IO) {
                instance.loadAIProcessor(DemoConfig.BUNDLE_AI_HAND, FUAITypeEnum.FUAITYPE_HANDGESTURE)
            }
        }
        if (!instance.isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)) {
            scope.launch(Dispatchers.IO) {
                loadAiHuman()
            }
        }
    }

    private fun aiFaceIsLoad(): Boolean {
        return FUAIKit.getInstance().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
    }

    private var requireLoadAiFace: Boolean = false
    fun loadAiFaceIfRequired() {
        if (requireLoadAiFace) {
            loadAiFace()
            // Still not loaded, so rebinding would do nothing; the flag stays set for the next
            // call.
            if (requireLoadAiFace) return
            // After a successful load, beauty is bound first, then the effects along with the
            // remembered prop.
            bindCurrentBeauty()
            bindCurrentEffectWithProp()
        }
    }

    fun loadAiFace() {
        val cache = FuRemoteSource.getCache(DemoConfig.KEY_AI_FACE)
        // Set before loading and cleared only if the kit reports the face processor loaded, so a
        // failed load leaves a retry pending.
        requireLoadAiFace = true
        val instance = FUAIKit.getInstance()
        if (cache.isNullOrEmpty()) {
            instance.loadAIProcessor(DemoConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        } else {
            instance.loadAIProcessor(cache, FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        }
        requireLoadAiFace = !instance.isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
        // Landmark quality follows the device level. Small-face detection is enabled only above
        // level 1, e.g. at level 2.
        instance.faceProcessorSetFaceLandmarkQuality(DemoConfig.DEVICE_LEVEL)
        if (DemoConfig.DEVICE_LEVEL > 1) {
            instance.fuFaceProcessorSetDetectSmallFace(true)
        }
    }

    private fun releaseAiFace() {
        // Clearing the flag stops loadAiFaceIfRequired from reloading after a deliberate release.
        requireLoadAiFace = false
        FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
    }

    private var requireLoadAiHuman: Boolean = false
    fun loadAiHumanIfRequired() {
        if (requireLoadAiHuman) {
            loadAiHuman()
        }
    }

    @JvmStatic
    fun loadAiHuman() {
        val cache = FuRemoteSource.getCache(DemoConfig.KEY_AI_HUMAN)
        // The flag is cleared only on the cached-path branch. After loading the bundled asset it
        // stays true, so loadAiHumanIfRequired loads again.
        requireLoadAiHuman = true
        if (cache.isNullOrEmpty()) {
            FUAIKit.getInstance().loadAIProcessor(DemoConfig.BUNDLE_AI_HUMAN, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)
        } else {
            FUAIKit.getInstance().loadAIProcessor(cache, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)
            requireLoadAiHuman = false
        }
    }

    @JvmStatic
    fun releaseAiHuman() {
        requireLoadAiHuman = false
        FUAIKit.getInstance().releaseAIProcessor(FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR)
    }

    /**
     * Releases the gesture and segmentation factories' processors and the face processor. The
     * human processor is released only by releaseAiHuman.
     */
    fun releaseAIProcessor() {
        log("releaseAIProcessor")
        gestureDataFactory.releaseAIProcessor()
        segmentDataFactory.releaseAIProcessor()
        releaseAiFace()
    }

    private fun log(msg: String) {
        // Logging happens only when DevConstants.DEBUG is set.
        if (DevConstants.DEBUG) {
            Log.d(TAG, msg)
        }
    }
}
