/*
 * Shows or hides the report photo count label depending on whether the upload adapter holds any
 * image paths, then fills it with the current count.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding

/**
 * 照片状态变化
 */
internal class ReportUserActivityBindLambda(private val binding: ActivityReportUserLayoutBinding, private val activity: ReportUserActivity) : () -> Unit {
    override fun invoke() {
        binding.photoNum.visibility = if (activity.uploadPhotoAdapter.getImagePathList().isEmpty()) {
            //没有选择照片
            View.GONE
        } else {
            View.VISIBLE
        }
        // The count is formatted against a fixed maximum of 4, so two chosen photos read as 2 out
        // of 4.
        binding.photoNum.text = activity.getString(R.string.report_photo_num, activity.uploadPhotoAdapter.getImagePathList().size, 4)
    }

}
