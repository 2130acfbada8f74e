/*
 * Reacts to a finished image load by logging it, then asking the activity's adapter to rebind this
 * view holder's row so its content is redrawn.
 */
package com.dorbetia.feedback.activity

import android.graphics.Bitmap
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.setting.databinding.ItemSettingFeedbackBinding

class ImageSpanCallback(
    private val activity: OfficialMessageListActivity,
    private val binding: ItemSettingFeedbackBinding,
    private val vh: OfficialMessageListActivity.OfficialMessageAdapter.VH,
) : GlideImageHelper.Callback() {
    override fun onResourceReady(resource: Bitmap, url: String) {
        LogManager.d(activity.javaClass.simpleName, ResourceReadyLogMessage(vh, url))
        // Rebind the item so its content picks up the loaded image
        binding.contentTv.post {
            // View.post runs this on the UI thread, and bindingAdapterPosition is read only when
            // the posted block runs, not when the load finished.
            activity.adapter.notifyItemChanged(vh.bindingAdapterPosition)
        }
    }
}
