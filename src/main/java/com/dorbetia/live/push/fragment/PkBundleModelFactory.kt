/*
 * Singleton factory that builds a new PkBundleModel each time it is invoked.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.viewmodel.PkBundleModel

/**
 * PK数据模型
 */
private object PkBundleModelFactory: () -> PkBundleModel {
    override fun invoke(): PkBundleModel {
        return PkBundleModel()
    }
}
