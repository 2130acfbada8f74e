/*
 * Declares extra push hooks: render-callback setup, beauty list loading, and two factories
 * returning IFaceUnityPreviewDialog.
 */
package com.dorbetia.live.push.base

import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog

interface PushHelper2 {
    fun initVideoRenderCallback()
    fun createFuEffect(): IFaceUnityPreviewDialog
    fun getBeautyList(checkDownload: Boolean)
    fun createFuBeautify(): IFaceUnityPreviewDialog
}
