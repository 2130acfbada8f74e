/*
 * Base controller for broadcast screens. It ties FaceUnityManager to the fragment's resume and
 * pause callbacks. When external video rendering is enabled in SysProperties, it also sets up the
 * push service's render callback once the view is created.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.push.ILivePushService
import com.dorbetia.live.rtc.faceunity.FaceUnityManager

/**
 * 开播界面内的一些通用方法
 */
open class RoomPushHolderController(fragment: LiveDetailFragment) : AbsRoomController(fragment) {
    override fun onViewCreated() {
        // 开启外部视频渲染时，初始化渲染回调
        if (SysProperties.openExternalVideoRender.get()) {
            val pushService = ServiceProviders.getService(ILivePushService::class.java)
            // This is skipped when the service lookup yields null.
            pushService?.initVideoRenderCallback()
        }
    }

    override fun onResume() {
        FaceUnityManager.onResume()
    }
    override fun onPause() {
        FaceUnityManager.onPause()
    }

    override fun onDestroyView() {}
}
