/*
 * Stateless factory that creates a new LivePushDAO on each invoke.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dao.LivePushDAO

internal object CameraLivePushFragmentLivePushDaoClosure2 : () -> LivePushDAO {
    override fun invoke(): LivePushDAO {
        return LivePushDAO()
    }
}
