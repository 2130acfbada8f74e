package com.lorrelix.social.xjfad.ui.conversation

import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialItemLiveOperationBinding

/**
 * The header row of the private chats: its title, the contacts (friend list) entry and the
 * message setting entry.
 */
internal class HolderLiveOperation(val binding: SocialItemLiveOperationBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setup(title: String) {
        binding.tvName.text = title
        binding.ivContact.setOnClickListener {
            val activity = it.context as? android.app.Activity ?: return@setOnClickListener
            SocialSDK.sirdaxCallback?.getFriendListFragment()?.let { fragment ->
                com.lorrelix.social.xjfad.ui.supinfo.FragmentContainerActivity.start(activity, fragment.javaClass.name)
            }
        }
        binding.ivSetting.setOnClickListener {
            val activity = it.context as? android.app.Activity ?: return@setOnClickListener
            SocialSDK.enterMessageSettingPage(activity)
        }
    }
}
