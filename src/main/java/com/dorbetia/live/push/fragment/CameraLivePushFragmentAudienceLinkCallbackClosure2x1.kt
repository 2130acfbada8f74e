/*
 * Implements the audience link controller's callback by forwarding every member directly to the
 * owning CameraLivePushFragment, so the controller reads and changes the fragment's own state
 * rather than a copy.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.room.controller.audienceLink.AudienceLinkPushController
import com.dorbetia.live.widget.audienceLink.LinkStreamViewGroup

/**
 * 直播连麦回调
 */
class CameraLivePushFragmentAudienceLinkCallbackClosure2x1 internal constructor(
    private val fragment: CameraLivePushFragment
) : AudienceLinkPushController.Callback {
    override fun ensureInflateLinkView() {
        fragment.ensureInflateLinkView()
    }

    /**
     * Both get and set go to the fragment's field, so a value written here is what the fragment
     * and its dialog refresh actions later read back.
     */
    override var streamerCalledType: Int
        get() = fragment.streamerCalledType
        set(value) {
            fragment.streamerCalledType = value
        }

    override val audienceLinkViewGroup: LinkStreamViewGroup
        get() = fragment.audienceLinkViewGroup

    /**
     * The callback is passed through unchanged, and when or whether it runs is up to the fragment.
     */
    override fun livePlayDialogOperation(callback: (LivePlayDialog) -> Unit) =
        fragment.livePlayDialogOperation(callback)
}
