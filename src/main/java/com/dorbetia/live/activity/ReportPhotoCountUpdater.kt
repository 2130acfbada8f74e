/*
 * Refreshes the photo counter from the upload adapter's image list. The label is hidden when no
 * photo is chosen and otherwise shows the current count against the adapter's maximum.
 */
package com.dorbetia.live.activity

import androidx.core.view.isVisible
import com.dorbetia.live.R
import com.dorbetia.live.activity.adapter.ReportUpLoadPhotoAdapter
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding

internal class ReportPhotoCountUpdater(
    private val binding: ActivityReportUserLayoutBinding,
    private val activity: ReportActivity
) : () -> Unit {
    override fun invoke() {
        binding.photoNum.isVisible = activity.uploadPhotoAdapter.getImagePathList().isNotEmpty()
        binding.photoNum.text = activity.getString(
            R.string.report_photo_num,
            activity.uploadPhotoAdapter.getImagePathList().size,
            ReportUpLoadPhotoAdapter.MAX_PHOTO_NUM
        )
    }
}
