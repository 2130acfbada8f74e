package com.dorbetia.live.event

/**
 * 更新装扮中心
 */
class UpdateDecorateCenterEvent
