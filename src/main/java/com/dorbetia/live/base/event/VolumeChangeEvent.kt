package com.dorbetia.live.base.event

// 音量按键事件
class VolumeChangeEvent
