/*
 * Carries the publish type and camera flag for starting a preview.
 */
package com.dorbetia.live.push.base.bean

data class StartPreviewEvent(val type: PublishType, val cameraEnable: Boolean)
