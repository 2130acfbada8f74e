/*
 * Glide callback for an official-message row. When a bitmap is ready, it logs the holder's
 * position and then posts to the content view so that the activity's adapter binds that row again.
 */
package com.dorbetia.feedback.activity

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.setting.databinding.ItemSettingFeedbackBinding

private class OfficialMessageContentCallback(
    private val activity: OfficialMessageListActivity,
    private val binding: ItemSettingFeedbackBinding,
    private val viewHolder: OfficialMessageListActivity.OfficialMessageAdapter.VH,
) : GlideImageHelper.Callback() {
    override fun onResourceReady(resource: Bitmap, url: String) {
        L.d(activity.javaClass.simpleName) {
            "onResourceReady: bindingAdapterPosition=${viewHolder.bindingAdapterPosition}, ${Thread.currentThread()}, $url]"
        }
        binding.contentTv.post {
            // The position is read again inside the post because the holder may have been rebound
            // or detached in the meantime; NO_POSITION skips the update.
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                activity.adapter.notifyItemChanged(position)
            }
        }
    }

}
