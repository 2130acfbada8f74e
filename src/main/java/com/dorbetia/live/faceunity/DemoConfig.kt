package com.dorbetia.live.faceunity

import com.dorbetia.android.GlobalContext
import com.dorbetia.live.base.utils.ProfileChecker

/**
 * FaceUnity settings: the AI model bundles shipped in assets, the keys under which the remote
 * config delivers newer models, and the device grade that picks the model quality.
 */
object DemoConfig {
    /** Version of the effect set sent when the remote effect list is fetched. */
    const val VERSION = 1

    /** Keys of the remote items that carry the AI models (see FuRemoteSource.setCache). */
    const val KEY_AI_FACE = "ai_face_processor"
    const val KEY_AI_HUMAN = "ai_human_processor"

    /** Bundled AI models, loaded while no downloaded model is cached. */
    const val BUNDLE_AI_FACE = "model/ai_face_processor.bundle"
    const val BUNDLE_AI_HAND = "model/ai_hand_processor.bundle"
    const val BUNDLE_AI_HUMAN = "model/ai_human_processor.bundle"

    /** Bundled beauty effect that the skin, shape and filter values drive. */
    const val BUNDLE_FACE_BEAUTIFICATION = "graphics/face_beautification.bundle"

    /** 1 low, 2 mid, 3 high end; graded once from memory, CPU and screen. */
    val DEVICE_LEVEL: Int by lazy { ProfileChecker.judgeDeviceLevel(GlobalContext.get()) }
}
