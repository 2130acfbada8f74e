package com.dorbetia.live.honour.event

/**
 * decoration changed
 */
class UpdateDecorationMallEvent
