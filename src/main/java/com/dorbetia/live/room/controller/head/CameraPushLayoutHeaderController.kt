/*
 * Shows or hides the live push screen's header block and its three avatar views (the avatar,
 * headdress and pendant) as the room moves through its states. The views are hidden when the view
 * is created and shown once a room is created. They are hidden again when the room is cleared or
 * becomes an official room. When the official room ends, they come back only if a room id is still
 * set. In the two official-room hooks, the visibility change runs before the call to the
 * superclass.
 */
package com.dorbetia.live.room.controller.head

import android.view.View
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.room.controller.ICameraPushController

class CameraPushLayoutHeaderController(val pushFragment: CameraLivePushFragment) :
    AbsPushLayoutHeaderController(pushFragment),
    ICameraPushController {

    private val pushLayoutBinding: LivePushLayoutBinding
        get() = pushFragment.pushLayoutBinding

    /**
     * Hides the header and avatars only after the superclass has set up the view, so the avatar
     * list is first read once the parent's setup has run.
     */
    override fun onViewCreated() {
        // 在父类处理之前取得绑定
        val detailBinding = binding
        super<AbsPushLayoutHeaderController>.onViewCreated()
        detailBinding.layoutHead.visibility = View.INVISIBLE
        avatarViews.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    override fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {
        binding.layoutHead.visibility = View.VISIBLE
        avatarViews.forEach {
            it.visibility = View.VISIBLE
        }
    }

    override fun onClearRoom(roomId: Int) {
        binding.layoutHead.visibility = View.INVISIBLE
        avatarViews.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Built lazily on first access and cached, so the three binding views are resolved once and
     * reused by every visibility change below.
     */
    private val avatarViews by lazy {
        listOf<View>(
            binding.ivAvatar,
            binding.headdressView,
            binding.ivAvatarPendant,
        )
    }

    override fun becomeOfficialRoom() {
        binding.layoutHead.visibility = View.INVISIBLE
        avatarViews.forEach {
            it.visibility = View.INVISIBLE
        }
        super.becomeOfficialRoom()
    }

    /**
     * A non-zero roomId means a push room still exists, so the header is shown again; with roomId
     * 0 it stays hidden, as after onClearRoom.
     */
    override fun endOfficialRoom() {
        binding.layoutHead.visibility = if (roomId != 0) View.VISIBLE else View.INVISIBLE
        avatarViews.forEach {
            it.visibility = if (roomId != 0) View.VISIBLE else View.INVISIBLE
        }
        super.endOfficialRoom()
    }

    companion object {
        private const val TAG = "CameraPushLayoutHeaderController"
    }
}
