package com.lorrelix.social.xjfad.ui.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.policy.Announce
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.resource.R
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialItemLiveSystemBinding

/**
 * The official announcements row: the latest announcement and a dot while some are unread; a tap
 * lets the host open the announcements.
 */
internal class HolderLiveSystemView(
    val binding: SocialItemLiveSystemBinding,
    private val owner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    private val observer = Observer<Announce> { announce ->
        binding.lastMsgText.text = announce?.preview.orEmpty()
        binding.unreadDot.showGone((announce?.unread ?: 0) > 0)
    }

    fun setup() {
        binding.name.setText(R.string.live2_announce_title)
        ChatRedDotManager.announceLiveData.removeObserver(observer)
        ChatRedDotManager.announceLiveData.observe(owner, observer)
        binding.root.setOnClickListener {
            SocialSDK.sirdaxCallback?.openOfficialAnnounce(it)
        }
    }
}
