/*
 * Service contract for the face effect and beauty preview dialogs and for routing camera frames
 * into rendering.
 */
package com.dorbetia.live.push

import android.content.Context

import com.dorbetia.base.service.IService

interface ILivePushService : IService {
    fun showFaceuEffectPreviewDialog(context: Context)
    fun showFaceuBeautifyPreviewDialog(context: Context)
    fun initVideoRenderCallback()
}
