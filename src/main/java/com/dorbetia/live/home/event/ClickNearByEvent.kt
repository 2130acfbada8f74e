package com.dorbetia.live.home.event

/**
 * 点击 Nearby
 */
class ClickNearByEvent
