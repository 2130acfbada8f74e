/*
 * Each invocation builds a new PkBundleModel, so callers never share one instance through this
 * provider.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import com.dorbetia.live.push.viewmodel.PkBundleModel

/**
 * 创建 [PkBundleModel] 的Provider
 */
internal object FuEffectBundleModelProvider : () -> PkBundleModel {
    override fun invoke(): PkBundleModel {
        return PkBundleModel()
    }
}
