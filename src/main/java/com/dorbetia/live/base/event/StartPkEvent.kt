package com.dorbetia.live.base.event

/**
 * 启动PK模式
 */
class StartPkEvent
