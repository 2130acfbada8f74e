package com.dorbetia.live.party.event

/**
 * 关闭本地摄像头
 */
class CloseCameraEvent
