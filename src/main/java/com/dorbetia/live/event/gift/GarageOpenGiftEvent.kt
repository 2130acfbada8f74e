package com.dorbetia.live.event.gift

/**
 * 车库发送礼物
 */
class GarageOpenGiftEvent
