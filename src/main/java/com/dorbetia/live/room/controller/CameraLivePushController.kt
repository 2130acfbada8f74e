/*
 * Camera push room controller that exposes the fragment's push layout binding to code in the same
 * module.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.fragment.CameraLivePushFragment

open class CameraLivePushController(
    override val pushFragment: CameraLivePushFragment
) : AbsPushController(pushFragment), ICameraPushController {
    internal val pushLayoutBinding: LivePushLayoutBinding
        get() = pushFragment.pushLayoutBinding
}
