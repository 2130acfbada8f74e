/*
 * Stateless factory that creates a new PkBundleDAO on each invoke.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dao.PkBundleDAO

internal object CameraLivePushFragmentPkBundleDaoClosure2 : () -> PkBundleDAO {
    override fun invoke(): PkBundleDAO {
        return PkBundleDAO()
    }
}
