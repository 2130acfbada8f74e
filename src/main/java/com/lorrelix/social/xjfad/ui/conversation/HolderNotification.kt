package com.lorrelix.social.xjfad.ui.conversation

import androidx.recyclerview.widget.RecyclerView
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.databinding.SocialItemLiveNotificationBinding

/**
 * The prompt to turn notifications on: the positive button lets the host open its notification
 * setting, the negative one drops the row.
 */
internal class HolderNotification(val binding: SocialItemLiveNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setup(onClose: () -> Unit) {
        binding.btnPositive.setOnClickListener {
            SocialSDK.sirdaxCallback?.openNotification(it)
        }
        binding.btnNegtive.setOnClickListener {
            onClose()
        }
    }
}
